/*
 * Caches case objects as Gson JSON in gson_data, with id, designer id and create time copied into
 * indexed columns for lookup and ordering. Writers build a Row and hand it to insertOrUpdate.
 * Readers query Rows through cursorHelper and parse gson_data back into CaseItemObj. The static
 * helpers convert between Case and CaseItemObj lists by serializing one type and parsing the JSON
 * as the other under renamed field names.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.vo.Case;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheCasesTable extends TableBase {

	public CacheCasesTable(Context context) {
		super(context);
	}

	/**
	 * Writes and reads the older Case under CaseItemObj's names (its name is the title, its
	 * designer the nr), so the cases of the older screens are cached and read back as the rows.
	 */
	private static final Gson CASE_GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
		@Override
		public String translateName(Field f) {
			String name = f.getName();
			// Only fields declared on Case itself are renamed: name becomes title and designer
			// becomes nr. Fields of any other class, including superclasses of Case, keep their
			// names.
			return f.getDeclaringClass() != Case.class ? name : name.equals("name") ? "title" : name.equals("designer") ? "nr" : name;
		}
	}).create();

	/**
	 * Round-trips through JSON: a Case whose name is "A" is written as {"title":"A"} and read into
	 * CaseItemObj's title field. JSON keys with no matching field are ignored by Gson.
	 */
	public static List<CaseItemObj> toCaseItems(List<Case> cases) {
		return CASE_GSON.fromJson(CASE_GSON.toJson(cases), new TypeToken<List<CaseItemObj>>() {
		}.getType());
	}

	/**
	 * Reverse direction: the JSON key title is matched to Case.name, because CASE_GSON reads Case
	 * fields under the same translated names.
	 */
	public static List<Case> toCases(List<CaseItemObj> items) {
		return CASE_GSON.fromJson(CASE_GSON.toJson(items), new TypeToken<List<Case>>() {
		}.getType());
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "id", "designer_id", "create_time",
				"update_time", "gson_data", "is_readed" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table IF NOT EXISTS "
						+ getTableName()
						+ "(_id INTEGER PRIMARY KEY autoincrement,id INTEGER,designer_id INTEGER,create_time TIMESTAMP,update_time TIMESTAMP,gson_data text,is_readed INTEGER default 0)");
		db.execSQL("create unique index " + getTableName() + "_id on "
				+ getTableName() + "(id)");
		db.execSQL("create index " + getTableName() + "_create_time on "
				+ getTableName() + "(create_time)");
		db.execSQL("create index " + getTableName() + "_designer_id on "
				+ getTableName() + "(designer_id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected String getTableName() {
		return "cache_cases";
	}

	/**
	 * Uses plain Gson, so the stored JSON carries CaseItemObj's own field names and CASE_GSON's
	 * renaming plays no part. update_time is seconds since the epoch. If getNr() returns null, the
	 * designer_id line throws NullPointerException.
	 */
	public void updateData(CaseItemObj obj) {
		Gson gson = new Gson();

		Row row = new Row();
		row.put("id", obj.getId());
		row.put("designer_id", obj.getNr().getId());
		row.put("create_time", obj.getCreate_time());
		row.put("update_time", System.currentTimeMillis() / 1000);
		row.put("gson_data", gson.toJson(obj));
		insertOrUpdate(row, false);
	}

	/**
	 * Builds the same row layout as updateData, one insertOrUpdate call per item.
	 */
	public void addDatas(List<CaseItemObj> datas) {
		Gson gson = new Gson();
		for (CaseItemObj data : datas) {
			Row row = new Row();
			row.put("id", data.getId());
			row.put("designer_id", data.getNr().getId());
			row.put("create_time", data.getCreate_time());
			row.put("update_time", System.currentTimeMillis() / 1000);
			row.put("gson_data", gson.toJson(data));
			insertOrUpdate(row, false);
		}
	}

	/**
	 * Returns null when no row has this id; the unique index means there is at most one match.
	 */
	public CaseItemObj getData(Integer case_id) {
		Cursor c = queryRows("*", "where id = ?", new String[] { case_id
				.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		if (rows.size() > 0) {
			Row row = rows.get(0);
			Gson gson = new Gson();
			CaseItemObj caseItemObj = gson.fromJson(row.getString("gson_data"),
					new TypeToken<CaseItemObj>() {
					}.getType());
			return caseItemObj;
		} else {
			return null;
		}
	}

	/**
	 * The query takes the newest limit rows by _id, and inserting each at index 0 reverses them.
	 * Example: with stored _id 1 to 5 and limit 3, the query yields 5, 4, 3 and the list ends as
	 * 3, 4, 5.
	 */
	public List<CaseItemObj> getDatas(Integer limit) {
		Cursor c = queryRows("*", "order by _id desc limit ?",
				new String[] { limit.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		Gson gson = new Gson();
		ArrayList<CaseItemObj> caselist = new ArrayList<CaseItemObj>();
		for (Row row : rows) {
			CaseItemObj data = gson.fromJson(row.getString("gson_data"),
					new TypeToken<CaseItemObj>() {
					}.getType());
			caselist.add(0, data);
		}
		return caselist;
	}

	/**
	 * Has no limit: returns every cached case of the designer, latest create_time first.
	 */
	public List<CaseItemObj> getDesignerCases(Integer designer_id) {
		Cursor c = queryRows("*",
				"where designer_id = ? order by create_time desc",
				new String[] { designer_id.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		Gson gson = new Gson();
		ArrayList<CaseItemObj> caselist = new ArrayList<CaseItemObj>();
		for (Row row : rows) {
			CaseItemObj data = gson.fromJson(row.getString("gson_data"),
					new TypeToken<CaseItemObj>() {
					}.getType());
			caselist.add(data);
		}
		return caselist;
	}

}
