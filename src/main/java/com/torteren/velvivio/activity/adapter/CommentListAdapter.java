/*
 * Shows a list of comments in a RecyclerView, binding each row to a data-binding layout with an
 * avatar, an optional image grid and the comment's nested replies. Shared click listeners read the
 * tapped comment or its position from view tags. Likes, reports and replies go through the
 * CommentHandler, which builds Retrofit Calls that this adapter enqueues and then reports back
 * with toasts. otherType, set by setOtherType, decides in each new holder whether the "other"
 * button shows, and at click time which menu variant it opens.
 */
package com.torteren.velvivio.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemCommentBinding;
import com.torteren.velvivio.databinding.DbItemReplyBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.CommentReplyDialog;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.views.widget.ReplyReportMenu;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.entity.CommentReplyObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.io.Serializable;
import java.util.List;

import retrofit.Call;

public class CommentListAdapter extends PtrListAdapter<CommentObj> {
    /**
     * The default; holders built while otherType is NEITHER hide the "other" button instead of
     * wiring its click listener.
     */
    public static int NEITHER = -1;
    //复制
    public static int REPLY_COPY =1;
    //无举报,有回复
    public static int REPLY_ONLY =2;
    //有举报,有回复
    public static int REPLY_REPORT =0;

    /**
     * Read in the CommentViewHolder constructor, so a later setOtherType call only affects holders
     * created afterwards. onOtherClickListener reads it again on each click.
     */
    private int otherType = NEITHER;
    protected CommentHandler commentHandler;
    protected BaseActivity mActivity;
    /**
     * Created lazily by showReplyDialog on first use and reused for every later reply.
     */
    private CommentReplyDialog commentReplyDialog;
    /**
     * Kept so that replyOnComment can dismiss the window once a reply succeeds.
     */
    private CommentReplyWindow commentReplyWindow;

    /**
     * The context is cast to BaseActivity, so any other Context type throws ClassCastException. A
     * null handler is rejected because every click path calls into it.
     */
    public CommentListAdapter(Context context, CommentHandler ch) {
        super(context);
        mActivity = (BaseActivity) context;
        this.commentHandler = ch;
        if (ch == null){
            throw new IllegalArgumentException("CommentHandler is null");
        }
    }

