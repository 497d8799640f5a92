/*
 * Gives the detail pager of one case its page data and records the user's likes, favorites and
 * shares for it. The constructor builds one image URL and one trimmed title per picture and loads
 * this case's like records from PictureLikeTable. Each like or favorite change updates the
 * in-memory Case or like list first, then writes PictureLikeTable or CacheFavoriteTable.
 * Case-level like and share changes also send the "com.torteren.velvivio.case.change" broadcast.
 */
package com.torteren.velvivio.ctrl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.db.CacheFavoriteTable;
import com.torteren.velvivio.component.db.PictureLikeTable;
import com.torteren.velvivio.config.GlobalConfig;
import com.torteren.velvivio.utils.GoMarket;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.CaseItem;
import com.torteren.velvivio.web.vo.PictureLikeDB;
import com.torteren.velvivio.web.vo.UserFavoriteListVo;

import java.util.ArrayList;
import java.util.List;

public class CaseCtrl {

	private List<String> mImageUrlList = new ArrayList<String>();
	private List<String> mTitleList = new ArrayList<String>();
	private List<PictureLikeDB> mLikeList = new ArrayList<PictureLikeDB>();
	private Context mContext;
	private Case mCase;
	private PictureLikeTable mPictureLikeTable;
	private CacheFavoriteTable mCacheFavoriteTable;

	public CaseCtrl(Context context, Case cas) {
		mContext = context;
		mCase = cas;
		// setTestData runs before the lists are built, so pictures already carry their extra items
		// when the pager reads them.
		if (GlobalConfig.TEST_KEY) {
			setTestData();
		}
		// Slot 0 shows the cover when there is one, otherwise the first picture, so the image list
		// ends up with exactly one URL per picture; a case with no pictures throws at get(0).
		if (!TextUtils.isEmpty(mCase.getCover())) {
			mImageUrlList.add(mCase.getCover());
		} else {
			mImageUrlList.add(mCase.getPictures().get(0).getP_link());
		}
		for (int i = 1; i < mCase.getPictures().size(); i++) {
			mImageUrlList.add(mCase.getPictures().get(i).getP_link());
		}
		for (int i = 0; i < mCase.getPictures().size(); i++) {
			mTitleList.add(mCase.getPictures().get(i).getDescription().trim());
		}

		mPictureLikeTable = new PictureLikeTable(mContext);
		// Holds only the like records stored for this case id, which isLike, setLike and
		// setLikeCase search.
		mLikeList = mPictureLikeTable.getlikeFovList(mCase.getId());
		mCacheFavoriteTable = new CacheFavoriteTable(mContext);
	}

	public int getAllPageSize() {
		// One page more than the pictures, e.g. 4 pictures give 5 pages.
		return getDodifiedCarDetailPageSize() + 1;
	}

	public String setPageSize(int i) {
		String num = "";
		// Pads single digits to two characters: 7 gives "07", 12 gives "12".
		num = i < 10 ? "0" + i : "" + i;
		return num;
	}

