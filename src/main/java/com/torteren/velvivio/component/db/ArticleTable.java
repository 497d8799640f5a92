/*
 * Stores fetched articles keyed by type and article id, with a read flag, and answers newest-first
 * queries per type. Rows come back through the cursorHelper field, which maps the listed columns
 * to Row values. getDataBefore pages backwards: it first finds the current article's _id and then
 * takes rows of the same type with a smaller _id.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ArticleTable extends TableBase {
	/**
	 * Values written to is_readed; a row inserted without that column gets 0, the value of
	 * NOT_READED, from the column default.
	 */
	public static int IS_READED = 1;
	public static int NOT_READED = 0;

	public ArticleTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "title", "url", "source", "postdate",
				"downdate", "type_id", "article_id", "is_readed" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS "
				+ getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,title varchar(255),url varchar(255),source varchar(255),postdate TIMESTAMP,downdate TIMESTAMP,images varchar(255),type_id INTEGER,article_id INTEGER,is_readed INTEGER default 0)");
		db
				.execSQL("create index tp on article(type_id,postdate)");
		// The unique pair (type_id, article_id) allows one row per article within a type.
		db.execSQL("create unique index " + getTableName() + "_ta on "
				+ getTableName() + "(type_id,article_id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected String getTableName() {
		return "article";
	}

	/**
	 * Returns up to limit rows of the type, newest _id first; it runs the same query as
	 * getTypedArticles.
	 */
	public List<Row> getNearest(Integer typeid, Integer limit) {
		Cursor c = queryRows(
				"*",
				"where type_id=? order by _id desc limit ?",
				new String[] { typeid.toString(), limit.toString() });
		return cursorHelper.getLinkedRows(c);
	}
	
	public LinkedList<Row> getTypedArticles(Integer type_id,Integer limit){
		Cursor c = queryRows(
				"*",
				"where type_id = ? order by _id desc limit ?",
				new String[] { type_id.toString(), limit.toString() });
		return cursorHelper.getLinkedRows(c);
	}
	
	public void updateIsReaded(int type_id, int article_id) {
		// The values array holds the new is_readed value, then type_id and article_id, in the
		// order of the column list and the two placeholders.
		updateRows(new String[]{"is_readed"}, new Object[]{IS_READED,type_id,article_id}, " where type_id=? and article_id=?");
	}

	public List<Row> getDataBefore(Integer type_id,
			Integer current_article_id, Integer limit) {
		// First finds the current article to learn its autoincrement _id; if it is not stored, the
		// empty list is returned.
		Cursor c = queryRows("*", " where type_id=? and article_id=?", new String[]{type_id.toString(), current_article_id.toString()});
		List<Row> currentRows = cursorHelper.getLinkedRows(c);
		if (currentRows.size() == 0) {
			return currentRows;
		}
		// Example: current _id 40 and limit 10 give rows of the same type with _id 39 downward, at
		// most 10, newest first.
		c = queryRows("*", " where _id < ? and type_id = ? order by _id desc limit ? ", new String[]{currentRows.get(0).getString("_id"), type_id.toString(), limit.toString()});
		return cursorHelper.getLinkedRows(c);
	}
}
