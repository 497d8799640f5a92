/*
 * A topic post with author, cover, content, comment count and a pinned flag.
 * getReadableCreate_time formats the creation time the same way as the article detail: hour and
 * minute for today, month and day otherwise.
 */
package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.web.vo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TopicItemObj {

	int id;
    UserInfo user;
	String create_time;
	int comment_num;
	String cover;
	String content;
	/**
	 * Flag for a pinned topic, read through is_top().
	 */
	boolean is_top;
	
	/**
	 * create_time holds seconds and is scaled to milliseconds. "Today" means a match on both year
	 * and day of year. A null or non-numeric value makes parseLong throw.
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
		
		if(nowYear == year
				&& nowDay == day){//当天
			return format.format(when.getTime());
		}else{
			return format1.format(when.getTime());
		}
	}
	
	/**
	 * These are declared after the method but are static, so they are built at class
	 * initialisation before any instance method runs. They are shared across all instances.
	 */
	static SimpleDateFormat format = new SimpleDateFormat("H:mm");
	static SimpleDateFormat format1 = new SimpleDateFormat("M月d日");

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean is_top() {
		return is_top;
	}
	public void setIs_top(boolean is_top) {
		this.is_top = is_top;
	}
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}
	
	
}
