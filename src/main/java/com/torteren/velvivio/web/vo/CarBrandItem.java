/*
 * Car brand entry holding its series list, which also turns itself into a SortModel carrying an
 * uppercase sort letter.
 */
package com.torteren.velvivio.web.vo;

import com.torteren.velvivio.views.widget.sectionSelector.CharacterParser;
import com.torteren.velvivio.views.widget.sectionSelector.SortModel;

import java.util.List;

public class CarBrandItem extends ConfigItem {
	List<CarSeriesItem> series;

	public List<CarSeriesItem> getSeries() {
		return series;
	}

	public void setSeries(List<CarSeriesItem> series) {
		this.series = series;
	}
	@Override
	public SortModel toSortModel(){
		SortModel sortModel = new SortModel();
		sortModel.setId(id);
		sortModel.setName(this.name);
		// Only the name's first character is converted, and only the first character of the result
		// is kept and uppercased; an empty name or an empty conversion result makes substring
		// throw.
		String pinyin = CharacterParser.getInstance().convert(this.name.substring(0,1)); 
		String sortString = pinyin.substring(0, 1).toUpperCase();
		sortModel.setSortLetters(sortString);
		
		return sortModel;
	}

}
