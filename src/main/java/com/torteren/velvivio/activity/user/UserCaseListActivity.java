/*
 * Hosts a CaseListFragment under a title bar to list one designer's cases. The designer is taken
 * from the application's shared intent params, not from the Intent, and is cleared right after it
 * is read; if none is present, the activity finishes before building any views. The fragment gets
 * its data listener just before it is added. Both the back button and the hardware back key leave
 * through animFinish.
 */
package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.CaseListFragment;
import com.torteren.velvivio.web.entity.Designer;

public class UserCaseListActivity extends BaseActivity {
	CaseListFragment fragment;
	ImageButton back;
	TextView title;
	String titleStr;
	Designer designer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title_fragment);
		titleStr = getIntent().getStringExtra("title");
		designer = (Designer) getApp().getIntentParams("designer");
		// Clearing the shared slot means a later open of this screen cannot pick up this designer
		// again.
		getApp().setIntentParams("designer", null);
		if (designer == null) {
			this.finish();
			// The return stops initView from running on an activity that is already finishing.
			return;
		}
		initView();
		initEvent();
	}

	private void initView() {
		back = (ImageButton) findViewById(R.id.back);
		title = (TextView) $(R.id.title);
		title.setText(titleStr);
		fragment = (CaseListFragment) setFragment(R.id.fragment, CaseListFragment.class,
				new BaseFragment.BaseFragmentAdapter() {
					@Override
					public void onTransactionPreAdd(FragmentManager fm, FragmentTransaction ft, BaseFragment fragment) {
						CaseListFragment f = (CaseListFragment) fragment;
						f.setDataListener(new CaseListFragment.IData() {
							@Override
							public Designer getUserInfo() {
								return designer;
							}

							@Override
							public boolean showUser() {
								return true;
							}

							@Override
							public void onAvatarClick() {
								UserCaseListActivity.this.finish();
							}
						});
					}
				});
	}

	private void initEvent() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animFinish();
			}
		});
	}

	private void animFinish() {
		finish();
		overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handling the back key on ACTION_DOWN and returning true consumes it, so the default back
		// handling, with its default animation, does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			animFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
