package com.torteren.velvivio.web.vo;

import com.torteren.velvivio.web.entity.Designer;

/**
 * create_time is epoch seconds as a decimal string.
 */
public class ActivityItem {
    String title;
    String url;
    String create_time;
    boolean need_login;
    Designer designer;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public boolean isNeed_login() {
        return need_login;
    }

    public Designer getDesigner() {
        return designer;
    }
}
