/*
 * Turns cursor rows into Row maps keyed by the column list it is given, reading every value as a
 * string and closing the cursor when done.
 */
package com.torteren.velvivio.component.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Cursor辅助类
 */
public class CursorHelper {

	public ArrayList<String> columns;

	public CursorHelper(ArrayList<String> columns) {
		this.columns = columns;
	}

	private Object getValue(Cursor c, String columnName) {
		// A column's position in the list is used as the cursor index, so the cursor's columns
		// must come in the list's order.
		return c.getString(columns.indexOf(columnName));
	}

	private Row getRow(Cursor c) {
		Row row = new Row();
		for (int i = 0; i < columns.size(); i++) {
			row.put(columns.get(i), getValue(c, columns.get(i)));
		}
		return row;
	}

	public List<Row> getRows(Cursor cursor) {
		List<Row> rows = new ArrayList<Row>();
		try {
			while (cursor.moveToNext()) {
				rows.add(getRow(cursor));
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			cursor.close();
		}
		return rows;
	}

	public LinkedList<Row> getLinkedRows(Cursor cursor) {
		LinkedList<Row> rows = new LinkedList<Row>();
		try {
			while (cursor.moveToNext()) {
				rows.add(getRow(cursor));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

}
