package com.torteren.velvivio.web.entity;

public class SearchHuaTi {
    int id;
    String content;
    String cover;
    String create_time;
    UserBean user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        String name;

        public String getName() {
            return name;
        }
    }
}
