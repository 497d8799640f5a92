/*
 * Holds the two lists of a discover payload. Slider items carry type, id, cover and wap; entry
 * items carry a type and a cover. The class does not extend BaseResult, so it has no result code
 * of its own. The nested classes define their type codes as constants, and entries also map each
 * code to a display label.
 */
package com.torteren.velvivio.web.interfaces.result;

import java.util.List;

public class DiscoverResult {
    List<DiscoverSlider> slider;
    List<DiscoverEntry> entry;

    public List<DiscoverSlider> getSlider() {
        return slider;
    }

    public void setSlider(List<DiscoverSlider> slider) {
        this.slider = slider;
    }

    public List<DiscoverEntry> getEntry() {
        return entry;
    }

    public void setEntry(List<DiscoverEntry> entry) {
        this.entry = entry;
    }

    public static class DiscoverSlider{
        int type;

        /**
         * Slider type codes compared against type. The values are grouped and not contiguous: 1,
         * 10, 20 to 22, 30, 40 and 100.
         */
        public static final int  TYPE_CASE = 1;
        public static final int TYPE_VIDEO_DAJIANGTANG =20;
        public static final int TYPE_VIDEO_SHIYANSHI =21;
        public static final int TYPE_VIDEO_OTHER =22;
        public static final int TYPE_ARTICLE = 10  ;
        public static final int TYPE_THREAD = 30;
        public static final int TYPE_WAP = 100;
        public static final int TYPE_WISECO_GARAGE = 40;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        int id;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        String cover;
        String wap;

        public String getWap() {
            return wap;
        }

        public void setWap(String wap) {
            this.wap = wap;
        }
    }

    public static class DiscoverEntry{
        int type;
        String cover;

        /**
         * Entry type codes run from 1 to 5, and getTypeName has a label for each of them.
         */
        public static final int TYPE_ARTICLE=1;
        public static final int TYPE_FORUM=2;
        public static final int TYPE_VIDEO=3;
        public static final int TYPE_YOUHUI = 4;
        public static final int TYPE_CUSTOM_CAR = 5;

        public int getType() {
            return type;
        }
        /**
         * Maps each of the five entry type codes to a fixed display label. Any other value, such
         * as 0 when the type was never set, returns an empty string.
         */
        public String getTypeName(){
            switch (type){
                case TYPE_ARTICLE:
                    return "牛人说";
                case TYPE_FORUM:
                    return "牛车集市";
                case TYPE_VIDEO:
                    return "改装视频";
                case TYPE_YOUHUI:
                    return "优惠活动";
                case TYPE_CUSTOM_CAR:
                    return "定制新车";
            }
            return "";
        }
        public void setType(int type) {
            this.type = type;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
