package com.torteren.velvivio.web.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * Observable for data binding; the ids passed to notifyPropertyChanged are the generated BR
 * ids (10 "_like", 11 "like_num").
 */
public class ArticleCommentObj extends BaseObservable {
    int id;
    String user_name;
    String user_avatar;
    String content;
    String create_time;
    int like_num;
    boolean is_like;

    public int getId() {
        return id;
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

    @Bindable
    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
        notifyPropertyChanged(11);
    }

    @Bindable
    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
        notifyPropertyChanged(10);
    }

    public String getReadableCreate_time() {
        return ReadableTime.format(create_time);
    }
}
