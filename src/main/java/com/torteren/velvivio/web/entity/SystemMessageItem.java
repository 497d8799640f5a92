/*
 * One system notification: its text, avatar, sender and creation time, plus where tapping it
 * leads. jump_type selects the target kind, jump_id names the target, and wap and video_type carry
 * extra target details. The class only stores these values and does no dispatch itself.
 */
package com.torteren.velvivio.web.entity;

public class SystemMessageItem {

	int id;
	String content;
	String avatar;
	Designer user;
	int user_type;
	String create_time;
	/**
	 * Compared against the TYPE_ constants above.
	 */
	int jump_type;
	int jump_id;

	int video_type;
	/**
	 * Page address used with TYPE_WAP, whose code comment names it a wap page.
	 */
	String wap;

	/**
	 * Target codes are not contiguous (0 to 5, then 10, 11 and 20), so any lookup must match exact
	 * values rather than index by them.
	 */
	public static final int TYPE_NEW_CASE = 0;
	public static final int TYPE_USER_PAGE = 1;
	public static final int TYPE_ARTICLE = 2;
	public static final int TYPE_TOPIC = 3;
	public static final int TYPE_VIDEO = 4;
	public static final int TYPE_TEMAI = 5;// 特卖详情
	public static final int TYPE_CASE_COMMNET = 10;// 案例详情的评论列表
	public static final int TYPE_NR_COMMNET = 11;// 牛人个人主页
	public static final int TYPE_WAP = 20;// wap页

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getJump_type() {
		return jump_type;
	}

	public void setJump_type(int jump_type) {
		this.jump_type = jump_type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Designer getUser() {
		return user;
	}

	public void setUser(Designer user) {
		this.user = user;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getJump_id() {
		return jump_id;
	}

	public void setJump_id(int jump_id) {
		this.jump_id = jump_id;
	}

	public String getWap() {
		return wap;
	}

	public void setWap(String wap) {
		this.wap = wap;
	}

	public int getVideo_type() {
		return video_type;
	}

	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}

}
