/*
 * Shows article comments in a pull-to-refresh RecyclerView through data binding and lets the user
 * like or unlike a comment. Each bound row stores its ArticleCommentObj in the like button's tag.
 * One shared listener reads it back, asks for login, then sends the add or delete request while
 * updating the count and flag at once. insertCommentAtTop puts a newly posted comment first.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemArticleCommentBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.ArticleCommentObj;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.util.List;

import retrofit.Call;

/**
 * 文章评论
 */
public class ArticleCommentListAdapter extends PtrListAdapter<ArticleCommentObj> {
    protected BaseActivity mActivity;

    /**
     * One listener serves every row; the comment comes from the view tag set in
     * onBindingViewHolder, not from a captured variable.
     */
    View.OnClickListener onTopClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ArticleCommentObj obj = (ArticleCommentObj) v.getTag();

            mActivity.LoginDialog(new BaseActivity.LoginSuccess() {
                @Override
                public void onLoginSuccess() {
                    Call<BaseResult> call;
                    // The request follows the state before the click: a liked comment gets the
                    // delete call and its count drops by one, otherwise the add call raises it by
                    // one, e.g. 4 becomes 5.
                    if (obj.is_like()) {
                        call = VelviVioBaseClient.interfaces().delArticleCommentLike(obj.getId());
                        obj.setLike_num(obj.getLike_num()-1);
                    } else {
                        call = VelviVioBaseClient.interfaces().addArticleCommentLike(VelviVioBaseClient.makeRequestBody(obj.getId()));
                        obj.setLike_num(obj.getLike_num()+1);
                    }

                    call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult data) {

                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            mActivity.showToast(msg);
                        }
                    });

                    // The flag is flipped after the request is queued and before any response, so
                    // the row shows the new state at once.
                    obj.setIs_like(!obj.is_like());
                }
            });
        }
    };


    public ArticleCommentListAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, since login prompts and toasts go through it; any
        // other context fails this cast.
        mActivity=(BaseActivity)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        DbItemArticleCommentBinding binding= DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                R.layout.db_item_article_comment, parent, false);
        return new CommentViewHolder(mActivity,binding.getRoot(),binding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder vh=(CommentViewHolder)holder;
        vh.onBindingViewHolder(getObjItem(position));
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        DbItemArticleCommentBinding mBinding;

        public CommentViewHolder(Context context,
                             View rootView,DbItemArticleCommentBinding binding) {
            super(rootView);
            mContext=context;
            mBinding=binding;
        }

        public void onBindingViewHolder(final ArticleCommentObj data){
            mBinding.setObj(data);

            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(data.getUser_avatar(),"?type=u50&wf=2"),
                    mBinding.dbItemArticleCommentAvatar, ImageLoaderManager.fadeInImgOptions);

            // The tag is rewritten on each bind so a recycled row's button points at the comment
            // it now shows.
            mBinding.dbItemArticleCommentTop.setTag(data);
            mBinding.dbItemArticleCommentTop.setOnClickListener(onTopClickListener);
        }
    }

    /**
     * Returns the list size after the insert, or 0 when no list is loaded yet and nothing is
     * inserted.
     */
    public int insertCommentAtTop(ArticleCommentObj comment){
        List<ArticleCommentObj> mObjList=getObjList();
        if(mObjList!=null){
            mObjList.add(0,comment);
            notifyDataSetChanged();
            return mObjList.size();
        }else{
            return 0;
        }
    }
}
