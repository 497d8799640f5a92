/*
 * Shows a case's pictures in a pull-to-refresh list, with position 0 as a header row and every
 * later position as a picture row. setCaseDetailObj stores the case, hands its picture list to the
 * base adapter and refreshes. The header shows the first picture and the case's designer (avatar,
 * profile link, call button); picture rows show one picture each. Tapping any bound image opens a
 * multi-image preview of the case's picture links, starting at the index stored in the tapped
 * view's tag.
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
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.tools.ImageMultiPreviewActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbItemCaseHeaderBinding;
import com.torteren.velvivio.databinding.DbItemCasePicBinding;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CaseDetailObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.PictureItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CasePicListAdapter extends PtrListAdapter<PictureItem> {

    /**
     * Held as a BaseActivity so the holders can start activities, place calls and reach the app
     * object.
     */
    private BaseActivity mActivity;

    /**
     * Stays null until setCaseDetailObj is called; the header binds it and the click handlers read
     * it when tapped.
     */
    private CaseDetailObj caseDetailObj;

    public static final int VIEW_TYPE_CASE_HEADER = 0;
    public static final int VIEW_TYPE_CASE_BODY = 1;

    /**
     * Picture links for the preview screen, built on the first image tap and then reused.
     */
    private List<String> imgList;

    public CasePicListAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.mActivity = (BaseActivity) context;
    }


    /**
     * The argument must not be null, because its picture list is read at once and becomes the base
     * adapter's item list.
     */
    public void setCaseDetailObj(CaseDetailObj caseDetailObj) {
        this.caseDetailObj = caseDetailObj;
        setObjList(caseDetailObj.getPic_list());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Only the header type gets its own layout; any other view type falls through to the
        // picture layout.
        if (viewType == VIEW_TYPE_CASE_HEADER) {
            DbItemCaseHeaderBinding dbItemCaseHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.db_item_case_header, parent, false);
            return new HeaderViewHolder(dbItemCaseHeaderBinding);
        }

        DbItemCasePicBinding dbItemCasePicBinding = DataBindingUtil.inflate(inflater, R.layout.db_item_case_pic, parent, false);
        return new PictureViewHolder(dbItemCasePicBinding);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's view type, so each cast matches the holder built in
        // onCreateView.
        if (holder.getItemViewType() == VIEW_TYPE_CASE_HEADER) {
            ((HeaderViewHolder) holder).bindView(caseDetailObj, position);
        } else {
            // The picture comes from the base adapter's item list at the raw adapter position.
            PictureItem model = getObjItem(position);
            ((PictureViewHolder) holder).bindView(model, position);
        }
    }

    /**
     * Only position 0 is the header, so getViewType(0) gives 0 and getViewType(3) gives 1.
     */
    @Override
    public int getViewType(int position) {
        //以0为header，之后都作为图片
        if (position > 0) return VIEW_TYPE_CASE_BODY;
        return VIEW_TYPE_CASE_HEADER;
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        DbItemCasePicBinding mBinding;

        public PictureViewHolder(DbItemCasePicBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindView(PictureItem model, int position) {
            mBinding.setObj(model);
            mBinding.setPosition(position);
            // Loads the link with extra size query parameters through the shared loader, fading
            // the image in.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(model.getLink(), "?type=w64h48&wf=2"), mBinding.dbItemCaseImg, ImageLoaderManager.fadeInImgOptions);
            // One shared listener serves all image views.
            mBinding.dbItemCaseImg.setOnClickListener(onImgClickListener);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        DbItemCaseHeaderBinding mBinding;

        public HeaderViewHolder(DbItemCaseHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * With a null model only the binding variables are set, and no images or click handlers
         * are attached.
         */
        public void bindView(final CaseDetailObj model, int position) {
            mBinding.setObj(model);
            mBinding.setPosition(position);
            if (model != null) {
                // Needs at least one picture in the list, because the header image is always index
                // 0.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(model.getPic_list().get(0).getLink(), "?type=w64h48&wf=2"), mBinding.dbItemCaseImg, ImageLoaderManager.fadeInImgOptions);
                mBinding.dbItemCaseImg.setOnClickListener(onImgClickListener);

                // Needs getNr() to be non-null; the avatar link gets its own size parameters.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(model.getNr().getAvatar(), "?type=u200&wf=2"), mBinding.dbItemCaseNrAvatar, ImageLoaderManager.fadeInImgOptions);

                mBinding.dbItemCaseNrContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicUtils.onEvent(getContext(), "ExDetail_Click_Personpage");

                        // Reads the adapter's current case when tapped, not the model bound here,
                        // and does nothing if it is null.
                        CaseDetailObj caseDetailObj = CasePicListAdapter.this.caseDetailObj;
                        if (caseDetailObj != null) {
                            Designer designer = caseDetailObj.getNr();
                            // The avatar's on-screen position and size travel with the intent,
                            // along with withAnim set to true.
                            int[] l = new int[2];
                            mBinding.dbItemCaseNrAvatar.getLocationInWindow(l);
                            Intent intent = new Intent(mActivity, OtherUserPageGaiActivity.class);
                            intent.putExtra("withAnim", true);
                            intent.putExtra("fromLocation", l);
                            intent.putExtra("width", mBinding.dbItemCaseNrAvatar.getWidth());
                            intent.putExtra("height", mBinding.dbItemCaseNrAvatar.getHeight());
                            // The designer object goes through the app's shared parameter store
                            // under the key designer rather than as an intent extra.
                            mActivity.getApp().setIntentParams("designer", designer);
                            mActivity.startActivity(intent);
                        }
                    }
                });

                mBinding.dbItemCaseNrCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicUtils.onEvent(getContext(), "ExDetail_To_Phone");
                        // Uses the bound model's designer and passes name, both phone fields and
                        // id to the activity's call helper.
                        Designer method = model.getNr();
                        mActivity.callPhone(method.getName(), method.getPhone400(), method.getPhone(), method.getId());
                    }
                });

            }
        }
    }

    View.OnClickListener onImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold an Integer, which becomes currentIndex in the
            // preview; any other tag makes this cast throw.
            int position = (Integer) v.getTag();
            // Built only once, from whatever case is set when the first tap happens.
            if (imgList == null) {
                imgList = new ArrayList<>();
                List<PictureItem> list = caseDetailObj.getPic_list();
                for (PictureItem it : list) {
                    imgList.add(it.getLink());
                }
            }
            Intent intent = new Intent(mActivity, ImageMultiPreviewActivity.class);
            // The list is put in as a Serializable extra under image_multi_preview.
            intent.putExtra("image_multi_preview", (Serializable) imgList);
            intent.putExtra("currentIndex", position);
            mActivity.startActivity(intent);
        }
    };
}
