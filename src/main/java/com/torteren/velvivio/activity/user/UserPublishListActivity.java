/*
 * Shows the signed-in user's content in four swipeable pages under four clickable tab titles and a
 * sliding underline: two FavorListFragment lists (types 3 and 4), the user's topics and the user's
 * replies. onCreate builds the views, then the pages, then the listeners. The page-change listener
 * keeps the tab colors, the underline position and the new-topic button in step with the current
 * page. Broadcasts for new topics and new replies go to the visible page so it can refresh itself.
 * Several casts assume the fixed page order built in initData.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.forum.NewTopicActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.FavorListFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserReplyListFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserTopicListFragment;
import com.torteren.velvivio.web.vo.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发布内容列表（四个分页）
 *
 */
public class UserPublishListActivity extends BaseActivity implements View.OnClickListener {
    ImageButton backBtn;
    TextView slider;
    TextView titleTxt;
    /**
     * Tab titles numbered 1 to 4 stand for pager pages 0 to 3.
     */
    TextView titleTxt1, titleTxt2, titleTxt3, titleTxt4;
    ViewPager viewPager;
    FrgPagerAdapter adapter;
    ImageButton newTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_publish_list);
        // initView must run first, because initData hands the adapter to the viewPager it looks up
        // and initEvent attaches listeners to the buttons it finds.
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        backBtn = (ImageButton) $(R.id.back);
        newTopic = (ImageButton) $(R.id.new_topic);
        // Starts hidden to match page 0; onPageSelected shows it only on page 2.
        newTopic.setVisibility(View.GONE);
        titleTxt = (TextView) $(R.id.title);
        titleTxt1 = (TextView) $(R.id.title1);
        titleTxt2 = (TextView) $(R.id.title2);
        titleTxt3 = (TextView) $(R.id.title3);
        titleTxt4 = (TextView) $(R.id.title4);
        slider = (TextView) $(R.id.slider);
        viewPager = (ViewPager) $(R.id.viewpager);


        // The underline is a quarter of the screen wide minus a margin on each side, and starts
        // under the first tab. For a 1080 px screen and a 16 px margin, width = 270 - 32 = 238 and
        // leftMargin = 16.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        int margin_default = getResources().getDimensionPixelSize(R.dimen.margin_default);
        layoutParams.width = (int) (getScreenWidth() / 4f) - margin_default * 2;
        layoutParams.leftMargin = margin_default;
        slider.setLayoutParams(layoutParams);
    }


    private void initData() {
        // Page order matters: index 2 must stay the UserTopicListFragment and index 3 the
        // UserReplyListFragment, because onMessageReceive casts the current page by its index.
        List<BaseFragment> frgList = new ArrayList<BaseFragment>();
        FavorListFragment publishFragment = new FavorListFragment();
        publishFragment.setType(3);
        frgList.add(publishFragment);

        FavorListFragment favorReplyFm = new FavorListFragment();
        favorReplyFm.setType(4);
        frgList.add(favorReplyFm);


        UserTopicListFragment publisher = new UserTopicListFragment();
        publisher.setType(1);
        UserInfo user = getUserInfo();
        // When no user info is available, the topic page is added without a user id.
        if (null != user) {
            publisher.setUserId(user.getId());
        }
        frgList.add(publisher);

        UserReplyListFragment replier = new UserReplyListFragment();
        replier.setType(1);
        frgList.add(replier);
        // The adapter keeps this list, so its order and size define the pages.
        adapter = new FrgPagerAdapter(getSupportFragmentManager(), frgList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        // Handles the actions registered in initEvent, refreshing only the page being shown and
        // only when it is the matching list.
        String action = intent.getAction();
        // Actions are compared by their text with equals, so any String instance with the same
        // text matches.
        if ("com.torteren.velvivio.topic.new".equals(action)) {
            // The new-topic button is visible only on page 2, so this check means page 2 is
            // current, which is where the UserTopicListFragment sits.
            if (newTopic.getVisibility() == View.VISIBLE) {
                UserTopicListFragment fragmentItem = (UserTopicListFragment) ((UserPublishListActivity.FrgPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                fragmentItem.manuallyRefresh();
            }
        } else if ("com.torteren.velvivio.case.item.add".equals(action) || "com.torteren.velvivio.case.item.reply.add".equals(action)) {
            // Page 3 holds the UserReplyListFragment, so a reply added while another page is shown
            // causes no refresh here.
            if (viewPager.getCurrentItem() == 3) {
                UserReplyListFragment fragmentItem = (UserReplyListFragment) ((UserPublishListActivity.FrgPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                if (fragmentItem.getType() == 1) {
                    fragmentItem.manuallyRefresh();
                }
            }
        }
    }

    private void initEvent() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.topic.new");
        filter.addAction("com.torteren.velvivio.case.item.add");
        filter.addAction("com.torteren.velvivio.case.item.reply.add");
        // Registers these actions so that matching intents arrive in onMessageReceive.
        startReciveMessage(filter);
        backBtn.setOnClickListener(this);
        newTopic.setOnClickListener(this);
        titleTxt1.setOnClickListener(this);
        titleTxt2.setOnClickListener(this);
        titleTxt3.setOnClickListener(this);
        titleTxt4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title1:
                // Tab taps only move the pager; colors and the underline then update in
                // onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.title2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.title3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.title4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.new_topic:
                // NewTopicActivity is started only from the login-success callback.
                LoginDialog(new BaseActivity.LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        startActivity(new Intent(UserPublishListActivity.this, NewTopicActivity.class));
                    }
                });
                break;
        }
    }


    /**
     * Only onPageSelected does work, and the scroll callbacks are empty, so the underline jumps on
     * selection rather than following the swipe.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Gives the selected tab txt_lv1 and the others txt_lv2, shows the new-topic button
            // only for position 2, and moves the underline a quarter screen per page.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
            final int margin_default = getResources().getDimensionPixelSize(R.dimen.margin_default);
            if (position == 0) {
                titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv1));
                titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
                newTopic.setVisibility(View.GONE);
            } else if (position == 1) {
                titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv1));
                titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
                newTopic.setVisibility(View.GONE);
            } else if (position == 2) {
                titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv1));
                titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv2));
                newTopic.setVisibility(View.VISIBLE);
            } else {
                titleTxt1.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt2.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt3.setTextColor(getResources().getColor(R.color.txt_lv2));
                titleTxt4.setTextColor(getResources().getColor(R.color.txt_lv1));
                newTopic.setVisibility(View.GONE);
            }
            // The quarter width is truncated to int before the multiply, so every step is the same
            // whole number. Example: screen 1080, margin 16, position 3 gives 16 + 270 * 3 = 826.
            layoutParams.leftMargin = margin_default + (int) ((getScreenWidth()) / 4f) * (position);
            slider.setLayoutParams(layoutParams);
        }

    }

    /**
     * Serves the fragments prebuilt in initData; getItem returns the list entry at that index
     * rather than creating a new fragment.
     */
    class FrgPagerAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragmentList;

        public FrgPagerAdapter(FragmentManager fm, List<BaseFragment> frgList) {
            super(fm);
            this.fragmentList = frgList;
        }

        public List<BaseFragment> getFragmentList() {
            return fragmentList;
        }


        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
