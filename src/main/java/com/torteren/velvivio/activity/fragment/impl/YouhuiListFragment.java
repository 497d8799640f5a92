/*
 * Shows a pull-to-refresh list of activity items that is fetched page by page through the shared
 * client. Each row shows the title, the designer's name with the month the item was created, and
 * the avatar. Tapping a row opens the item's URL in WebViewShareActivity, first asking for a login
 * when the item requires it. Tapping the avatar opens DesignerActivity with the avatar's on-screen
 * position and size. Both click handlers read the row position from the clicked view's tag as an
 * Integer and look the item up at click time.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbYouhuiHuodongBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.ActivityListResult;
import com.torteren.velvivio.web.vo.ActivityItem;

public class YouhuiListFragment extends PtrListRecyclerFragment<ActivityListResult, ActivityItem> {
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment ptrRecyclerFragment, PtrPager mPager, PtrExtListPagerCallback<ActivityListResult> aCallback) {
        // Refresh and load-more send the same request; only the pager's current page and page
        // count decide which page is fetched.
        VelviVioBaseClient.interfaces().getActivityList(mPager.getCurrentPage(), mPager.getPageCount()).enqueue(aCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment ptrRecyclerFragment, PtrPager mPager, PtrExtListPagerCallback<ActivityListResult> aCallback) {
        VelviVioBaseClient.interfaces().getActivityList(mPager.getCurrentPage(), mPager.getPageCount()).enqueue(aCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<ActivityItem> adapter) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params,
        // while RecyclerView itself attaches the row.
        DbYouhuiHuodongBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_youhui_huodong, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<ActivityItem> adapter) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.onBindView(position, getListAdapter().getObjItem(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        DbYouhuiHuodongBinding binding;

        public MyViewHolder(DbYouhuiHuodongBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Created once per holder and reused across rebinds. The item comes from the view's tag
         * when clicked, so a recycled row opens its current item.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                final ActivityItem item = getListAdapter().getObjItem(position);
                // Login is requested only when the item needs it and the user is logged out. The
                // final item is captured so the success callback opens the same URL.
                if (item.isNeed_login() && !getBaseActivity().getApp().isLogin()) {
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            openWap(item.getUrl());
                        }
                    });
                } else
                    openWap(item.getUrl());
            }
        };

        View.OnClickListener avatarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                ActivityItem item = getListAdapter().getObjItem(position);
                Designer designer = item.getDesigner();

                // The designer goes through the app's param store rather than the intent. The
                // avatar's window location, width and height are passed as extras to
                // DesignerActivity.
                getBaseActivity().getApp().setIntentParams("designer", designer);
                int[] location = new int[2];
                v.getLocationInWindow(location);
                Intent intent = new Intent(getActivity(), DesignerActivity.class);
                intent.putExtra("fromLocation", location);
                intent.putExtra("width", v.getWidth());
                intent.putExtra("height", v.getHeight());
                startActivity(intent);
                // Turns off the default transition animation.
                getActivity().overridePendingTransition(0, 0);//取消动画
            }
        };

        public void onBindView(int position, ActivityItem item) {
            binding.setIndex(position);
            binding.setTitle(item.getTitle());
            Designer designer = item.getDesigner();
            // The "yyyy年MM月" pattern gives a four-digit year and two-digit month after the name
            // and a space.
            binding.setDescription(designer.getName() + " " + DateUtils.format(item.getCreate_time(), "yyyy年MM月"));
            // Query parameters are appended to the avatar URL before it is loaded into the view.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"), binding.avatar);
            // Listeners are reattached on every bind, so a recycled row keeps working.
            binding.avatar.setOnClickListener(avatarClickListener);
            binding.getRoot().setOnClickListener(clickListener);
        }

        private void openWap(String url) {
            // TextUtils.isEmpty covers both null and "", so items without a URL do nothing when
            // tapped.
            if (TextUtils.isEmpty(url))
                return;
            Intent intent = new Intent(getActivity(), WebViewShareActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }
}
