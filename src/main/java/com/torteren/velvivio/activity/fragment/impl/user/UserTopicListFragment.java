/*
 * Lists topics in a pull-to-refresh recycler and picks the data source from a type set by setType.
 * The three sources are a favourites list that takes no user id, a given user's own topics, and a
 * given user's favourites. setUserId and setType must be called before the first request, because
 * refresh and load-more both read them on each call. The type defaults to 0, which is FAVOR_TYPE
 * and ignores userId. Rows show the topic, an optional thumbnail cover and, outside MY_TYPE, the
 * author's avatar. Tapping a row opens the topic screen, and tapping the avatar opens that
 * author's page with the tapped view's position and size.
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
import com.torteren.velvivio.activity.user.OtherUserPageActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbTopicItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class UserTopicListFragment extends PtrListRecyclerFragment<BaseListResult<TopicItemObj>, TopicItemObj> {

    /**
     * Values accepted by setType; each one selects a single request in onRefreshRequest and
     * onLoadMoreRequest.
     */
    public final static int FAVOR_TYPE = 0;
    public final static int MY_TYPE =1;
    public final static int OTHER_FAVOR = 2;

    /**
     * Stays 0 until setUserId is called; only MY_TYPE and OTHER_FAVOR requests send it.
     */
    int userId;
    /**
     * Defaults to 0, so without a call to setType the fragment loads FAVOR_TYPE.
     */
    int type;


    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<TopicItemObj>> callback) {
        // A type outside the three constants enqueues no request, and the callback is not handed
        // to any call.
        switch(type){
            case FAVOR_TYPE:
                // The favourites request carries only the paging values; userId is not sent.
                VelviVioBaseClient.interfaces().getFavorTopicList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
            case MY_TYPE:
                VelviVioBaseClient.interfaces().getUserTopicList(userId,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
            case OTHER_FAVOR:
                VelviVioBaseClient.interfaces().getUserFavorTopicList(userId,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
        }
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<TopicItemObj>> callback) {
        // Same switch as refresh, so the pages fetched differ only through the pager's current
        // page at call time.
        switch(type){
            case FAVOR_TYPE:
                VelviVioBaseClient.interfaces().getFavorTopicList(pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
            case MY_TYPE:
                VelviVioBaseClient.interfaces().getUserTopicList(userId,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
            case OTHER_FAVOR:
                VelviVioBaseClient.interfaces().getUserFavorTopicList(userId,pager.getCurrentPage(), pager.getPageCount()).enqueue(callback);
                break;
        }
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
        // Looks the item up through the list adapter by position; both click listeners repeat this
        // lookup using the clicked view's tag.
        TopicItemObj obj = getListAdapter().getObjItem(position);
        ((TopicItemViewHolder)holder).bindView(obj, position);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Only stores the id; nothing reloads until the next refresh or load-more.
     */
    public void setUserId(int userId){
        this.userId = userId;
    }


    /**
     * Only stores the type; it also decides in bindView whether author details are shown.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Wraps one data-bound topic row; its listeners read the fragment's type and adapter, so the
     * holder depends on the current fragment state.
     */
    class TopicItemViewHolder extends RecyclerView.ViewHolder {
        DbTopicItemBinding mBinding;
        public TopicItemViewHolder(DbTopicItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(TopicItemObj obj,int position){
            mBinding.setPosition(position);
            mBinding.setObj(obj);
            // For MY_TYPE the author avatar and name are hidden; other types bind the author only
            // when the topic carries a user.
            if (type == MY_TYPE) {
                mBinding.avatar.setVisibility(View.GONE);
                mBinding.name.setVisibility(View.GONE);
            }
            else if (obj.getUser()!= null){
                mBinding.setUser(obj.getUser());
                String avatar = obj.getUser().getAvatar();
                // The avatar URL is passed through Utils.addUrlParameters with u50 size parameters
                // before it is loaded with the fade-in options.
                avatar = Utils.addUrlParameters(avatar,"?type=u50&wf=2");
                ImageLoaderManager.getLoader().displayImage(avatar, mBinding.avatar, ImageLoaderManager.fadeInImgOptions);


                // The avatar listener is set only in this branch, so MY_TYPE rows and topics
                // without a user get no avatar listener from this bind.
                mBinding.avatar.setOnClickListener(onUserClickListener);
            }

            String cover = obj.getCover();
            // A null or empty cover hides the image view, so a recycled row does not keep an
            // earlier topic's cover visible.
            if (cover != null && !cover.isEmpty()){
                mBinding.cover.setVisibility(View.VISIBLE);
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
                // Copies the topic's user into a new Designer, which is handed over through the
                // app's intent parameters under the key designer rather than as an extra.
                designer.copyFrom(obj.getUser());

                int[] location = new int[2];
                // Fills location with the view's x and y in its window; together with the width,
                // height and withAnim extras, this passes where the tapped avatar was drawn.
                v.getLocationInWindow(location);
                Intent intent = new Intent(getActivity(), OtherUserPageActivity.class);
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
