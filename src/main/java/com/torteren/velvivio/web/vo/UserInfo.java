package com.torteren.velvivio.web.vo;

import com.torteren.velvivio.web.entity.ShareInfoObj;

/**
 * A user as the backend sends it; also the logged-in user cached by UserSession.
 * reg_time is epoch seconds as a decimal string.
 */
public class UserInfo {
    int id;
    int type;
    String name;
    String avatar;
    String phone;
    String title;
    String summary;
    String cover;
    String location;
    int car_id;
    String car_name;
    String reg_time;
    int publish_num;
    int guanzhu_num;
    int beiguanzhu_num;
    boolean is_attention;
    int star;
    int case_num;
    int comment_num;
    int favor_num;
    ShareInfoObj share;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCover() {
        return cover;
    }

    public String getLocation() {
        return location;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getReg_time() {
        return reg_time;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public int getGuanzhu_num() {
        return guanzhu_num;
    }

    public int getBeiguanzhu_num() {
        return beiguanzhu_num;
    }

    public boolean is_attention() {
        return is_attention;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    public int getStar() {
        return star;
    }

    public int getCase_num() {
        return case_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFavor_num() {
        return favor_num;
    }

    public ShareInfoObj getShare() {
        return share;
    }
}
