/*
 * Holds one article's detail data: title, picture list, author, comment count, favourite flag and
 * share texts, with plain getters and setters. getReadableCreate_time turns the stored creation
 * timestamp into display text, using two formatters shared by every instance.
 */
package com.torteren.velvivio.web.entity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ArticleDetailObj {

	int id;
	String title;
	List<PictureContent> p_list;
	Designer nr;
	String create_time;
	int comment_num;
	boolean is_favor;
	ShareInfoObj share;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public Designer getNr() {
		return nr;
	}
	public void setNr(Designer nr) {
		this.nr = nr;
	}
	public List<PictureContent> getP_list() {
		return p_list;
	}
	public void setP_list(List<PictureContent> p_list) {
		this.p_list = p_list;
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
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	/**
	 * Class-wide formatters shared by all instances: hour and minute for today, month and day for
	 * any other day.
	 */
	static SimpleDateFormat format = new SimpleDateFormat("H:mm");
	static SimpleDateFormat format1 = new SimpleDateFormat("M月d日");
	/**
	 * Reads create_time as seconds since the epoch and multiplies by 1000 for Date. For example,
	 * "90" becomes 90000 ms. A null or non-numeric value makes Long.parseLong throw.
	 */
	public String getReadableCreate_time(){
		Calendar nowCal = Calendar.getInstance();
		int nowYear = nowCal.get(Calendar.YEAR);
		int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);
		
		Calendar when = Calendar.getInstance();
		Date date = new Date(Long.parseLong(create_time)*1000);
		when.setTime(date);
		int year = when.get(Calendar.YEAR);
		int day = when.get(Calendar.DAY_OF_YEAR);
		
		// Today means the same year and day of year in the device's default calendar, so a
		// timestamp from yesterday shows its month and day, not its time.
		if(nowYear == year
				&& nowDay == day){//当天
			return format.format(when.getTime());
		}else{
			return format1.format(when.getTime());
		}
	}
	
	
	
}
