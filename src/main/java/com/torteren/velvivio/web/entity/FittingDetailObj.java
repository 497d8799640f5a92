package com.torteren.velvivio.web.entity;

import java.util.List;

/**
 * bookingDate is set on the client for the local booking list ("yyyy-MM-dd HH:mm").
 */
public class FittingDetailObj {
    int id;
    String name;
    Designer nr;
    Price cur_price_obj;
    Price orig_price_obj;
    List<String> img_list;
    ShareInfoObj share;
    int stock_count;
    List<PictureContent> p_list;
    String bookingDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Designer getNr() {
        return nr;
    }

    public Price getCur_price_obj() {
        return cur_price_obj;
    }

    public Price getOrig_price_obj() {
        return orig_price_obj;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public ShareInfoObj getShare() {
        return share;
    }

    public int getStock_count() {
        return stock_count;
    }

    public List<PictureContent> getP_list() {
        return p_list;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }
}
