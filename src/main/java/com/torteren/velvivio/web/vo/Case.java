package com.torteren.velvivio.web.vo;

import java.util.List;

public class Case {
    int id;
    String name;
    String cover;
    List<CasePicture> pictures;
    int share_num;
    int top_count;
    boolean is_favorite;
    Designer designer;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public List<CasePicture> getPictures() {
        return pictures;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getTop_count() {
        return top_count;
    }

    public void setTop_count(int top_count) {
        this.top_count = top_count;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }
}
