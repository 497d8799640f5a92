/*
 * Shows one designer's profile screen: a blurred avatar backdrop, a header with profile data and
 * follow, phone and brand actions, then the designer's cases two per row and, after them, a
 * comment header and the comments. The designer object arrives through the app's intent-parameter
 * store and is cleared from it; without it the activity finishes at once. On first window focus
 * the avatar flies from the caller's tapped view into the header, unless the withAnim extra is
 * false, and only then normalStart fetches the full designer and the first case page. Later case
 * pages, then comment pages, load as the list nears its end, with the STATE_LOADING flag keeping
 * scroll-triggered requests from overlapping. A broadcast for a newly added comment prepends it
 * locally, and leaving plays the avatar animation in reverse before finishing.
 */
package com.torteren.velvivio.activity.combineView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.torteren.velvivio.utils.DateUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.cases.DesignerCommentActivity;
import com.torteren.velvivio.activity.user.BrandActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.animation.BezierInterpolator;
import com.torteren.velvivio.views.recyclerView.OverScrollRecyclerView;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.views.widget.stackblur.NativeBlurProcess;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.DesignerCommentListResult;
import com.torteren.velvivio.web.vo.CasePictureComment;
import com.torteren.velvivio.web.vo.Pager;

import java.util.ArrayList;
import java.util.List;

public class DesignerActivity extends BaseActivity {
    /**
     * State flag held while a case or comment page request is pending; the scroll listener will
     * not start another request while it is set.
     */
    final int STATE_LOADING = 1;
    /**
     * Set on the first window focus so the entry animation and the first data load run only once.
     */
    final int STATE_INITED = 2;

    /**
     * The designer passed in by the caller; GetDesignerCallback replaces it with the server copy.
     */
    Designer designer;

    LinearLayoutManager layoutManager;
    OverScrollRecyclerView recyclerView;
    ImageView bgImg;
    /**
     * Blurred copy of the avatar used as the screen background; the unblurred bitmap is recycled
     * once this exists.
     */
    Bitmap blurBgImg;
    View headerView;
    HeaderViewHolder headerViewHolder;

    RelativeLayout mainContainer;
    ImageView userAvatarHelper;

    /**
     * Size of the view tapped in the calling screen, from the "width" and "height" extras (0 when
     * absent); the avatar animations start from or return to a view of this size.
     */
    int fromWidth, fromHeight;
    /**
     * Window position of the caller's tapped view; onCreate replaces this array with the
     * "fromLocation" extra.
     */
    int[] fromLocation = new int[2];
    /**
     * Not shown as content; its width and height serve as the reference size when computing the
     * zoom start handed to CaseActivity.
     */
    ImageView caseHelperImg;

    /**
     * Paging state for the two lists: cases are paged first, and comment pages are only requested
     * once casePager reports no more data.
     */
    Pager casePager;
    Pager commentPager;


    /**
     * When false, the fly-in and fly-out avatar animations are skipped and the screen simply
     * appears and finishes.
     */
    boolean withAnim = true;

    /**
     * Adapter whose rows are the case rows (two cases each), then one comment header, then one row
     * per comment; the profile header is registered separately through addHeaderView in initData.
     */
    public class MyAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_CASE = 1;
        public static final int TYPE_COMMENT_HEADER = 2;
        public static final int TYPE_COMMENT_ITEM = 3;

        List<CaseItemObj> caseList;
        List<CasePictureComment> commentList;
        /**
         * Count shown in the comment header; seeded from the designer's comment number, replaced
         * by each comment page's total and raised by one for each locally added comment.
         */
        int commentTotal = 0;

        public MyAdapter(Context context) {
            super(context);
        }

        public List<CaseItemObj> getCaseList() {
            return caseList;
        }

        /**
         * Appends a later page, creating the list on first use.
         */
        public void addCaseList(List<CaseItemObj> list) {
            if (caseList == null) {
                caseList = new ArrayList<>();
            }
            caseList.addAll(list);
        }

