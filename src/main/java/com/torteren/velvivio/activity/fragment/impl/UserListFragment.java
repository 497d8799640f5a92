/*
 * Shows a paged, pull-to-refresh list of users fetched from one of three server lists and opens a
 * user's page when a row is tapped. `setType` and `setUserId` are meant to be called before the
 * first request, because both request methods read these fields each time they run. Refresh and
 * load-more both send the pager's current page and page count and hand the response to the base
 * class's callback. Each row is bound through a data-binding layout, and every row root shares one
 * click listener that finds the row's item again by position.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbFollowDesignerBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

public class UserListFragment extends PtrListRecyclerFragment<BaseListResult<UserInfo>, UserInfo> {

    /**
     * The three type constants pick the endpoint in both request methods. `type` defaults to 0, so
     * a fragment whose `setType` is never called loads the `TYPE_FOCUS` list, and a value outside
     * 0 to 2 matches no case and enqueues no request.
     */
    public static final int TYPE_FOCUS = 0;
    public static final int TYPE_FANS = 1;
    public static final int TYPE_OTHER_FOCUS = 2;
    int type; //0 关注列表， 1，粉丝列表
    /**
     * Only the fans list and the other-user focus list send `userId`; the `TYPE_FOCUS` call takes
     * no user id.
     */
    int userId;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager mPager, PtrExtListPagerCallback<BaseListResult<UserInfo>> callback) {
        // The response goes asynchronously to `callback`, so this method returns before any data
        // arrives.
        switch (type) {
            case TYPE_FOCUS:
                VelviVioBaseClient.interfaces().getFocusUserList(mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
            case TYPE_FANS:
                VelviVioBaseClient.interfaces().getFansList(userId, mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
            case TYPE_OTHER_FOCUS:
                VelviVioBaseClient.interfaces().getOtherUserFocusList(userId, mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
        }

    }

    /**
     * Does the same as `onRefreshRequest`, since the literal 0 equals `TYPE_FOCUS`; the page
     * fetched differs only through `mPager`'s current page at the time of the call.
     */
    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager mPager, PtrExtListPagerCallback<BaseListResult<UserInfo>> callback) {
        switch (type) {
            case 0:
                VelviVioBaseClient.interfaces().getFocusUserList(mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
            case TYPE_FANS:
                VelviVioBaseClient.interfaces().getFansList(userId, mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
            case TYPE_OTHER_FOCUS:
                VelviVioBaseClient.interfaces().getOtherUserFocusList(userId, mPager.getCurrentPage(), mPager.getPageCount()).enqueue(callback);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<UserInfo> adapter) {
        DbFollowDesignerBinding dbBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_follow_designer, parent, false);
        return new FollowerDesignerViewHolder(dbBinding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<UserInfo> adapter) {
        FollowerDesignerViewHolder viewHolder = (FollowerDesignerViewHolder) holder;
        UserInfo item = adapter.getObjItem(position);
        viewHolder.onBindView(position, item);
    }

    /**
     * The listener is shared by every row. It reads the row's adapter position back from the root
     * view's tag, which this class does not set itself.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View avatar = view.findViewById(R.id.avatar);
            Designer designer;
            UserInfo obj = getListAdapter().getObjItem((int) view.getTag());
            designer = new Designer();
            // `copyFrom` fills a new `Designer` from the `UserInfo`, because the next screen
            // receives a `Designer`.
            designer.copyFrom(obj);

            // The designer travels through the app's intent params under the key "designer" rather
            // than as an intent extra, so that key must match what the opened activity reads.
            getBaseActivity().getApp().setIntentParams("designer", designer);
            int[] pos = new int[2];
            // Sends the avatar's window position as an int[2] of x and y, plus its width and
            // height, so the opened page knows where the tapped avatar sat on screen.
            avatar.getLocationInWindow(pos);
            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("fromLocation", pos);
            intent.putExtra("width", avatar.getWidth());
            intent.putExtra("height", avatar.getHeight());
            startActivity(intent);
            // Passing 0 and 0 suppresses the default activity transition.
            getActivity().overridePendingTransition(0, 0);
        }
    };


    /**
     * Holds the row's binding so `onBindView` can set variables and reach the avatar view without
     * further lookups.
     */
    class FollowerDesignerViewHolder extends RecyclerView.ViewHolder {

        DbFollowDesignerBinding binding;

        public FollowerDesignerViewHolder(ViewDataBinding dbBinding) {
            super(dbBinding.getRoot());
            binding = (DbFollowDesignerBinding) dbBinding;
        }

        public void onBindView(int index, UserInfo info) {
            binding.setIndex(index);
            // data binding variable id of the bound user
            binding.setVariable(21, info);

            // The avatar goes through the image loader, with extra URL parameters added by
            // `Utils.addUrlParameters`, instead of through the binding.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(info.getAvatar(), "?type=u200&wf=2"), binding.avatar);

            // Re-setting the listener on each bind is harmless because it is the same instance
            // every time.
            binding.getRoot().setOnClickListener(onClickListener);
        }

    }

}
