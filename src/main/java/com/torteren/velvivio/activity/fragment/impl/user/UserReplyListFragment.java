/*
 * Lists reply items for the signed-in user in one of two modes chosen by type: replies addressed
 * to the user, or replies the user wrote. Refresh and load-more send the same mode-dependent
 * request with the pager's page and page size, and the results arrive through the pull-to-refresh
 * callback. Rows are built with data binding. Each bind picks which user to show, hides the
 * content of invalid items and attaches click listeners. Those listeners read the row position
 * from the clicked view's tag and open a case, article, video, topic, comment list or user page,
 * depending on the item's type fields.
 */
package com.torteren.velvivio.activity.fragment.impl.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbReplyItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.UserReplyItemObj;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

public class UserReplyListFragment extends PtrListRecyclerFragment<BaseListResult<UserReplyItemObj>, UserReplyItemObj> {
    /**
     * Values for type. The field starts at 0, so a fragment whose type is never set lists replies
     * to the user.
     */
    public static final int TYPE_TO_ME = 0;
    public static final int TYPE_FROM_ME = 1;

    /**
     * The request methods, the bind step and the user listener each read this when they run, so
     * set it before the first refresh. setType only stores the value and does not reload rows
     * already shown.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Signed-in user, taken in initView. The from-me request and the from-me bind both read it, so
     * neither may run before initView.
     */
    UserInfo me;

    @Override
    protected void initView() {
        super.initView();
        me = getBaseActivity().getUserInfo();
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<UserReplyItemObj>> ptrListPagerCallback) {
        // Replies to the user come from getUserMessageList with a fixed first argument of 0.
        // Replies by the user come from getUserCommentList, keyed by the user's id. A type other
        // than the two constants enqueues no request.
        switch (type) {
            case TYPE_TO_ME:
                VelviVioBaseClient.interfaces()
                        .getUserMessageList(
                                0,
                                pager.getCurrentPage(),
                                pager.getPageCount()
                        )
                        .enqueue(ptrListPagerCallback);
                break;
            case TYPE_FROM_ME:
                VelviVioBaseClient.interfaces()
                        .getUserCommentList(
                                me.getId(),
                                pager.getCurrentPage(),
                                pager.getPageCount()
                        )
                        .enqueue(ptrListPagerCallback);
                break;
        }
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<UserReplyItemObj>> ptrListPagerCallback) {
        // Issues the same requests as onRefreshRequest; which page is fetched comes only from the
        // pager's state.
        switch (type) {
            case TYPE_TO_ME:
                VelviVioBaseClient.interfaces()
                        .getUserMessageList(
                                0,
                                pager.getCurrentPage(),
                                pager.getPageCount()
                        )
                        .enqueue(ptrListPagerCallback);
                break;
            case TYPE_FROM_ME:
                VelviVioBaseClient.interfaces()
                        .getUserCommentList(
                                me.getId(),
                                pager.getCurrentPage(),
                                pager.getPageCount()
                        )
                        .enqueue(ptrListPagerCallback);
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<UserReplyItemObj> adapter) {
        RecyclerView.ViewHolder viewHolder;
        // Inflates through the generated binding with the parent for layout parameters but without
        // attaching, leaving the RecyclerView to add the row itself.
        DbReplyItemBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_reply_item, parent, false);
        viewHolder = new ReplyItemViewHolder(binding);
        return viewHolder;
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<UserReplyItemObj> adapter) {
        ReplyItemViewHolder viewHolder = (ReplyItemViewHolder) holder;
        UserReplyItemObj obj = getListAdapter().getObjItem(position);
        viewHolder.bindView(obj, position);
    }

    /**
     * Wraps one binding per row. The listeners below are fields of each holder and look up the
     * clicked item by position rather than by a captured object, so they stay correct after the
     * holder is rebound.
     */
    class ReplyItemViewHolder extends RecyclerView.ViewHolder {

        DbReplyItemBinding mBinding;

        public ReplyItemViewHolder(DbReplyItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(UserReplyItemObj obj, int position) {
            // The listeners expect an Integer position as the clicked view's tag. The cast fails
            // if the tag is missing or of another type.
            mBinding.setPosition(position);
            mBinding.setObj(obj);
            // In from-me mode every row shows the signed-in user as author. Otherwise the item's
            // own user is shown, and it must not be null because its avatar is read next.
            UserInfo user = type == TYPE_FROM_ME ? me : obj.getUser();
            mBinding.setUser(user);
            ImageLoaderManager
                    .getLoader()
                    .displayImage(Utils.addUrlParameters(user.getAvatar(), "?type=u50&wf=2"), mBinding.avatar, ImageLoaderManager.fadeInImgOptions);

            // Invalid items show only the warning and lose both container click listeners.
            // Clearing them matters because a recycled holder may still carry listeners from a
            // valid row.
            if (!obj.isValid()) {
                mBinding.cover.setVisibility(View.GONE);
                mBinding.content.setVisibility(View.GONE);
                mBinding.warning.setVisibility(View.VISIBLE);
                mBinding.container.setOnClickListener(null);
                mBinding.itemContainer.setOnClickListener(null);
            } else {

                mBinding.warning.setVisibility(View.GONE);
                mBinding.content.setVisibility(View.VISIBLE);
                // To-me rows route container taps by jump_type, and from-me rows route them by
                // item_type.
                mBinding.container.setOnClickListener(type == TYPE_TO_ME ? onContainerClickListener1 : onContainerClickListener2);
                mBinding.itemContainer.setOnClickListener(onItemClickListener);
                // The cover is shown only for a non-null, non-empty URL. Hiding it otherwise keeps
                // a reused row from showing an earlier row's image.
                if (obj.getCover() != null && !obj.getCover().isEmpty()) {
                    mBinding.cover.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getCover(), "?type=thumb&wf=2"), mBinding.cover, ImageLoaderManager.fadeInImgOptions);
                } else {
                    mBinding.cover.setVisibility(View.GONE);
                }
            }

