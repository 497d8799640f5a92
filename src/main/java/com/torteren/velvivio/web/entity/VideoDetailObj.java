package com.torteren.velvivio.web.entity;

public class VideoDetailObj {
    int id;
    int type;
    String title;
    String cover;
    String description;
    String link;
    int comment_num;
    boolean is_favor;
    ShareInfoObj share;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public int getComment_num() {
        return comment_num;
    }

    public boolean is_favor() {
        return is_favor;
    }

    public void setIs_favor(boolean is_favor) {
        this.is_favor = is_favor;
    }

    public ShareInfoObj getShare() {
        return share;
    }
}
