/*
 * Result carrying AppAds items in app_list. With Gson conversion the field name is the JSON key,
 * and a missing key leaves it null.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.AppAds;

import java.util.List;

public class AppListResult extends BaseResult {
    List<AppAds> app_list;

    public List<AppAds> getApp_list() {
        return app_list;
    }

    public void setApp_list(List<AppAds> app_list) {
        this.app_list = app_list;
    }
}
