/*
 * Holds the WeChat and QQ app credentials that ShareBuilder passes to its SDK handlers.
 */
package com.torteren.velvivio.share;

/**
 * 保存公共的常量
 * 
 */
public class Conf {

	public static final String wxId = "YOUR_WX_APP_ID";

	public static final String qqId = "YOUR_QQ_APP_ID";
	public static final String qqKey = "YOUR_QQ_APP_KEY";

}
