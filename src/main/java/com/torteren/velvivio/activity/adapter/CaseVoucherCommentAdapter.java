/*
 * Lists a case's comments in a ListView, under one header row that shows a separately supplied
 * comment total. The count is the comment count plus one: position 0 is the header and position n
 * maps to comment n minus 1. getView inflates or reuses a row based on the type stored in the
 * row's tag holder, then fills it in. Comment rows with pictures show them in a grid, and tapping
 * a cell opens a multi-image preview of that comment's pictures.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.web.vo.CaseVoucherComment;
import com.torteren.velvivio.web.vo.ShowItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseVoucherCommentAdapter extends BaseAdapter {

    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD = 0;
    public static final int MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY = 1;


    private BaseActivity mActivity;
    /**
     * Holds the most recently bound holders; each getView call overwrites them.
     */
    private ViewHolderCommentHead mViewHolderCommentHead;
    private ViewHolderCommentBody mViewHolderCommentBody;
    /**
     * Starts empty, so only the header row shows until comments are set.
     */
    List<CaseVoucherComment> comments = new ArrayList<>();
    /**
     * Shown in the header as is and never derived from comments, so it can differ from
     * comments.size().
     */
    private int commentSize = 0;
    private View.OnClickListener refreshClickListener;


    public CaseVoucherCommentAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Used when the comment total is known up front; the other constructor leaves it at 0.
     */
    public CaseVoucherCommentAdapter(BaseActivity activity, int commentSize) {
        this.mActivity = activity;
        this.commentSize = commentSize;
    }

    public List<CaseVoucherComment> getComments() {
        return comments;
    }

    public void setComments(List<CaseVoucherComment> comments) {
        // No refresh happens here, so the list changes only after notifyDataSetChanged.
        this.comments = comments;

    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public View.OnClickListener getRefreshClickListener() {
        return refreshClickListener;
    }

    public void setRefreshClickListener(View.OnClickListener refreshClickListener) {
        this.refreshClickListener = refreshClickListener;
    }

    @Override
    public int getCount() {
        // The extra one is the header, so three comments give a count of 4.
        return comments.size() + 1;

    }

    @Override
    public Object getItem(int position) {
        // The header has no data object; for example getItem(1) returns comments.get(0).
        if (position == 0) return null;
        return comments.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with the two type constants below.
        return 2;

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD;
        return MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case MODIFIED_CAR_DETAIL_LIST_COMMENT_HEAD:
                // A recycled view is kept only when its tag holder records the requested type,
                // otherwise a fresh layout is inflated.
                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.item_case_voucher_comment_head, null);
                    mViewHolderCommentHead = new ViewHolderCommentHead();
                    mViewHolderCommentHead.setType(type);
                    mViewHolderCommentHead.commentLayout = (LinearLayout) convertView.findViewById(R.id.item_modified_car_comment_count_container);
                    mViewHolderCommentHead.commentCount = (TextView) convertView.findViewById(R.id.item_case_voucher_comment_count);
                    convertView.setTag(mViewHolderCommentHead);
                } else {
                    mViewHolderCommentHead = (ViewHolderCommentHead) convertView.getTag();
                }
                // Shows commentSize, not the list size, and turns it into a string by
                // concatenation.
                mViewHolderCommentHead.commentCount.setText(commentSize + "");
                // Attached only when a listener has been set, so a recycled header keeps whatever
                // listener it had before.
                if (refreshClickListener != null)
                    mViewHolderCommentHead.commentLayout.setOnClickListener(refreshClickListener);
                break;
            case MODIFIED_CAR_DETAIL_LIST_COMMENT_BODY:
                if (convertView == null || ((ViewHolder) convertView.getTag()).getType() != type) {
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.item_case_voucher_comment, null);
                    mViewHolderCommentBody = new ViewHolderCommentBody();
                    mViewHolderCommentBody.userName = (TextView) convertView.findViewById(R.id.item_case_voucher_comment_name);
                    mViewHolderCommentBody.date = (TextView) convertView.findViewById(R.id.item_case_voucher_comment_date);
                    mViewHolderCommentBody.content = (TextView) convertView.findViewById(R.id.item_case_voucher_comment_content);

                    mViewHolderCommentBody.showGirdView = (GridView) convertView.findViewById(R.id.item_case_voucher_comment_image_grid);
                    convertView.setTag(mViewHolderCommentBody);
                } else {
                    mViewHolderCommentBody = (ViewHolderCommentBody) convertView.getTag();
                }
                mViewHolderCommentBody.position = position;
                // Position is at least 1 here, so this is a real comment and not the header's
                // null.
                final CaseVoucherComment item = (CaseVoucherComment) getItem(position);
                mViewHolderCommentBody.userName.setText(item.getShow());
                mViewHolderCommentBody.date.setText(DateUtils.format(item.getCreate_time(), "MM月dd日"));
                mViewHolderCommentBody.content.setText(item.getContent());
                // The grid is shown only for a non-null, non-empty picture list, and each such
                // bind gets a new ShowAdapter.
                if (item.getPictures() != null && item.getPictures().size() != 0) {
                    mViewHolderCommentBody.showGirdView.setVisibility(View.VISIBLE);
                    ShowAdapter adapter = new ShowAdapter(mActivity);
                    adapter.setShowItems(item.getPictures());
                    mViewHolderCommentBody.showGirdView.setAdapter(adapter);

                } else {
                    mViewHolderCommentBody.showGirdView.setVisibility(View.GONE);
                }
                // Set on every bind, even when the grid is hidden.
                mViewHolderCommentBody.showGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Builds one ShowItem for each picture link, copying the comment's text,
                        // time, phone and user name into each.
                        List<ShowItem> items = new ArrayList<ShowItem>();
                        for (String url : item.getPictures()) {
                            ShowItem showItem = new ShowItem();
                            showItem.setContent(item.getContent());
                            showItem.setCreate_time(item.getCreate_time());
                            showItem.setP_link(url);
                            showItem.setPhone(item.getPhone());
                            showItem.setUser_name(item.getUser_name());
                            items.add(showItem);
                        }

                        Intent intent = new Intent(mActivity, ImageMultiPreviewActivity.class);
                        intent.putExtra("image_multi_preview", (Serializable) items);
                        intent.putExtra("currentIndex", position);
                        mActivity.startActivity(intent);
                        // Applies a slide-in and hold animation for the preview just started.
                        mActivity.overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);

                    }
                });

                break;
        }

        return convertView;
    }

    class ViewHolderCommentHead extends ViewHolder {

        LinearLayout commentLayout;
        TextView commentCount;

    }

    class ViewHolderCommentBody extends ViewHolder {
        TextView userName;
        TextView date;
        TextView content;

        GridView showGirdView;
        /**
         * The row position is recorded here on each bind.
         */
        int position;

    }

    /**
     * Base holder whose type field lets getView tell head and body rows apart when reusing views.
     */
    class ViewHolder {

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        int type;
    }

}
