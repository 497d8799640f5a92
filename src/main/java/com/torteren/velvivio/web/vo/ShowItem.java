package com.torteren.velvivio.web.vo;

import java.io.Serializable;

/**
 * A user's show post as passed to the image preview.
 */
public class ShowItem implements Serializable {
    String user_name;
    String phone;
    String content;
    long create_time;
    String p_link;
    String share_link;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setP_link(String p_link) {
        this.p_link = p_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
}
