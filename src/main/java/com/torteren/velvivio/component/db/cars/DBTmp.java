/*
 * Opens cars.db once per process through a single SQLiteOpenHelper, sharing the helper, the
 * writable database and the first Context in static fields. When the file is new, the helper's
 * onCreate builds one instance of each class in tables through its Context constructor and lets it
 * create its schema.
 */
package com.torteren.velvivio.component.db.cars;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class DBTmp extends SQLiteOpenHelper {
	protected static DBTmp DBTmp = null;
	protected static volatile SQLiteDatabase db;
	protected static String dbname = "cars.db";
	public static final int dbVersion  = 1;
	protected static Context context = null;
	/**
	 * Each class listed here needs a public constructor taking a Context; since the try block
	 * wraps the whole loop, one failing class stops the classes after it.
	 */
	protected static List<Class> tables = new ArrayList<Class>(){      
        {  
        	add(ConfigTmpTable.class);            
        }  
    }; 
    

	public DBTmp(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		// initDatabase copies the bundled file over this open database, so a write-ahead log
		// would replay the empty database's pages over the copy.
		setWriteAheadLoggingEnabled(false);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			for(int i = 0;i< tables.size();i++){
				Constructor constructor=tables.get(i).getConstructor(Context.class);
				// These instances run while getWritableDatabase is still opening, before the
				// static db is assigned, so their own db field is null and they must use the db
				// argument passed in.
				TableTmp instance=(TableTmp)constructor.newInstance(context);
				instance.onCreate(db);
			}			
		} catch (InstantiationException e) {
			
		} catch (IllegalAccessException e) {
			
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			for(int i = 0;i< tables.size();i++){
				Constructor constructor=tables.get(i).getConstructor(Context.class);
				TableTmp instance=(TableTmp)constructor.newInstance(context);
				instance.onUpgrade(db, oldVersion, newVersion);
			}			
		} catch (InstantiationException e) {
			
		} catch (IllegalAccessException e) {
			
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			
			e.printStackTrace();
		}

	}
	
	public static DBTmp getDBTmp(Context c) {
		if (db == null) {
			synchronized (DBTmp.class) {
				// The helper is assigned before getWritableDatabase runs, so table constructors
				// called back from onCreate find it here and do not build a second one; only the
				// first caller's Context is kept.
				if (DBTmp == null) {
					context = c;
					DBTmp = new DBTmp(c, dbname, (CursorFactory) null,
							dbVersion);
					db = DBTmp.getWritableDatabase();
				}
			}
		}
		return DBTmp;
	}
	
	public static SQLiteDatabase getDb(Context context) {
		if (db == null) {
			getDBTmp(context);
		}

		return db;
	}

	public SQLiteDatabase getDb() {
		return db;
	}
}
