/*
 * Car model entry that adds a year name to ConfigItem.
 */
package com.torteren.velvivio.web.vo;

public class CarModelItem extends ConfigItem {
	String YearName;

	public String getYearName() {
		return YearName;
	}

	public void setYearName(String yearName) {
		YearName = yearName;
	}

}