        /**
         * Replaces the whole list, used for the first page so a reload does not duplicate cases.
         */
        public void setCaseList(List<CaseItemObj> list) {
            if (caseList == null) {
                caseList = new ArrayList<>();
            }
            caseList.clear();
            caseList.addAll(list);
        }

        public int getCaseListSize() {
            return caseList == null ? 0 : caseList.size();
        }

        public void addCommentList(List<CasePictureComment> list) {
            if (commentList == null) {
                commentList = new ArrayList<>();
            }
            commentList.addAll(list);
        }

        /**
         * Creates the list on demand so onMessageReceive can prepend a comment even before any
         * comment page has loaded.
         */
        public List<CasePictureComment> getCommentList() {
            if (commentList == null) {
                commentList = new ArrayList<>();
            }
            return commentList;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        @Override
        public int getCount() {
            // One extra row for the comment header, which is counted even when there are no cases
            // or comments; for example 5 cases and 3 comments give 1 + 3 + 3 = 7.
            return 1 + getCaseCount() + getCommentCount();
        }

        private int getCaseCount() {
            // Rounds up so an odd case is still given a row: 5 cases give 2 + 1 = 3 rows, 4 cases
            // give 2.
            return caseList == null ? 0 : ((caseList.size() / 2) + (caseList.size() % 2 == 0 ? 0 : 1));
        }

        private int getCommentCount() {
            return commentList == null ? 0 : commentList.size();
        }

        @Override
        public int getViewType(int position) {
            // With 5 cases, positions 0 to 2 are case rows, position 3 is the comment header and 4
            // onward are comments; TYPE_HEADER is never returned here.
            if (position < getCaseCount()) {
                return TYPE_CASE;
            } else if (position == getCaseCount()) {
                return TYPE_COMMENT_HEADER;
            }
            return TYPE_COMMENT_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            View view = null;
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_COMMENT_HEADER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_comment_header, null);
                    viewHolder = new CommentHeaderViewHolder(view);
                    break;
                case TYPE_COMMENT_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_comment, null);
                    viewHolder = new CommentItemViewHolder(view);
                    break;
                case TYPE_CASE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_case, null);
                    viewHolder = new CaseViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            switch (getViewType(position)) {
                case TYPE_CASE:
                    CaseViewHolder caseViewHolder = (CaseViewHolder) holder;
                    // Row p shows cases 2p and 2p + 1; for the last row of an odd list the second
                    // index is past the end, which CaseViewHolder.bindView handles by hiding the
                    // second cell.
                    caseViewHolder.bindView(position * 2, position * 2 + 1);
                    break;
                case TYPE_COMMENT_HEADER:
                    CommentHeaderViewHolder commentHeaderViewHolder = (CommentHeaderViewHolder) holder;
                    commentHeaderViewHolder.bindView(getCommentTotal());
                    break;
                case TYPE_COMMENT_ITEM:
                    CommentItemViewHolder commentItemViewHolder = (CommentItemViewHolder) holder;
                    // Skips the case rows and the comment header: with 3 case rows, position 5
                    // maps to comment index 1.
                    int _position = position - getCaseCount() - 1;
                    commentItemViewHolder.bindView(commentList.get(_position));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer);

        fromLocation = getIntent().getIntArrayExtra("fromLocation");
        fromWidth = getIntent().getIntExtra("width", 0);
        fromHeight = getIntent().getIntExtra("height", 0);
        withAnim = getIntent().getBooleanExtra("withAnim", true);

        designer = (Designer) getApp().getIntentParams("designer");
        // Clears the stored designer so the shared store does not keep holding it after this
        // screen has taken it.
        getApp().setIntentParams("designer", null);

        if (designer == null) {
            // Goes through the overridden finish, so MainActivity may be started if this screen is
            // alone.
            finish();
        } else {
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !hasState(STATE_INITED)) {
            setState(STATE_INITED);
            animStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds the view fields, then loads the avatar, blurs it with radius 15 and shows it as the
     * background; the loaded source bitmap is recycled after blurring and the blurred one is
     * applied on the UI thread.
     */
    private void initView() {
        bgImg = (ImageView) findViewById(R.id.activity_designer_bg);
        caseHelperImg = (ImageView) findViewById(R.id.activity_designer_case_helper);
        mainContainer = (RelativeLayout) findViewById(R.id.activity_designer_container);
        userAvatarHelper = (ImageView) findViewById(R.id.activity_designer_avatar_helper);
        recyclerView = (OverScrollRecyclerView) findViewById(R.id.recyclerView);

        ImageLoaderManager.getLoader().displayImage(designer.getAvatar()
                + "?type=u200&wf=2", bgImg, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                NativeBlurProcess nativeBlurProcess = new NativeBlurProcess();
                blurBgImg = nativeBlurProcess.blur(loadedImage, 15f);
                recycleBitmap(loadedImage);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bgImg.setImageBitmap(blurBgImg);
                        bgImg.setVisibility(View.VISIBLE);
                        bgImg.invalidate();
                    }
                });
            }
        });
    }

    /**
     * Builds the pagers, layout manager, adapter and the non-recyclable header row, then attaches
     * the adapter.
     */
    private void initData() {
        casePager = new Pager();
        commentPager = new Pager();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before the HeaderViewHolder is built, because its constructor
        // binds the designer and that sets the adapter's comment total.
        adapter = new MyAdapter(this);

        headerView = getLayoutInflater().inflate(R.layout.item_designer_header, recyclerView, false);
        headerViewHolder = new HeaderViewHolder(headerView);
        // Kept out of recycling so the single bound header view and its listeners stay attached to
        // this holder.
        headerViewHolder.setIsRecyclable(false);

        adapter.addHeaderView(0, headerViewHolder);

        recyclerView.setAdapter(adapter);
    }

    MyAdapter adapter;

    /**
     * Installs the scroll listener that drives paging and over-drag effects, and registers for the
     * comment-added broadcast.
     */
    private void initEvent() {
        recyclerView.setOnScrollListener(new OverScrollRecyclerView.OnScrollListenerAdapter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy, int extra) {
                int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();//最后可见一项的索引
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // Loads when not already loading, fewer than 4 items remain below the last visible
                // one and the user scrolls down; for example with 20 items and index 17 visible,
                // 20 - 17 = 3 triggers a load. Cases are fetched until exhausted, then comments.
                if (!hasState(STATE_LOADING) && (totalItemCount - lastVisibleItemIndex < 4) && dy > 0) {

                    if (casePager.hasMoreData()) {
                        setState(STATE_LOADING);
                        VelviVioBaseClient.interfaces().getDesignerCaseList(casePager.getCurrentPage(), casePager.getPageCount(), designer.getId()).enqueue(new DesignerCaseListCallback());
                    } else if (commentPager.hasMoreData()) {
                        setState(STATE_LOADING);
                        VelviVioBaseClient.interfaces().getDesignerCommentList(commentPager.getCurrentPage(), commentPager.getPageCount(), designer.getId()).enqueue(new DesignerCommnetListCallback());
                    }
                }
            }

            @Override
            public void onOverDrag(float overDragRatio) {
                // The list follows half the drag downward while the background moves the same half
                // upward, applied instantly with zero duration.
                float offset = overDragRatio / 2;
                ObjectAnimator.ofFloat(recyclerView, "translationY", offset).setDuration(0).start();
                ObjectAnimator.ofFloat(bgImg, "translationY", -offset).setDuration(0).start();
            }

            @Override
            public void onRelease() {
                // Both views ease back to their resting position in 100 ms when the drag ends.
                ObjectAnimator.ofFloat(recyclerView, "translationY", 0).setDuration(100).start();
                ObjectAnimator.ofFloat(bgImg, "translationY", 0).setDuration(100).start();
            }
        });

        // Broadcasts with this action are routed to onMessageReceive through BaseActivity's
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torteren.velvivio.designer.add");
        startReciveMessage(intentFilter);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        if ("com.torteren.velvivio.designer.add".equals(intent.getAction())) {
            String content = intent.getStringExtra("content");
            int star = intent.getIntExtra("star", 0);
            adapter.setCommentTotal(adapter.getCommentTotal() + 1);
            CasePictureComment comment = new CasePictureComment();
            comment.setUser_name(getUserInfo().getName());
            // Time is stored in seconds, the value CommentItemViewHolder later formats with
            // DateUtils.format2.
            comment.setCreate_time(System.currentTimeMillis() / 1000);
            comment.setContent(content);
            comment.setStar(star);
            adapter.getCommentList().add(0, comment);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the profile header row; its listeners act on the activity's current designer.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageButton back;
        ImageButton brand;
        ImageView userAvatar;
        ImageButton callPhone;
        ImageButton followBtn;
        TextView userName;
        TextView userTitle;
        TextView followNum;
        /**
         * Local follow state; it is set from the designer on bind and flipped on each follow tap.
         */
        boolean isFollowed;
        TextView userDescription;
        LinearLayout designerStars;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            back = (ImageButton) itemView.findViewById(R.id.back);
            brand = (ImageButton) itemView.findViewById(R.id.combine_userhome_brand);
            userAvatar = (ImageView) itemView.findViewById(R.id.activity_designer_avatar);
            callPhone = (ImageButton) itemView.findViewById(R.id.activity_designer_callphone);
            followBtn = (ImageButton) itemView.findViewById(R.id.activity_designer_follow);
            followNum = (TextView) itemView.findViewById(R.id.combine_user_home_follow_num);
            userName = (TextView) itemView.findViewById(R.id.activity_designer_username);
            userTitle = (TextView) itemView.findViewById(R.id.activity_designer_usertitle);
            designerStars = (LinearLayout) itemView.findViewById(R.id.activity_designer_star);
            userDescription = (TextView) itemView.findViewById(R.id.activity_designer_userdescription);

            // Binds immediately so the header shows the passed-in designer before the server copy
            // arrives.
            bindView(designer);

        }

        /**
         * Opens BrandActivity for this designer with a slide-in transition.
         */
        View.OnClickListener brandOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(DesignerActivity.this, "designer_brand");
                Intent intent = new Intent(DesignerActivity.this, BrandActivity.class);
                intent.putExtra("designer_id", designer.getId());
                startActivity(intent);
                DesignerActivity.this.overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
            }
        };

        View.OnClickListener callPhoneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(DesignerActivity.this, "callphone_from_designer");
                callPhone(designer.getName(), designer.getPhone400(), designer.getPhone(), designer.getId());
            }
        };

        /**
         * Following requires login; when logged out, the same follow action runs after a
         * successful login.
         */
        View.OnClickListener followClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getApp().isLogin()) {
                    onFollowBtnClick();
                } else {
                    LoginDialog(new LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            onFollowBtnClick();
                        }
                    });
                }
            }

            // Sends 0 to unfollow or 1 to follow based on the state before the tap, then updates
            // the count, icon and stored state at once without waiting for the response; the
            // success callback does nothing and a failure only shows its message.
            private void onFollowBtnClick() {
                VelviVioBaseClient.interfaces().followDesigner(designer.getId(), isFollowed ? 0 : 1).enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(BaseResult result) {
                    }
                });

                if (isFollowed) {
                    designer.setAttention_num(designer.getAttention_num() - 1);
                    followBtn.setImageResource(R.drawable.user_add_focus);
                } else {
                    designer.setAttention_num(designer.getAttention_num() + 1);
                    followBtn.setImageResource(R.drawable.user_del_focus);
                }
                designer.setIs_attention(!isFollowed);
                isFollowed = !isFollowed;
                // The count is left blank when it is zero.
                followNum.setText("关注 " + (designer.getAttention_num() == 0 ? "" : designer.getAttention_num()));

                // Two broadcasts tell other screens to refresh; the second carries the new follow
                // state.
                Intent intent = new Intent();
                intent.setAction("com.torteren.velvivio.case.refresh");
                sendBroadcast(intent);

                Intent intent2 = new Intent();
                intent2.setAction("com.torteren.velvivio.designer.follow.list.refresh");
                intent2.putExtra("isFollowed",isFollowed);
                sendBroadcast(intent2);
            }
        };

        View.OnClickListener backBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animFinish();
            }
        };

        /**
         * Used both at construction and when GetDesignerCallback delivers the server copy, so it
         * fully resets the follow state, count, stars and comment total and reattaches every
         * listener.
         */
        public void bindView(Designer designer) {
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"), userAvatar);
            isFollowed = designer.is_attention();
            userName.setText(designer.getName());
            userTitle.setText(designer.getTitle());
            userDescription.setText(designer.getDescription());
            followNum.setText("关注" + (designer.getAttention_num() == 0 ? "" : designer.getAttention_num()));
            if (isFollowed) {
                followBtn.setImageResource(R.drawable.user_del_focus);
            } else {
                followBtn.setImageResource(R.drawable.user_add_focus);
            }
            refreshStar(designerStars, designer.getStar());
            adapter.setCommentTotal(designer.getComment_num());

            brand.setOnClickListener(brandOnclickListener);
            callPhone.setOnClickListener(callPhoneClickListener);
            followBtn.setOnClickListener(followClickListener);
            back.setOnClickListener(backBtnClickListener);
        }
    }

    /**
     * One row of two case cells; each cell's container carries its case index as a tag for the
     * click handler.
     */
    class CaseViewHolder extends RecyclerView.ViewHolder {
        View container1;
        ImageView backgroundImg1;
        TextView title1;
        ImageView shadow1;

        View container2;
        ImageView backgroundImg2;
        TextView title2;
        ImageView shadow2;

        public CaseViewHolder(View itemView) {
            super(itemView);
            container1 = itemView.findViewById(R.id.item_designer_case_container1);
            backgroundImg1 = (ImageView) itemView.findViewById(R.id.item_user_home_gridview_image);
            title1 = (TextView) itemView.findViewById(R.id.item_user_home_gridview_title);
            shadow1 = (ImageView) itemView.findViewById(R.id.item_user_home_gridview_shadow);

            container2 = itemView.findViewById(R.id.item_designer_case_container2);
            backgroundImg2 = (ImageView) itemView.findViewById(R.id.item_user_home_gridview_image_2);
            title2 = (TextView) itemView.findViewById(R.id.item_user_home_gridview_title_2);
            shadow2 = (ImageView) itemView.findViewById(R.id.item_user_home_gridview_shadow_2);

        }

        /**
         * i1 always exists because the row count rounds up; i2 may not, for example the third row
         * of 5 cases gets 4 and 5, and index 5 is past the end.
         */
        public void bindView(int i1, int i2) {
            List<CaseItemObj> list = adapter.getCaseList();
            CaseItemObj caseItem1 = list.get(i1);
            CaseItemObj caseItem2 = null;
            if (i2 < list.size()) {
                caseItem2 = list.get(i2);
            }
            ImageLoaderManager.getLoader().displayImage(caseItem1.getCover() + "?type=w48h32&wf=2", backgroundImg1);
            title1.setText(caseItem1.getTitle());
            // The tag holds the index into the case list, which onClickListener reads back.
            container1.setTag(i1);
            container1.setOnClickListener(onClickListener);
            if (caseItem2 != null) {
                container2.setVisibility(View.VISIBLE);
                ImageLoaderManager.getLoader().displayImage(caseItem2.getCover() + "?type=w48h32&wf=2", backgroundImg2);
                title2.setText(caseItem2.getTitle());
                container2.setTag(i2);
                container2.setOnClickListener(onClickListener);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the single remaining
                // case keeps its place in the row.
                container2.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Opens CaseActivity for the tapped case, handing the case object through the app store
         * keyed by its id and passing where and at what scale the case view should start its zoom.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(DesignerActivity.this, "designer_case");
                int index = (int) v.getTag();
                CaseItemObj data = adapter.getCaseList().get(index);
                data.setNr(designer);
                // Ratio of a cell image width to the helper's width; for example a 480 px cell and
                // a 1000 px helper give 0.48.
                float scaleRatio = (float) backgroundImg1.getWidth() / (float) caseHelperImg.getWidth();
                Intent intent = new Intent(DesignerActivity.this, CaseActivity.class);
                getApp().setIntentParams("caseObj", data, data.getId() + "");
                intent.putExtra("caseId", data.getId());
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Shifts the start point by half the width or height the helper loses when scaled
                // by scaleRatio: with 1000 px and 0.48 the x shift is 1000 × 0.52 / 2 = 260 px.
                intent.putExtra("fromX", location[0] - caseHelperImg.getWidth() * (1f - scaleRatio) / 2);
                intent.putExtra("fromY", location[1] - caseHelperImg.getHeight() * (1f - scaleRatio) / 2);
                intent.putExtra("fromScale", scaleRatio);
                startActivity(intent);
            }
        };

    }

    /**
     * Row with the comments button; its label shows the total once it is non-zero.
     */
    class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView commentBtn;

        public CommentHeaderViewHolder(View itemView) {
            super(itemView);
            commentBtn = (TextView) itemView.findViewById(R.id.item_designer_comment_header_btn);
            commentBtn.setOnClickListener(onClickListener);
        }

        public void bindView(int total) {
            // At zero the layout's own button text is left in place.
            if (total != 0) {
                commentBtn.setText("改装后的声音(" + total + ")");
            }
        }

        /**
         * Writing a comment requires login; when logged out, the comment screen opens after a
         * successful login.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUtils.onEvent(DesignerActivity.this, "designer_comment");
                if (getApp().isLogin()) {
                    Intent intent = new Intent(DesignerActivity.this, DesignerCommentActivity.class);
                    intent.putExtra("designerId", designer.getId());
                    startActivity(intent);
                } else {
                    LoginDialog(new LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(DesignerActivity.this, DesignerCommentActivity.class);
                            intent.putExtra("designerId", designer.getId());
                            startActivity(intent);
                        }
                    });
                }

            }
        };
    }

    /**
     * Shows one comment: user name, formatted date, text and stars.
     */
    class CommentItemViewHolder extends RecyclerView.ViewHolder {
        TextView commentUser;
        TextView commentDate;
        TextView commentContent;
        View starLayout;

        public CommentItemViewHolder(View itemView) {
            super(itemView);
            commentUser = (TextView) itemView.findViewById(R.id.item_designer_comment_name);
            commentDate = (TextView) itemView.findViewById(R.id.item_designer_comment_date);
            commentContent = (TextView) itemView.findViewById(R.id.item_designer_comment_content);
            starLayout = itemView.findViewById(R.id.item_designer_comment_star);
        }

        public void bindView(CasePictureComment comment) {
            commentUser.setText(comment.getUser_name());
            commentDate.setText(DateUtils.format2(comment.getCreate_time()));
            commentContent.setText(comment.getContent());
            refreshStar(starLayout, comment.getStar());
        }
    }

    /**
     * Looks up the five star buttons under the given view and marks the first count of them
     * active: 3 lights stars 0 to 2, 0 or less lights none, 5 or more lights all five.
     */
    private void refreshStar(View view, int count) {
        List<ImageButton> imageButtonList = new ArrayList<>();
        imageButtonList.add((ImageButton) view.findViewById(R.id.item_stars_0));
        imageButtonList.add((ImageButton) view.findViewById(R.id.item_stars_1));
        imageButtonList.add((ImageButton) view.findViewById(R.id.item_stars_2));
        imageButtonList.add((ImageButton) view.findViewById(R.id.item_stars_3));
        imageButtonList.add((ImageButton) view.findViewById(R.id.item_stars_4));
        for (int i = 0; i < imageButtonList.size(); i++) {
            if (i < count) {
                imageButtonList.get(i).setImageResource(R.drawable.icon_star2_active);
            } else {
                imageButtonList.get(i).setImageResource(R.drawable.icon_star2_notactive);
            }
        }
    }

    /**
     * Ends the entry: hides the flying helper, shows the real content and avatar, and starts the
     * designer and first case page requests together under the loading flag, which the case
     * callback clears.
     */
    private void normalStart() {
        userAvatarHelper.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        headerViewHolder.userAvatar.setVisibility(View.VISIBLE);
        setState(STATE_LOADING);
        VelviVioBaseClient.interfaces().getDesigner(designer.getId()).enqueue(new GetDesignerCallback());
        VelviVioBaseClient.interfaces().getDesignerCaseList(casePager.getCurrentPage(), casePager.getPageCount(), designer.getId()).enqueue(new DesignerCaseListCallback());
    }

    /**
     * Flies a helper copy of the avatar from the caller's tapped view into the header avatar while
     * fading the content in, then calls normalStart.
     */
    private void animStart() {
        final View userAvatar = headerViewHolder.userAvatar;
        if (!withAnim) {
            normalStart();
            return;
        }

        // The helper shows the same avatar so it can stand in for the header avatar during the
        // flight.
        ImageLoaderManager.getLoader().displayImage(designer.getAvatar() + "?type=u200&wf=2", userAvatarHelper);

        int[] fromLoc = new int[2];
        int[] toLoc = new int[2];

        userAvatar.getLocationInWindow(fromLoc);
        userAvatarHelper.getLocationInWindow(toLoc);

        // Translations are offsets from the helper's own position, measured centre to centre: a
        // source at x 40 with width 100 has centre 90, and a helper at x 0 with width 200 has
        // centre 100, so fromx is -10.
        final float fromx = fromLocation[0] + (float) fromWidth / 2 - (toLoc[0] + (float) userAvatarHelper.getWidth() / 2);
        final float tox = fromLoc[0] + (float) userAvatar.getWidth() / 2 - (toLoc[0] + (float) userAvatarHelper.getWidth() / 2);
        final float fromy = fromLocation[1] + (float) fromHeight / 2 - (toLoc[1] + (float) userAvatarHelper.getHeight() / 2);
        final float toy = fromLoc[1] + (float) userAvatar.getHeight() / 2 - (toLoc[1] + (float) userAvatarHelper.getHeight() / 2);

        // fromScale shrinks the helper to the tapped view's width; toScale sizes it to the header
        // avatar. For example a 100 px source, a 200 px helper and a 150 px avatar give 0.5 and
        // 150/200.
        final float fromScale = (float) fromWidth / userAvatarHelper.getWidth();
        final float toScale = (float) userAvatar.getWidth() / userAvatarHelper.getWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float r = animation.getAnimatedFraction();
                userAvatarHelper.setTranslationX(fromx + (tox - fromx) * r);
                userAvatarHelper.setTranslationY(fromy + (toy - fromy) * r);
                userAvatarHelper.setScaleX(fromScale + (toScale - fromScale) * r);
                userAvatarHelper.setScaleY(fromScale + (toScale - fromScale) * r);

                // Made visible on every frame so the container can fade in from alpha 0.
                mainContainer.setVisibility(View.VISIBLE);
                mainContainer.setAlpha(r);

                // The last frame has a fraction of exactly 1, which hands over to normalStart.
                if (r == 1) {
                    normalStart();
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.start();
    }

    /**
     * Reverse of animStart applied to the header avatar itself: it moves from its place to the
     * caller's view centre and shrinks to the caller's width while the content fades out, then
     * finishes.
     */
    public void animFinish() {
        if (!withAnim) {
            finish();
            return;
        }

        final View userAvatar = headerViewHolder.userAvatar;
        int[] toLoc = new int[2];
        userAvatar.getLocationInWindow(toLoc);

        final float tox = fromLocation[0] + (float) fromWidth / 2 - (toLoc[0] + (float) userAvatar.getWidth() / 2);
        final float toy = fromLocation[1] + (float) fromHeight / 2 - (toLoc[1] + (float) userAvatar.getHeight() / 2);

        // Scale that makes the avatar as wide as the caller's view, for example 100 / 150 for a
        // 100 px source and a 150 px avatar.
        final float toScale = (float) fromWidth / userAvatar.getWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float r = animation.getAnimatedFraction();
                userAvatar.setTranslationX(0 + (tox - 0) * r);
                userAvatar.setTranslationY(0 + (toy - 0) * r);
                userAvatar.setScaleX(1 + (toScale - 1) * r);
                userAvatar.setScaleY(1 + (toScale - 1) * r);
                mainContainer.setAlpha(1 - r);

                // Finishing only on the last frame lets the fade complete first.
                if (r == 1) {
                    finish();
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.start();
    }

    /**
     * If the app's activity stack manager reports index 0 for this class, MainActivity is started
     * before finishing.
     */
    @Override
    public void finish() {
        if (getApp().getActivityStackManager().getActivityIndex(getClass().toString()) == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Replaces the designer with the server copy and rebinds the header so its counts and follow
     * state match the server.
     */
    class GetDesignerCallback extends VelviVioBaseClient.Callback<BaseStandardResult<Designer>> {

        @Override
        protected void onSuccess(BaseStandardResult<Designer> result) {
            designer = result.getData();
            headerViewHolder.bindView(result.getData());
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onFailure(int code, String message) {
            showToast(message);
        }
    }

    /**
     * A non-empty page is appended and advances the comment pager, while an empty page marks
     * comments as done; the server total always replaces the shown total.
     */
    class DesignerCommnetListCallback extends VelviVioBaseClient.Callback<DesignerCommentListResult> {
        @Override
        protected void onSuccess(DesignerCommentListResult result) {
            List<CasePictureComment> list = result.getComments();
            int total = result.getCommnet_count();
            clearState(STATE_LOADING);
            adapter.setCommentTotal(total);
            if (list.size() > 0) {
                adapter.addCommentList(list);
                commentPager.incCurrentPage();
                adapter.notifyDataSetChanged();
            } else {
                commentPager.setHasMoreData(false);
            }
        }

        @Override
        protected void onFailure(int code, String message) {
            // Clearing the flag lets the next qualifying scroll retry the same page.
            clearState(STATE_LOADING);
        }
    }

    /**
     * Loads one case page: the first page replaces the list and later pages append. Cases count as
     * done once the loaded size equals the server total, or when a page is empty; for example
     * pages of 10, 10 and 5 against a total of 25 end after the third.
     */
    class DesignerCaseListCallback extends VelviVioBaseClient.Callback<BaseListResult<CaseItemObj>> {
        @Override
        protected void onSuccess(BaseListResult<CaseItemObj> result) {
            List<CaseItemObj> list = result.getData();
            int count = result.getTotal();
            clearState(STATE_LOADING);
            if (list.size() > 0) {
                // The first page replaces rather than appends, so a repeated first request does
                // not duplicate cases.
                if (casePager.getCurrentPage() == 1) {
                    adapter.setCaseList(list);
                } else {
                    adapter.addCaseList(list);
                }
                casePager.incCurrentPage();
                adapter.notifyDataSetChanged();
                if (adapter.getCaseListSize() == count) {
                    casePager.setHasMoreData(false);
                }
            } else {
                casePager.setHasMoreData(false);
            }
            // Once all cases are loaded the first comment page is requested here, since a list
            // that fits on the screen never scrolls down to ask for it.
            if (!casePager.hasMoreData() && commentPager.hasMoreData() && !hasState(STATE_LOADING)) {
                setState(STATE_LOADING);
                VelviVioBaseClient.interfaces().getDesignerCommentList(commentPager.getCurrentPage(), commentPager.getPageCount(), designer.getId()).enqueue(new DesignerCommnetListCallback());
            }
        }

        @Override
        protected void onFailure(int code, String message) {
            // Only the flag is cleared, so the next qualifying scroll asks for the same page
            // again.
            clearState(STATE_LOADING);
        }
    }
}
