/*
 * Detail data for a sale. It has a cover, title, start and end times, share texts, one featured
 * item (One) with current and original prices, stock and pictures, and a summary with a list of
 * fitting categories (More). getTimeRemaining and isTimeLimited derive countdown state from the
 * raw time strings.
 */
package com.torteren.velvivio.web.entity;

import java.util.List;

public class SaleDetailObj {
	String cover;
	String end_time;
	String title;
    String start_time;// 活动开始时间，此字段存在说明此活动是限时活动
    ShareInfoObj share;
    
	More more;
	One one;

    /**
     * end_time is in seconds and the result is in milliseconds. For example, with end_time "100"
     * and a current time of 40000 ms, the result is 100000 − 40000 = 60000. A past end time gives
     * 0. A null or non-numeric value makes parseLong throw NumberFormatException, which is logged,
     * and 0 is returned.
     */
    public long getTimeRemaining(){
        long remaining = 0;
        try{
            long endTime = Long.parseLong(end_time)*1000;
            long currentTime = System.currentTimeMillis();
            if(endTime > currentTime) {
                remaining = endTime - currentTime;
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return remaining;
    }

    /**
     * Only presence is checked: any non-empty start_time counts, whatever its value.
     */
    public boolean isTimeLimited(){
        return start_time != null && !start_time.isEmpty();
    }
	
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public More getMore() {
		return more;
	}
	public void setMore(More more) {
		this.more = more;
	}
	public One getOne() {
		return one;
	}
	public void setOne(One one) {
		this.one = one;
	}

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareInfoObj getShare() {
        return share;
    }

    public void setShare(ShareInfoObj share) {
        this.share = share;
    }

    /**
     * Inner classes are non-static, so each instance is tied to an enclosing SaleDetailObj.
     */
    public class One{
        
        int fitting_id;
        Price cur_price_obj;
        Price orig_price_obj;
        List<PictureContent> p_list;
        /**
         * Count of units held in stock for the featured item.
         */
        int stock_count;
        
        
		public int getFitting_id() {
			return fitting_id;
		}
		public void setFitting_id(int fitting_id) {
			this.fitting_id = fitting_id;
		}
		public Price getCur_price_obj() {
			return cur_price_obj;
		}
		public void setCur_price_obj(Price cur_price_obj) {
			this.cur_price_obj = cur_price_obj;
		}
		public Price getOrig_price_obj() {
			return orig_price_obj;
		}
		public void setOrig_price_obj(Price orig_price_obj) {
			this.orig_price_obj = orig_price_obj;
		}
		public List<PictureContent> getP_list() {
			return p_list;
		}
		public void setP_list(List<PictureContent> p_list) {
			this.p_list = p_list;
		}
		public int getStock_count() {
			return stock_count;
		}
		public void setStock_count(int stock_count) {
			this.stock_count = stock_count;
		}
    }
    
    public class More{
        String summary;
        List<FittingItem> fitting_class;
        
		public String getSummary() {
			return summary;
		}
		public void setSummary(String summary) {
			this.summary = summary;
		}
		public List<FittingItem> getFitting_class() {
			return fitting_class;
		}
		public void setFitting_class(List<FittingItem> fitting_class) {
			this.fitting_class = fitting_class;
		}
        
    }
    
    
}
