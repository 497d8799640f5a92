/*
 * Item contract: a settable sort letter and the name the selector spells and matches.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

public interface BaseSortModel {
    String getSortLetters();

    void setSortLetters(String sortStr);

    String getNameForCompare();
}
