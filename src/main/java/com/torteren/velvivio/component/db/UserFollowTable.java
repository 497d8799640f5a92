/*
 * Keeps the designers a user follows in user_follow, each saved as Gson JSON with its id and a
 * time in seconds. The unique index on user and designer keeps one row per pair. addData replaces
 * that row, deleteData removes it and hasData tests for it, while getDatas turns the newest rows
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

public class UserFollowTable extends TableBase
{

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	public UserFollowTable(Context applicationContext)
	{
		super(applicationContext);
	}

	@Override
	protected ArrayList<String> initColumns()
	{
		ArrayList<String> columns = new ArrayList<String>();
		columns.addAll(Arrays.asList("_id,user_id,designer_id,update_time,gson_data".split(",")));
		return columns;
	}

	@Override
	protected String getTableName()
	{
		return "user_follow";
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "user_id" + " INTEGER,"
				+ "designer_id" + " INTEGER,"
				+ "update_time" + " TIMESTAMP,"
				+ "gson_data" + " text"
				+ ")");
		db.execSQL("create unique index " + getTableName() + "_designer_id on "
				+ getTableName() + "(user_id,designer_id)");

	}

	public void addData(int userId, Designer designer)
	{
		Gson gson = new Gson();
		Row row = new Row();
		row.put("designer_id", designer.getId());
		row.put("update_time", System.currentTimeMillis() / 1000);
		row.put("user_id", userId);
		row.put("gson_data", gson.toJson(designer));
		// Following the same designer again replaces the row, which gives it a new _id and time
		// and moves it to the front of getDatas.
		insertOrUpdate(row, false);
	}
	
	public void deleteData(Integer userId, Integer designerId)
	{
		deleteRows("where user_id=? and designer_id=?",
				new String[] { userId.toString(), designerId.toString() });
	}

	public boolean hasData(Integer userId, Integer designerId)
	{
		Cursor c =
				queryRows("*", "where user_id = ? and designer_id=?",
						new String[] {
							userId.toString(),
							designerId.toString()
		});
		// Counts all matches; the unique index keeps the count at 0 or 1.
		return c.getCount() > 0;
	}

	public List<Designer> getDatas(Integer userId, Integer limit)
	{
		// Rows come newest _id first, capped by limit, which is passed as a bound string.
		Cursor c =
				queryRows("*", "where user_id = ? order by _id desc limit ?",
						new String[] {
					userId.toString(),
					limit.toString()
				});
		List<Row> tmp = cursorHelper.getRows(c);
		Gson gson = new Gson();
		List<Designer> designers = new ArrayList<Designer>();
		for (Row row : tmp)
		{
			// Each row's JSON is parsed back into a Designer; a row with null gson_data gives null
			// from Gson.
			designers.add((Designer) gson.fromJson(row.getString("gson_data"),
					new TypeToken<Designer>() {
					}.getType()));
		}
		return designers;
	}

}