            // Set for every row, valid or not; the listener itself ignores taps in from-me mode.
            mBinding.avatar.setOnClickListener(onUserClickListener);
            mBinding.userName.setOnClickListener(onUserClickListener);

        }

        /**
         * Opens the target named by jump_type: 0 a case, 1 the replying user's page, 2 an article,
         * 3 a topic, 10 the comment list of a case and 11 a designer's comment list. Every target
         * except the user page is passed jump_id, and any other value opens nothing.
         */
        View.OnClickListener onContainerClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                UserReplyItemObj obj = getListAdapter().getObjItem(pos);
                int jumpType = obj.getJump_type();
                Intent i = null;
                switch (jumpType) {
                    case 0:
                        i = new Intent(getActivity(), CaseActivity.class);
                        i.putExtra("caseId", obj.getJump_id());
                        break;
                    case 1:
                        // The user page gets a Designer copied from the item's user through the
                        // app's intent parameters, plus the tapped container's window position and
                        // size as extras. Unlike onUserClickListener, it sets no withAnim extra.
                        Designer designer = new Designer();
                        designer.copyFrom(obj.getUser());

                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        i = new Intent(getActivity(), OtherUserPageGaiActivity.class);
                        i.putExtra("fromLocation", location);
                        i.putExtra("width", v.getWidth());
                        i.putExtra("height", v.getHeight());
                        getBaseActivity().getApp().setIntentParams("designer", designer);
                        break;
                    case 2:
                        i = new Intent(getActivity(), ArticleActivity.class);
                        i.putExtra("articleId", obj.getJump_id());
                        break;
                    case 3:
                        i = new Intent(getActivity(), TopicActivity.class);
                        i.putExtra("topicId", obj.getJump_id());
                        break;
                    case 10:
                        i = new Intent(getActivity(), CommentListActivity.class);
                        i.putExtra("caseId", obj.getJump_id());
                        break;
                    case 11:
                        i = new Intent(getActivity(), DesignerCommentListActivity.class);
                        i.putExtra("designerId", obj.getJump_id());
                        break;
                }

                if (i != null) {
                    UserReplyListFragment.this.startActivity(i);
                }
            }
        };

        /**
         * Opens from-me container taps by item_type, passing item_id: 1 the comment list of a
         * case, 10 an article, 20, 21 and 22 a video, and 30 a topic. Any other value opens
         * nothing.
         */
        View.OnClickListener onContainerClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                UserReplyItemObj obj = getListAdapter().getObjItem(pos);
                int replyType = obj.getItem_type();
                Intent i = null;
                switch (replyType) {
                    case 1:
                        i = new Intent(getActivity(), CommentListActivity.class);
                        i.putExtra("caseId", obj.getItem_id());
                        break;
                    case 10:
                        i = new Intent(getActivity(), ArticleActivity.class);
                        i.putExtra("articleId", obj.getItem_id());
                        break;
                    case 20:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 21:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 22:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 30:
                        i = new Intent(getActivity(), TopicActivity.class);
                        i.putExtra("topicId", obj.getItem_id());
                        break;
                }
                if (i != null) {
                    UserReplyListFragment.this.startActivity(i);
                }
            }
        };

        /**
         * Uses the same item_type mapping as onContainerClickListener2, except that type 1 opens
         * the case itself instead of its comment list.
         */
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                UserReplyItemObj obj = getListAdapter().getObjItem(pos);
                int replyType = obj.getItem_type();
                Intent i = null;
                switch (replyType) {
                    case 1:
                        i = new Intent(getActivity(), CaseActivity.class);
                        i.putExtra("caseId", obj.getItem_id());
                        break;
                    case 10:
                        i = new Intent(getActivity(), ArticleActivity.class);
                        i.putExtra("articleId", obj.getItem_id());
                        break;
                    case 20:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 21:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 22:
                        i = new Intent(getActivity(), VideoActivity.class);
                        i.putExtra("videoId", obj.getItem_id());
                        break;
                    case 30:
                        i = new Intent(getActivity(), TopicActivity.class);
                        i.putExtra("topicId", obj.getItem_id());
                        break;
                }
                if (i != null) {
                    UserReplyListFragment.this.startActivity(i);
                }
            }
        };

        /**
         * Opens the author's page for to-me rows only. In from-me mode the author is the signed-in
         * user, so the tap returns before the tag is even read.
         */
        View.OnClickListener onUserClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TYPE_FROM_ME) {
                    return;
                }
                int pos = (int) v.getTag();
                UserReplyItemObj obj = getListAdapter().getObjItem(pos);

                Designer designer = new Designer();
                designer.copyFrom(obj.getUser());

                // The tapped avatar's or name's window position and size travel as extras with
                // withAnim, while the Designer goes through the app's intent parameters under the
                // key designer.
                int[] location = new int[2];
                v.getLocationInWindow(location);

                Intent i = new Intent(getActivity(), OtherUserPageGaiActivity.class);
                i.putExtra("withAnim", true);
                i.putExtra("fromLocation", location);
                i.putExtra("width", v.getWidth());
                i.putExtra("height", v.getHeight());
                getBaseActivity().getApp().setIntentParams("designer", designer);
                // Started through the activity, while the other listeners start their screens
                // through the fragment.
                getActivity().startActivity(i);
            }
        };
    }
}
