/*
 * Keeps the user's favorite pictures, one row per case and picture index, each holding the image
 * url and its text. Items are copied field by field into Rows and back. Deletions go by case alone
 * or by case and picture index. The no-argument getDatas builds a newest-first list that stops at
 * the first repeated entry.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.velvivio.web.vo.UserFavoriteListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheFavoriteTable extends TableBase {

	public CacheFavoriteTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "case_id", "pic_index", "pic_url",
				"pic_string" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table IF NOT EXISTS "
						+ getTableName()
						+ "(_id INTEGER PRIMARY KEY autoincrement,case_id INTEGER,pic_index INTEGER,pic_url varchar(255),pic_string text)");
		// The unique pair (case_id, pic_index) allows one row per picture of a case.
		db.execSQL("create unique index " + getTableName()
				+ "_unique_id on " + getTableName() + "(case_id,pic_index)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	protected String getTableName() {
		return "user_favorite";
	}

	public void addDatas(List<UserFavoriteListVo> datas) {
		for (UserFavoriteListVo data : datas) {
			Row row = new Row();
			row.put("case_id", data.getCaseId());
			row.put("pic_index", data.getPictureIndex());
			row.put("pic_url", data.getImageUrl());
			row.put("pic_string", data.getText());
			insertOrUpdate(row, false);
		}
	}

	public void addData(UserFavoriteListVo data) {
		Row row = new Row();
		row.put("case_id", data.getCaseId());
		row.put("pic_index", data.getPictureIndex());
		row.put("pic_url", data.getImageUrl());
		row.put("pic_string", data.getText());
		insertOrUpdate(row, false);
	}

	/**
	 * Removes every picture of the item's case, not only the one at its picture index.
	 */
	public void delData(UserFavoriteListVo data) {
		delCaseData(data.getCaseId());
	}

	/**
	 * Returns up to limit pictures, newest _id first, with their picture indexes kept.
	 */
	public List<UserFavoriteListVo> getDatas(Integer limit) {
		Cursor c = queryRows("*", "order by _id desc limit ?",
				new String[] { limit.toString() });
		List<Row> rows = cursorHelper.getRows(c);
		List<UserFavoriteListVo> datas = new ArrayList<UserFavoriteListVo>();
		for (Row row : rows) {
			UserFavoriteListVo data = new UserFavoriteListVo();
			data.setCaseId(row.getInt("case_id"));
			data.setPictureIndex(row.getInt("pic_index"));
			data.setImageUrl(row.getString("pic_url"));
			data.setText(row.getString("pic_string"));
			datas.add(data);
		}
		return datas;
	}
	/**
	 * Walks rows newest first and stops at the first item the list already contains, as judged by
	 * UserFavoriteListVo.equals, so no later rows are read. The check runs on the row's real
	 * picture index, and only after it does the kept item have its picture index reset to 0.
	 */
	public List<UserFavoriteListVo> getDatas() {
		Cursor c = queryRows("*", "order by _id desc",
				new String[] { });
		List<Row> rows = cursorHelper.getRows(c);
		
		List<UserFavoriteListVo> datas = new ArrayList<UserFavoriteListVo>();
		for (Row row : rows) {
			UserFavoriteListVo data = new UserFavoriteListVo();
			data.setCaseId(row.getInt("case_id"));
			data.setPictureIndex(row.getInt("pic_index"));
			data.setImageUrl(row.getString("pic_url"));
			data.setText(row.getString("pic_string"));
			if(datas.contains(data)){
				break;
			}else{
				data.setPictureIndex(0);
				datas.add(data);
			}
		}
		
		return datas;
	}

	public void delData(Integer case_id, Integer picture_index) {
		// Removes one picture of a case; a null argument throws NullPointerException from
		// toString.
		deleteRows("where case_id=? and pic_index=?", new String[] {
				case_id.toString(), picture_index.toString() });
	}

	public void delCaseData(Integer case_id) {
		deleteRows("where case_id=?", new String[] { case_id.toString() });
	}

}
