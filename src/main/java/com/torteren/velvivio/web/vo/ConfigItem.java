package com.torteren.velvivio.web.vo;

import com.torteren.velvivio.views.widget.sectionSelector.BaseSortModel;
import com.torteren.velvivio.views.widget.sectionSelector.SortModel;

/**
 * A city, car brand, series or model: an id and a name.
 */
public class ConfigItem implements BaseSortModel {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Row highlight flag kept on the client: "true" marks the selected item.
     */
    transient String noOrYes = "false";

    public String getNoOrYes() {
        return noOrYes;
    }

    public void setNoOrYes(String noOrYes) {
        this.noOrYes = noOrYes;
    }

    transient String sortLetters;

    @Override
    public String getSortLetters() {
        return sortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getNameForCompare() {
        return name;
    }

    public SortModel toSortModel() {
        SortModel sortModel = new SortModel();
        sortModel.setId(id);
        sortModel.setName(name);
        return sortModel;
    }
}
