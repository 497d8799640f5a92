/*
 * Lists page items from a mixed feed and shows the custom car entry of each one. The
 * PtrListRecyclerFragment base drives refresh, load-more and adapter binding through the
 * overridden hooks. Both request hooks send the same getMixListAll call, built from the pager's
 * current page and count, the constant 40 and the current sortField, so the pager alone decides
 * which page comes back. refreshOrder replaces sortField and starts a new refresh. Tapping a row
 * opens that car's detail screen, and tapping an avatar opens the designer's page with the
 * avatar's position and size for an opening animation.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbCustomCarItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CustomCarItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import retrofit.Call;

public class CustomCarListFragment extends PtrListRecyclerFragment<BaseListResult<PageItemObj>, PageItemObj> {

    /**
     * Stored by refreshOrder and sent as the sort argument of the requests below.
     */
    String sortField = null;

    /**
     * The avatar is hidden while it loads and shown when loading completes. A failed or cancelled
     * load leaves it GONE, because SimpleImageLoadingListener does nothing for those events.
     */
    ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete (String imageUri, View view, Bitmap loadedImage){
            view.setVisibility(View.VISIBLE);
        }

    };

    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row's tag is read as an Integer position and resolved through the list adapter
            // to that page item's custom car. Its id is sent to the detail screen under the
            // "customCarId" extra.
            int position = (int) view.getTag();
            CustomCarItemObj obj = getListAdapter().getObjItem(position).getCc();
            Intent i = new Intent(getActivity(), CustomCarDetailActivity.class);
            i.putExtra("customCarId", obj.getId());
            startActivity(i);
        }
    };

    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Designer designer = (Designer) v.getTag();
            // The tagged Designer object itself gets type 1 before it is handed over through the
            // application's intent parameters under the "designer" key.
            designer.setType(1);
            getBaseActivity().getApp().setIntentParams("designer",designer);

            // The avatar's window position and size go to the next screen for its animation.
            // overridePendingTransition(0, 0) then turns off the default activity transition.
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim",true);
            intent.putExtra("fromLocation", loc);
            intent.putExtra("width", v.getWidth());
            intent.putExtra("height", v.getHeight());
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    };

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment ptrFragment,
                                    PtrPager pager,
                                    PtrExtListPagerCallback<BaseListResult<PageItemObj>> refreshCallback) {
        // sortField is null until refreshOrder sets it, so the first loads send no sort value.
        Call<BaseListResult<PageItemObj>> call = VelviVioBaseClient.interfaces().getMixListAll(pager.getCurrentPage(), pager.getPageCount(), 40, sortField);
        call.enqueue(refreshCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment ptrFragment,
                                     PtrPager pager,
                                     PtrExtListPagerCallback<BaseListResult<PageItemObj>> loadMoreCallback) {
        Call<BaseListResult<PageItemObj>> call = VelviVioBaseClient.interfaces().getMixListAll(pager.getCurrentPage(), pager.getPageCount(), 40, sortField);
        call.enqueue(loadMoreCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<PageItemObj> adapter) {
        // The layout is inflated with a null parent, so any layout parameters from its root
        // element are not applied.
        DbCustomCarItemBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),R.layout.db_custom_car_item,null,false);
        return new CustomCarItemViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<PageItemObj> adapter) {
        // getCc() may return null for a page item. bindView handles that case by hiding the row.
        CustomCarItemObj obj = adapter.getObjItem(position).getCc();
        CustomCarItemViewHolder vh = (CustomCarItemViewHolder) holder;
        vh.bindView(position, obj);
    }

    class CustomCarItemViewHolder extends RecyclerView.ViewHolder {
        DbCustomCarItemBinding viewDataBinding;

        public CustomCarItemViewHolder(DbCustomCarItemBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = viewDataBinding;
        }

        public void bindView(int position, CustomCarItemObj obj) {
            viewDataBinding.setItem(obj);
            viewDataBinding.setIndex(position);
            // A page item without a custom car collapses its row to GONE and loads no images. The
            // row click listener is still attached below.
            if(obj!=null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                // Size and format parameters are added to each image URL through
                // Utils.addUrlParameters before loading. The avatar's tag holds the designer that
                // avatarOnclickListener reads.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getCover(),"?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getNr().getAvatar(),"?type="+ "u200"+ "&wf=2"), viewDataBinding.avatar, ImageLoaderManager.fadeInImgOptions,imageLoadingListener);
                viewDataBinding.avatar.setTag(obj.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            }
            else
                viewDataBinding.getRoot().setVisibility(View.GONE);
            viewDataBinding.getRoot().setOnClickListener(onItemClickListener);

        }
    }

    /**
     * The new order takes effect through manuallyRefresh, which reloads the list from the refresh
     * request above.
     */
    public void refreshOrder(String orderId) {
        this.sortField = orderId;
        manuallyRefresh();
    }
}
