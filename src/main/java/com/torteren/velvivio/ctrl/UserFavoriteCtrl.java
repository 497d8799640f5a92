/*
 * Keeps the user's favorite entries from CacheFavoriteTable and, optionally, a list of cases.
 * Whenever the favorite list is set, cases whose id has an entry are marked as favorites.
 * setFavListDB and setFavDB merge a server list into the local one and trim the cache to match it.
 * setCase instead rebuilds the entries from scratch and caches them on a background thread.
 */
package com.torteren.velvivio.ctrl;

import android.content.Context;

import com.torteren.velvivio.component.db.CacheCasesTable;
import com.torteren.velvivio.component.db.CacheFavoriteTable;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.UserFavoriteListVo;

import java.util.ArrayList;
import java.util.List;

public class UserFavoriteCtrl {

	private List<UserFavoriteListVo> mFavList = new ArrayList<UserFavoriteListVo>();
	private List<Case> mCaseList = new ArrayList<Case>();
	private Context mContext;
	private CacheCasesTable cacheTable;
	private CacheFavoriteTable mCacheFavoriteTable;

	public UserFavoriteCtrl(Context context) {
		mContext = context;
		cacheTable = new CacheCasesTable(mContext);
		mCacheFavoriteTable = new CacheFavoriteTable(mContext);
		setFavList(mCacheFavoriteTable.getDatas());
	}

	public UserFavoriteCtrl(Context context, List<Case> voList) {
		mContext = context;
		// A null list leaves the empty default, so setFavList below has no cases to mark.
		if (voList != null) {
			mCaseList = voList;
		}
		cacheTable = new CacheCasesTable(mContext);
		mCacheFavoriteTable = new CacheFavoriteTable(mContext);
		setFavList(mCacheFavoriteTable.getDatas());
	}

	public List<UserFavoriteListVo> getFavList() {
		return mFavList;
	}

	/**
	 * Only sets the favorite flag to true; cases with no entry keep the flag they already had.
	 */
	public void setFavList(List<UserFavoriteListVo> mFavList) {
		this.mFavList = mFavList;
		for (Case item : mCaseList) {
			for (UserFavoriteListVo vo : mFavList) {
				if (vo.getCaseId() == item.getId()) {
					item.setIs_favorite(true);
					break;
				}
			}
		}
	}

	public void addFav(UserFavoriteListVo fav) {
		if (mFavList == null) {
			mFavList = new ArrayList<UserFavoriteListVo>();
		}
		mFavList.add(fav);
		mCacheFavoriteTable.addData(fav);
	}

	public void addFavList(List<UserFavoriteListVo> favList) {
		if (mFavList == null) {
			mFavList = new ArrayList<UserFavoriteListVo>();
		}
		mFavList.addAll(favList);
		mCacheFavoriteTable.addDatas(favList);
	}

	/**
	 * Finds the first entry with this case id and removes it from both the table and the list.
	 */
	public void delFav(int caseId) {
		UserFavoriteListVo delVo = null;
		for (UserFavoriteListVo vo : mFavList) {
			if (vo.getCaseId() == caseId) {
				delVo = vo;
				break;
			}
		}
		mCacheFavoriteTable.delData(delVo);
		mFavList.remove(delVo);
	}

	/**
	 * Modifies the passed list. Example: local [A, B], incoming [B, C]: B is matched by equals and
	 * dropped from incoming, A is deleted from the table and the list, then C is cached and
	 * appended, giving [B, C].
	 */
	public void setFavListDB(List<UserFavoriteListVo> mFavList) {
		List<UserFavoriteListVo> staleList = new ArrayList<UserFavoriteListVo>();
		for (UserFavoriteListVo vo : this.mFavList) {
			int index = mFavList.indexOf(vo);
			if (index >= 0) {
				mFavList.remove(index);
			} else {
				// remove local vo data
				mCacheFavoriteTable.delCaseData(vo.getCaseId());
				staleList.add(vo);
			}
		}
		this.mFavList.removeAll(staleList);
		// cache the remaining new entries
		mCacheFavoriteTable.addDatas(mFavList);
		this.mFavList.addAll(mFavList);
	}

	public Case getCase(int caseId) {
		for (int i = 0; i < mCaseList.size(); i++) {
			if (mCaseList.get(i).getId() == caseId) {
				return mCaseList.get(i);
			}
		}
		return null;
	}

	public void setCase(final List<Case> caseList) {
		mCaseList = caseList;
		mFavList.clear();
		for (Case caseObject : caseList) {
			UserFavoriteListVo vo = new UserFavoriteListVo();
			vo.setImageUrl(caseObject.getCover());
			vo.setText(caseObject.getPictures().get(0).getDescription().trim());
			vo.setCaseId(caseObject.getId());
			vo.setPictureIndex(0);
			mFavList.add(vo);
		}
		// The cache writes run off the calling thread and use a copy of mFavList taken here.
		final List<UserFavoriteListVo> favSnapshot = new ArrayList<UserFavoriteListVo>(mFavList);
		new Thread(new Runnable() {
			@Override
			public void run() {
				mCacheFavoriteTable.addDatas(favSnapshot);
				cacheTable.addDatas(CacheCasesTable.toCaseItems(caseList));
			}
		}).start();
	}

	/**
	 * Entries use the cover and the first picture's trimmed description at index 0, matching
	 * setCase; the cases are appended and cached on the calling thread.
	 */
	public void setFavDB(List<Case> caseList) {
		List<UserFavoriteListVo> favList = new ArrayList<UserFavoriteListVo>();
		for (int i = 0; i < caseList.size(); i++) {
			UserFavoriteListVo vo = new UserFavoriteListVo();
			vo.setImageUrl(caseList.get(i).getCover());
			vo.setText(caseList.get(i).getPictures().get(0).getDescription()
					.trim());
			vo.setCaseId(caseList.get(i).getId());
			vo.setPictureIndex(0);
			favList.add(vo);
		}
		setFavListDB(favList);
		mCaseList.addAll(caseList);
		cacheTable.addDatas(CacheCasesTable.toCaseItems(caseList));
	}

}
