package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.web.vo.UserInfo;

import java.util.List;

public class TopicDetailObj {
    int id;
    String content;
    String create_time;
    int comment_num;
    List<String> imgs;
    UserInfo user;
    ShareInfoObj share;
    boolean is_favor;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getComment_num() {
        return comment_num;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public UserInfo getUser() {
        return user;
    }

    public ShareInfoObj getShare() {
        return share;
    }

    public boolean is_favor() {
        return is_favor;
    }

    public void setIs_favor(boolean is_favor) {
        this.is_favor = is_favor;
    }

    public String getReadableCreate_time() {
        return ReadableTime.format(create_time);
    }
}
