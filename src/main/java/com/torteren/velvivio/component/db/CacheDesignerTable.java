/*
 * Caches designer objects as Gson JSON keyed by designer id, along with a write time in seconds.
 * addDatas stores one row per designer through insertOrUpdate, and the getters parse gson_data
 * back into Designer objects.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.entity.Designer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheDesignerTable extends TableBase {

	public CacheDesignerTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "id", "update_time", "gson_data" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table IF NOT EXISTS "
						+ getTableName()
						+ "(_id INTEGER PRIMARY KEY autoincrement,id INTEGER,update_time TIMESTAMP,gson_data text)");
		// The unique index on id allows one cached row per designer.
		db.execSQL("create unique index " + getTableName() + "_id on "
				+ getTableName() + "(id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected String getTableName() {
		return "cache_designer";
	}

	public void addDatas(List<Designer> datas) {
		Gson gson = new Gson();
		for (Designer data : datas) {
			Row row = new Row();
			row.put("id", data.getId());
			// update_time is seconds since the epoch and is refreshed on every write of the
			// designer.
			row.put("update_time", System.currentTimeMillis() / 1000);
			row.put("gson_data", gson.toJson(data));
			insertOrUpdate(row, false);
		}
	}

	/**
	 * Returns null when the designer is not cached; otherwise it parses the single matching row.
	 */
	public Designer getData(Integer designer_id) {
		Cursor c = queryRows("*", "where id = ?", new String[] { designer_id
				.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		if (rows.size() > 0) {
			Row row = rows.get(0);
			Gson gson = new Gson();
			Designer designer = gson.fromJson(row.getString("gson_data"),
					new TypeToken<Designer>() {
					}.getType());
			return designer;
		} else {
			return null;
		}
	}

	public ArrayList<Designer> getDatas(Integer limit) {
		// No order by is given, so the query does not define which rows SQLite returns under the
		// limit.
		Cursor c = queryRows("*", "limit ?", new String[] { limit.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		ArrayList<Designer> designers = new ArrayList<Designer>();
		for (Row row : rows) {
			Gson gson = new Gson();
			Designer designer = gson.fromJson(row.getString("gson_data"),
					new TypeToken<Designer>() {
					}.getType());
			designers.add(designer);
		}
		return designers;
	}

}
