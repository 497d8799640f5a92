/*
 * Fixes the order in which subclasses build a page. onCreateView runs the pre hook, inflates
 * getLayoutId without attaching it to the container, stores the view with setLayout, then runs
 * initView, initData and initEvent before the post hook, and returns the stored view.
 */
package com.torteren.velvivio.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:需要在子类中实现加载布局
 */
public abstract class AbstractBaseFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		onPreCreateView();
		//初始化View
		this.setLayout(inflater.inflate(getLayoutId(), container, false));
		//页面View控件初始化
		initView();
		//页面数据初始化
		initData();
		//页面View监听事件
		initEvent();
		
		onPostCreateView();
		
		return this.getLayout();
	}

	/**
	 * Empty by default. It runs before inflation, so an override cannot use the layout yet.
	 */
	protected void onPreCreateView() {};
	
	protected void onPostCreateView() {};
	
	/**
	 * 获取布局文件的id
	 */
	protected abstract int getLayoutId();
	
	/**
	 * 初始化view
	 */
	protected abstract void initView();
	
	/**
	 * 初始化数据
	 */
	protected abstract void initData();
	
	/**
	 * 初始化事件
	 */
	protected abstract void initEvent();

}
