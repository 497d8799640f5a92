package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.entity.BrandItemObj;

import java.util.List;

/**
 * The brands whose names start with one index letter.
 */
public class BrandResult {
    String letter;
    List<BrandItemObj> brand_list;

    public String getLetter() {
        return letter;
    }

    public List<BrandItemObj> getBrand_list() {
        return brand_list;
    }
}
