/*
 * Caches pushed user messages, each stored as title, image and page urls, time, source and action,
 * with title plus page url as the unique key. Messages are copied field by field into Rows for
 * insertOrUpdate, and back into UserMessage objects when read, newest _id first. Deletion matches
 * on the same title and page url pair.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.velvivio.web.vo.UserMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheMessageTable extends TableBase {

	public CacheMessageTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "title", "img_url", "wap_url", "time",
				"source", "action", };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table IF NOT EXISTS "
						+ getTableName()
						+ "(_id INTEGER PRIMARY KEY autoincrement,title varchar(255),img_url text,wap_url text,time varchar(255),source varchar(255),action varchar(255))");
		// The unique pair (title, wap_url) identifies a message; delData matches on the same pair.
		db.execSQL("create unique index " + getTableName() + "_id on "
				+ getTableName() + "(title,wap_url)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases from before version 3 get the table and its index through onCreate; the table
		// statement uses IF NOT EXISTS.
		if (oldVersion < 3) {
//			改变数据库结构
			onCreate(db);
		}
	}

	@Override
	protected String getTableName() {
		return "user_message";
	}

	public void addDatas(List<UserMessage> datas) {
		for (UserMessage data : datas) {
			Row row = new Row();
			// The push time is kept as text, since the time column is varchar.
			row.put("time", data.getPush_time());
			row.put("wap_url", data.getWap());
			row.put("title", data.getTitle());
			row.put("source", data.getSource());
			row.put("action", data.getAction());
			row.put("img_url", data.getImg());
			insertOrUpdate(row, false);
		}
	}

	public void addData(UserMessage data) {
		Row row = new Row();
		row.put("time", data.getPush_time());
		row.put("wap_url", data.getWap());
		row.put("title", data.getTitle());
		row.put("source", data.getSource());
		row.put("action", data.getAction());
		row.put("img_url", data.getImg());
		insertOrUpdate(row, false);
	}

	public void delData(UserMessage data) {
		delData(data.getTitle(), data.getWap());
	}

	/**
	 * Returns up to limit messages, newest _id first.
	 */
	public List<UserMessage> getDatas(Integer limit) {
		Cursor c = queryRows("*", "order by _id desc limit ?",
				new String[] { limit.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		List<UserMessage> datas = new ArrayList<UserMessage>();
		for (Row row : rows) {
			UserMessage data = new UserMessage();
			data.setPush_time(row.getString("time"));
			data.setWap(row.getString("wap_url"));
			data.setTitle(row.getString("title"));
			data.setSource(row.getString("source"));
			data.setAction(row.getString("action"));
			data.setImg(row.getString("img_url"));
			datas.add(data);
		}
		return datas;
	}
	/**
	 * Returns all messages, newest _id first, with no limit.
	 */
	public List<UserMessage> getDatas() {
		Cursor c = queryRows("*", "order by _id desc",
				new String[] { });
		List<Row> rows = cursorHelper.getRows(c);
		List<UserMessage> datas = new ArrayList<UserMessage>();
		for (Row row : rows) {
			UserMessage data = new UserMessage();
			data.setPush_time(row.getString("time"));
			data.setWap(row.getString("wap_url"));
			data.setTitle(row.getString("title"));
			data.setSource(row.getString("source"));
			data.setAction(row.getString("action"));
			data.setImg(row.getString("img_url"));
			datas.add(data);
		}
		return datas;
	}

	public void delData(String title, String wap_url) {
		// Both values must be non-null, because toString is called on each; SQL equality also
		// never matches a stored NULL.
		deleteRows("where title=? and wap_url=?", new String[] {
				title.toString(), wap_url.toString() });
	}

}
