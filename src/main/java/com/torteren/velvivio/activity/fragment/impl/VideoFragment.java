/*
 * Shows one video's detail as a header row above a pull-to-refresh, paged list of that video's
 * comments. setVideoIdAndType stores the id and type and fetches the detail asynchronously.
 * setDetailObj stamps the id and type onto the result, binds the header if it exists and notifies
 * the observer. initView builds the adapter, the header and two MyCallback instances that share
 * one PtrPager, then starts a delayed refresh. MyRecyclerListener sends comment-page requests
 * using whatever videoId, videoType and pager state hold at that moment. commentHandler is read
 * only in initView, so it must be set before the view is built.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.CommentListAdapter;
import com.torteren.velvivio.activity.adapter.ShowAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListPagerListener;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoPlayActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.component.image.PauseOnRecyclerViewScrollListener;
import com.torteren.velvivio.databinding.DbItemVideoHeaderBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.VideoDetailObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

import java.io.Serializable;

import retrofit.Call;

public class VideoFragment extends PtrRecyclerFragment {

    int videoId;
    int videoType;
    VideoDetailObj videoDetailObj;
    MyCallback refreshCallback;
    MyCallback loadMoreCallback;
    CommentListAdapter adapter;
    /**
     * One pager shared by the listener and both callbacks; a refresh resets it before requesting,
     * and load-more reads its current page.
     */
    PtrPager pager = new PtrPager();
    HeaderViewHolder headerViewHolder;
    ObjectGotObserver objectGotObserver;
    MyRecyclerListener recyclerListener;
    CommentListAdapter.CommentHandler commentHandler;

    public void setCommentHandler(CommentListAdapter.CommentHandler handler) {
        commentHandler = handler;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerListener = new MyRecyclerListener(pager);
        adapter = new CommentListAdapter(getActivity(), commentHandler);
        adapter.setOtherType(CommentListAdapter.REPLY_ONLY);

        // Inflated with attachToParent false so the adapter, not the inflater, places the header
        // inside the recycler.
        DbItemVideoHeaderBinding headerBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_item_video_header, getRecyclerView(), false);

        headerViewHolder = new HeaderViewHolder(headerBinding);
        // Covers the case where the detail arrived before initView; later arrivals are bound in
        // setDetailObj instead.
        if (videoDetailObj != null) {
            headerViewHolder.bindView(videoDetailObj);
        }
        adapter.addHeaderView(-1, headerViewHolder);

        // 0 = refresh, 1 = load more
        refreshCallback = new MyCallback(0, this, adapter, pager);
        loadMoreCallback = new MyCallback(1, this, adapter, pager);
        setPtrRecyclerListener(recyclerListener);
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new PauseOnRecyclerViewScrollListener(ImageLoaderManager.getLoader(), false, true));

        manuallyRefresh();
    }

    @Override
    public void manuallyRefresh() {
        // Posting with a 150 ms delay makes autoRefresh run on a later UI-thread message rather
        // than inside initView or the caller.
        getPtrFrameLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPtrFrameLayout().autoRefresh(true);
            }
        }, 150);
    }

    public void setVideoIdAndType(int id, int type) {
        videoId = id;
        videoType = type;
        Call<BaseStandardResult<VideoDetailObj>> call = VelviVioBaseClient.interfaces().getVideoDetail(id, type);
        call.enqueue(new VelviVioBaseClient.Callback<BaseStandardResult<VideoDetailObj>>() {

            @Override
            protected void onSuccess(BaseStandardResult<VideoDetailObj> result) {
                // Skips the result when the fragment is no longer attached to a BaseActivity, so a
                // late response never touches a detached view.
                if (getBaseActivity() != null) {
                    setDetailObj(result.getData());
                    if (objectGotObserver != null) {
                        objectGotObserver.onObjectGot(result.getData());
                    }
                }
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    public void setDetailObj(VideoDetailObj obj) {
        if (obj != null) {
            // The id and type in the response are overwritten with the values this fragment was
            // given, so the header and observer see the requested identity; a null obj changes
            // nothing.
            obj.setId(videoId);
            obj.setType(videoType);
            videoDetailObj = obj;
            // The header may not exist yet if the detail arrives before initView; it is then bound
            // from the stored object in initView, not here.
            if (headerViewHolder != null) {
                headerViewHolder.bindView(obj);
            }
            if (objectGotObserver != null) {
                objectGotObserver.onObjectGot(obj);
            }
        }
    }

    public void setObjectGotObserver(ObjectGotObserver observer) {
        objectGotObserver = observer;
    }

    /**
     * Holds the header binding; the play button's tag is expected to carry the video URL as a
     * String, which is passed to VideoPlayActivity.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        DbItemVideoHeaderBinding mBinding;

        public HeaderViewHolder(DbItemVideoHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            mBinding = itemBinding;
            mBinding.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity ba = getBaseActivity();
                    if (ba != null) {
                        String url = (String) v.getTag();
                        Intent intent = new Intent(ba, VideoPlayActivity.class);
                        intent.putExtra("url", url);
                        Log.d("way", "url: " + url);
                        startActivity(intent);
                    }
                }
            });
        }

        public void bindView(VideoDetailObj item) {
            mBinding.setObj(item);
            // The cover URL gets size parameters appended before loading, with the shared fade-in
            // options.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), mBinding.dbItemCover, ImageLoaderManager.fadeInImgOptions);
        }
    }

    /**
     * Refresh always resets the pager before requesting; load-more sends a request only when the
     * pager reports more data, otherwise nothing is enqueued.
     */
    class MyRecyclerListener extends PtrListPagerListener {

        public MyRecyclerListener(PtrPager pager) {
            super(pager);
        }

        @Override
        public void onRefreshBegin(PtrRecyclerFragment recyclerFragment) {
            pager.reset();
            Call<BaseListResult<CommentObj>> resultCall = VelviVioBaseClient.interfaces().getVideoCommentList(videoId, videoType, pager.getCurrentPage(), pager.getPageCount());
            resultCall.enqueue(refreshCallback);
        }

        @Override
        public void onLoadingMoreBegin(PtrRecyclerFragment recyclerFragment) {
            if (pager.hasMoreData()) {
                Call<BaseListResult<CommentObj>> resultCall = VelviVioBaseClient.interfaces().getVideoCommentList(videoId, videoType, pager.getCurrentPage(), pager.getPageCount());
                resultCall.enqueue(loadMoreCallback);
            }
        }

        @Override
        public void onLoadingMoreNoData(PtrRecyclerFragment recyclerFragment) {
        }
    }

    /**
     * Type 0 handles refresh results and 1 handles load-more; the superclass processes the page
     * first, then every comment in it is stamped with this video's id.
     */
    class MyCallback extends PtrExtListPagerCallback<BaseListResult<CommentObj>> {

        public MyCallback(int type, PtrRecyclerFragment recyclerFragment, PtrListAdapter adapter, PtrPager pager) {
            super(type, recyclerFragment, adapter, pager);
        }

        @Override
        protected void onSuccessRefreshing(BaseListResult<CommentObj> result) {
            super.onSuccessRefreshing(result);
            for (CommentObj obj : result.getData()) {
                obj.setItem_id(videoId);
            }
        }

        @Override
        protected void onSuccessLoadingMore(BaseListResult<CommentObj> result) {
            super.onSuccessLoadingMore(result);
            for (CommentObj obj : result.getData()) {
                obj.setItem_id(videoId);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            super.onFailure(code, errorMsg);
            Log.d("test", "code:" + code + ",errorMsg:" + errorMsg);
        }
    }

    /**
     * Called with the video detail each time a detail object is set or fetched.
     */
    public interface ObjectGotObserver {
        void onObjectGot(VideoDetailObj object);
    }

    /**
     * Picks the delete or add call from the user's current is_attention flag, then flips the flag
     * right after enqueueing, before the server answers; the failure path only shows a toast.
     */
    private void onFollowBtnClick(UserInfo object, final boolean isFollowed) {
        getBaseActivity();
        Call<BaseResult> call;
        if (object.is_attention()) {
            call = VelviVioBaseClient.interfaces().delUserAttention(object.getId());
        } else {
            call = VelviVioBaseClient.interfaces().addUserAttention(VelviVioBaseClient.makeRequestBody(object.getId()));
        }

        call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
            }

            @Override
            protected void onFailure(int code, String errorMsg) {
                if (getBaseActivity() != null) {
                    getBaseActivity().showToast(errorMsg);
                }
            }
        });

        object.setIs_attention(!isFollowed);
    }

    /**
     * The parent's adapter must be a ShowAdapter; its show items and the tapped position go to the
     * multi-image preview, which slides in from the right.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), ImageMultiPreviewActivity.class);
            intent.putExtra("image_multi_preview", (Serializable) ((ShowAdapter) parent.getAdapter()).getShowItems());
            intent.putExtra("currentIndex", position);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
        }
    };

    /**
     * The tapped view's tag must hold a Designer, passed through the app's intent parameters
     * rather than as an extra; the view's window location and size go as extras and the default
     * transition is disabled with 0, 0.
     */
    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Designer designerObj = (Designer) v.getTag();
            getBaseActivity().getApp().setIntentParams("designer", designerObj);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            Intent intent = new Intent(getActivity(), OtherUserPageGaiActivity.class);
            intent.putExtra("fromLocation", location);
            intent.putExtra("width", v.getWidth());
            intent.putExtra("height", v.getHeight());
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    };

    public void insertCommentAtTop(CommentObj commentObj) {
        if (adapter != null && commentObj != null) {
            // showResult runs only when the adapter's insert returns 1; a null comment or missing
            // adapter is ignored.
            if (1 == adapter.insertCommentAtTop(commentObj)) {
                showResult();
            }
        }
    }
}
