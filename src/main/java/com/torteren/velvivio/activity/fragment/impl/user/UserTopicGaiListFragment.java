/*
 * Shows one user's topics in a pull-to-refresh recycler list, with an optional header row supplied
 * by the host. The host must register an IData listener before the view is initialised. The
 * listener provides the header holder and the user id, which is read on every page request.
 * Refresh and load-more both enqueue the same user-topic request with the pager's page and page
 * size. Each row binds a topic without the author's avatar or name, shows a thumbnail cover when
 * there is one, and opens the topic screen when tapped.
 */
package com.torteren.velvivio.activity.fragment.impl.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbTopicItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class UserTopicGaiListFragment extends PtrListRecyclerFragment<BaseListResult<TopicItemObj>, TopicItemObj> {

    public final static int FAVOR_TYPE = 0;
    public final static int MY_TYPE =1;
    public final static int OTHER_FAVOR = 2;
    public int userId;

    /**
     * Must be called before initView runs, otherwise view setup throws; the listener is also read
     * again on every page request.
     */
    public void setDataListener(IData listener) {
        this.listener = listener;
    }

    /**
     * Supplied by the host: getHeaderView may return null for no header, and getUserId selects
     * whose topics are requested.
     */
    public interface IData{
        RecyclerView.ViewHolder getHeaderView();
        int getUserId();
    };

    IData listener;

    @Override
    protected void initView() {
        // The base setup runs first so that getAdapter() is ready before any header is added.
        super.initView();
        // Fails here, before any request, rather than with a null dereference later in
        // onRefreshRequest.
        if (listener == null)
            throw new RuntimeException("should set listener first");

        // A null header leaves the list without a header row, and the adapter is notified only
        // when a header was actually added.
        if (listener.getHeaderView() != null) {
            getAdapter().addHeaderView(-1, listener.getHeaderView());
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<TopicItemObj>> callback) {
        // Sends the user id with the pager's current page and page size; the callback handed in by
        // the base class receives the response.
        VelviVioBaseClient.interfaces().getUserTopicList(listener.getUserId(), pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<TopicItemObj>> callback) {
        // Same request as refresh, so which page is loaded depends only on the pager's current
        // page at call time.
        VelviVioBaseClient.interfaces().getUserTopicList(listener.getUserId(), pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<TopicItemObj> adapter) {
        // Inflated with no parent and not attached; the RecyclerView attaches the row root itself
        // when the holder is shown.
        DbTopicItemBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_topic_item, null, false);
        return new TopicItemViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<TopicItemObj> adapter) {
        // Looks the item up through the list adapter by position, the same lookup the row click
        // listener repeats with the view's tag.
        TopicItemObj obj = getListAdapter().getObjItem(position);
        ((TopicItemViewHolder)holder).bindView(obj, position);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptr_recycler_;
    }

    /**
     * Wraps one data-bound topic row; each holder keeps its own listener instance, so every bind
     * reattaches the same item listener object.
     */
    class TopicItemViewHolder extends RecyclerView.ViewHolder {
        DbTopicItemBinding mBinding;
        public TopicItemViewHolder(DbTopicItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(TopicItemObj obj,int position){
            // The position is bound into the layout along with the topic, and the click listener
            // later reads a position back from the clicked view's tag.
            mBinding.setPosition(position);
            mBinding.setObj(obj);
            // In this list the author avatar and name are hidden on every bind.
            mBinding.avatar.setVisibility(View.GONE);
            mBinding.name.setVisibility(View.GONE);

            String cover = obj.getCover();
            // A null or empty cover hides the image view, so a recycled row does not keep an
            // earlier topic's cover visible.
            if (cover != null && !cover.isEmpty()){
                mBinding.cover.setVisibility(View.VISIBLE);
                // The cover URL is passed through Utils.addUrlParameters with thumbnail query
                // parameters, then handed to the shared image loader with the fade-in options.
                cover = Utils.addUrlParameters(cover,"?type=thumb&wf=2");
                ImageLoaderManager.getLoader().displayImage(cover, mBinding.cover, ImageLoaderManager.fadeInImgOptions);
            }else {
                mBinding.cover.setVisibility(View.GONE);
            }

            mBinding.container.setOnClickListener(onItemClickListener);
        }

        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the tag to hold an Integer position; unboxing throws on a null tag.
                int pos = (int) v.getTag();
                TopicItemObj obj = getListAdapter().getObjItem(pos);
                Intent intent = new Intent(getActivity(), TopicActivity.class);
                // The topic screen receives only the topic id, under the key topicId.
                intent.putExtra("topicId",obj.getId());
                startActivity(intent);
            }
        };

        View.OnClickListener onUserClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                TopicItemObj obj = getListAdapter().getObjItem(pos);
                Designer designer = new Designer();
                designer.copyFrom(obj.getUser());

                int[] location = new int[2];
                v.getLocationInWindow(location);
                Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
                intent.putExtra("withAnim",true);
                intent.putExtra("fromLocation", location);
                intent.putExtra("width",v.getWidth());
                intent.putExtra("height", v.getHeight());
                getBaseActivity().getApp().setIntentParams("designer", designer);
                getActivity().startActivity(intent);

            }
        };


    }
}
