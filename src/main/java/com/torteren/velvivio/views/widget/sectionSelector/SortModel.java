package com.torteren.velvivio.views.widget.sectionSelector;

/**
 * One selectable entry: its id, its name and the index letter it is grouped under.
 */
public class SortModel implements BaseSortModel {
    private int id;
    private String name;
    private String sortLetters;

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
}
