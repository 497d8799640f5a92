/*
 * Base for tables in cars.db: the constructor fetches the shared helper and database, then asks
 * the subclass for its table name and column list, so those overrides run before subclass fields
 * are set. SQL is built by joining names and the caller's where text, with values passed as bind
 * arguments.
 */
package com.torteren.velvivio.component.db.cars;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.torteren.velvivio.component.db.CursorHelper;
import com.torteren.velvivio.component.db.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TableTmp {
	protected Context context;
	protected DBTmp dbTmp;
	protected SQLiteDatabase db;
	protected String tableName;
	protected ArrayList<String> columns;
	protected CursorHelper cursorHelper;
	
	public TableTmp(Context context) {
		this.context=context;
		
		this.dbTmp = DBTmp.getDBTmp(context);
		this.db = DBTmp.getDb(context);		
		this.tableName =this.getTableName();
		this.columns = initColumns(); 
		this.cursorHelper = new CursorHelper(columns);	
		
	}
	
	protected Boolean insertOrUpdate(String[] keys, Object[] objects,boolean isInsert) {
		// No keys means nothing to write, which counts as success.
		if (keys.length <= 0)
			return true;
		String sql = null;
		if(isInsert)
			sql = "insert into ";
		else
			sql = "replace into ";
		sql += this.tableName;
		// Example: keys {config_type, config_id} with isInsert false build "replace into
		// config(config_type,config_id)values(?,?)"; objects must match keys in count and order.
		sql += "(" + keys[0];
		String vacant = "?";
		for (int i = 1; i < keys.length; i++) {
			sql += "," + keys[i];
			vacant += ",?";
		}
		sql += ")";
		sql += "values(" + vacant +")";
		try {			
			db.execSQL(sql, objects);
			return true;
		} catch (SQLiteException e) {
			Log.d("test","SQLiteException:" + e.toString());
			return false;
		}
	}
	
	protected Boolean insertOrUpdate(Row row,boolean isInsert) {
		String[] keys = new String[row.size()];
		Object[] objects = new Object[row.size()];
		int i = 0;
		// Keys and values are filled in the same pass over the row's key set, so each value stays
		// at its key's index.
		Iterator it = row.keySet().iterator();
		while (it.hasNext()) {
			keys[i] = (String) it.next();
			objects[i] = row.get(keys[i]);
			i++;
		}
		return insertOrUpdate(keys, objects,isInsert);
	}
	
	public Boolean addRow(String[] keys, Object[] objects) {
		return insertOrUpdate(keys, objects,true);
	}

	public Boolean addRow(Row row) {
		return insertOrUpdate(row,true);
	}
	
	public Boolean replaceRow(String[] keys, Object[] objects) {
		return insertOrUpdate(keys, objects,false);
	}

	public Boolean replaceRow(Row row) {
		return insertOrUpdate(row,false);
	}
	
	public void truncate() {
		// db is null for instances built during DBTmp.onCreate; the overload below takes the
		// database explicitly for that case.
		if (db != null)
			db.execSQL("delete from " + this.tableName);
	}
	
	public void truncate(SQLiteDatabase db) {
		db.execSQL("delete from " + this.tableName);
	}
	
	public void deleteRows(String where, Object[] objects) {
		// where is appended as written, so it must include the where keyword, and objects supply
		// its ? values.
		String sql="delete from "+this.tableName + " " + where;
		this.db.execSQL(sql, objects);
	}
	
	public void updateRows(String[] keys, Object[] objects, String where) {
	       if (keys.length <= 0) return;
	       String sql = "update " + this.tableName + " set " + keys[0] + "=?";
	     
	       for (int i = 1; i < keys.length; i++) {
	           sql += ", " + keys[i] + "=?";
	       }
	       // objects holds the set values first, then the where values: keys {config_name} and
	       // where "where _id = ?" give "update config set config_name=? where _id = ?" with
	       // {name, id}.
	       sql += " " + where;
	       db.execSQL(sql, objects);
	   }
	
	public Cursor queryRows(String select, String where, String[] whereArgs) {
		String sql = "select " + select + " from " + this.tableName + " " + where ;
		return db.rawQuery(sql, whereArgs);
	}
	
	public List<Row> getRows(String select,String where,String[] whereArgs){
		Cursor c=queryRows(select,where,whereArgs);
		return this.cursorHelper.getRows(c);		
	}
	
	protected abstract ArrayList<String> initColumns();	
	protected abstract String getTableName();
	public abstract void onCreate(SQLiteDatabase db);
	public abstract void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion);
}
