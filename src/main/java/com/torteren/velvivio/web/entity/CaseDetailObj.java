package com.torteren.velvivio.web.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

/**
 * Observable for data binding; setComment_num notifies the generated BR id 2 ("comment_num").
 */
public class CaseDetailObj extends BaseObservable {
    int id;
    String title;
    String modi_car_model_name;
    Designer nr;
    List<PictureItem> pic_list;
    ShareInfoObj share;
    boolean is_favor;
    boolean have_fitting;
    int comment_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getModi_car_model_name() {
        return modi_car_model_name;
    }

    public Designer getNr() {
        return nr;
    }

    public List<PictureItem> getPic_list() {
        return pic_list;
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

    public boolean isHave_fitting() {
        return have_fitting;
    }

    @Bindable
    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
        notifyPropertyChanged(2);
    }
}
