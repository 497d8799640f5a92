/*
 * Lays out an article page in one list: the article's picture and text blocks first, then a single
 * row for the comment count, then the comments handled by CommentListAdapter. getCount and
 * getViewType map each position to one of the three view types. onBindView shifts comment
 * positions back by the number of blocks plus one before handing them to the parent class. Tapping
 * a picture opens a multi-image preview of all the article's pictures, starting at the tapped one.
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
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemArticlePicBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.PictureContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章Pic页面列表
 */
public class ArticlePicListAdapter extends CommentListAdapter {
    public static final int VIEW_TYPE_ARTICLE_PIC_TXT = 0;
    public static final int VIEW_TYPE_ARTICLE_COMMENT = 1;
    public static final int VIEW_TYPE_ARTICLE_CMM_NUM = 2;

    private List<PictureContent> articlePicList=new ArrayList<>();
    /**
     * Supplied through setCommentNumViewHolder and returned as-is for the count row, so it must be
     * set before that row is created.
     */
    private RecyclerView.ViewHolder cmNumVH;

    /**
     * Picture URLs for the preview, built on the first tap and reused afterwards.
     */
    private List<String> imgList;

    public List<PictureContent> getArticlePicList() {
        return articlePicList;
    }

    public void setArticlePicList(List<PictureContent> articlePicList) {
        this.articlePicList = articlePicList;
    }

    public void setCommentNumViewHolder(RecyclerView.ViewHolder vh){
        cmNumVH=vh;
    }

    public ArticlePicListAdapter(Context context,CommentHandler handler) {
        super(context,handler);
        setOtherType(CommentListAdapter.REPLY_ONLY);
    }

    @Override
    public int getCount() {
        int count=articlePicList!=null?articlePicList.size():0;
        // The extra one is the comment count row, e.g. 3 blocks and 5 comments give 9 positions.
        return count+super.getCount()+1;
    }

    @Override
    public int getViewType(int position){
        // With 3 blocks, positions 0 to 2 are blocks, 3 is the count row and 4 onward are
        // comments; with no block list every position is a comment.
        if(articlePicList==null||position>articlePicList.size()){
            return VIEW_TYPE_ARTICLE_COMMENT;
        }else{
            if(position<articlePicList.size()){
                return VIEW_TYPE_ARTICLE_PIC_TXT;
            }else{
                return VIEW_TYPE_ARTICLE_CMM_NUM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(mActivity);
        if(viewType==VIEW_TYPE_ARTICLE_PIC_TXT){
            DbItemArticlePicBinding binding= DataBindingUtil.inflate(inflater,
                    R.layout.db_item_article_pic,parent,false);
            return new PictureViewHolder(mActivity,binding.getRoot(),binding);
        }
        else if(VIEW_TYPE_ARTICLE_CMM_NUM==viewType){
            // This holder is created outside the adapter, and onBindView binds nothing to it.
            return cmNumVH;
        }
        else {
            return super.onCreateView(parent, viewType);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        int viewType=getViewType(position);
        if(viewType==VIEW_TYPE_ARTICLE_PIC_TXT) {
            PictureViewHolder vh = (PictureViewHolder) holder;
            vh.bindView(articlePicList.get(position),position);
        }else if(viewType==VIEW_TYPE_ARTICLE_COMMENT){
            int articlePicSize=articlePicList!=null?articlePicList.size():0;
            // Converts to the parent's index, e.g. with 3 blocks position 4 becomes comment 0.
            super.onBindView(holder, position - 1-articlePicSize);
        }
    }

    class PictureViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        DbItemArticlePicBinding mBinding;

        public PictureViewHolder(Context context,
                                 View rootView, DbItemArticlePicBinding binding) {
            super(rootView);
            mContext=context;
            mBinding=binding;
        }

        public void bindView(final PictureContent data,int position){
            // type 1: picture
            if(data.getType()== 1) {
                mBinding.dbItemArticlePicImg.setVisibility(View.VISIBLE);
                mBinding.dbItemArticlePicDesc.setVisibility(View.GONE);
                // The position is stored so the shared click listener can tell which block was
                // tapped.
                mBinding.dbItemArticlePicImg.setTag(position);
                mBinding.dbItemArticlePicImg.setOnClickListener(onImgClickListener);
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(data.getContent(),""),
                        mBinding.dbItemArticlePicImg, ImageLoaderManager.fadeInImgOptions);
            }
            else{
                mBinding.dbItemArticlePicImg.setVisibility(View.GONE);
                mBinding.dbItemArticlePicDesc.setVisibility(View.VISIBLE);
                mBinding.setObj(data);
            }
        }
    }

    View.OnClickListener onImgClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position=(Integer)v.getTag();
            if(imgList==null){
                imgList=new ArrayList<>();
                for(PictureContent pc:articlePicList){
                    if(pc.isPicture()){
                        imgList.add(pc.getContent());
                    }
                }
            }

            // Counts pictures from the start up to and including the tapped block, less one,
            // giving its index in imgList; e.g. blocks text, picture, text, picture tapped at
            // position 3 give 1.
            int currentIndex=-1;
            for(int i=0;i<=position;i++){
                if(articlePicList.get(i).isPicture()){
                    currentIndex++;
                }
            }

            Intent intent=new Intent(mActivity, ImageMultiPreviewActivity.class);
            intent.putExtra("image_multi_preview",(Serializable)imgList);
            intent.putExtra("currentIndex", currentIndex);
            mActivity.startActivity(intent);
        }
    };
}
