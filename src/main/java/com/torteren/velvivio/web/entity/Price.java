/*
 * Holds a price amount with its unit and provides static helpers that render prices as yuan text.
 * Amounts of 10000 or more are shown in units of 万 (ten thousand). The label builders wrap this
 * text in SpannableStrings with dip-based size spans, and the original-price label also gets a
 * strikethrough.
 */
package com.torteren.velvivio.web.entity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import java.text.DecimalFormat;

public class Price {
	/**
	 * Prints up to two decimals and drops trailing zeros, so 12.5 prints as "12.5" and 3.0 prints
	 * as "3".
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("0.##");
	public static String NO_PRICE = "暂无报价";
	
	/**
	 * Whole text is set at 12dip and the number is enlarged to 16dip. For 125000, n is "12.5" and
	 * the text is "￥12.5万/unit", so firstEndIndex is 5 and span 1..6 covers "12.5万". For 850, n is
	 * "850" and span 1..4 covers only the digits.
	 */
	public static SpannableString makeCurPriceLabel(Price price){
		if(price == null){
			return new SpannableString(NO_PRICE);
		}
		float p = price.getPrice();
		
		String text = null;
		int firstEndIndex = 0;
		if(p >= 10000){
			String n = decimalFormat.format(p/10000);
			text = String.format("￥%s万/%s", n, price.getUnit());
			firstEndIndex = 1 + n.length();
		}else{
			// Below 10000, "%.0f" rounds to a whole number with no 万 suffix.
			String n = String.format("%.0f", p);
			text = String.format("￥%s/%s",n, price.getUnit());
			firstEndIndex = n.length();
		}
		SpannableString span = new SpannableString(text);
		span.setSpan(new AbsoluteSizeSpan(12, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(16, true), 1, 1+firstEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}
	
	/**
	 * A null price yields an empty label rather than the no-price text used for the current price.
	 */
	public static SpannableString makeOrigPriceLabel(Price price){
		if(price == null){
			return new SpannableString("");
		}
		float p = price.getPrice();
		
		String text = null;
		if(p >= 10000){
			String n = decimalFormat.format(p/10000);
			text = String.format("￥%s万", n);
		}else{
			String n = String.format("%.0f", p);
			text = String.format("￥%s",n);
		}
		SpannableString span = new SpannableString(text);
		span.setSpan(new AbsoluteSizeSpan(12, true), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	public static String formatWANYUAN(Price price){
		if(price != null){
			return formatWANYUAN(price.getPrice());
		}else{
			return "";
		}
	}
	
	public static String formatWANYUAN(float p){
		String text = null;
		if(p >= 10000){
			String n = decimalFormat.format(p/10000);
			text = String.format("￥%s万", n);
		}else{
			String n = String.format("%.0f", p);
			text = String.format("￥%s",n);
		}
		return text;
	}
	
	public static String formatYUAN(Price price){
		if(price != null){
			return formatYUAN(price.getPrice());
		}
		return "";
	}
	
	/**
	 * Always whole yuan with no 万 scaling, so 125000 prints as "￥125000".
	 */
	public static String formatYUAN(float p){
		return String.format("￥%.0f", p);
	}
	
	float price;
	String unit;
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
