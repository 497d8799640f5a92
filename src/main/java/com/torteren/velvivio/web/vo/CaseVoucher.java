/*
 * Serializable data holder for a voucher: its images, name, stock and limits, price and face
 * value, usage text, validity times, the business it belongs to with address, phone and
 * coordinates, a sales count, a share link, a sale state and image detail content. Price and value
 * are kept as floats and shown as text through one shared DecimalFormat that drops trailing zeros.
 * The local selection count is the only field with an explicit starting value and is kept apart
 * from the server-side limits.
 */
package com.torteren.velvivio.web.vo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class CaseVoucher implements Serializable {
	private int id;
	private String img;
	private String small_img;
	private String name;
	private int total;

	private int buy_limit;
	private int use_limit;
	private float price;
	private float value;
	private String use_range;
	private String use_rule;
	private String start_time;
	private String end_time;
	private String biz_full_name;
	private String biz_name;
	private int biz_id;
	private String biz_addr;
	private String biz_phone;
	private double biz_lat;
	private double biz_lon;
	private String  text;
	private int sell_count;
	private String share_link;
	private int user_buy_limit;//1限制首次购买，0不限制首次购买

	public static final int STATE_XJ = 0; //下架状态
	public static final int STATE_BJ = 1; //未开始状态
	public static final int STATE_YSJ = 2; //已开始状态
	public static final int STATE_SJ = 3; //已售罄状态
	/**
	 * Holds one of the STATE_ constants above; setState stores any int without checking it against
	 * that range.
	 */
	private int state;

	List<ImageContent> detail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSmall_img() {
		return small_img;
	}

	public void setSmall_img(String small_img) {
		this.small_img = small_img;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getBuy_limit() {
		return buy_limit;
	}

	public void setBuy_limit(int buy_limit) {
		this.buy_limit = buy_limit;
	}

	public int getUse_limit() {
		return use_limit;
	}

	public void setUse_limit(int use_limit) {
		this.use_limit = use_limit;
	}

	public float getPrice() {
		return price;
	}
	/**
	 * Pattern "0.##" keeps at most two decimals and drops trailing zeros: 30.0f gives "30", 12.5f
	 * gives "12.5", 9.999f rounds to "10". Being static, it is shared by all vouchers and is not
	 * written when a voucher is serialized.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("0.##");
	/**
	 * The float widens to double before formatting, so 0.1f, which becomes 0.10000000149..., still
	 * prints as "0.1".
	 */
	public String getPriceText() {
		return decimalFormat.format(price);
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getValue() {
		return value;
	}

	/**
	 * Uses the same shared format as the price, so both amounts print alike.
	 */
	public String getValueText() {
		return decimalFormat.format(value);
	}

	public void setValue(float value) {
		this.value = value;
	}

	public String getUse_range() {
		return use_range;
	}

	public void setUse_range(String use_range) {
		this.use_range = use_range;
	}

	public String getUse_rule() {
		return use_rule;
	}

	public void setUse_rule(String use_rule) {
		this.use_rule = use_rule;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getBiz_id() {
		return biz_id;
	}

	public void setBiz_id(int biz_id) {
		this.biz_id = biz_id;
	}

	public String getBiz_name() {
		return biz_name;
	}

	public void setBiz_name(String biz_name) {
		this.biz_name = biz_name;
	}

	public String getBiz_full_name() {
		return biz_full_name;
	}

	public void setBiz_full_name(String biz_full_name) {
		this.biz_full_name = biz_full_name;
	}

	public String getBiz_addr() {
		return biz_addr;
	}

	public void setBiz_addr(String biz_addr) {
		this.biz_addr = biz_addr;
	}

	public String getBiz_phone() {
		return biz_phone;
	}

	public void setBiz_phone(String biz_phone) {
		this.biz_phone = biz_phone;
	}

	public double getBiz_lat() {
		return biz_lat;
	}

	public void setBiz_lat(double biz_lat) {
		this.biz_lat = biz_lat;
	}

	public double getBiz_lon() {
		return biz_lon;
	}

	public void setBiz_lon(double biz_lon) {
		this.biz_lon = biz_lon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getSell_count() {
		return sell_count;
	}

	public void setSell_count(int sell_count) {
		this.sell_count = sell_count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUser_buy_limit() {
		return user_buy_limit;
	}

	public void setUser_buy_limit(int user_buy_limit) {
		this.user_buy_limit = user_buy_limit;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
	/**
	 * The setter stores any value as given; no bound against buy_limit, use_limit or total is
	 * applied in this class.
	 */
	private int localSelectCount = 0; //本地当前票的购买数量

	public int getLocalSelectCount() {
		return localSelectCount;
	}

	public void setLocalSelectCount(int localSelectCount) {
		this.localSelectCount = localSelectCount;
	}

	public List<ImageContent> getDetail() {
		return detail;
	}

	public void setDetail(List<ImageContent> detail) {
		this.detail = detail;
	}
}
