/*
 * Owns the single SQLite connection for the app and builds every registered table through it. The
 * first getDBase call stores the context, creates the helper and opens the writable database.
 * Opening runs onCreate or onUpgrade, which construct each class in tables through its Context
 * constructor and forward the call. Table instances made during that step see a null db field,
 * because the static db is assigned only after opening returns, so their onCreate and onUpgrade
 * must use the database passed in.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class can be used to create, upgrade, open .. databases<br>
 * This same DB will be used in every thread of the app
 */
public class DBase extends SQLiteOpenHelper
{
	/**
	 * Schema version passed to the helper; raising it makes the next open call onUpgrade on every
	 * table with the stored and the new version.
	 */
	public final static int dbVersion = 5;

	/** database name */
	protected static String dbname = "my.db";

	/** helper instance */
	protected static DBase dbase;
	/**
	 * Stays null until getWritableDatabase returns inside getDBase; volatile so other threads see
	 * the connection once it is assigned.
	 */
	protected static volatile SQLiteDatabase db;
	/** application context */
	protected static Context context;

	/** table classes; an instance of each is created for onCreate/onUpgrade */
	protected static List<Class> tables = new ArrayList<Class>()
	{
		{
			add(KeyValueTable.class);
			add(HttpCacheTable.class);
			add(CacheCasesTable.class);
			add(CacheDesignerTable.class);
			add(PictureLikeTable.class);
			add(UserFollowTable.class);
			add(CaseBookingTable.class);
			add(CacheFavoriteTable.class);
			add(UserCallCaseTable.class);
			add(CacheMessageTable.class);
			add(ConfigTable.class);
			add(ShowLikeTable.class);
		}
	};


	public DBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		try
		{
			for (int i = 0; i < tables.size(); i++)
			{
				((TableBase) (tables.get(i).getConstructor(Context.class)
						.newInstance(context))).onCreate(db);
			}
		}
		catch (InstantiationException e)
		{
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			for (int i = 0; i < tables.size(); i++)
			{
				((TableBase) (tables.get(i).getConstructor(Context.class)
						.newInstance(context))).onUpgrade(db, oldVersion,
								newVersion);
			}
		}
		catch (InstantiationException e)
		{
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据库的连接实例
	 */
	public static DBase getDBase(Context ctx)
	{
		if (db == null)
		{
			// double check locking
			synchronized (DBase.class)
			{
				if (dbase == null)
				{
					// The context must be stored before opening, because onCreate and onUpgrade
					// build the tables from this static field.
					context = ctx;
					dbase = new DBase(ctx, dbname, null, dbVersion);
					db = dbase.getWritableDatabase();
				}
			}
		}
		return dbase;
	}

	public static SQLiteDatabase getDb(Context context)
	{
		if (db == null)
			getDBase(context);
		return db;
	}

	public SQLiteDatabase getDb()
	{
		return db;
	}
}
