/*
 * Keeps each user's fitting-room orders as Gson JSON rows stamped with a write time in seconds.
 * addData writes one row per call, and getDatas reads a user's newest rows back into
 * FittingDetailObj.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.entity.FittingDetailObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 试衣间的订单数据处理
 */
public class CaseBookingTable extends TableBase {

	public CaseBookingTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "user_id", "update_time", "gson_data" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the autoincrement _id is unique here, so each addData call can add a further row
		// for the same user.
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,user_id INTEGER,"
				+ "update_time TIMESTAMP,gson_data text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected String getTableName() {
		return "case_booking";
	}

	public void addData(int user_id, FittingDetailObj data) {
		Gson gson = new Gson();

		Row row = new Row();
		row.put("user_id", user_id);
		row.put("update_time", System.currentTimeMillis() / 1000);
		row.put("gson_data", gson.toJson(data));
		insertOrUpdate(row, false);
	}

	/**
	 * Returns up to limit orders of the user, newest _id first.
	 */
	public List<FittingDetailObj> getDatas(Integer user_id, Integer limit) {
		Cursor c = queryRows("*", "where user_id = ? order by _id desc limit ?",
				new String[] { user_id.toString(), limit.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		Gson gson = new Gson();
		ArrayList<FittingDetailObj> caselist = new ArrayList<FittingDetailObj>();
		for (Row row : rows) {
			// A row whose JSON fails to parse is skipped and the others are still returned, so the
			// list can be shorter than the rows found.
			try {
				FittingDetailObj data = gson.fromJson(row.getString("gson_data"),
						new TypeToken<FittingDetailObj>() {
						}.getType());
				caselist.add(data);
			} catch (Exception e) {
			}
		}
		return caselist;
	}

}
