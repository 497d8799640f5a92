/*
 * Base for each table class: holds the shared connection, the table name and the column list, and
 * turns names, values and clauses into SQL run on that connection. Names and clauses are joined
 * into the SQL text as given, while values are passed as bound ? arguments. Subclasses supply
 * onCreate, onUpgrade, the table name and the columns. Writes go through insertOrUpdate, and reads
 * go through queryRows and the CursorHelper built from the columns.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TableBase
{
	protected ArrayList<String> columns;
	/**
	 * Null for an instance built while DBase is opening the database, because the static
	 * connection is set only afterwards; truncate() checks for that.
	 */
	protected SQLiteDatabase db;
	protected DBase dbase;
	protected Context context;
	protected String tableName;
	protected CursorHelper cursorHelper;

	public TableBase(Context applicationContext)
	{
		context = applicationContext;
		dbase = DBase.getDBase(applicationContext);
		db = DBase.getDb(applicationContext);
		// getTableName and initColumns run here, before the subclass constructor body, so their
		// overrides must not rely on subclass instance fields.
		tableName = getTableName();
		columns = initColumns();
		cursorHelper = new CursorHelper(columns);
	}

	public TableBase(Context applicationContext, DBase dbase)
	{
		context = applicationContext;
		this.dbase = dbase;
		db = this.dbase.getDb();
		tableName = getTableName();
		columns = initColumns();
		cursorHelper = new CursorHelper(columns);
	}

	/**
	 * 准备数据表
	 */
	public abstract void onCreate(SQLiteDatabase db);

	/**
	 * 应用程序的新版本需要升级数据表
	 */
	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	/**
	 * 获取表名称
	 */
	protected abstract String getTableName();

	/**
	 * 根据columnNames和columnVals插入数据。
	 *
	 * @return true表示成功（或没有列），false表示失败
	 */
	protected Boolean insertOrUpdate(String[] columnNames,
			Object[] columnVals, boolean onlyInsert)
	{
		if (columnNames.length <= 0)
		{
			// 执行成功
			return true;
		}

		// Example: names {key, value} with onlyInsert false give replace into
		// key_value(key,value)values(?,?); columnVals must match the names in count and order.
		// With insert into, a clash on a unique index raises a constraint error, which is an
		// SQLiteException and so returns false.
		String sql = onlyInsert ? "insert into " : "replace into ";
		sql += tableName + "(";
		sql += columnNames[0];
		String replaceText = "?";
		for (int i = 1; i < columnNames.length; i++)
		{
			sql += "," + columnNames[i];
			replaceText += ",?";
		}
		sql += ")values(" + replaceText + ")";
		try
		{
			db.execSQL(sql, columnVals);
		}
		catch (SQLiteException e)
		{
			Log.d("test", "SQLiteException:" + e.toString());
			return false;
		}

		// 执行成功
		return true;
	}

	/**
	 * 根据Row插入数据
	 *
	 * @see #insertOrUpdate(String[], Object[], boolean)
	 */
	protected Boolean insertOrUpdate(Row row, boolean onlyInsert)
	{
		String[] col2val = new String[row.size()];
		Object[] columns = new Object[row.size()];
		{
			// Names and values are read in the same pass over the key set, so each value stays at
			// the index of its column even though HashMap order is unspecified.
			int i = 0;
			Iterator<String> itr = row.keySet().iterator();
			while (itr.hasNext())
			{
				col2val[i] = itr.next();
				columns[i] = row.get(col2val[i]);
				i++;
			}
		}

		return insertOrUpdate(col2val, columns, onlyInsert);
	}

	/**
	 * 只添加不存在的行<br>
	 * 有主健/索引时，根据定义的主健/索引判断是否存在相同记录，没有的话才进行添加<br>
	 * 要不有任何主健和唯一索引，则直接添加<br>
	 */
	public Boolean addRow(String[] columnNames, Object[] columnVals)
	{
		return insertOrUpdate(columnNames, columnVals, true);
	}

	/**
	 * 只添加不存在的行<br>
	 * 有主健/索引时，根据定义的主健/索引判断是否存在相同记录，没有的话才进行添加<br>
	 * 要不有任何主健和唯一索引，则直接添加<br>
	 */
	public Boolean addRow(Row row)
	{
		return insertOrUpdate(row, true);
	}

	/**
	 * 有主健/索引时，如果存在相同记录则更新，否则插入<br>
	 * 要不有任何主健和唯一索引，则直接插入<br>
	 */
	public Boolean replaceRow(String[] columnNames, Object[] columnVals)
	{
		return insertOrUpdate(columnNames, columnVals, false);
	}

	/**
	 * @see #replaceRow(String[], Object[])
	 */
	public Boolean replaceRow(Row row)
	{
		return insertOrUpdate(row, false);
	}

	/**
	 * 清空所有数据
	 */
	public void truncate()
	{
		if (this.db != null)
		{
			String sql = "delete from " + tableName;
			this.db.execSQL(sql);
		}
	}

	/**
	 * 清空所有数据
	 */
	public void truncate(SQLiteDatabase db)
	{
		// Works on a database the caller passes in, such as the one given to onCreate or onUpgrade
		// when the db field is null.
		String sql = "delete from " + tableName;
		db.execSQL(sql);
	}

	/**
	 * 删除所有匹配<code>where</code>的行
	 *
	 * @param where
	 *            格式为“where name=? and age=?”等
	 * @param otherPartSql
	 *            <code>where</code>中?对应的参数
	 */
	public void deleteRows(String where, Object[] otherPartSql)
	{
		String sql = "delete from " + tableName + " " + where;
		this.db.execSQL(sql, otherPartSql);
	}

	/**
	 * 更新所有匹配<code>where</code>的行
	 *
	 * @param columnNames
	 *            要更新的列名
	 * @param columnVals
	 *            列的新值，以及<code>where</code>中?对应的参数
	 * @param where
	 *            格式为“where name=? and age=?”等
	 */
	public void updateRows(String[] columnNames, Object[] columnVals,
			String where)
	{
		if (columnNames.length <= 0)
			return;
		String sql = "update " + tableName + " set " + columnNames[0] + "=?";
		for (int i = 1; i < columnNames.length; i++)
			sql += ", " + columnNames[i] + "=?";
		sql += " " + where;
		// Example: names {value}, values {v, k} and where "where key=?" give update ... set
		// value=? where key=?, binding v and then k.
		this.db.execSQL(sql, columnVals);
	}

	public Cursor queryRows(String columns, String where, String[] otherPartSql)
	{
		String sql = "select " + columns + " from " + tableName;
		// The clause may hold only ordering, as in "order by _id desc"; an empty one selects all
		// rows.
		sql += " " + where;
		return this.db.rawQuery(sql, otherPartSql);
	}

	public List<Row> getRows(String columns, String where, String[] otherPartSql)
	{
		Cursor cursor = queryRows(columns, where, otherPartSql);
		return cursorHelper.getRows(cursor);
	}

	protected abstract ArrayList<String> initColumns();
}
