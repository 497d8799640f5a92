/*
 * Shows one designer's comments as a pull-to-refresh, paged recycler list. The pull-to-refresh
 * base asks this fragment to start refresh and load-more requests. Each request fetches a page for
 * the designer id set beforehand and passes the reply to a callback built here. On a refresh, that
 * callback also tells an optional observer when the attempt ends, whether it succeeded or failed.
 * Each row shows an avatar, name, date, text and a five-star rating, and tapping the avatar opens
 * that user's page.
 */
package com.torteren.velvivio.activity.fragment.impl.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.DesignerCommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.DesignerCommentListResult;

import java.util.ArrayList;
import java.util.List;

public class DesignerCommentListFragment extends PtrListRecyclerFragment<DesignerCommentListResult, DesignerCommentObj> {

    /**
     * Designer whose comments are requested. Set it through setDesignerId before the first
     * refresh, because both request methods read it when they run and it starts at 0.
     */
    int designerId;

    /**
     * Callback for the end of a refresh attempt; only the refresh success and failure hooks in
     * createListPagerCallback call it.
     */
    public static interface LoadingObserver {
        void onLoadingFinished();
    }
    /**
     * May stay null; both hooks check it before calling.
     */
    LoadingObserver loadingObserver;

    public void setLoadingObserver(LoadingObserver loadingObserver) {
        this.loadingObserver = loadingObserver;
    }

    public void setDesignerId(int designerId) {
        this.designerId = designerId;
    }

    @Override
    protected PtrExtListPagerCallback<DesignerCommentListResult> createListPagerCallback(int requestType, PtrRecyclerFragment fragment, PtrListAdapter<DesignerCommentObj> listAdapter, PtrPager ptrPager) {
        // Each hook calls the base behaviour first, then signals the observer, so the observer
        // runs after the base callback has handled the reply.
        return new PtrExtListPagerCallback<DesignerCommentListResult>(requestType, fragment, listAdapter, ptrPager){

            @Override
            protected void onSuccessRefreshing(DesignerCommentListResult responseData) {
                super.onSuccessRefreshing(responseData);

                if (loadingObserver != null) {
                    loadingObserver.onLoadingFinished();
                }
            }

            // Failure signals the observer too, so anything waiting on a refresh is released on
            // errors as well as on success.
            @Override
            protected void onFailureRefreshing(int errorStatus, String errorMessage) {
                super.onFailureRefreshing(errorStatus, errorMessage);

                if (loadingObserver != null) {
                    loadingObserver.onLoadingFinished();
                }
            }
        };
    }

    /**
     * Sends the pager's current page and page size with designerId, and the reply goes to the
     * callback from createListPagerCallback. Load-more sends the identical request, so only the
     * pager's state tells the two apart.
     */
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<DesignerCommentListResult> ptrListPagerCallback) {
        VelviVioBaseClient.interfaces()
                .getDesignerCommentList(
                        pager.getCurrentPage(),
                        pager.getPageCount(),
                        designerId)
                .enqueue(ptrListPagerCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<DesignerCommentListResult> ptrListPagerCallback) {
        VelviVioBaseClient.interfaces()
                .getDesignerCommentList(
                        pager.getCurrentPage(),
                        pager.getPageCount(),
                        designerId)
                .enqueue(ptrListPagerCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<DesignerCommentObj> adapter) {
        RecyclerView.ViewHolder viewHolder;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_comment, null);
        viewHolder = new CommentItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<DesignerCommentObj> adapter) {
        CommentItemViewHolder viewHolder = (CommentItemViewHolder) holder;
        DesignerCommentObj comment = adapter.getObjItem(position);
        viewHolder.bindView(comment);
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only sets data.
     */
    class CommentItemViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView commentUser;
        TextView commentDate;
        TextView commentContent;
        View starLayout;

        public CommentItemViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            commentUser = (TextView)itemView.findViewById(R.id.item_designer_comment_name);
            commentDate = (TextView)itemView.findViewById(R.id.item_designer_comment_date);
            commentContent = (TextView)itemView.findViewById(R.id.item_designer_comment_content);
            starLayout = itemView.findViewById(R.id.item_designer_comment_star);
        }

        public void bindView(DesignerCommentObj obj) {
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getUser_avatar(), "?type=u50&wf=2"), avatar, ImageLoaderManager.fadeInImgOptions);
            // The comment is kept as the avatar's tag so the shared click listener can tell which
            // comment a tapped avatar belongs to, even after the holder is rebound to another row.
            avatar.setTag(obj);
            avatar.setOnClickListener(onUserClickListener);
            commentUser.setText(obj.getUser_name());
            // create_time must be a numeric string; Long.parseLong throws NumberFormatException
            // otherwise, and DateUtils.format2 turns the number into display text.
            commentDate.setText(DateUtils.format2(Long.parseLong(obj.getCreate_time())));
            commentContent.setText(obj.getContent());
            refreshStar(starLayout, obj.getStar());
        }

        /**
         * Builds a Designer from the comment's user id, type and avatar, and passes it to the next
         * screen through the app object's intent parameters under the key designer, not as an
         * Intent extra. The avatar's window position and size go into the Intent together with
         * withAnim.
         */
        View.OnClickListener onUserClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DesignerCommentObj obj = (DesignerCommentObj) v.getTag();
                Designer designer = new Designer();
                designer.setId(obj.getUser_id());
                designer.setType(obj.getType());
                designer.setAvatar(obj.getUser_avatar());

                int[] location = new int[2];
                avatar.getLocationInWindow(location);

                Intent i = new Intent(getActivity(), OtherUserPageGaiActivity.class);
                i.putExtra("withAnim", true);
                i.putExtra("fromLocation", location);
                i.putExtra("width", avatar.getWidth());
                i.putExtra("height", avatar.getHeight());
                getBaseActivity().getApp().setIntentParams("designer", designer);
                getActivity().startActivity(i);
            }
        };
    }

    /**
     * Lights as many of the five star buttons as the rating and dims the rest. With star 3,
     * indices 0, 1 and 2 get the active icon and indices 3 and 4 get the inactive one. A rating of
     * 0 or below dims all five, and a rating of 5 or more lights all five.
     */
    private void refreshStar(View starLayout, int star) {
        List<ImageButton> stars = new ArrayList<>();
        stars.add((ImageButton)starLayout.findViewById(R.id.item_stars_0));
        stars.add((ImageButton)starLayout.findViewById(R.id.item_stars_1));
        stars.add((ImageButton)starLayout.findViewById(R.id.item_stars_2));
        stars.add((ImageButton)starLayout.findViewById(R.id.item_stars_3));
        stars.add((ImageButton)starLayout.findViewById(R.id.item_stars_4));

        int i = 0;
        for (; i < stars.size(); i++) {
            if (i < star) {
                stars.get(i).setImageResource(R.drawable.icon_star2_active);
            } else {
                stars.get(i).setImageResource(R.drawable.icon_star2_notactive);
            }
        }
    }
}
