/*
 * Holds one table row as a map from column name to value, and parses values into numbers through
 * their string form. Each numeric getter except getByte returns 0 when the column is missing, null
 * or empty. getByte in those cases throws NumberFormatException, as does any getter on text that
 * is not a number of its type, e.g. getInt on "3.5" or "true".
 */
package com.torteren.velvivio.component.db;

import java.util.HashMap;

public class Row extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;

	public String getString(String columnName)
	{
		Object ret = get(columnName);
		return ret == null ? null : ret.toString();
	}

	public byte getByte(String columnName)
	{
		return Byte.parseByte(getString(columnName));
	}

	public double getDouble(String columnName)
	{
		String ret = getString(columnName);
		return ret == null || ret.length() == 0 ? 0 : Double.parseDouble(ret);
	}

	public float getFloat(String columnName)
	{
		String ret = getString(columnName);
		return ret == null || ret.length() == 0 ? 0 : Float.parseFloat(ret);
	}

	public long getLong(String columnName)
	{
		String ret = getString(columnName);
		return ret == null || ret.length() == 0 ? 0 : Long.parseLong(ret);
	}

	public int getInt(String columnName)
	{
		String ret = getString(columnName);
		return ret == null || ret.length() == 0 ? 0 : Integer.parseInt(ret);
	}

	public short getShort(String columnName)
	{
		String ret = getString(columnName);
		return ret == null || ret.length() == 0 ? 0 : Short.parseShort(ret);
	}
	
	public Object set(String columnName, Object value) 
	{
		return put(columnName, value);
	}
}
