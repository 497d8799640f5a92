package com.torteren.velvivio.web.entity;

import java.util.List;

public class SaleItemObj {
    int style_type;
    List<ShowItem> show;

    public int getStyle_type() {
        return style_type;
    }

    public List<ShowItem> getShow() {
        return show;
    }

    /**
     * end_time is epoch seconds as a string; a non-empty start_time marks a time-limited sale.
     */
    public static class ShowItem {
        int id;
        int type;
        int style_type;
        String title;
        String cover;
        Price cur_price_obj;
        Price orig_price_obj;
        String start_time;
        String end_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStyle_type() {
            return style_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public Price getCur_price_obj() {
            return cur_price_obj;
        }

        public Price getOrig_price_obj() {
            return orig_price_obj;
        }

        public boolean isTimeLimited() {
            return start_time != null && !start_time.isEmpty();
        }

        /**
         * Milliseconds until end_time, 0 once past or when end_time is missing.
         */
        public long getTimeRemaining() {
            try {
                return Math.max(0, Long.parseLong(end_time) * 1000 - System.currentTimeMillis());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
