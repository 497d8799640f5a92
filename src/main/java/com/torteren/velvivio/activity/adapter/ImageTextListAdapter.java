/*
 * Shows an article as a mix of picture rows and text rows, one row per PictureContent item. Every
 * row inflates the same layout, and the holder shows either the image or the description depending
 * on the item's type. Tapping an image opens ImageMultiPreviewActivity over all picture items,
 * starting at the tapped one.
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
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemArticlePicBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.PictureContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageTextListAdapter extends PtrListAdapter<PictureContent> {
    /**
     * URLs of the picture items only; filled on the first image click and reused afterwards.
     */
    private List<String> imgList;

    public ImageTextListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The item's own type is the view type, so picture and text rows are recycled separately.
        return getObjItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        DbItemArticlePicBinding binding = DataBindingUtil.inflate(inflater, R.layout.db_item_article_pic, parent, false);
        return new PictureViewHolder(getContext(), viewType, binding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        final PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        PictureContent obj = getObjItem(position);
        pictureViewHolder.bindView(obj, position);
    }


    class PictureViewHolder extends RecyclerView.ViewHolder {
        DbItemArticlePicBinding mBinding;
        Context mContext;

        public PictureViewHolder(Context context, int position, DbItemArticlePicBinding binding) {
            super(binding.getRoot());
            mContext = context;
            mBinding = binding;
        }

        public void bindView(PictureContent obj, int position) {
            // Type 1 shows the image and hides the description; any other type does the reverse.
            if (obj.getType() == 1) {
                mBinding.dbItemArticlePicImg.setVisibility(View.VISIBLE);
                mBinding.dbItemArticlePicDesc.setVisibility(View.GONE);
                // The adapter position stored here is what the click listener reads to find the
                // tapped picture.
                mBinding.dbItemArticlePicImg.setTag(position);
                mBinding.dbItemArticlePicImg.setOnClickListener(onImgClickListener);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(obj.getContent(), ""),
                        mBinding.dbItemArticlePicImg, ImageLoaderManager.fadeInImgOptions);
            } else {
                mBinding.dbItemArticlePicImg.setVisibility(View.GONE);
                mBinding.dbItemArticlePicDesc.setVisibility(View.VISIBLE);
                // Text rows get their content through data binding instead of the image loader.
                mBinding.setObj(obj);
            }
        }
    }

    View.OnClickListener onImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            // Reads the adapter's current list on every click, although imgList is cached from the
            // first click.
            List<PictureContent> objList = getObjList();
            if (imgList == null) {
                imgList = new ArrayList<>();
                for (PictureContent obj : objList) {
                    if (obj.isPicture()) {
                        imgList.add(obj.getContent());
                    }
                }
            }
            // position of the clicked item among the pictures only
            int index = -1;
            // Counts picture items from 0 through the tapped position; for items [text, picture,
            // text, picture] a tap at 3 gives index 1.
            for (int i = 0; i <= tag; i++) {
                PictureContent obj = objList.get(i);
                if (obj.isPicture()) {
                    index++;
                }
            }
            Intent intent = new Intent(getContext(), ImageMultiPreviewActivity.class);
            intent.putExtra("image_multi_preview", (Serializable) imgList);
            intent.putExtra("currentIndex", index);
            getContext().startActivity(intent);
        }
    };
}
