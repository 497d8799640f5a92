/*
 * Shows a paged, pull-to-refresh list of videos, each row binding a cover image and opening the
 * video screen on tap. The base class drives paging and calls onRefreshRequest and
 * onLoadMoreRequest with its pager and callback, and both send the same list request built from
 * the current page, page size and the order field. onAdapterCreateView and onAdapterBindView
 * create and fill VideoViewHolder rows from the shared list adapter. refreshOrder changes the
 * order and starts a new refresh.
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
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbVideoItemBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.VideoItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class VideoListFragment extends PtrListRecyclerFragment<BaseListResult<VideoItemObj>, VideoItemObj> {

    /**
     * Sort value sent with every list request; it starts at 0 and only refreshOrder changes it.
     */
    int order = 0;

    @Override
    protected void onRefreshRequest(final PtrRecyclerFragment recyclerFragment, final PtrPager pager, final PtrExtListPagerCallback<BaseListResult<VideoItemObj>> callback) {
        // Refresh and load-more send identical requests; they differ only in the pager state and
        // the callback the base class passes in.
        VelviVioBaseClient.interfaces().getVideoList(pager.getCurrentPage(), pager.getPageCount(), order).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(final PtrRecyclerFragment recyclerFragment, final PtrPager pager, PtrExtListPagerCallback<BaseListResult<VideoItemObj>> callback) {
        VelviVioBaseClient.interfaces().getVideoList(pager.getCurrentPage(), pager.getPageCount(), order).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<VideoItemObj> adapter) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_video_item, parent, false);
        return new VideoViewHolder(itemBinding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder genericViewHolder, int position, final PtrListAdapter<VideoItemObj> adapter) {
        final VideoViewHolder viewHolder = (VideoViewHolder) genericViewHolder;
        // The item is looked up through getListAdapter() by position, not through the adapter
        // parameter.
        viewHolder.bindView((VideoItemObj)getListAdapter().getObjItem(position), position);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        DbVideoItemBinding viewDataBinding;

        public VideoViewHolder(ViewDataBinding view) {
            super(view.getRoot());
            viewDataBinding = (DbVideoItemBinding) view;

        }

        public void bindView(VideoItemObj item, int position) {
            viewDataBinding.setVariable(1, item);
            viewDataBinding.setIndex(position);

            // A null item still gets bound, but no cover image is requested for it.
            if(item != null) {
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
            }
            // One listener per holder serves both the play button and the whole row; it finds the
            // item from the clicked view's tag, not from the holder.
            viewDataBinding.play.setOnClickListener(onClickListener);
            viewDataBinding.getRoot().setOnClickListener(onClickListener);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(getActivity(), "main_to_video");

                // the clicked view's tag holds the item position
                int index = (Integer) v.getTag();
                // The tag is unboxed as an Integer, so a view without a position tag would fail
                // here.
                VideoItemObj item = (VideoItemObj) getListAdapter().getObjItem(index);

                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // The item's wap URL, id and type are passed to VideoActivity, which matches what
                // VideoFragment's setVideoIdAndType takes.
                intent.putExtra("url", item.getWap());
                intent.putExtra("videoId", item.getId());
                intent.putExtra("videoType", item.getType());
                startActivity(intent);
            }
        };
    }

    /**
     * Changing the order triggers a full refresh, so paging restarts from the pager's reset page
     * with the new sort.
     */
    public void refreshOrder(int order) {
        this.order = order;
        manuallyRefresh();
    }
}
