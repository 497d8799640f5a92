/*
 * Keeps string values under unique string keys in the http_cache table. setValue writes with
 * replace, so the unique index on key leaves one row per key. getValue returns that row's value or
 * null, and deleteValue removes the row.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class HttpCacheTable extends TableBase
{

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
	
	}
	public static final String KEY_USER_PROFILE="KEY_USER_PROFILE";
	public static final String KEY_FORUM_BOARD_LIST = "KEY_FORUM_BOARD_LIST";
	public static final String KEY_GOLD_LEVEL_RULE = "KEY_GOLD_LEVEL_RULE";
	public static final String KEY_GOLD_RULE = "KEY_GOLD_RULE";
	public static final String KEY_DAILY_LIST = "KEY_DAILY_LIST";

	public HttpCacheTable(Context applicationContext)
	{
		super(applicationContext);
	}

	@Override
	protected ArrayList<String> initColumns()
	{
		return new ArrayList<String>()
		{
			private static final long serialVersionUID = 1L;
			{
				add("_id");
				add("key");
				add("value");
			}
		};
	}

	@Override
	protected String getTableName()
	{
		return "http_cache";
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "key" + " varchar(255),"
				+ "value" + " text "
				+ ")");
		// The unique index on key is what lets replace into in setValue swap the old row out
		// instead of adding a second one.
		db.execSQL("create unique index " + getTableName() + "_k on "
				+ getTableName() + "(key)");
	}

	public String getValue(String key)
	{
		// A null key throws NullPointerException here; a missing key gives an empty row list and
		// so null.
		Cursor c = queryRows("*", "where key=?", new String[] { key.toString() });
		List<Row> tmp = cursorHelper.getRows(c);
		return tmp.size() == 0 ? null : tmp.get(0).getString("value");
	}

	public boolean setValue(String key, String value)
	{
		Row row = new Row();
		row.put("key", key);
		row.put("value", value);
		return insertOrUpdate(row, false);
	}

	public void deleteValue(String key)
	{
		deleteRows("where key=?", new String[] { key.toString() });
	}
	
	
}
