/*
 * Holds the user's messages, loaded from CacheMessageTable on construction. setMessageList
 * replaces the list and writes it to the table, while addMessage and addMessageList change only
 * the in-memory list, so their messages reach the cache only through a later setMessageList call.
 */
package com.torteren.velvivio.ctrl;

import android.content.Context;

import com.torteren.velvivio.component.db.CacheMessageTable;
import com.torteren.velvivio.web.vo.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class UserMessageCtrl {

	private List<UserMessage> mMessageList = new ArrayList<UserMessage>();
	private Context mContext;
	private CacheMessageTable mCacheMessageTable;

	public UserMessageCtrl(Context context) {
		mContext = context;
		mCacheMessageTable = new CacheMessageTable(mContext);
		mMessageList = mCacheMessageTable.getDatas();
	}

	public List<UserMessage> getMessageList() {
		return mMessageList;
	}

	public void setMessageList(List<UserMessage> mMessageList) {
		this.mMessageList = mMessageList;
		mCacheMessageTable.addDatas(mMessageList);
	}

	public void addMessage(UserMessage msg) {
		if (mMessageList == null) {
			mMessageList = new ArrayList<UserMessage>();
		}
		mMessageList.add(msg);
	}

	public void addMessageList(List<UserMessage> msgList) {
		if (mMessageList == null) {
			mMessageList = new ArrayList<UserMessage>();
		}
		mMessageList.addAll(msgList);
	}

}
