/*
 * Keeps app configuration lists, such as car brands, series and models, in one SQLite table. Each
 * entry is identified by its type code, parent id and own id. Writes go through TableTmp's replace
 * path, and the unique index on those three columns makes re-adding an entry overwrite it instead
 * of duplicating it. Reads select by type and parent and copy config_id and config_name into item
 * objects. That links the levels: brands sit under parent 0, series under a brand's id and models
 * under a series' id.
 */
package com.torteren.velvivio.component.db.cars;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.velvivio.component.db.Row;
import com.torteren.velvivio.web.vo.CarBrandItem;
import com.torteren.velvivio.web.vo.CarModelItem;
import com.torteren.velvivio.web.vo.CarSeriesItem;
import com.torteren.velvivio.web.vo.ConfigItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ConfigTmpTable extends TableTmp {

	/**
	 * Type codes stored in config_type; each list is read back by filtering on one of these
	 * values.
	 */
	public final static int CITYS = 1;
	public final static int CAR_BRAND = 2;
	public final static int CAR_SERIES = 3;
	public final static int CAR_MODEL = 4;	
	public final static int PARTS_IN = 5;
	public final static int PARTS_OUT = 6;
	public final static int PARTS_BONE = 7;
	public final static int PARTS_CONTROL = 8;
	public final static int LEVEL = 9;
	public final static int COLOR = 10;
	public final static int SORT = 11;
	public final static int PRICE = 12;
	public final static int CHECK = 13;
	public final static int CAR_CITY = 14;

	public ConfigTmpTable(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<String> initColumns() {
		ArrayList<String> columns = new ArrayList<String>();
		// Names and order must match the columns created in onCreate, because this list is handed
		// to the CursorHelper that TableTmp builds to read rows.
		String tempstr = "_id,config_type,config_parent_id,config_id,config_name,ext1,ext2,ext3";
		columns.addAll(Arrays.asList(tempstr.split(",")));
		return columns;
	}
	

	@Override
	protected String getTableName() {
		return "config";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String idx_name=getTableName()+"_type_pid_id";
		String sql="create table IF NOT EXISTS "+getTableName()+"(_id INTEGER PRIMARY KEY autoincrement,config_type INTEGER,config_parent_id INTEGER,config_id INTEGER,config_name varchar(255),ext1 varchar(255),ext2 varchar(255),ext3 varchar(255))";
		db.execSQL(sql);
		// The unique index over type, parent and id is what lets "replace into" find an existing
		// entry; SQLite deletes the old row and inserts a new one, so its _id changes and its ext
		// columns come back null.
		String c_idx="create  unique index "+idx_name+" on "+getTableName()+"(config_type,config_parent_id,config_id)";
		db.execSQL(c_idx);		
	}
	
	public void addConfig(int configType,int configPid,ConfigItem item){
		Row lrow = new Row();
		lrow.put("config_type", configType);
		lrow.put("config_parent_id", configPid);
		lrow.put("config_id", item.getId());
		lrow.put("config_name", item.getName());		
		// false picks "replace into"; the Boolean result is dropped here, so an SQLite error is
		// only logged by insertOrUpdate.
		insertOrUpdate(lrow, false);		
	}
	
	public void addConfig(int configType, ConfigItem item) {
		// Parent id 0 marks a top-level entry, the same value that getConfigs and getCarBrandList
		// read with.
		this.addConfig(configType,0, item);
	}
	
	public void addConfigs(int configType,int configPid,List<? extends ConfigItem>  items){	
		Iterator<? extends ConfigItem> it = items.iterator();
		while(it.hasNext()) {
			addConfig(configType,configPid, it.next());
		}		
	}

	public void addConfigs(int configType,  List<? extends ConfigItem> items) {		
		this.addConfigs(configType,0, items);
	}	
	
	private List<Row> getConfigRows(Integer configType, Integer configPid){
	     Integer type = configType;
	     Integer pid = configPid;
	     String sqlStr = "*";
	     String conStr = "where config_type = ? and config_parent_id = ?";
	     // Both ids are passed as strings because rawQuery binds only String arguments; SQLite
	     // applies the INTEGER columns' affinity when comparing them.
	     String[] para = new String[]{type.toString(), pid.toString()};
	     return getRows(sqlStr, conStr, para);
	}
	
	public List<ConfigItem> getConfigs(Integer configType, Integer configPid){
	     List<Row> rows = getConfigRows(configType, configPid);

	     List<ConfigItem> itemList = new ArrayList<ConfigItem>();	     
	     Iterator<Row> it = rows.iterator();
	     while(it.hasNext()){
	    	 ConfigItem configItem = new ConfigItem();
	    	 Row row = it.next();
	    	 configItem.setId(row.getInt("config_id"));
	    	 // Only id and name are copied; the ext columns are not read into the item.
	    	 configItem.setName(row.getString("config_name"));	    	 
	    	 itemList.add(configItem);
	     }
		return itemList;		
	}
	
	public List<ConfigItem> getConfigs(Integer configType){
		return this.getConfigs(configType,0);
	}
	
	public List<CarBrandItem> getCarBrandList(){
	     List<Row> rows = this.getConfigRows(CAR_BRAND, 0);

	     List<CarBrandItem> brandList = new ArrayList<CarBrandItem>();	     
	     Iterator<Row> it = rows.iterator();
	     while(it.hasNext()){
	    	 CarBrandItem configItem = new CarBrandItem();
	    	 Row row = it.next();
	    	 configItem.setId(row.getInt("config_id"));
	    	 configItem.setName(row.getString("config_name"));
	    	 brandList.add(configItem);
	     }
		return brandList;		
	}
	
	public List<CarSeriesItem> getCarSeriesList(int brandId){
		// brandId is used as the parent id, so only series added with that brand's id as configPid
		// are returned.
		List<Row> rows = this.getConfigRows(CAR_SERIES, brandId);

		List<CarSeriesItem> seriesList = new ArrayList<CarSeriesItem>();	     
		Iterator<Row> it = rows.iterator();
		while(it.hasNext()){
			CarSeriesItem seriesItem = new CarSeriesItem();
			Row row = it.next();
			seriesItem.setId(row.getInt("config_id"));
			seriesItem.setName(row.getString("config_name"));
			seriesList.add(seriesItem);
		}
		return seriesList;		
	}
	
	public List<CarModelItem> getCarModelList(int seriesId){
		List<Row> rows = this.getConfigRows(CAR_MODEL, seriesId);

		List<CarModelItem> modelList = new ArrayList<CarModelItem>();	     
		Iterator<Row> it = rows.iterator();
		while(it.hasNext()){
			CarModelItem modelItem = new CarModelItem();
			Row row = it.next();
			modelItem.setId(row.getInt("config_id"));
			modelItem.setName(row.getString("config_name"));
			modelList.add(modelItem);
		}
		return modelList;		
	}
	
	public int getMaxCarBrandId(){
		String sqlStr = "*";
		// Sorting descending and taking the first row yields the largest brand id; for example,
		// stored ids 3, 9 and 12 give 12, and an empty table gives 0.
		String conStr = "where config_type = ? and config_parent_id = ? order by config_id desc";
		String[] para = new String[]{CAR_BRAND + "", "0"};
		List<Row> rows = getRows(sqlStr, conStr, para);
		if(rows.size()>0)
			return rows.get(0).getInt("config_id");
		else
			return 0;
		
	}
	
	public int getMaxCarSeriesId(){
		String sqlStr = "*";
		// Unlike the brand query, no parent filter is applied, so the maximum spans series under
		// every brand.
		String conStr = "where config_type = ?  order by config_id desc";
		String[] para = new String[]{CAR_SERIES + ""};
		List<Row> rows = getRows(sqlStr, conStr, para);
		if(rows.size()>0)
			return rows.get(0).getInt("config_id");
		else
			return 0;
		
	}
	
	public int getMaxCarModelId(){
		String sqlStr = "*";
		String conStr = "where config_type = ?  order by config_id desc";
		String[] para = new String[]{CAR_MODEL + ""};
		List<Row> rows = getRows(sqlStr, conStr, para);
		if(rows.size()>0)
			return rows.get(0).getInt("config_id");
		else
			return 0;
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
