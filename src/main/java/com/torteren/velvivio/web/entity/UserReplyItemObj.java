package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.web.vo.UserInfo;

/**
 * valid is false when the item replied to is gone.
 */
public class UserReplyItemObj {
    int item_id;
    int item_type;
    String item_title;
    int jump_id;
    int jump_type;
    String content;
    String cover;
    String create_time;
    UserInfo user;
    boolean valid;

    public int getItem_id() {
        return item_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getItem_title() {
        return item_title;
    }

    public int getJump_id() {
        return jump_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public UserInfo getUser() {
        return user;
    }

    public boolean isValid() {
        return valid;
    }

    public String getReadableCreate_time() {
        return ReadableTime.format(create_time);
    }
}
