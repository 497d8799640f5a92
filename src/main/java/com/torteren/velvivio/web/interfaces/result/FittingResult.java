/*
 * List result whose payload is the nested Data holder. getList reaches into that payload for the
 * FittingItem list, and Data also carries share info and a car_para string.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.entity.FittingItem;
import com.torteren.velvivio.web.entity.ShareInfoObj;
import com.torteren.velvivio.web.interfaces.ExtListResult;

import java.util.List;

public class FittingResult extends ExtListResult<FittingResult.Data, FittingItem> {

    /**
     * Needs the base's payload to be set: if getData() returns null this throws
     * NullPointerException, and a missing fitting_list returns null.
     */
    @Override
    public List<FittingItem> getList() {
        return getData().getFitting_list();
    }

    public static class Data {
        ShareInfoObj share;

        List<FittingItem> fitting_list;
        String car_para;

        public List<FittingItem> getFitting_list() {
            return fitting_list;
        }

        public void setFitting_list(List<FittingItem> fitting_list) {
            this.fitting_list = fitting_list;
        }

        public String getCar_para() {
            return car_para;
        }

        public void setCar_para(String car_para) {
            this.car_para = car_para;
        }

        public ShareInfoObj getShare() {
            return share;
        }

        public void setShare(ShareInfoObj share) {
            this.share = share;
        }
    }
}
