/*
 * Car series entry holding its models, between brands and models in the hierarchy.
 */
package com.torteren.velvivio.web.vo;

import java.util.List;

public class CarSeriesItem extends ConfigItem {
	List<CarModelItem> models;

	public List<CarModelItem> getModels() {
		return models;
	}

	public void setModels(List<CarModelItem> models) {
		this.models = models;
	}

}
