/*
 * Shows a paged, pull-to-refresh list of topic search results for the keyword in the static kw
 * field. Refresh and load-more send the same request with the pager's current page and page count,
 * kw and the category "huati". Each data-bound row shows the topic's cover when one is present,
 * and a tap opens TopicActivity for the id stored in the row's tag.
 */
package com.torteren.velvivio.activity.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.ItemSearchHuatiBinding;
import com.torteren.velvivio.web.entity.SearchHuaTi;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * 搜索话题，根据关键字
 */
public class SearchHuaTiByKeyWordFragment extends PtrListRecyclerFragment<BaseListResult<SearchHuaTi>, SearchHuaTi> {

    /**
     * 关键字
     */
    public static String kw;

    /**
     * With auto-refresh off, the list stays empty until a refresh is triggered, which lets kw be
     * set before the first request.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment f, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchHuaTi>> ptrExtListPagerCallback) {
        // kw is read at call time, so changing it affects only later requests, not responses
        // already on the way.
        VelviVioBaseClient.interfaces().getModiSearchH(pager.getCurrentPage(), pager.getPageCount(), kw, "huati").enqueue(ptrExtListPagerCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment f, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchHuaTi>> ptrExtListPagerCallback) {
        // Same request as refresh; the page fetched is whatever the pager reports when loading
        // more.
        VelviVioBaseClient.interfaces().getModiSearchH(pager.getCurrentPage(), pager.getPageCount(), kw, "huati").enqueue(ptrExtListPagerCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<SearchHuaTi> adapter) {
        // Inflated unattached; the RecyclerView adds the row to parent itself.
        ItemSearchHuatiBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_huati, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<SearchHuaTi> adapter) {
        ((ViewHolder) holder).bindView(adapter.getObjItem(position));
    }

    /**定义ViewHolder
     *
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ItemSearchHuatiBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast is valid because onAdapterCreateView always supplies an
            // ItemSearchHuatiBinding.
            this.binding = (ItemSearchHuatiBinding) binding;
        }

        public void bindView(SearchHuaTi data) {
            // For a null item nothing is bound and no click listener is set.
            if (data != null) {
                binding.setObj(data);

                // Only a null cover hides the image view; any non-null string, even an empty one,
                // is passed to the image loader.
                if (data.getCover()!=null) {
                    binding.cover.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getLoader().displayImage(data.getCover(),binding.cover,ImageLoaderManager.fadeInImgOptions);
                } else
                    binding.cover.setVisibility(View.GONE);

                //item的点击事件
                binding.item.setTag(data.getId());
                // The shared listener tells rows apart by the tag set just above.
                binding.item.setOnClickListener(itemOnClickListener);

            }
        }

    }

    /**
     * Item的点击事件
     */
    View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag is unboxed to int, so getId must have supplied an integer.
            int id = (int) v.getTag();
            Intent intent=new Intent(getContext(), TopicActivity.class);
            // TopicActivity reads the topic id under the key "topicId".
            intent.putExtra("topicId",id);
            startActivity(intent);
        }
    };
}
