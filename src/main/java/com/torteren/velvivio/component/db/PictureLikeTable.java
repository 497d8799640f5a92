/*
 * Records a like flag per case and picture in picture_ctrl, with one row per pair enforced by its
 * unique index. setLike and setLikeList write with replace and store the boolean as 1 or 0.
 * getlike reads the flag back and gives false for a missing pair. getlikeFovList reads a case's
 * rows and, while listing them, rewrites them in the database under picture id 0.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.velvivio.web.vo.PictureLikeDB;

import java.util.ArrayList;
import java.util.List;

public class PictureLikeTable extends TableBase
{
	

	public PictureLikeTable(Context applicationContext)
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
				add("case_id");
				add("picture_id");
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
		return "picture_ctrl";
	}

	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("create table IF NOT EXISTS " + getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,"
				+ "case_id" + " INTEGER,"
				+ "picture_id" + " INTEGER,"
				+ "like" + " INTEGER default 0"
				+ ")");
		db.execSQL("create unique index " + getTableName() + "_unique on "
				+ getTableName() + "(case_id,picture_id)");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	/**
	 * Walks the case's rows in _id order. A row equal, by PictureLikeDB.equals, to one already
	 * listed is deleted and ends the walk, so later rows are neither listed nor rewritten. A row
	 * with a non-zero picture id is deleted and saved again under picture 0 with the same like
	 * flag, and the returned item also carries picture 0.
	 */
	public List<PictureLikeDB> getlikeFovList(Integer caseId) {
		Cursor c =
				queryRows("*", "where case_id=? order by _id", new String[] { caseId.toString()});
		List<Row> tmp = cursorHelper.getLinkedRows(c);
		List<PictureLikeDB> fov= new ArrayList<PictureLikeDB>();
		for (Row row:tmp) {
			PictureLikeDB del = new PictureLikeDB();
			del.setCase_id(row.getInt("case_id"));
			del.setLike(row.getInt("like")==1);
			del.setPicture_id(row.getInt("picture_id"));
			if(fov.contains(del)){
				deleteLike(del.getCase_id(), del.getPicture_id());
				break;
			}
			if(del.getPicture_id()!=0){
				deleteLike(del.getCase_id(), del.getPicture_id());
				del.setPicture_id(0);
				setLike(del.getCase_id(), del.getPicture_id(), del.isLike());
			}
			fov.add(del);
		}
		return fov;
	}
	public boolean getlike(Integer caseId, Integer pictureId) {
		Cursor c =
				queryRows("*", "where case_id=? and picture_id=? order by _id", new String[] { caseId.toString(),pictureId.toString()});
		List<Row> tmp = cursorHelper.getLinkedRows(c);
		if(tmp==null||tmp.size()==0){
			return false;
		}
		// Android binds a Boolean argument as 1 or 0, so a stored true reads back as 1.
		return tmp.get(0).getInt("like")==1;
	}
	public void setLike(Integer caseId, Integer pictureId, boolean like){
		Row row = new Row();
		row.set("case_id", caseId);
		row.set("picture_id", pictureId);
		row.set("like",like );
		insertOrUpdate(row, false);
	}
	public void setLikeList(List<PictureLikeDB> list){
		for (PictureLikeDB fov : list){
			Row row = new Row();
			row.set("case_id", fov.getCase_id());
			row.set("picture_id", fov.getPicture_id());
			row.set("like",fov.isLike() );
			insertOrUpdate(row, false);
		}
	}
	public void deleteLike(Integer caseId, Integer pictureId){
		deleteRows("where case_id=? and picture_id=?", new String[] { caseId.toString(),pictureId.toString()});
	}


}
