/*
 * Holds the name, version numbers and column names of the search history database, whose two
 * tables are named search and searchup; the record id column reuses the platform's standard _id
 * name.
 */
package com.torteren.velvivio.component.db.history;

import android.provider.BaseColumns;

public class Dbutils {

	/**
	 * 数据库名称
	 */
	public static final String DATABASE_NAME = "info";
	
	public static final String TABLE_SEARCH_HISTORICAL_RECORDS_NAME = "search";
	
	public static final String TABLE_SEARCH_HISTORICALUP_RECORDS_NAME = "searchup";

	/**
	 * 数据库版本号:每次数据库更新版本号都要改变
	 */
	public static final int DATABASE_VERSION = 1;
	
	public static final int DATANEW_VERSION_ONE = 2;

	/**
	 * 数据库表，一个表对象一些字段
	 * 表1：搜索历史记录
	 */
	public static final String SEARCH_HISTORICAL_RECORDS_ID = BaseColumns._ID;
	public static final String SEARCH_HISTORICAL_RECORDS_TIME = "time";
	public static final String SEARCH_HISTORICAL_RECORDS_CONTENT = "content";
}
