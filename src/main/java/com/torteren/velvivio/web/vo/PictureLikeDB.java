package com.torteren.velvivio.web.vo;

/**
 * A picture's like flag as kept in the local database.
 */
public class PictureLikeDB {
    int case_id;
    int picture_id;
    boolean like;

    public int getCase_id() {
        return case_id;
    }

    public void setCase_id(int case_id) {
        this.case_id = case_id;
    }

    public int getPicture_id() {
        return picture_id;
    }

    public void setPicture_id(int picture_id) {
        this.picture_id = picture_id;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
