/*
 * Shows the saved search history as a deletable list and as tappable word chips, and saves it when
 * the fragment stops. onActivityCreated reads a newline-joined string under KEY_HISTORY from
 * getPu() and rebuilds both views, and onStop writes mDataList back in the same format. mDataList
 * and the children of mHistoryContainer stay in the same order, newest first, because both are
 * inserted at index 0 and removed together. onCreateView must run first, since the add methods use
 * the inflater and containers it sets.
 */
package com.torteren.velvivio.activity.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.databinding.DbItemSearchHistoryBinding;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SearchKeywordsFragment extends BaseFragment {
	/**
	 * Terms in display order, newest first; onStop saves only this list.
	 */
	List<String> mDataList = new ArrayList<String>();

	LinearLayout mHotWords;
	FlowLayout mHotWordsContainer;
	LinearLayout mHistoryContainer;
	TextView mBtnClearHis;

	LayoutInflater mInflater;

	public static final String KEY_HISTORY = "search_history";
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;

		View root = inflater.inflate(R.layout.search_keywords, container,
				false);

		mHotWords = (LinearLayout) root.findViewById(R.id.hotwords);
		mHotWordsContainer = (FlowLayout) root
				.findViewById(R.id.hotwords_container);
		mHistoryContainer = (LinearLayout) root
				.findViewById(R.id.history_container);
		mBtnClearHis = (TextView) root.findViewById(R.id.clear_history);
		mBtnClearHis.setOnClickListener(onClearClickListener);

		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mDataList.clear();
		// Walks the stored terms from last to first because addHistory inserts at the front.
		// Stored "a\nb\nc" adds c, then b, then a, leaving [a, b, c] as saved. The chips are
		// appended, so they end up in the order c, b, a.
		String history = getPu().getString(KEY_HISTORY, "");
		if (!history.isEmpty()) {
			String[] list = history.split("\\n");
			for (int i = list.length - 1; i >= 0; i--) {
				addHistory(list[i]);
				addHotword(list[i]);
			}
		}
	}

	/**
	 * Appends a chip whose tag carries the term for onWordClickListener.
	 */
	private void addHotword(String s) {
		View view = mInflater.inflate(R.layout.search_hotwords_item,
				mHotWordsContainer, false);
		TextView btn = (TextView) view.findViewById(R.id.hotword);
		btn.setText(s);
		btn.setTag(s);
		btn.setOnClickListener(onWordClickListener);
		mHotWordsContainer.addView(view);
	}

	@Override
	public void onStop() {
		// Joins the terms with newlines and drops the trailing one: [a, b] becomes "a\nb\n" and
		// then "a\nb". An empty list stores an empty string, which onActivityCreated skips.
		StringBuilder sb = new StringBuilder();
		for (String s : mDataList) {
			sb.append(s).append("\n");
		}
		if (mDataList.size() > 0) {
			sb.delete(sb.length() - 1, sb.length());
		}
		getPu().putString(KEY_HISTORY, sb.toString());
		super.onStop();
	}

	/**
	 * Clears the stored and the shown history. onStop later writes the now empty list back under
	 * the same key.
	 */
	protected void clearHistory() {
		getPu().remove(KEY_HISTORY);
		mDataList.clear();
		mHistoryContainer.removeAllViews();
		mHotWordsContainer.removeAllViews();
	}

	public void addHistory(String txt) {
		// A term that is already present moves to the front instead of being duplicated.
		if (mDataList.contains(txt)) {
			// removeViewAt relies on the container's children matching mDataList's order, so the
			// view is removed before the list entry shifts.
			mHistoryContainer.removeViewAt(mDataList.indexOf(txt));
			mDataList.remove(txt);
		}
		mDataList.add(0, txt);

		DbItemSearchHistoryBinding binding = DataBindingUtil.inflate(
				mInflater, R.layout.db_item_search_history, mHistoryContainer,
				false);
		binding.setTxt(txt);
		binding.delBtn.setOnClickListener(onDelClickListener);

		mHistoryContainer.addView(binding.getRoot(), 0);
	}

	/**
	 * Removes only the list entry, and the caller removes the row view. A term that is not in the
	 * list is ignored.
	 */
	public void removeHitory(String txt) {
		int index = mDataList.indexOf(txt);
		if (index > -1) {
			mDataList.remove(index);
		}
	}

	/**
	 * The delete button's tag must hold the term. Removing the button's parent removes the whole
	 * history row.
	 */
	private View.OnClickListener onDelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String s = (String) v.getTag();
			removeHitory(s);
			mHistoryContainer.removeView((ViewGroup) v.getParent());
		}
	};

	private View.OnClickListener onClearClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clearHistory();
		}
	};

	/**
	 * Shows the tapped chip's term as a toast.
	 */
	private View.OnClickListener onWordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String s = (String) v.getTag();
			showToast(s);
		}
	};
}
