/*
 * Shows one designer's cases in a paged pull-to-refresh list, and tapping a row opens a case or
 * custom-car detail screen. The host passes an IData through setDataListener before the view is
 * built, and initView checks that. Refresh and load-more both fetch pages of that designer's cases
 * through getNrCaseList and hand the response to the pager callback. On each bind the item gets
 * the designer from IData, then CaseViewHolder fills the data-bound row with the cover and, when
 * IData.showUser is true, the designer avatar.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.customcar.CustomCarDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.DbCaseItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class CaseListFragment extends PtrListRecyclerFragment<BaseListResult<CaseItemObj>, CaseItemObj> {

    /**
     * Host callbacks. Every request and every bind reads the designer from here, so this must be
     * set before initView and stay non-null.
     */
    IData listener;

    public CaseListFragment() {
    }

    public void setDataListener(IData listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        // Base setup runs first, so a missing listener is reported only when the view is being
        // built, not when the fragment is constructed.
        super.initView();

        if (listener == null) {
            throw new RuntimeException("should set listener first");
        }
    }

    @Override
    protected void onRefreshRequest(final PtrRecyclerFragment ptrRecyclerFragment, final PtrPager ptrPager, final PtrExtListPagerCallback<BaseListResult<CaseItemObj>> callBack) {
        // Asks for the pager's current page at the pager's page size for the host designer's id;
        // the pager callback handles both success and failure.
        VelviVioBaseClient.interfaces().getNrCaseList(listener.getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount()).enqueue(callBack);
    }

    @Override
    protected void onLoadMoreRequest(final PtrRecyclerFragment ptrRecyclerFragment, final PtrPager ptrPager, final PtrExtListPagerCallback<BaseListResult<CaseItemObj>> callBack) {
        // Same request as refresh; which page comes back depends only on the state ptrPager holds
        // when the base class calls this.
        VelviVioBaseClient.interfaces().getNrCaseList(listener.getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount()).enqueue(callBack);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, final PtrListAdapter<CaseItemObj> adapter) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        DbCaseItemBinding viewDataBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_case_item, parent, false);
        CaseViewHolder caseViewHolder = new CaseViewHolder(viewDataBinding);
        return caseViewHolder;
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<CaseItemObj> adapter) {
        // Overwrites the item's designer with the host's on every bind, so the avatar URL read in
        // bindView comes from IData.getUserInfo.
        adapter.getObjItem(position).setNr(listener.getUserInfo());
        ((CaseViewHolder) holder).bindView(position, adapter.getObjItem(position));
    }

    /**
     * The three listeners are created once per holder, not per bind, so rebinding only re-attaches
     * them.
     */
    class CaseViewHolder extends RecyclerView.ViewHolder {
        DbCaseItemBinding viewDataBinding;

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the item's position is stored as the view's tag
                int index = (Integer) v.getTag();
                // The item is looked up at click time from the list adapter, so the tag position
                // must still match that adapter's list.
                CaseItemObj t = (CaseItemObj) getListAdapter().getObjItem(index);
                Intent intent;
                // Type 5 opens the custom-car screen with the id as customCarId. Type 1 and every
                // other type open the case screen with caseId and title, so an item of type 3
                // behaves exactly like type 1.
                switch (t.getItem_type()) {
                    case 1:
                        intent = new Intent(getActivity(), CaseActivity.class);
                        intent.putExtra("caseId", t.getId());
                        intent.putExtra("title", t.getTitle());
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), CustomCarDetailActivity.class);
                        intent.putExtra("customCarId", t.getId());
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(getActivity(), CaseActivity.class);
                        intent.putExtra("caseId", t.getId());
                        intent.putExtra("title", t.getTitle());
                        startActivity(intent);
                }
            }
        };

        View.OnClickListener avatarOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the clicked view and the avatar tag; the host decides what to open.
                listener.onAvatarClick();
            }
        };

        /**
         * Keeps the avatar hidden while it loads and shows it on completion. Failed or cancelled
         * loads aren't overridden here, so in those cases the avatar stays gone.
         */
        ImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                view.setVisibility(View.VISIBLE);
            }
        };


        public CaseViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.viewDataBinding = (DbCaseItemBinding) viewDataBinding;
        }

        public void bindView(int position, CaseItemObj item) {
            // The item and position are set on the binding even for a null item, before the
            // visibility choice below.
            viewDataBinding.setVariable(14, item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                // Only types 1 and 5 set the label; any other type leaves the label text as it
                // was.
                switch (item.getItem_type()) {
                    case 1:
                        viewDataBinding.tv.setText(R.string.zuopin);
                        break;
                    case 5:
                        viewDataBinding.tv.setText(R.string.dingzhi);
                        break;
                }
                // Utils.addUrlParameters appends the thumbnail query to the cover URL, and the
                // image fades in.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
                // The avatar is requested only when the host wants the user shown, but the tag and
                // click listener below are set either way.
                if (listener.showUser()) {
                    ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getNr().getAvatar(), "?type=u200&wf=2"),
                            viewDataBinding.avatar,
                            ImageLoaderManager.fadeInImgOptions,
                            imageLoadingListener
                    );
                }
                viewDataBinding.avatar.setTag(item.getNr());
                viewDataBinding.avatar.setOnClickListener(avatarOnclickListener);
            } else {
                // A null item hides the row; a later bind with an item shows it again.
                viewDataBinding.getRoot().setVisibility(View.GONE);
            }
            // Attached on every bind, hidden null rows included.
            viewDataBinding.getRoot().setOnClickListener(itemClickListener);
        }
    }

    /**
     * Host contract: getUserInfo supplies the designer for requests and for each item,
     * onAvatarClick handles avatar taps, and showUser turns avatar loading on or off.
     */
    public interface IData {
        Designer getUserInfo();

        void onAvatarClick();

        boolean showUser();
    }
}
