package com.torteren.velvivio.activity.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; pages can be appended through getFragmentList
 * followed by notifyDataSetChanged.
 */
public class FrgPagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> fragmentList;

	public FrgPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	public List<BaseFragment> getFragmentList() {
		return fragmentList;
	}

	@Override
	public BaseFragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
