/*
 * Caches configuration items as an id and a name, grouped by a numeric type and a parent id so
 * that items of one type can nest under others. Top-level items use parent id 0, which the shorter
 * overloads pass. addConfigs feeds each item to addConfig, and getConfigs reads one type and
 * parent back.
 */
package com.torteren.velvivio.component.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.velvivio.web.vo.ConfigItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 缓存配置表
 */
public class ConfigTable extends TableBase {
	public ConfigTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> retColumns = new ArrayList<String>();
		String[] columns = { "_id", "config_type", "config_parent_id",
				"config_id", "config_name", "ext1", "ext2", "ext3" };
		retColumns.addAll(Arrays.asList(columns));
		return retColumns;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS "
				+ getTableName()
				+ "(_id INTEGER PRIMARY KEY autoincrement,config_type INTEGER,config_parent_id INTEGER,config_id INTEGER,config_name varchar(255),ext1 varchar(255),ext2 varchar(255),ext3 varchar(255))");
		// The unique triple (type, parent, id) allows one row per item under each parent of a
		// type.
		db.execSQL("create  unique index " + getTableName()
				+ "_type_pid_id on " + getTableName()
				+ "(config_type,config_parent_id,config_id)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases from before version 4 get the config table and its index created through
		// onCreate.
		if (oldVersion < 4) {
			onCreate(db);
		}
	}

	@Override
	protected String getTableName() {
		return "config";
	}

	public static final int CAR_SERIES = 1;

	public void addConfig(int config_type, int config_parent_id,
			ConfigItem config) {
		Row row = new Row();
		row.put("config_type", config_type);
		row.put("config_parent_id", config_parent_id);
		row.put("config_id", config.getId());
		row.put("config_name", config.getName());
		// Only id and name are stored; ext1 to ext3 are not set here.
		insertOrUpdate(row, false);
	}

	public void addConfig(int config_type, ConfigItem config) {
		addConfig(config_type, 0, config);
	}

	public void addConfigs(int config_type, int config_parent_id,
			List<? extends ConfigItem> configList) {
		for (ConfigItem config : configList) {
			addConfig(config_type, config_parent_id, config);
		}
	}

	public void addConfigs(int config_type,
			List<? extends ConfigItem> configList) {
		addConfigs(config_type, 0, configList);
	}

	private List<Row> getConfigRows(Integer config_type, Integer parent_id) {
		return getRows("*",
				"where config_type = ? and config_parent_id = ?",
				new String[] { config_type.toString(), parent_id.toString() });
	}

	/**
	 * 获取某一类型下指定父项的配置值
	 */
	public List<ConfigItem> getConfigs(Integer config_type, Integer parent_id) {
		// Each row becomes a plain ConfigItem holding only id and name, so subclass instances
		// passed to addConfigs come back as base ConfigItem objects.
		List<Row> rows = getConfigRows(config_type, parent_id);
		List<ConfigItem> conf_list = new ArrayList<ConfigItem>();
		for (Row row : rows) {
			ConfigItem config = new ConfigItem();
			config.setId(row.getInt("config_id"));
			config.setName(row.getString("config_name"));
			conf_list.add(config);
		}
		return conf_list;
	}

	/**
	 * Returns the top-level items of the type, those stored with parent id 0.
	 */
	public List<ConfigItem> getConfigs(Integer configType) {
		return getConfigs(configType, 0);
	}

}
