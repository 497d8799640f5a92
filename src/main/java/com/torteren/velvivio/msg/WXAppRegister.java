/*
 * Whenever it receives a broadcast, registers the app with the WeChat SDK under APP_ID, ignoring
 * the intent's contents.
 */
package com.torteren.velvivio.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAppRegister extends BroadcastReceiver {
	public static final String APP_ID="YOUR_WX_APP_ID";
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(APP_ID);
	}
}
