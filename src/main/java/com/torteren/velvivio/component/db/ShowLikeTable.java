/*
 * Records a like flag per show id in show_like, with one row per show enforced by its unique
 * index. setLike writes with replace, so the latest write for a show wins and gets a new _id.
 * getlike gives false when no row exists, and getlikeFovList lists the liked shows.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ShowLikeTable extends TableBase
{
	

	public ShowLikeTable(Context applicationContext)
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
				add("show_id");
				add("like");
			}
		};
	}

	@Override
	protected String getTableName()
	{
		return initTableName();
	}
	protected String initTableName()
	{
		return "show_like";
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "show_id" + " INTEGER,"
				+ "like" + " INTEGER default 0"
				+ ")");
		db.execSQL("create unique index " + getTableName() + "_unique on "
				+ getTableName() + "(show_id)");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Databases stored under a version below 5 get the table created here; fresh installs get
		// it from onCreate.
		if(oldVersion<5){
			onCreate(db);
		}
	}
	public List<Integer> getlikeFovList() {
		Cursor c =
				queryRows("*", "order by _id desc", new String[] {});
		List<Row> tmp = cursorHelper.getLinkedRows(c);
		List<Integer> fov= new ArrayList<Integer>();
		for (Row row:tmp) {
			Integer showid= row.getInt("show_id");
			boolean like= row.getInt("like")==1;
			if(like){
				fov.add(showid);
			}
			
		}
		return fov;
	}
	public boolean getlike(Integer showid) {
		Cursor c =
				queryRows("*", "where show_id=? order by _id", new String[] { showid.toString()});
		List<Row> tmp = cursorHelper.getLinkedRows(c);
		if(tmp==null||tmp.size()==0){
			return false;
		}
		return tmp.get(0).getInt("like")==1;
	}
	public void setLike(Integer showid,  boolean like){
		Row row = new Row();
		row.set("show_id", showid);
		row.set("like",like );
		insertOrUpdate(row, false);
	}
	public void deleteLike(Integer showid){
		deleteRows("where show_id=?", new String[] { showid.toString()});
	}


}
