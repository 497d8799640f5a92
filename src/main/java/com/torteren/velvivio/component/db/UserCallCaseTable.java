/*
 * Records, per type, a user's link to a case and a designer in user_call_case, and answers whether
 * a user may comment on a case. addData writes with replace, so the unique index keeps one row per
 * type, user and case. canUserCommentCase checks those rows with two queries.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

public class UserCallCaseTable extends TableBase
{
	public final static int TYPE_CALL_400 = 0;
	public final static int TYPE_SUBMIT_REQUEST = 1;

	public UserCallCaseTable(Context applicationContext)
	{
		super(applicationContext);
	}

	@Override
	protected ArrayList<String> initColumns()
	{
		ArrayList<String> columns = new ArrayList<String>();
		columns.addAll(Arrays.asList("_id,type,user_id,case_id,designer_id,update_time".split(",")));
		return columns;
	}

	@Override
	protected String getTableName()
	{
		return "user_call_case";
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "type" + " INTEGER,"
				+ "user_id" + " INTEGER,"
				+ "case_id" + " INTEGER,"
				+ "designer_id" + " INTEGER,"
				+ "update_time" + " TIMESTAMP"
				+ ")");
		// One unique index on type, user and case; the designer index only speeds lookups.
		db.execSQL("create unique index " + getTableName() + "_user_case on "
				+ getTableName() + "(type,user_id,case_id)");
		db.execSQL("create index " + getTableName() + "_user_designer on "
				+ getTableName() + "(type,user_id,designer_id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Any upgrade from version 1 to version 2 or later creates this table.
		if (oldVersion < 2 && newVersion >= 2)
			onCreate(db);
	}

	public void addData(int type, int userId, int caseId, int designerId)
	{
		Row row = new Row();
		row.put("type", type);
		row.put("user_id", userId);
		row.put("case_id", caseId);
		row.put("designer_id", designerId);
		// update_time is in whole seconds: 123456 ms gives 123.
		row.put("update_time", System.currentTimeMillis() / 1000);
		// A second call with the same type, user and case replaces the earlier row, including its
		// designer and time.
		insertOrUpdate(row, false);
	}

	/**
	 * True when the user has a TYPE_CALL_400 row for this designer on any case, or else a
	 * TYPE_SUBMIT_REQUEST row for this exact case. The designer query runs first, so caseId
	 * matters only when that query finds nothing.
	 */
	public boolean canUserCommentCase(Integer userId, Integer caseId, Integer designerId) {
		Cursor c = queryRows("*",
				"where type = ? and user_id = ? and designer_id = ?",
				new String[]{
					Integer.toString(TYPE_CALL_400),
					userId.toString(),
					designerId.toString()
				});
		if (c.moveToNext())
			return true;
		
		c = queryRows("*",
				"where type = ? and user_id = ? and case_id = ?",
				new String[]{
					Integer.toString(TYPE_SUBMIT_REQUEST),
					userId.toString(),
					caseId.toString()
				});
		if (c.moveToNext())
			return true;
		
		return false;
	}


}
