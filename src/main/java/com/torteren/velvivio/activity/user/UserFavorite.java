/*
 * Shows the user's favourite cases. The case list handed over through the app's intent-parameter
 * store builds a UserFavoriteCtrl, which holds the locally stored favourites. The server list is
 * requested on creation and on load-more through UserFavoriteListInterface, and results arrive in
 * httpListener. When local favourites exist, server results update the stored copy on a background
 * thread; otherwise they fill the list directly and replace the empty placeholder. Tapping an item
 * opens CaseActivity with the thumbnail's screen position and scale so it can animate out of the
 * thumbnail.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.UserFavoriteListAdapter;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.config.WebConfig;
import com.torteren.velvivio.ctrl.UserFavoriteCtrl;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.web.interfaces.HttpListener;
import com.torteren.velvivio.web.interfaces.UserFavoriteListInterface;
import com.torteren.velvivio.web.vo.Case;
import com.torteren.velvivio.web.vo.UserFavoriteListVo;

import java.util.List;

public class UserFavorite extends BaseActivity{

    private UserFavoriteListInterface mUFInterface;
    private UserFavoriteListAdapter mAdapter;
    private UserFavoriteCtrl mCtrl;

    private ImageButton mTitelBack;
    private ListView mListView;
    ImageView noContent;
    
    /**
     * Page index sent with each request, increased on every successful response, even an empty
     * one.
     */
    private int mRequestPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        
        @SuppressWarnings("unchecked")
        List<Case> caseList = (List<Case>) getApp().getIntentParams("caseList");
        getApp().setIntentParams("caseList", null);
        // Order matters: mCtrl must exist before initview reads its favourites, and the request
        // starts only after the adapter that the callbacks update exists.
        initValue(caseList);
        initview();
        initEvent();
        // 初始化interface并发送请求
        mUFInterface = new UserFavoriteListInterface(httpListener, this);
        // The first request asks for 50 items; load-more requests use WebConfig.WebPageCount.
        mUFInterface.request(mRequestPage, 50);
    }
    
    private void initview() {
        noContent = (ImageView) findViewById(R.id.activity_user_case_favorite_no_content);
        
        mTitelBack = (ImageButton) findViewById(R.id.activity_favorite_back);
        mListView = (ListView) findViewById(R.id.activity_favorite_list);
        mAdapter = new UserFavoriteListAdapter(this, new UserFavoriteListAdapter.FavoriteListFooter() {
            
            @Override
            public void onLoadMore() {
                mUFInterface.request(mRequestPage, WebConfig.WebPageCount);
            }
        });
        // Starts with no load-more footer; only empty results touch this flag again, setting it
        // false.
        mAdapter.setHasMore(false);
        // 本地缓存没有数据，显示nocontent
        if (mCtrl.getFavList() == null || mCtrl.getFavList().size() == 0) {
        	noContent.setVisibility(View.VISIBLE);
        	mListView.setVisibility(View.GONE);
        }
        mListView.setAdapter(mAdapter);
        
    }
    
    private void initEvent() {
        mTitelBack.setOnClickListener(clickListener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the favourite count lies past the last favourite, such as a
                // footer row, and is ignored.
                if (position != mCtrl.getFavList().size()) {
                    Case selectCase = mCtrl.getCase(mCtrl.getFavList().get(position).getCaseId());
                    // The case for the favourite's id is looked up in the controller; when none is
                    // found only a toast is shown.
                    if (selectCase == null) {
                        showToast("网络错误，请稍后重试");
                    } else {
                        getApp().setIntentParams("caseObj", selectCase, selectCase.getId() + "");
                        // 重新打开一个activity的动画
                        ImageView imageView = (ImageView) view.findViewById(R.id.item_favotire_image);
                        
                        int[] location = new int[2];
                        imageView.getLocationOnScreen(location);// 获取控件在屏幕中的位置
                        int x = location[0];
                        int y = location[1];
                        // Scale is thumbnail width over screen width, e.g. 270 on a 1080 screen
                        // gives 0.25; fromX subtracts half the shrunk width, 1080*0.75/2 = 405, so
                        // a thumbnail at x=40 gives -365; fromY does the same for a 4:3 height of
                        // 810, giving 303.75, so y=300 gives -3.75.
                        float fromScale = (float) imageView.getWidth() / DeviceInfo.getScreenWidth(UserFavorite.this);
                        float fromX = x - (DeviceInfo.getScreenWidth(UserFavorite.this) * (1-fromScale) / 2.0f);
                        float fromY = y - (DeviceInfo.getScreenWidth(UserFavorite.this) * 3 / 4 * (1-fromScale) / 2.0f);
                        
                        Intent intent = new Intent(UserFavorite.this, CaseActivity.class);
                        intent.putExtra("picture_index", mCtrl.getFavList().get(position).getPictureIndex());
                        intent.putExtra("caseId", selectCase.getId());
                        intent.putExtra("fromX", fromX);
                        intent.putExtra("fromY", fromY);
                        intent.putExtra("fromScale", fromScale);
                        startActivity(intent);
                        // Disables the default transition so CaseActivity's own zoom animation is
                        // the only one shown.
                        overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }
    
    private void initValue(List<Case> caseList) {
        mCtrl = new UserFavoriteCtrl(this, caseList);
    }
    
    /**
     * 点击事件处理
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        	switch (v.getId()) {
        	case R.id.activity_favorite_back:
        		animFinish();
        		break;
        	default:
        		break;
        	}
        }
    };
    
    /**
     * 请求数据回来之后的处理逻辑
     */
    private HttpListener httpListener = new HttpListener() {
        @Override
        public void getFavoriteListSuccess(final List<Case> resultList) {
            mRequestPage ++;
            if (resultList == null || resultList.size() == 0) {
                mAdapter.setHasMore(false);
            } else {
                // With local favourites present the database is updated off the main thread and
                // the visible list is left as it is.
                if (mCtrl.getFavList() != null && mCtrl.getFavList().size() != 0) {// 数据库中缓存有数据时才有update操作
                	new Thread(new Runnable() {

						@Override
						public void run() {
							mCtrl.setFavDB(resultList);
						}
					}).start();
                } else {
                	// No local favourites: the server result becomes the list contents and
                	// replaces the placeholder.
                	noContent.setVisibility(View.GONE);
                	mListView.setVisibility(View.VISIBLE);
                    mCtrl.setCase(resultList);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
        
        @Override
        public void getFavoriteListFailure(String erroMsg) {
            showToast(erroMsg);
        }
    };
    
    private void animFinish() {
        finish();
        // Applying the exit animation right after finish gives the slide-out.
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }
    
    // -------------------------------- get方法区 -----------------------------------------

    public UserFavoriteCtrl getCtrl() {
        return mCtrl;
    }

    public UserFavoriteListAdapter getAdapter() {
        return mAdapter;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed on key down and closes with the same animation as the title back
    	// button.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
    		animFinish();
    		return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }
}
