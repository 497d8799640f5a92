package com.torteren.velvivio.web.vo;

import java.util.List;

/**
 * create_time is epoch seconds.
 */
public class CaseVoucherComment {
    String user_name;
    String phone;
    String content;
    long create_time;
    List<String> pictures;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /** The reviewer's name as the list shows it. */
    public String getShow() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