    public void setOtherType(int types){
        otherType = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        final DbItemCommentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.db_item_comment, parent, false);
        return new CommentViewHolder(mActivity, binding.getRoot(),binding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateView only ever creates CommentViewHolder.
        CommentViewHolder viewHolder = (CommentViewHolder)holder;
        CommentObj obj  =getObjItem(position);
        viewHolder.bindView(obj, position);
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
        DbItemCommentBinding mBinding;
        Context mContext;
        private CommentObj mBoundObj;
        private Observable.OnPropertyChangedCallback mCallback;

        public CommentViewHolder(Context context, View itemView ,DbItemCommentBinding binding) {
            super(itemView);
            this.mContext = context;
            mBinding = binding;
            binding.itemCommentImagesGrid.setOnItemClickListener(onItemClickListener);
            // The listener is set once per holder here, not in bindView, because its setting
            // depends only on otherType.
            if (otherType != NEITHER) {
                mBinding.itemCommentOther.setOnClickListener(onOtherClickListener);
            } else
                mBinding.itemCommentOther.setVisibility(View.GONE);
        }

        public void bindView(final CommentObj obj, final int position){
            mBinding.setObj(obj);
            // The callback from the previous bind is removed before a new one is added, so each
            // holder keeps at most one callback on the CommentObj it shows.
            if (mBoundObj != null && mCallback != null)
                mBoundObj.removeOnPropertyChangedCallback(mCallback);
            mBoundObj = obj;
            // A new callback is made on every bind, and the previous bind's callback is removed
            // above. A property id of 0 refreshes the whole list rather than a single row.
            mCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    // 0 means all properties changed
                    if (i == 0){
                        notifyDataSetChanged();
                    }
                }
            };
            obj.addOnPropertyChangedCallback(mCallback);
            // The avatar URL gets fixed resize parameters appended before loading, with a fade-in
            // effect.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(
                    obj.getUser_avatar(), "?type=u200&wf=2"),
                    mBinding.itemCommentAvatar, ImageLoaderManager.fadeInImgOptions);
            // The comment is stored as a tag so that the one shared onCommentClickListener can
            // tell which comment was tapped.
            mBinding.itemCommentContainer.setTag(obj);
            mBinding.itemCommentContainer.setOnClickListener(onCommentClickListener);
            // The avatar keeps the position rather than the object. avatarOnclickListener looks
            // the item up again with getObjItem at click time.
            mBinding.itemCommentAvatar.setTag(Integer.valueOf(position));
            mBinding.itemCommentAvatar.setOnClickListener(avatarOnclickListener);
            mBinding.itemCommentOther.setTag(obj);

            mBinding.itemCommentTop.setTag(obj);
            mBinding.itemCommentTop.setOnClickListener(onTopClickListener);

            //图片
            if (obj.getPic_list() != null && !obj.getPic_list().isEmpty()) {
                mBinding.itemCommentImagesGrid.setVisibility(View.VISIBLE);
                // A fresh ShowAdapter is made on each bind. onItemClickListener depends on the
                // grid's adapter being a ShowAdapter when it casts it.
                ShowAdapter imagesAdapter = new ShowAdapter(mActivity);
                imagesAdapter.setShowItems(obj.getPic_list());
                mBinding.itemCommentImagesGrid.setAdapter(imagesAdapter);
            } else
                mBinding.itemCommentImagesGrid.setVisibility(View.GONE);

            //回复
            if (obj.getReply_list() != null && !obj.getReply_list().isEmpty()) {
                mBinding.itemCommentReplyContainer.setVisibility(View.VISIBLE);
                // Recycled holders still hold reply rows from their previous comment, so the
                // container is cleared first, or the rows would pile up.
                mBinding.itemCommentReplyContainer.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                final List<CommentReplyObj> replies = obj.getReply_list();
                for (int i = 0 ; i < replies.size(); i++){
                    CommentReplyObj rp = replies.get(i);
                    View v = inflater.inflate(R.layout.db_item_reply, null, false);
                    // The last reply hides its separator line. With three replies, only the row at
                    // index 2 has its line set to GONE.
                    if (i == replies.size() -1){
                        v.findViewById(R.id.db_item_reply_line).setVisibility(View.GONE);
                    }
                    mBinding.itemCommentReplyContainer.addView(v);
                    DbItemReplyBinding replyBinding= DbItemReplyBinding.bind(v);
                    replyBinding.setRp(rp);
                    // Resource ids serve here only as unique tag keys, holding the parent comment
                    // and the reply's index for onReplyClickListener.
                    v.setTag(R.id.item_comment_container,obj);
                    v.setTag(R.id.item_comment_avatar, Integer.valueOf(i));
                    v.setOnClickListener(onReplyClickListener);
                }
            } else
                mBinding.itemCommentReplyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null comment or empty text. It sends the comment's item id, the text, and
     * the comment id as parent id. On code 0 it adds a local reply without reloading, taking the
     * name from the current user and the time in seconds. For example, 12,345 ms becomes "12".
     */
    private void replyOnComment(final CommentObj obj, final String content){
        if (obj == null || content.isEmpty())
            return;
        Call<BaseResult> call = commentHandler.replyCommentIF(obj.getItem_id(),content, obj.getId());
        // A handler can return null to skip sending the request.
        if (call == null)
            return;
        call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult result) {
                // Only code 0 counts as success. Any other code reaching onSuccess shows nothing.
                if (result.getCode() == 0) {
                    CommentReplyObj commentReplyObj = new CommentReplyObj();
                    commentReplyObj.setUser_name(mActivity.getUser_2().getUserInfo().getName());
                    commentReplyObj.setContent(content);
                    commentReplyObj.setCreate_time(String.valueOf(
                            System.currentTimeMillis() / 1000));
                    obj.addReply(commentReplyObj);
                    if (commentReplyWindow != null)
                        commentReplyWindow.dismiss();
                    mActivity.showToast("回复评论成功");
                }
            }

            @Override
            protected void onFailure(int code, String reason) {
                mActivity.showToast(reason);
            }
        });
    }

    /**
     * Returns without showing anything when the app reports no login, or when the comment id is 0.
     * index is handed to the dialog as the reply index.
     */
    public void showReplyDialog(CommentObj obj, int index){
        if (!mActivity.getApp().isLogin()) {
            return;
        }
        if (obj.getId() == 0)
            return;
        if (commentReplyDialog == null)
            commentReplyDialog = new CommentReplyDialog(mActivity,R.style.noTitleDialog);
        commentReplyDialog.setComment(obj);
        commentReplyDialog.setReplyIndex(index);
        commentReplyDialog.show();
    }



    /**
     * Passes the comment tagged on the row container to the handler.
     */
    View.OnClickListener onCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentObj comment = (CommentObj) v.getTag();
            commentHandler.onClickComment(comment);
            return;
        }
    };

    View.OnClickListener onOtherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //举报回复控件
            final CommentObj comment = (CommentObj) v.getTag();
            // Maps the adapter's constants onto ReplyReportMenu's. Any value other than
            // REPLY_REPORT or REPLY_COPY gives the REPLY_ONLY menu.
            int currentType;
            if(otherType == REPLY_REPORT)
                currentType=ReplyReportMenu.REPLY_REPORT;
            else if(otherType == REPLY_COPY)
                currentType = ReplyReportMenu.REPLY_COPY;
            else
                currentType = ReplyReportMenu.REPLY_ONLY;

            ReplyReportMenu.create(getContext(), currentType, new ReplyReportMenu.IOnItemClickListener() {
                @Override
                public void onReplyClick() {
                    // The window is kept in a field so that replyOnComment can dismiss it after a
                    // successful reply.
                    commentReplyWindow = CommentReplyWindow
                    .createAndShow(mActivity, new CommentReplyWindow.CommentReplyObserver() {

                                @Override
                                public void submitContent(final String content) {
                                    // The reply is sent from the LoginSuccess callback, so
                                    // submitting depends on LoginDialog reaching onLoginSuccess.
                                    mActivity.LoginDialog(new BaseActivity.LoginSuccess() {
                                        @Override
                                        public void onLoginSuccess() {
                                            replyOnComment(comment,content);
                                        }
                                    });
                                }

                                @Override
                                public String getTitle() {
                                    return "回复评论";
                                }
                            });
                }

                @Override
                public void onReportClick() {
                    // As with replies, a null Call from the handler skips the report.
                    Call<BaseResult> call= commentHandler.reportCommentIF(comment.getId());
                    if(call!=null)
                        call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

                            @Override
                            protected void onSuccess(BaseResult result) {
                                if(result.getCode()==0) {
                                    mActivity.showToast("举报成功");
                                }
                            }

                            @Override
                            protected void onFailure(int code, String reason) {
                                mActivity.showToast(reason);
                            }
                        });
                }

                @Override
                public void onCopyClick() {
                    // Copies the comment's text to the clipboard.
                    ClipboardManager cmb = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(comment.getContent());
                    mActivity.showToast("已复制评论");

                }

            }).showAtLeft(v);
        }
    };


    View.OnClickListener onTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CommentObj obj = (CommentObj)v.getTag();
            mActivity.LoginDialog(new BaseActivity.LoginSuccess() {
                @Override
                public void onLoginSuccess() {
                    // The like count changes locally before the server answers. For example, a
                    // liked comment with 5 likes shows 4, and its flag then turns false. On
                    // failure only the reason is toasted, and the local count and flag stay
                    // changed.
                    Call<BaseResult> call;
                    if(obj.is_like()){
                        call= commentHandler.delCommentLikeIF(obj.getId());
                        obj.setLike_num(obj.getLike_num()-1);
                    }
                    else{
                        LogUtils.warn(String.valueOf(obj.getId()));
                        call= commentHandler.addCommentLikeIF(obj.getId());
                        obj.setLike_num(obj.getLike_num()+1);
                    }
                    call.enqueue(new VelviVioBaseClient.Callback<BaseResult>() {

                        @Override
                        protected void onSuccess(BaseResult result) {
                        }

                        @Override
                        protected void onFailure(int code, String reason) {
                            mActivity.showToast(reason);
                        }
                    });
                    // The flag is flipped only after is_like() has chosen between delete and add,
                    // so the branch sees the state from before the click.
                    obj.setIs_like(!obj.is_like());

                }
            });
        }
    };

    View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position tagged in bindView is resolved to the comment here. A Designer is built
            // from the comment's user fields and passed through the app's intent params under
            // "designer", not as an intent extra.
            int position = (Integer)v.getTag();
            CommentObj obj  =getObjItem(position);
            Designer designer = new Designer();
            designer.setId(obj.getUser_id());
            designer.setName(obj.getUser_name());
            designer.setType(obj.getUserType());
            designer.setAvatar(obj.getUser_avatar());
            mActivity.getApp().setIntentParams("designer", designer);
            // The avatar's window position and size are sent so that the user page can animate
            // from the avatar. overridePendingTransition(0,0) switches off the default transition.
            int[] location = new int[2];
            v.getLocationInWindow(location);
            Intent intent = new Intent(mActivity, OtherUserPageGaiActivity.class);
            intent.putExtra("withAnim",true);
            intent.putExtra("fromLocation",location);
            intent.putExtra("width",v.getWidth());
            intent.putExtra("height",v.getHeight());
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(0,0);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mActivity, ImageMultiPreviewActivity.class);
            // The grid's full image list, cast to Serializable for the extra, is passed along with
            // the tapped index so the preview opens on that image.
            intent.putExtra ("image_multi_preview",(Serializable)(((ShowAdapter)parent.getAdapter ()).getShowItems()));
            intent.putExtra ("currentIndex",position);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
        }
    };

    View.OnClickListener onReplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CommentObj obj = (CommentObj) view.getTag(R.id.item_comment_container);
            // Reads the reply's index in the comment's reply_list, stored under the avatar id key
            // in bindView.
            int index = (int)view.getTag(R.id.item_comment_avatar);
            commentHandler.onClickReply(obj, index);
        }
    };

    /**
     * Puts the comment first and refreshes the list, then returns the new count; for example, 4
     * comments give 5. A null list returns 0 and nothing is added.
     */
    public int insertCommentAtTop(CommentObj obj){
        List<CommentObj> commentObjs = getObjList();
        if (commentObjs != null){
            commentObjs.add(0, obj);
            notifyDataSetChanged();
            return commentObjs.size();
        } else
            return 0;
    }

    /**
     * Supplies the network Calls that the adapter enqueues and receives taps on comments and
     * replies. For reply and report, a null Call means no request is sent. The like paths enqueue
     * whatever Call is returned.
     */
    public interface CommentHandler{
        //评论点赞/取消点赞
        Call<BaseResult> addCommentLikeIF(int comment_id);
        Call<BaseResult> delCommentLikeIF(int comment_id);

        //评论举报
        Call<BaseResult> reportCommentIF(int comment_id);

        //回复评论
        Call<BaseResult> replyCommentIF(int item_id,String content,int parent_id);
        void onClickComment(CommentObj obj );
        void onClickReply(CommentObj obj, int index);

    }



}
