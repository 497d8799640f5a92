package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.views.widget.sectionSelector.BaseSortModel;
import com.torteren.velvivio.web.vo.UserInfo;

/**
 * A user page: type 1 is a modifier (works, comments, stars), other types a plain user.
 */
public class Designer implements BaseSortModel {
    int id;
    int type;
    String name;
    String avatar;
    String title;
    String description;
    String phone;
    String phone400;
    int star;
    int attention_num;
    int comment_num;
    int case_num;
    int favor_num;
    int publish_num;
    ShareInfoObj share;
    boolean is_attention;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone400() {
        return phone400;
    }

    public void setPhone400(String phone400) {
        this.phone400 = phone400;
    }

    public int getStar() {
        return star;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getCase_num() {
        return case_num;
    }

    public int getFavor_num() {
        return favor_num;
    }

    public int getPublish_num() {
        return publish_num;
    }

    public ShareInfoObj getShare() {
        return share;
    }

    public boolean is_attention() {
        return is_attention;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    transient String sortLetters;

    @Override
    public String getSortLetters() {
        return sortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getNameForCompare() {
        return name;
    }

    /**
     * Takes over the fields a UserInfo shares with a Designer; the others stay as they are.
     */
    public void copyFrom(UserInfo user) {
        id = user.getId();
        type = user.getType();
        name = user.getName();
        avatar = user.getAvatar();
        title = user.getTitle();
        description = user.getSummary();
        phone = user.getPhone();
        attention_num = user.getGuanzhu_num();
        publish_num = user.getPublish_num();
        is_attention = user.is_attention();
        star = user.getStar();
        case_num = user.getCase_num();
        comment_num = user.getComment_num();
        favor_num = user.getFavor_num();
        share = user.getShare();
    }
}
