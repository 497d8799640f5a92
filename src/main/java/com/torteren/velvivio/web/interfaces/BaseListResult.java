package com.torteren.velvivio.web.interfaces;

import java.util.List;

/**
 * A page of items in data, with total counting all items on the server.
 */
public class BaseListResult<T> extends ExtListResult<List<T>, T> {
    int total;

    @Override
    public List<T> getList() {
        return getData();
    }

    public int getTotal() {
        return total;
    }
}
