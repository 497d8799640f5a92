/*
 * Backs the list on a case picture's detail page. Row 0 shows the picture with brand-tag labels
 * laid over it, row 1 the title, then one row per case item, one comment header row, and one row
 * per comment. The caller must set the case picture, image URL, title, page texts, comment list
 * and comment wrapper before the list asks for rows, because counting and binding read them
 * directly. Taps open other screens, open a shared reply dialog, or ask the comment wrapper for
 * more replies. That request reports back to replyListListener, which appends the replies and
 * refreshes the list.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.brand.BrandInfoActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.cases.CaseDetailItemCommentActivity;
import com.torteren.velvivio.activity.cases.CaseDetailItemShowActivity;
import com.torteren.velvivio.activity.cases.CaseImagePreviewActivity;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.TagShow;
import com.torteren.velvivio.views.CommentReplyDialog;
import com.torteren.velvivio.web.interfaces.HttpListener;
import com.torteren.velvivio.web.vo.CaseItem;
import com.torteren.velvivio.web.vo.CasePicture;
import com.torteren.velvivio.web.vo.CasePictureComment;
import com.torteren.velvivio.web.vo.CasePictureCommentReply;
import com.torteren.velvivio.web.vo.PictureTag;
import com.torteren.velvivio.web.vo.ShowItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseDetailItemListAdapter extends BaseAdapter {

    /**
     * Holds the case items and brand tags. getCount, getItem and getItemViewType read its item
     * list on every call, so it must be non-null before the list first lays out.
     */
    private CasePicture mCasePicture;
    private BaseActivity mActivity;

    /**
     * Each of these holds the holder bound most recently for its row kind. getView replaces it on
     * every bind, and the image-load and login callbacks read the field when they run rather than
     * a captured holder.
     */
    private ViewHolderImage mViewHolderImage;
    private ViewHolderTitle mViewHolderTitle;
    private ViewHolderItem mViewHolderItem;
    private ViewHolderCommentHead mViewHolderCommentHead;
    private ViewHolderCommentBody mViewHolderCommentBody;

    /**
     * Base URL of the picture in the first row. getView appends its own query string to it for
     * display, while the full-screen preview receives it unchanged.
     */
    private String mImageUrl = "";
    private String mName = "";
    private String mTitle = "";

    /**
     * Page indicator texts for the picture row, shown exactly as given. They remain null until
     * their setters are called.
     */
    private String pageNum;
    private String allPage;


    /**
     * Comments shown after the head row. setComments may replace this with null, which getCount
     * treats as zero comments while still keeping the head row.
     */
    List<CasePictureComment> comments = new ArrayList<CasePictureComment>();
    /**
     * Only stored and returned through its accessors; no binding code in this adapter reads it.
     */
    boolean commentListVisiable = false;
    /**
     * Provides the total comment count for the head row and performs paged reply requests. Both
     * the head row binding and the more-replies tap dereference it, so it must be set once
     * comments can show.
     */
    CaseActivity.CaseCommentWrapper commentWrapper;
    /**
     * Optional. When it is set, getView attaches it to the count container of the comment head
     * row.
     */
    View.OnClickListener onCommentExpandClickListener;

    /**
     * Created on the first call to showReplyDialog and reused for every comment after that.
     */
    CommentReplyDialog commentReplyDialog;

    public CaseDetailItemListAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Stores the caller's list as is. The list view only picks up a changed row count after
     * notifyDataSetChanged.
     */
    public void setComments(List<CasePictureComment> comments) {
        this.comments = comments;
    }

    public CaseActivity.CaseCommentWrapper getCommentWrapper() {
        return commentWrapper;
    }

    public void setCommentWrapper(CaseActivity.CaseCommentWrapper commentWrapper) {
        this.commentWrapper = commentWrapper;
    }

    public boolean isCommentListVisiable() {
        return commentListVisiable;
    }

    public void setCommentListVisiable(boolean commentListVisiable) {
        this.commentListVisiable = commentListVisiable;
    }

    public void setOnCommentExpandClickListener(View.OnClickListener onCommentExpandClickListener) {
        this.onCommentExpandClickListener = onCommentExpandClickListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public CasePicture getCasePicture() {
        return mCasePicture;
    }

    public void setCasePicture(CasePicture c) {
        mCasePicture = c;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    // Comments follow the image, the title, the case items and the comment head.
    private CasePictureComment getComment(int position) {
        return comments.get(position - 3 - mCasePicture.getItems().size());
    }

    /**
     * Base holder. Its type lets getView check that a recycled row was inflated for the same row
     * kind before reusing its child views.
     */
    class ViewHolder {

        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    class ViewHolderImage extends ViewHolder {

        ImageView mViewImage;
        RelativeLayout mLayout;
        public TextView mPageNum;
        public TextView mPageAll;
        /**
         * Tag labels added to mLayout on the last bind. They are kept so the next bind can remove
         * exactly those views before adding new ones.
         */
        List<View> mTagViews = new ArrayList<View>();
    }

    class ViewHolderTitle extends ViewHolder {
        TextView mViewTitleText;
        TextView mViewTitleTitle;
    }

    class ViewHolderItem extends ViewHolder {
        ImageView mViewItemImage;
        TextView mViewItemName;
        TextView mViewItemPrice;
        TextView mViewItemPriceHint;
        TextView mViewItemReplyNum;
        TextView mViewItemSummary;
    }

    class ViewHolderCommentHead extends ViewHolder {
        TextView commentCount;
        LinearLayout commentBtn;
    }

    class ViewHolderCommentBody extends ViewHolder {
        LinearLayout commentContainer;
        TextView userName;
        TextView date;
        TextView content;
        GridView showGirdView;

        LinearLayout replyContainer;
        LinearLayout replyList;
        LinearLayout replyMore;
        ImageView replyMoreIcon;
        ProgressBar replyMoreProgressBar;
        /**
         * Adapter position this body row was last bound to.
         */
        int position;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getAllPage() {
        return allPage;
    }

    public void setAllPage(String allPage) {
        this.allPage = allPage;
    }

    /**
     * Row kinds, also used as view-type ids. They must stay between 0 and getViewTypeCount() - 1
     * for ListView recycling to work.
     */
    public static final int MODIFIED_CAR_DETAIL_LIST_IMAGE = 0;
    public static final int MODIFIED_CAR_DETAIL_LIST_TITLE = 1;
    public static final int MODIFIED_CAR_DETAIL_LIST_ITEM = 2;
    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD = 3;
    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY = 4;

    @Override
    public int getCount() {
        // Three fixed rows (image, title, comment head) plus items plus comments. For example, 2
        // items and 3 comments give 8 rows: image 0, title 1, items 2-3, head 4, comments 5-7.
        return 3 + mCasePicture.getItems().size() + (comments == null ? 0 : comments.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the image URL, the title, or the CaseItem at position - 2. It returns null for
        // the head and comment rows. With 2 items, position 3 maps to item index 1.
        return position == 0 ? mImageUrl : position == 1 ? mTitle : position <= mCasePicture.getItems().size() + 1 ? mCasePicture.getItems().get(position - 2) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The starting value is overwritten by every branch. With 2 items, positions 2 and 3
        // satisfy position <= 3 and are item rows, 4 equals 2 + 2 and is the head, and anything
        // later is a comment body.
        int type = MODIFIED_CAR_DETAIL_LIST_ITEM;
        if (position == 0) {
            type = MODIFIED_CAR_DETAIL_LIST_IMAGE;
        } else if (position == 1) {
            type = MODIFIED_CAR_DETAIL_LIST_TITLE;
        } else if (position <= mCasePicture.getItems().size() + 1) {
            type = MODIFIED_CAR_DETAIL_LIST_ITEM;
        } else if (position == 2 + mCasePicture.getItems().size()) {
            type = MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD;
        } else {
            type = MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five row-kind constants, so ListView keeps one recycle pool for each kind.
        return 5;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each case below either reuses the holder stored in the recycled view's tag or inflates a
        // new row, then binds that row's data.
        int type = getItemViewType(position);

        switch (type) {

            case MODIFIED_CAR_DETAIL_LIST_IMAGE:

                // A new row is inflated when there is nothing to recycle or the recycled row's
                // holder was built for a different kind.
                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {

                    convertView = (View) mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_image, null);
                    mViewHolderImage = new ViewHolderImage();

                    mViewHolderImage.setType(type);
                    mViewHolderImage.mViewImage = (ImageView) convertView.findViewById(R.id.page_modified_car_detail_image);
                    mViewHolderImage.mPageNum = (TextView) convertView.findViewById(R.id.activity_album_page);
                    mViewHolderImage.mPageAll = (TextView) convertView.findViewById(R.id.activity_album_page_all);
                    mViewHolderImage.mLayout = (RelativeLayout) convertView.findViewById(R.id.page_modified_car_detail_layout);

                    convertView.setTag(mViewHolderImage);
                } else {
                    mViewHolderImage = (ViewHolderImage) convertView.getTag();
                }
                // The click-to-preview listener is attached only after the bitmap loads
                // successfully. Until then, a tap on a newly inflated image row does nothing.
                ImageLoaderManager.getLoader().displayImage(mImageUrl + "?type=normal&wf=2", mViewHolderImage.mViewImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {


                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                        mViewHolderImage.mViewImage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // The preview gets a vertical start offset of half the space left
                                // below the image. A 1920 px screen and an 810 px image give (1920
                                // - 810) / 2 = 555.
                                int viewH = mViewHolderImage.mViewImage.getHeight();

                                int h = DeviceInfo.getScreenHeight(mActivity);
                                int dif = h - viewH;

                                Intent intent = new Intent(mActivity, CaseImagePreviewActivity.class);
                                intent.putExtra("imgurl", mImageUrl);
                                intent.putExtra("fromX", 0f);
                                intent.putExtra("fromY", dif / 2f);
                                intent.putExtra("fromScale", 1f);
                                mActivity.startActivity(intent);
                                // Passing zero for both resources turns off the default window
                                // transition when the preview starts.
                                mActivity.overridePendingTransition(0, 0);

                            }
                        });

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });

                mViewHolderImage.mPageNum.setText(pageNum);
                mViewHolderImage.mPageAll.setText(allPage);

                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Recycled image rows still carry the previous bind's labels. They are removed
                // first so labels do not pile up across rebinds.
                for (View tagView : mViewHolderImage.mTagViews) {
                    mViewHolderImage.mLayout.removeView(tagView);
                }
                mViewHolderImage.mTagViews.clear();

                // Each brand tag gets its own inflated label, positioned by fractions of the image
                // area and opening the brand screen when tapped.
                for (int i = 0; i < mCasePicture.getBrand_tag_list().size(); i++) {

                    LinearLayout picture_tag_ll = (LinearLayout) inflater.inflate(R.layout.item_picture_tag, null);
                    LinearLayout move_ll = (LinearLayout) picture_tag_ll.findViewById(R.id.item_pivture_tag_move_layout);
                    final TextView left_tv = (TextView) picture_tag_ll.findViewById(R.id.item_pivture_tag_name_left);
                    final TextView right_tv = (TextView) picture_tag_ll.findViewById(R.id.item_pivture_tag_name_right);
                    final PictureTag pictureTag = (PictureTag) mCasePicture.getBrand_tag_list().get(i);
                    left_tv.setText(pictureTag.getBrand_name());
                    right_tv.setText(pictureTag.getBrand_name());

                    int screenWidth = DeviceInfo.getScreenWidth(mActivity);
                    // The image area's height is taken as three quarters of the screen width, with
                    // integer division first. A width of 1080 gives 270 * 3 = 810, so a tag y of
                    // 0.5 sits 405 px down.
                    int screenHeight = (screenWidth / 4) * 3;
                    int boy = (int) (screenHeight * pictureTag.getY());
                    // The helper decides which side the label text goes on. A result of 1 selects
                    // the left-hand label and any other value the right-hand one.
                    int LeftOrRight = TagShow.TagShowLeftOrRight(left_tv, pictureTag.getX());

                    LinearLayout.LayoutParams layout_para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // For a left label, the left margin is shifted back by the text width plus the
                    // right label's padding and margins, so the label ends at the tag point. Width
                    // 1080, x 0.5, text 100 and extras 30 give 540 - 100 - 30 = 410.
                    if (LeftOrRight == 1) {

                        right_tv.setVisibility(View.GONE);
                        TextPaint p = left_tv.getPaint();
                        float w1 = p.measureText((String) pictureTag.getBrand_name());
                        int w2 = right_tv.getPaddingLeft() + right_tv.getPaddingRight();
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) right_tv.getLayoutParams();
                        int w3 = lp.leftMargin + lp.rightMargin;
                        int w = w2 + w3;
                        int boxType = (int) (screenWidth * pictureTag.getX() - w1) - w;

                        layout_para.setMargins(boxType, boy, 0, 0);

                        move_ll.setLayoutParams(layout_para);

                    } else {

                        // For a right label, the left margin starts exactly at the tag point, for
                        // example 1080 * 0.5 = 540.
                        left_tv.setVisibility(View.GONE);

                        int boxType = (int) (screenWidth * pictureTag.getX());

                        layout_para.setMargins(boxType, boy, 0, 0);

                        move_ll.setLayoutParams(layout_para);

                    }

                    // The label is tracked as well as added, so the next bind of this row can
                    // remove it.
                    mViewHolderImage.mLayout.addView(picture_tag_ll);
                    mViewHolderImage.mTagViews.add(picture_tag_ll);

                    // The tag captured by this label's listener supplies the brand id passed to
                    // the brand screen.
                    move_ll.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mActivity, BrandInfoActivity.class);
                            intent.putExtra("brandId", pictureTag.getBrand_id());
                            mActivity.startActivity(intent);

                        }
                    });

                }

                break;

            case MODIFIED_CAR_DETAIL_LIST_TITLE:

                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {

                    convertView = (View) mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_title, null);
                    mViewHolderTitle = new ViewHolderTitle();

                    mViewHolderTitle.setType(type);
                    mViewHolderTitle.mViewTitleText = (TextView) convertView.findViewById(R.id.item_modified_car_detail_title_text);
                    mViewHolderTitle.mViewTitleTitle = (TextView) convertView.findViewById(R.id.item_modified_car_detail_title_title);

                    convertView.setTag(mViewHolderTitle);

                } else {
                    mViewHolderTitle = (ViewHolderTitle) convertView.getTag();
                }
                // The secondary title view is always hidden, and only mTitle is shown.
                mViewHolderTitle.mViewTitleTitle.setVisibility(View.GONE);
                mViewHolderTitle.mViewTitleText.setText(mTitle);
                break;

            case MODIFIED_CAR_DETAIL_LIST_ITEM:

                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {

                    convertView = (View) mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_detail_item, null);
                    mViewHolderItem = new ViewHolderItem();

                    mViewHolderItem.setType(type);
                    mViewHolderItem.mViewItemImage = (ImageView) convertView.findViewById(R.id.item_modified_car_detail_item_image);
                    mViewHolderItem.mViewItemName = (TextView) convertView.findViewById(R.id.item_modified_car_detail_item_name);
                    mViewHolderItem.mViewItemPrice = (TextView) convertView.findViewById(R.id.item_modified_car_detail_item_price);
                    mViewHolderItem.mViewItemPriceHint = (TextView) convertView.findViewById(R.id.item_modified_car_detail_item_price_hint);
                    mViewHolderItem.mViewItemReplyNum = (TextView) convertView.findViewById(R.id.item_modified_car_detail_item_reply_num);
                    mViewHolderItem.mViewItemSummary = (TextView) convertView.findViewById(R.id.item_modified_car_detail_item_summary);

                    convertView.setTag(mViewHolderItem);

                } else {
                    mViewHolderItem = (ViewHolderItem) convertView.getTag();
                }

                // getItem returns the CaseItem at position - 2 for this row kind, so the cast
                // holds here.
                CaseItem caseItem = (CaseItem) getItem(position);

                mViewHolderItem.mViewItemName.setText(caseItem.getName());
                // A price of zero shows a fixed placeholder text and hides the price hint.
                if (caseItem.getPrice() == 0) {
                    mViewHolderItem.mViewItemPrice.setText("暂无报价");
                    mViewHolderItem.mViewItemPriceHint.setVisibility(View.GONE);
                } else {
                    // When the item has no ready price text, one is built from the integer part of
                    // the price plus a unit suffix. It is stored back on the item, so later binds
                    // reuse it.
                    if (TextUtils.isEmpty(caseItem.getPrice_text())) {
                        caseItem.setPrice_text((int) caseItem.getPrice() + "元/套");
                    }
                    mViewHolderItem.mViewItemPrice.setText(caseItem.getPrice_text());
                }
                mViewHolderItem.mViewItemReplyNum.setText(caseItem.getComment_count() + "");
                mViewHolderItem.mViewItemSummary.setText(caseItem.getDescription());
                // The cover is requested with its own size query appended to the cover URL.
                ImageLoaderManager.getLoader().displayImage(caseItem.getCover() + "?type=u200&wf=2", mViewHolderItem.mViewItemImage);

                break;

            case MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD:
                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {
                    convertView = (View) mActivity.getLayoutInflater().inflate(R.layout.item_modified_car_comment_head, null);
                    mViewHolderCommentHead = new ViewHolderCommentHead();

                    mViewHolderCommentHead.setType(type);
                    mViewHolderCommentHead.commentCount = (TextView) convertView.findViewById(R.id.item_modified_car_comment_count);
                    mViewHolderCommentHead.commentBtn = (LinearLayout) convertView.findViewById(R.id.item_modified_car_comment_btn);

                    convertView.setTag(mViewHolderCommentHead);

                } else {
                    mViewHolderCommentHead = (ViewHolderCommentHead) convertView.getTag();
                }
                // The count shows the wrapper's total rather than the size of the loaded comment
                // list.
                mViewHolderCommentHead.commentCount.setText(commentWrapper.getTotalCommentCount() + "");
                mViewHolderCommentHead.commentBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends an analytics event to both analytics services before any login
                        // check.
                        StatService.onEvent(mActivity, "detail_comment", "pass");
                        MobclickAgent.onEvent(mActivity, "detail_comment");

                        // Logged-out users get the login dialog first. Only a successful login
                        // changes the button background and opens the show screen, using whatever
                        // head holder was bound last.
                        if (!GaiZhuangApplication.getInstance().isLogin()) {
                            mActivity.LoginDialog(new BaseActivity.LoginSuccess() {

                                @Override
                                public void onLoginSuccess() {
                                    mViewHolderCommentHead.commentBtn.setBackgroundResource(R.drawable.share_btn_go);
                                    goShow();
                                }
                            });
                        } else {
                            goShow();
                        }
                    }
                });

                // Without a listener, the container keeps whatever click listener an earlier bind
                // gave it.
                if (onCommentExpandClickListener != null) {
                    LinearLayout commentBtnContainer = (LinearLayout) convertView.findViewById(R.id.item_modified_car_comment_count_container);
                    commentBtnContainer.setOnClickListener(onCommentExpandClickListener);
                }

                break;

            case MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY:

                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {

                    convertView = (View) mActivity.getLayoutInflater().inflate(R.layout.item_case_detail_comment, null);
                    mViewHolderCommentBody = new ViewHolderCommentBody();

                    mViewHolderCommentBody.setType(type);
                    mViewHolderCommentBody.commentContainer = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_container);
                    mViewHolderCommentBody.userName = (TextView) convertView.findViewById(R.id.item_case_detail_comment_name);
                    mViewHolderCommentBody.date = (TextView) convertView.findViewById(R.id.item_case_detail_comment_date);
                    mViewHolderCommentBody.content = (TextView) convertView.findViewById(R.id.item_case_detail_comment_content);
                    mViewHolderCommentBody.showGirdView = (GridView) convertView.findViewById(R.id.item_case_detail_comment_image_grid);
                    mViewHolderCommentBody.replyContainer = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_container);
                    mViewHolderCommentBody.replyList = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_list);
                    mViewHolderCommentBody.replyMore = (LinearLayout) convertView.findViewById(R.id.item_case_detail_comment_reply_more);
                    mViewHolderCommentBody.replyMoreIcon = (ImageView) convertView.findViewById(R.id.item_case_detail_comment_reply_more_icon);
                    mViewHolderCommentBody.replyMoreProgressBar = (ProgressBar) convertView.findViewById(R.id.item_case_detail_comment_reply_more_progressbar);
                    convertView.setTag(mViewHolderCommentBody);

                } else {
                    mViewHolderCommentBody = (ViewHolderCommentBody) convertView.getTag();
                }

                mViewHolderCommentBody.position = position;

                // getComment maps the adapter position to a list index. With 2 items, position 5
                // becomes comment index 5 - 3 - 2 = 0.
                final CasePictureComment item = getComment(position);
                mViewHolderCommentBody.userName.setText(item.getShow());
                // Formats the creation time as month and day only.
                mViewHolderCommentBody.date.setText(DateUtils.format(item.getCreate_time(), "MM月dd日"));
                mViewHolderCommentBody.content.setText(item.getContent());

                // The picture grid is shown only when the comment has at least one picture; a null
                // or empty list hides it.
                if (item.getPictures() == null || item.getPictures().size() == 0) {
                    mViewHolderCommentBody.showGirdView.setVisibility(View.GONE);
                } else {
                    mViewHolderCommentBody.showGirdView.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every bind, so a recycled row never shows the
                    // previous comment's pictures.
                    ShowAdapter adapter = new ShowAdapter(mActivity);
                    adapter.setShowItems(item.getPictures());
                    mViewHolderCommentBody.showGirdView.setAdapter(adapter);
                }

                List<CasePictureCommentReply> replyList = item.getReply_list();

                if (replyList != null && replyList.size() > 0) {

                    mViewHolderCommentBody.replyContainer.setVisibility(View.VISIBLE);
                    // Reply views from the row's previous bind are cleared before this comment's
                    // replies are added.
                    mViewHolderCommentBody.replyList.removeAllViews();

                    for (int i = 0; i < replyList.size(); i++) {

                        CasePictureCommentReply replyItem = replyList.get(i);

                        View replyView = mActivity.getLayoutInflater().inflate(R.layout.item_case_detail_comment_reply, null);
                        TextView replyNameTxt = (TextView) replyView.findViewById(R.id.item_case_detail_comment_reply_name);
                        TextView replyContentTxt = (TextView) replyView.findViewById(R.id.item_case_detail_comment_reply_content);
                        TextView replyLine = (TextView) replyView.findViewById(R.id.item_case_detail_comment_reply_line);

                        replyNameTxt.setText(replyItem.getUser_name() + "：");
                        replyContentTxt.setText(replyItem.getContent());

                        // There are more replies when fewer are loaded than the comment's total.
                        // With 3 of 5 loaded, every reply shows a divider and the more button
                        // appears. With 5 of 5, the last reply has no divider and the button is
                        // hidden.
                        boolean hasMoreReply = replyList.size() < item.getReply_count();
                        replyLine.setVisibility(hasMoreReply || i != replyList.size() - 1 ? View.VISIBLE : View.GONE);
                        mViewHolderCommentBody.replyList.addView(replyView);

                        if (hasMoreReply) {
                            mViewHolderCommentBody.replyMore.setVisibility(View.VISIBLE);
                            // Tagging the more button with the comment lets the shared
                            // getReplyListListener know which comment to fetch replies for.
                            mViewHolderCommentBody.replyMore.setTag(item);
                            mViewHolderCommentBody.replyMore.setOnClickListener(getReplyListListener);
                            mViewHolderCommentBody.replyMoreIcon.setVisibility(View.VISIBLE);
                            mViewHolderCommentBody.replyMoreProgressBar.setVisibility(View.GONE);
                        } else {
                            mViewHolderCommentBody.replyMore.setVisibility(View.GONE);
                        }

                        // Linking each reply back to its comment lets replyClickListener reach the
                        // parent comment from the reply view's tag alone.
                        replyItem.setComment(item);
                        replyView.setTag(replyItem);
                        replyView.setOnClickListener(replyClickListener);

                    }

                } else {
                    mViewHolderCommentBody.replyContainer.setVisibility(View.GONE);
                }

                // A tap anywhere on the comment opens the reply dialog for that comment through
                // the shared listener.
                mViewHolderCommentBody.commentContainer.setTag(item);
                mViewHolderCommentBody.commentContainer.setOnClickListener(commentClickListener);
                mViewHolderCommentBody.showGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Each picture link becomes its own preview entry, copying the comment's
                        // text, time, user and share details.
                        List<ShowItem> shows = new ArrayList<ShowItem>();

                        for (String showLink : item.getPictures()) {

                            ShowItem showItem = new ShowItem();
                            showItem.setContent(item.getContent());
                            showItem.setCreate_time(item.getCreate_time());
                            showItem.setP_link(showLink);
                            showItem.setPhone(item.getPhone());
                            showItem.setShare_link(item.getShare_link());
                            showItem.setUser_name(item.getUser_name());

                            shows.add(showItem);
                        }

                        Intent intent = new Intent(mActivity, ImageMultiPreviewActivity.class);
                        intent.putExtra("image_multi_preview", (Serializable) shows);
                        intent.putExtra("currentIndex", position);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
                    }
                });

                break;

        }

        return convertView;
    }

    /**
     * Opens the comment screen for the current picture, keyed by its case id and picture id. It
     * needs mCasePicture to be set.
     */
    public void goComment() {
        Intent intent = new Intent(mActivity, CaseDetailItemCommentActivity.class);
        intent.putExtra("caseId", mCasePicture.getCase_id());
        intent.putExtra("pictureId", mCasePicture.getId());
        mActivity.startActivity(intent);
    }

    /**
     * Opens the show screen with the same case and picture ids. The head row's comment button
     * calls this after the login check.
     */
    public void goShow() {
        Intent intent = new Intent(mActivity, CaseDetailItemShowActivity.class);
        intent.putExtra("caseId", mCasePicture.getCase_id());
        intent.putExtra("pictureId", mCasePicture.getId());
        mActivity.startActivity(intent);
    }

    /**
     * The view passed in is the more-replies layout. Its icon is swapped for a progress bar until
     * replyListListener reports back and the refresh rebinds the row.
     */
    View.OnClickListener getReplyListListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            v.findViewById(R.id.item_case_detail_comment_reply_more_icon).setVisibility(View.GONE);
            v.findViewById(R.id.item_case_detail_comment_reply_more_progressbar).setVisibility(View.VISIBLE);
            CasePictureComment item = (CasePictureComment) v.getTag();
            commentWrapper.requestReplyList(item, replyListListener);
        }
    };

    /**
     * Reads the comment stored in the container's tag and opens the reply dialog for it.
     */
    View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CasePictureComment comment = (CasePictureComment) v.getTag();
            showReplyDialog(comment);
        }
    };

    /**
     * Before opening the dialog, it marks the parent comment as a reply to this particular reply
     * by copying the reply's user name and content onto it. A reply with no linked comment is
     * ignored.
     */
    View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CasePictureCommentReply replyItem = (CasePictureCommentReply) v.getTag();
            CasePictureComment comment = replyItem.getComment();
            if (comment != null) {
                comment.setReplyUserName(replyItem.getUser_name());
                comment.setReplyContent(replyItem.getContent());
                comment.setUsedForReply(true);
                showReplyDialog(comment);
            }
        }
    };

    /**
     * Does nothing for a logged-out user or a comment whose id is 0. Otherwise the single shared
     * dialog is pointed at this comment and shown.
     */
    private void showReplyDialog(CasePictureComment comment) {
        if (!mActivity.getApp().isLogin()) {
            return;
        }
        if (comment.getId() == 0) {
            return;
        }
        if (commentReplyDialog == null) {
            commentReplyDialog = new CommentReplyDialog(mActivity, R.style.noTitleDialog);
        }
        commentReplyDialog.setComment(comment);
        commentReplyDialog.show();
    }


    /**
     * Receives paged reply results from commentWrapper. In both outcomes notifyDataSetChanged
     * rebinds the rows, which puts the more-replies icon back in place of the progress bar.
     */
    HttpListener replyListListener = new HttpListener() {

        @Override
        public void getCasePictureCommentReplyListSuccess(CasePictureComment commentItem, List<CasePictureCommentReply> replys) {
            // New replies are appended to the comment's own list. On the next bind, the count
            // comparison then decides whether the more button stays.
            commentItem.getReply_list().addAll(replys);
            // Advances the wrapper's page counter only on success, so a failed request leaves the
            // same page to be asked for again.
            commentWrapper.currentReplyPage++;
            notifyDataSetChanged();
        }

        @Override
        public void getCasePictureCommentReplyListFailure(String erroMsg) {
            // Shows a fixed network-error toast, then refreshes so the row leaves its loading
            // state.
            mActivity.showToast("网络错误");
            notifyDataSetChanged();
        }
    };

}
