/*
 * Stores small string settings in the key_value table, one row per key, with a get, set and delete
 * path that mirrors the HTTP cache table. Callers build keys from the prefix constants plus an id.
 * The QiuHaoPing pair uses this to keep a once-only flag per case and type: the flag counts as not
 * yet shown while no row exists for its key.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class KeyValueTable extends TableBase
{
	public static final String KEY_CARID_PREFIX = "KEY_CARID_PREFIX_";
	public static final String KEY_CARNAME_PREFIX = "KEY_CARNAME_PREFIX_";
	public static final String KEY_SHARE_ANIMATION_SHOWED_PREFIX = "KEY_SHARE_ANIMATION_SHOWED_PREFIX_";
	public static final String KEY_DAILY_ATTEND_DAY_PREFIX = "KEY_DAILY_ATTEND_DAY_PREFIX_";
	public static final String KEY_QIU_HAO_PING_PREFIX = "KEY_QIU_HAO_PING_PREFIX_";

	public static final int TYPE_QIU_HAO_PING_ZAN = 0;
	public static final int TYPE_QIU_HAO_PING_CAI_NA = 1;
	public static final int TYPE_QIU_HAO_PING_LIAO_TIAN = 2;

	public static final String KEY_DAILY_LAST = "KEY_DAILY_LAST";

	public static final String KEY_POST_LIST_LAST_REFRESH_PREFIX = "KEY_POST_LIST_LAST_REFRESH_PREFIX_";

	public static final String KEY_CONSTELLATION_LAST_REFRESH = "KEY_CONSTELLATION_LAST_REFRESH";

	public static final String KEY_CONSTELLATION_URL_PREFX = "KEY_CONSTELLATION_URL_PREFX_";

	public static final int TYPE_HAO_PING_MESSAGE = 1;

	public static final int TYPE_HAO_PING_AGREE = 2;

	public KeyValueTable(Context applicationContext)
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
		return "key_value";
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "key" + " varchar(255),"
				+ "value" + " varchar(255) "
				+ ")");
		// Unique on key, so setValue's replace into removes any earlier row with that key before
		// inserting the new one, and the new row gets a new _id.
		db.execSQL("create unique index " + getTableName() + "_k on "
				+ getTableName() + "(key)");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public String getValue(String key)
	{
		Cursor c =
				queryRows("*", "where key=?", new String[] { key.toString() });
		List<Row> tmp = cursorHelper.getRows(c);
		// Only the first row is read; the unique index allows at most one.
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

	public boolean isShowQiuHaoPing(String caseId, int type)
	{
		// Example: caseId "12" and type 1 give the key KEY_QIU_HAO_PING_PREFIX_12_1. Any stored
		// value, even "false", makes this return false.
		String key = KEY_QIU_HAO_PING_PREFIX + caseId + "_" + type;
		return getValue(key) == null;
	}

	public void setQiuHaoPingShowed(String caseId, int type)
	{
		String key = KEY_QIU_HAO_PING_PREFIX + caseId + "_" + type;
		// Stores the string "true"; only the presence of the row matters to isShowQiuHaoPing.
		setValue(key, Boolean.toString(true));
	}
}
