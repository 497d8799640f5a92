package com.torteren.velvivio.web.entity;

import java.util.List;

public class CustomCarDetailObj {
    int id;
    String title;
    String car_name;
    Designer nr;
    List<PictureItem> pic_list;
    Price reserve_price_obj;
    Price total_price_obj;
    ShareInfoObj share;
    int comment_num;
    boolean is_favor;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCar_name() {
        return car_name;
    }

    public Designer getNr() {
        return nr;
    }

    public List<PictureItem> getPic_list() {
        return pic_list;
    }

    public Price getReserve_price_obj() {
        return reserve_price_obj;
    }

    public Price getTotal_price_obj() {
        return total_price_obj;
    }

    public ShareInfoObj getShare() {
        return share;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public boolean is_favor() {
        return is_favor;
    }

    public void setIs_favor(boolean is_favor) {
        this.is_favor = is_favor;
    }
}