	/**
	 * A picture counts as liked only if a record matches both this case and the picture id at that
	 * page; with no such record the answer is false.
	 */
	public boolean isLike(int page) {
		if (mLikeList.size() != 0) {
			for (PictureLikeDB vo : mLikeList) {
				if (vo.getCase_id() == mCase.getId()
						&& vo.getPicture_id() == mCase.getPictures().get(page)
								.getId()) {
					return vo.isLike();
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Uses the first record found for this case, whatever picture it belongs to, so a record
	 * written by setLike for any page also decides the case-level state.
	 */
	public boolean isLikeCase() {
		if (mLikeList.size() != 0) {
			for (PictureLikeDB vo : mLikeList) {
				if (vo.getCase_id() == mCase.getId()) {
					return vo.isLike();
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public List<PictureLikeDB> getLikeList() {
		return mLikeList;
	}

	/**
	 * Replaces the list in memory and hands the same list to the table.
	 */
	public void setLikeList(List<PictureLikeDB> mLikeList) {
		this.mLikeList = mLikeList;
		mPictureLikeTable.setLikeList(mLikeList);
		
	}

	/**
	 * Updates the matching record in memory and in the table, or appends and stores a new one when
	 * the page has no record yet.
	 */
	public void setLike(int page, boolean like) {
		for (PictureLikeDB vo : mLikeList) {
			if (vo.getCase_id() == mCase.getId()
					&& vo.getPicture_id() == mCase.getPictures().get(page)
							.getId()) {
				vo.setLike(like);
				mPictureLikeTable.setLike(vo.getCase_id(), vo.getPicture_id(),
						vo.isLike());
				return;
			}
		}
		PictureLikeDB vo = new PictureLikeDB();
		vo.setCase_id(mCase.getId());
		vo.setLike(like);
		vo.setPicture_id(mCase.getPictures().get(page).getId());
		mLikeList.add(vo);
		mPictureLikeTable.setLike(vo.getCase_id(), vo.getPicture_id(),
				vo.isLike());
	}

	/**
	 * The like count moves by one in either direction before the record is written, so calling
	 * this twice with the same value changes the count twice.
	 */
	public void setLikeCase(boolean like) {
		if (like) {
			mCase.setTop_count(mCase.getTop_count() + 1);
		} else {
			mCase.setTop_count(mCase.getTop_count() - 1);
		}
		for (PictureLikeDB vo : mLikeList) {
			if (vo.getCase_id() == mCase.getId()) {
				vo.setLike(like);
				mPictureLikeTable.setLike(vo.getCase_id(), vo.getPicture_id(),
						vo.isLike());
				Intent changeintent = new Intent();
				changeintent.setAction("com.torteren.velvivio.case.change");
				mContext.sendBroadcast(changeintent);
				return;
			}
		}
		// No record for the case exists yet, so the new one is tied to the first picture's id.
		PictureLikeDB vo = new PictureLikeDB();
		vo.setCase_id(mCase.getId());
		vo.setLike(like);
		vo.setPicture_id(mCase.getPictures().get(0).getId());
		mLikeList.add(vo);
		mPictureLikeTable.setLike(vo.getCase_id(), vo.getPicture_id(),
				vo.isLike());
		Intent changeintent = new Intent();
		changeintent.setAction("com.torteren.velvivio.case.change");
		mContext.sendBroadcast(changeintent);
	}

	public int getLikeSize(int page) {
		return mCase.getPictures().get(page).getPraise_num();
	}

	public void setLikeSize(int likeSize, int page) {
		mCase.getPictures().get(page).setPraise_num(likeSize);
	}

	public boolean isFoved(int page) {
		return mCase.getPictures().get(page).is_favorite();
	}

	public boolean isFovedCase() {
		return mCase.isIs_favorite();
	}

	/**
	 * Each favorite entry is keyed by case id and page index, and removal deletes only that page's
	 * entry.
	 */
	public void setFoved(int page, boolean fov) {
		mCase.getPictures().get(page).set_favorite(fov);
		UserFavoriteListVo vo = new UserFavoriteListVo();
		vo.setCaseId(mCase.getId());
		vo.setPictureIndex(page);
		// Page 0 stores the cover URL when present, matching what slot 0 of the pager shows.
		if (page == 0 && !TextUtils.isEmpty(mCase.getCover())) {
			vo.setImageUrl(mCase.getCover());
		} else {
			vo.setImageUrl(mCase.getPictures().get(page).getP_link());
		}
		vo.setText(mCase.getPictures().get(page).getDescription());
		if (fov) {
			mCacheFavoriteTable.addData(vo);
		} else {
			mCacheFavoriteTable.delData(mCase.getId(), page);
		}
	}

	/**
	 * Stored under picture index 0 with the cover URL; removing deletes every entry for the case,
	 * including page entries from setFoved.
	 */
	public void setFovedCase(boolean fov) {
		mCase.setIs_favorite(fov);
		UserFavoriteListVo vo = new UserFavoriteListVo();
		vo.setCaseId(mCase.getId());
		vo.setPictureIndex(0);
		vo.setImageUrl(mCase.getCover());
		vo.setText(mCase.getPictures().get(0).getDescription());
		if (fov) {
			mCacheFavoriteTable.addData(vo);
		} else {
			mCacheFavoriteTable.delCaseData(vo.getCaseId());
		}
	}

	public List<String> getImageUrlList() {
		return mImageUrlList;
	}

	public String getImageUrl(int position) {
		return mImageUrlList.get(position);
	}

	public void setImageUrlList(List<String> mImageUrlList) {
		this.mImageUrlList = mImageUrlList;
	}

	public void addImageUrl(String imageUrl) {
		if (mImageUrlList == null) {
			mImageUrlList = new ArrayList<String>();
		}
		mImageUrlList.add(imageUrl);
	}

	public void addImageUrlList(List<String> imageUrlList) {
		if (mImageUrlList == null) {
			mImageUrlList = new ArrayList<String>();
		}
		mImageUrlList.addAll(imageUrlList);
	}

	public List<String> getTitleList() {
		return mTitleList;
	}

	public String getTitleItem(int position) {
		return mTitleList.get(position);
	}

	public void setTitleList(List<String> mTitleList) {
		this.mTitleList = mTitleList;
	}

	public void addTitle(String title) {
		if (mTitleList == null) {
			mTitleList = new ArrayList<String>();
		}
		mTitleList.add(title);
	}

	public void addTitleList(List<String> titleList) {
		if (mTitleList == null) {
			mTitleList = new ArrayList<String>();
		}
		mTitleList.addAll(titleList);
	}

	public Case getCase() {
		return mCase;
	}

	public void setCase(Case cas) {
		this.mCase = cas;
	}

	/**
	 * Number of pictures in the case, which also equals the size of the image and title lists
	 * built in the constructor.
	 */
	public int getDodifiedCarDetailPageSize() {
		return mCase.getPictures().size();
	}

	public void shareComplete() {
		mCase.setShare_num(mCase.getShare_num() + 1);
		Intent changeintent = new Intent();
		changeintent.setAction("com.torteren.velvivio.case.change");
		mContext.sendBroadcast(changeintent);
	}

	/**
	 * The count is saved only while it is at most 5, so it stops growing at 5. The market dialog
	 * can show only on the fifth call: later calls read 5, reach 6, save nothing and skip the
	 * dialog.
	 */
	public void ctrlCaseToLike() {
		int mCount = ((BaseActivity) mContext).getPu().getInt("ctrl_case", 0);
		mCount++;
		if (mCount <= 5) {
			((BaseActivity) mContext).getPu().putInt("ctrl_case", mCount);
		}
		if (mCount == 5) {
			if (GoMarket.judgeMarket(mContext)) {
				GoMarket.ShowGoDlg(mContext, mContext
						.getText(R.string.like_dialog_text).toString(),
						new GoMarket.OnDontGoMarket() {
							@Override
							public void onDontGoMarket() {
							}
						});
			}
		}
	}

	/**
	 * Appends ten identically filled CaseItem objects to the item list of every picture.
	 */
	public void setTestData() {
		for (int i = 0; i < mCase.getPictures().size(); i++) {
			List<CaseItem> caseItemList = new ArrayList<CaseItem>();
			for (int j = 0; j < 10; j++) {
				CaseItem caseItem = new CaseItem();
				caseItem.setName("轮胎轮毂");
				caseItem.setCover("http://img.example/picbed/2014_09_16/7f52a0f64ef1d1e9ae57a39a643fa0f2.jpg");
				caseItem.setPrice(1800.0f);
				caseItem.setComment_count(15);
				caseItem.setDescription("致命厂商王致和出品高端轮毂，值得信赖。");
				caseItemList.add(caseItem);
			}
			mCase.getPictures().get(i).getItems().addAll(caseItemList);
		}
	}
}
