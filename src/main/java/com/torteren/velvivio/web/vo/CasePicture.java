/*
 * Data holder for one picture of a case: its link, description, counts of praise, favorites,
 * shares, downloads and comments, the viewer's favorite flag, a share link, the CaseItem entries
 * shown with it and a list of PictureTag brand tags. Only the brand tag list is created on demand;
 * every other getter returns the field as stored, so unset lists and strings come back null.
 */
package com.torteren.velvivio.web.vo;

import java.util.ArrayList;
import java.util.List;

public class CasePicture {
	int id;
	int case_id;
	String p_link;
	String description;
	int praise_num;
	int favorite_num;
	int share_num;
	int download_num;
	List<CaseItem> items;
	String share_link;
	private List<PictureTag> brand_tag_list;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCase_id() {
		return case_id;
	}

	public void setCase_id(int case_id) {
		this.case_id = case_id;
	}

	public String getP_link() {
		return p_link;
	}

	public void setP_link(String p_link) {
		this.p_link = p_link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public int getFavorite_num() {
		return favorite_num;
	}

	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}

	public int getShare_num() {
		return share_num;
	}

	public void setShare_num(int share_num) {
		this.share_num = share_num;
	}

	public int getDownload_num() {
		return download_num;
	}

	public void setDownload_num(int download_num) {
		this.download_num = download_num;
	}

	public List<CaseItem> getItems() {
		return items;
	}

	public void setItems(List<CaseItem> items) {
		this.items = items;
	}


	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	boolean is_favorite;

	/**
	 * Two accessor pairs read and write this same field, so a value set through either pair is
	 * seen by both.
	 */
	public boolean is_favorite() {
		return is_favorite;
	}

	public void set_favorite(boolean is_favorite) {
		this.is_favorite = is_favorite;
	}


	public boolean isIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(boolean is_favorite) {
		this.is_favorite = is_favorite;
	}
	int comment_count;

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public List<PictureTag> getBrand_tag_list() {
		// Creating and storing an empty list here means callers never get null and can add tags
		// straight into the returned list.
		if (brand_tag_list == null){
			brand_tag_list = new ArrayList<PictureTag>();
		}
		return brand_tag_list;
	}

	/**
	 * Passing null is accepted; the next getBrand_tag_list call then replaces it with a fresh
	 * empty list.
	 */
	public void setBrand_tag_list(List<PictureTag> brand_tag_list) {
		this.brand_tag_list = brand_tag_list;
	}


}
