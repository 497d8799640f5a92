package com.torteren.velvivio.web.entity;

public class DesignerCommentObj {
    int user_id;
    int type;
    String user_name;
    String user_avatar;
    String content;
    String create_time;
    int star;

    public int getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStar() {
        return star;
    }
}
