package com.torteren.velvivio.views.widget.sectionSelector;

import java.util.Comparator;

/**
 * Orders entries by index letter, A to Z, with "#" last. The sort is stable, so entries under one
 * letter keep their order.
 */
public class PinyinComparator implements Comparator<BaseSortModel> {

    @Override
    public int compare(BaseSortModel o1, BaseSortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
