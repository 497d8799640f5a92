package com.torteren.velvivio.web.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.List;

/**
 * Observable for data binding: like changes notify the bound rows, addReply notifies all.
 * The ids passed to notifyPropertyChanged are the generated BR ids (10 "_like", 11 "like_num").
 */
public class CommentObj extends BaseObservable {
    int id;
    int item_id;
    int item_type;
    int user_id;
    int user_type;
    String user_name;
    String user_avatar;
    String content;
    String create_time;
    List<String> pic_list;
    List<CommentReplyObj> reply_list;
    int like_num;
    boolean is_like;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUserType() {
        return user_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public List<CommentReplyObj> getReply_list() {
        return reply_list;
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

    public void addReply(CommentReplyObj reply) {
        if (reply_list == null) {
            reply_list = new ArrayList<>();
        }
        reply_list.add(reply);
        notifyChange();
    }

    public String getReadableCreate_time() {
        return ReadableTime.format(create_time);
    }
}
