/*
 * Shows the detail page for one custom car as a single list. Row 0 is a header that shows the
 * first picture, the designer's avatar and the prices. The next rows show the remaining pictures,
 * then a comment header with a phone number, then comment rows handled by CommentListAdapter.
 * setCustomCarDetailObj must be called before rows are bound, because the header, body and
 * comment-header rows all read customCarDetailObj and pic_list. Tapping any picture opens
 * ImageMultiPreviewActivity over the car's full picture list.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemCasePicBinding;
import com.torteren.velvivio.databinding.DbItemCcCommentHeaderBinding;
import com.torteren.velvivio.databinding.DbItemCcHeaderBinding;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PictureItem;
import com.torteren.velvivio.web.entity.Price;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomCarPicListAdapter extends CommentListAdapter {
    /**
     * Row types in list order; any type not handled here falls through to CommentListAdapter's
     * create and bind code.
     */
    public static final int VIEW_TYPE_CC_HEADER = 0;
    public static final int VIEW_TYPE_CC_BODY = 1;
    public static final int VIEW_TYPE_CC_COMMENT_HEADER = 2;
    public static final int VIEW_TYPE_CC_COMMENT = 3;
    /**
     * Set only by setCustomCarDetailObj, together with pic_list, which is that object's picture
     * list.
     */
    private CustomCarDetailObj customCarDetailObj;
    List<PictureItem> pic_list;
    private BaseActivity mActivity;
    /**
     * Picture URLs handed to the preview screen; built on the first image click and reused for
     * later clicks.
     */
    private List<String> imgList;

    public CustomCarPicListAdapter(Context context, CommentHandler handler) {
        super(context, handler);
        // The context must be a BaseActivity, otherwise the cast throws ClassCastException; the
        // activity is used to inflate rows, start screens and place calls.
        mActivity = (BaseActivity) context;
        setOtherType(REPLY_COPY);
    }

    public void setCustomCarDetailObj(CustomCarDetailObj customCarDetailObj) {
        this.customCarDetailObj = customCarDetailObj;
        pic_list = customCarDetailObj.getPic_list();
        // Rebinds every row, since the header, picture count and phone number may all have
        // changed.
        notifyDataSetChanged();
    }

    public int getCommentHeaderPosition() {
        return (pic_list != null ? pic_list.size() : 0) + 1;
    }

    @Override
    public int getCount() {
        // One row per picture plus the comment rows plus one; with 3 pictures and 5 comments the
        // count is 9 (header, 2 body rows, comment header, 5 comments).
        return (pic_list != null ? pic_list.size() : 0) +super.getCount() +1;
    }

    @Override
    public int getViewType(int position) {
        // With 3 pictures, position 0 is the header, 1 and 2 are body rows, 3 becomes 0 after
        // subtracting and is the comment header, and 4 and up are comments.
        if (position == 0) {
            return VIEW_TYPE_CC_HEADER;
        }
        if (pic_list != null) {
            if (position < pic_list.size()) {
                return VIEW_TYPE_CC_BODY;
            }
            position -= pic_list.size();
        }
        if (position == 0) {
            return VIEW_TYPE_CC_COMMENT_HEADER;
        }
        return VIEW_TYPE_CC_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == VIEW_TYPE_CC_HEADER) {
            DbItemCcHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.db_item_cc_header, parent, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == VIEW_TYPE_CC_BODY) {
            DbItemCasePicBinding binding = DataBindingUtil.inflate(inflater, R.layout.db_item_case_pic, parent, false);
            return new PictureViewHolder(binding);
        } else if (viewType == VIEW_TYPE_CC_COMMENT_HEADER) {
            DbItemCcCommentHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.db_item_cc_comment_header, parent, false);
            return new CommentHeaderViewHolder(binding);
        }
        return super.onCreateView(parent, viewType);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_CC_HEADER) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bindView(customCarDetailObj, position);
        } else if (holder.getItemViewType() == VIEW_TYPE_CC_BODY) {
            final PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            // The adapter position is used directly as the list index; position 0 is the header,
            // so body rows show pictures 1 and up while picture 0 appears in the header.
            PictureItem obj = pic_list.get(position);
            pictureViewHolder.bindView(obj, position);
        } else if (holder.getItemViewType() == VIEW_TYPE_CC_COMMENT_HEADER) {
            // Chooses which number to show: phone400 whenever it is non-blank, otherwise phone if
            // it is non-blank; if both are blank nothing is bound and the row keeps its previous
            // text.
            if (!StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400()) && !StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone())) {
                CommentHeaderViewHolder commentHeaderViewHolder = (CommentHeaderViewHolder) holder;
                commentHeaderViewHolder.bindView(customCarDetailObj.getNr().getPhone400());
            } else if (!StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400())) {
                CommentHeaderViewHolder commentHeaderViewHolder = (CommentHeaderViewHolder) holder;
                commentHeaderViewHolder.bindView(customCarDetailObj.getNr().getPhone400());
            } else if (StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone400()) && !StringUtils.isEmptyIgnoreBlank(customCarDetailObj.getNr().getPhone())) {
                CommentHeaderViewHolder commentHeaderViewHolder = (CommentHeaderViewHolder) holder;
                commentHeaderViewHolder.bindView(customCarDetailObj.getNr().getPhone());
            }

        } else {
            // Shifts past the header, the body rows and the comment header, so with 3 pictures
            // position 4 becomes comment index 0.
            super.onBindView(holder, position - pic_list.size() - 1);
        }
    }

    View.OnClickListener onImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold an Integer; it becomes the starting index in the
            // preview.
            int tag = (Integer) v.getTag();
            // Built once from the car's picture list in its original order, so the index matches
            // pic_list.
            if (imgList == null) {
                imgList = new ArrayList<>();
                for (PictureItem pictureItem : customCarDetailObj.getPic_list()) {
                    imgList.add(pictureItem.getLink());
                }
            }
            Intent intent = new Intent(mActivity, ImageMultiPreviewActivity.class);
            intent.putExtra("image_multi_preview", (Serializable) imgList);
            intent.putExtra("currentIndex", tag);
            mActivity.startActivity(intent);
        }
    };

    class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
        DbItemCcCommentHeaderBinding mBinding;

        public CommentHeaderViewHolder(DbItemCcCommentHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            //  拨打400电话
            mBinding.phoneCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials whatever number the row is currently showing, so it follows the number
                    // chosen in onBindView.
                    mActivity.callPhone400(mBinding.phone.getText().toString());
                }
            });
        }

        public void bindView(String phone404) {
            mBinding.setPhone(phone404);
        }
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        DbItemCasePicBinding mBinding;

        public PictureViewHolder(DbItemCasePicBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(PictureItem obj, int position) {
            mBinding.setObj(obj);
            mBinding.setPosition(position);
            // Loads a small thumbnail by appending size parameters to the picture link.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getLink(), "?type=w64h48&wf=2"), mBinding.dbItemCaseImg, ImageLoaderManager.fadeInImgOptions);
            mBinding.dbItemCaseImg.setOnClickListener(onImgClickListener);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        DbItemCcHeaderBinding mBinding;

        public HeaderViewHolder(DbItemCcHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(CustomCarDetailObj obj, int position) {
            mBinding.setObj(obj);
            mBinding.setPosition(position);
            // With a null object only the binding variables are set; no images, listeners or
            // prices are applied.
            if (obj != null) {
                // The header image is the first picture, so pic_list must be non-empty here.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getPic_list().get(0).getLink(), "?type=w64h48&wf=2"), mBinding.dbItemCcImg, ImageLoaderManager.fadeInImgOptions);
                mBinding.dbItemCcImg.setOnClickListener(onImgClickListener);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getNr().getAvatar(), "?type=u200&wf=2"), mBinding.dbItemCcNrAvatar, ImageLoaderManager.fadeInImgOptions);
                mBinding.dbItemCcNrContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customCarDetailObj != null) {
                            Designer designer = customCarDetailObj.getNr();
                            // Sets the type on the Designer object held by customCarDetailObj
                            // itself before passing it on.
                            designer.setType(1);
                            int[] location = new int[2];
                            // The avatar's on-screen position and size are passed so the next
                            // screen can animate from it ("withAnim").
                            mBinding.dbItemCcNrAvatar.getLocationInWindow(location);
                            Intent intent = new Intent(mActivity, OtherUserPageGaiActivity.class);
                            intent.putExtra("withAnim", true);
                            intent.putExtra("fromLocation", location);
                            intent.putExtra("width", mBinding.dbItemCcNrAvatar.getWidth());
                            intent.putExtra("height", mBinding.dbItemCcNrAvatar.getHeight());

                            // The designer goes through the app object's intent parameters instead
                            // of an Intent extra.
                            mActivity.getApp().setIntentParams("designer", designer);
                            mActivity.startActivity(intent);
                        }
                    }
                });
                // Both prices are formatted by Price.formatWANYUAN; the total price line also
                // appends that price object's unit.
                mBinding.dbItemCcPrice.setText("预订金:" + Price.formatWANYUAN(obj.getReserve_price_obj()));
                mBinding.dbItemCcTotalPrice.setText("(市场价:" + Price.formatWANYUAN(obj.getTotal_price_obj()) + "/" + obj.getTotal_price_obj().getUnit() + ")");
            }
        }
    }
}
