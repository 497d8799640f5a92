package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.ReadableTime;

/**
 * One liked or published item (case, article, video or custom car) in a user's lists.
 */
public class FavorItemResult {
    int id;
    int type;
    String title;
    String cover;
    String wap;
    String create_time;
    Designer nr;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getWap() {
        return wap;
    }

    public Designer getNr() {
        return nr;
    }

    public void setNr(Designer nr) {
        this.nr = nr;
    }

    public String getReadableCreate_time() {
        return ReadableTime.format(create_time);
    }
}
