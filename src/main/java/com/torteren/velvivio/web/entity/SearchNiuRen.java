package com.torteren.velvivio.web.entity;

public class SearchNiuRen {
    int id;
    int user_id;
    String name;
    String avatar;
    String title;
    String description;
    String phone;
    String phone400;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone400() {
        return phone400;
    }
}
