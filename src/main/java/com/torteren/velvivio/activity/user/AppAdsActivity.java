/*
 * Shows a paged list of promoted apps from the server: the first page loads on start behind a
 * loading dialog, and later pages load when the list is scrolled to its end. mPage holds the next
 * page to ask for, and mIsRefresh blocks a second request while one is pending. mHasMoreData stops
 * paging after an empty page. mListType tells the one callback class whether to replace the
 * adapter's data and close the dialog, or to append the data and hide the footer.
 */
package com.torteren.velvivio.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.AppAdsAdapter;
import com.torteren.velvivio.config.WebConfig;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.AppListResult;
import com.torteren.velvivio.web.vo.AppAds;

import java.util.List;

public class AppAdsActivity extends BaseActivity{

    /**
     * Load kinds stored in mListType so that the callback knows which request it is answering.
     */
    private static final int GET_QA = 1;
    private static final int MORE_QA = 2;

    private ListView mListView;
    private LinearLayout listViewFooter;
    private RelativeLayout listViewFooterContainer;
    private ImageButton back;
    private AppAdsAdapter adapter;

    /**
     * Next page to request. It starts at 1 and advances only when a page comes back with items.
     */
    private int mPage = 1;
    private boolean mIsRefresh = false;
    /**
     * It starts false, so scrolling cannot request more until the first page has arrived with
     * items.
     */
    private boolean mHasMoreData = false;

    private int mListType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_ads);
        initView();
        initEvent();
        showNetLoadingDialog("努力获取中");
        // Both flags are set before the request is queued, so the callback treats it as the first
        // load and the scroll listener cannot start a second one.
        mListType = GET_QA;
        mIsRefresh = true;
        VelviVioBaseClient.interfaces().getAdsAppList(mPage, WebConfig.WebPageCount).enqueue(new callback());
    }

    private void initView(){
        back = (ImageButton)findViewById(R.id.activity_app_ads_navigationbar_back);
        mListView = (ListView)findViewById(R.id.activity_app_ads_list);

        adapter = new AppAdsAdapter(this);
        mListView.setAdapter(adapter);

        // The footer holds the "loading more" indicator. Only its inner container is shown or
        // hidden, and the footer itself stays in the list.
        listViewFooter = (LinearLayout)getLayoutInflater().inflate(R.layout.listview_footer, null);
        listViewFooterContainer = (RelativeLayout)listViewFooter.findViewById(R.id.listview_footer_container);
        mListView.addFooterView(listViewFooter);
    }

    private void initEvent(){

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is on screen. For example, first row 10 plus 5 visible
                // rows equals a total of 15. The total includes the footer row, so this happens
                // when the footer is visible.
                if ((firstVisibleItem + visibleItemCount == totalItemCount)
                        && (!mIsRefresh) && (mHasMoreData)) {
                    listViewFooterContainer.setVisibility(View.VISIBLE);
                    mListType = MORE_QA;
                    mIsRefresh = true;
                    VelviVioBaseClient.interfaces().getAdsAppList(mPage, WebConfig.WebPageCount).enqueue(new callback());
                }
            }
        });
    }


    class callback extends VelviVioBaseClient.Callback<AppListResult>{

        @Override
        protected void onSuccess(AppListResult value) {
            List<AppAds> appAds = value.getApp_list();
            // The busy flag is cleared first so that every outcome, even an empty page, allows the
            // next request.
            mIsRefresh = false;
            // An empty page ends paging: the page counter does not advance, and the loading dialog
            // or footer is hidden.
            if(appAds == null || appAds.size() == 0){
                mHasMoreData = false;
                if (mListType == GET_QA) {
                    dismissiNetLoadingDialog();
                } else {
                    listViewFooterContainer.setVisibility(View.GONE);
                }
                return;
            }
            // Any non-empty page, even a short one, assumes more may follow, so the end of the
            // list is found by one extra request that returns nothing.
            mHasMoreData = true;
            mPage++;
            switch (mListType){
                case GET_QA:
                    dismissiNetLoadingDialog();
                    // The first page replaces the adapter's content, and later pages are appended
                    // to it.
                    adapter.setAppAds(appAds);
                    adapter.notifyDataSetChanged();
                    break;
                case MORE_QA:
                    listViewFooterContainer.setVisibility(View.GONE);
                    adapter.addAppAds(appAds);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        protected void onFailure(int errorCode, String error) {
            // mPage and mHasMoreData are left unchanged, so scrolling to the end again retries the
            // same page. After a failed first load, mHasMoreData is still false and no retry
            // happens by scrolling.
            mIsRefresh = false;
            switch (mListType){
                case GET_QA:
                    dismissiNetLoadingDialog();
                    showToast(error);
                    break;
                case MORE_QA:
                    listViewFooterContainer.setVisibility(View.GONE);
                    showToast(error);
                    break;
            }
        }
    }
}
