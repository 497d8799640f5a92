/*
 * Lists forum topics in a TopicListFragment with back, sort and new-topic buttons. It listens for
 * the "com.torteren.velvivio.topic.new" broadcast that NewTopicActivity sends after a post and
 * refreshes the list when it arrives. The sort menu is built on first use and passes the chosen
 * index to the fragment. The new-topic button opens NewTopicActivity only after login.
 */
package com.torteren.velvivio.activity.forum;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.TopicListFragment;
import com.torteren.velvivio.views.widget.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements View.OnClickListener{

	TopicListFragment fragment;
	ImageButton btnBack;
	ImageView sortBtn;
	ImageButton newTopic;

	DropdownMenu dropdownMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);

		initView();
		initEvent();
	}

	private void initView() {
		fragment = setFragment(R.id.fragment, TopicListFragment.class);

		btnBack = (ImageButton) findViewById(R.id.back);
		sortBtn = (ImageView) findViewById(R.id.sort);
		newTopic = (ImageButton) $(R.id.new_topic);
	}

	private void initEvent() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.torteren.velvivio.topic.new");
		// Registers the filter through the base class so onMessageReceive receives the new-topic
		// broadcast.
		startReciveMessage(intentFilter);
		btnBack.setOnClickListener(this);
		sortBtn.setOnClickListener(this);
		newTopic.setOnClickListener(this);
	}

	@Override
	protected void onMessageReceive(Intent intent) {
		if (intent.getAction()=="com.torteren.velvivio.topic.new"){
			fragment.manuallyRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.sort:
				// Built once and then reused; the selected index, 0 to 3 in the order the labels
				// are added, goes straight to refreshOrder.
				if (dropdownMenu == null) {
					List<String> elements = new ArrayList<String>();
					elements.add("默认排序");
					elements.add("最多评论");
					elements.add("浏览最多");
					elements.add("最新发布");
					dropdownMenu = DropdownMenu.create(this, elements, new DropdownMenu.IOnItemSelectListener() {
						@Override
						public void onItemClick(int index) {
							// Skips the reorder if the fragment is not attached to the activity.
							if (fragment != null && fragment.isAdded()) {
								fragment.refreshOrder(index);
							}
						}
					});
				}
				dropdownMenu.show();
				break;
			case R.id.new_topic:
				LoginDialog(new LoginSuccess() {
					@Override
					public void onLoginSuccess() {
						startActivity(new Intent(TopicListActivity.this, NewTopicActivity.class));
					}
				});
				break;
		}
	}
}
