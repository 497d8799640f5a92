/*
 * Lists one designer's cases in a paged pull-to-refresh list, using its own container layout and
 * an optional header row from the host. setDataListener must be called before the view is built;
 * initView then checks it and adds the host's header to the adapter. Refresh and load-more both
 * request pages of the designer's cases via getNrCaseList and pass the response to the pager
 * callback. Each bind stamps the host's designer on the item, then CaseViewHolder fills the row
 * with the cover thumbnail, and a tap opens the case or custom-car detail according to the item
 * type.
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
import com.torteren.velvivio.databinding.DbCaseUserItemBinding;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class CaseUserListFragment extends PtrListRecyclerFragment<BaseListResult<CaseItemObj>, CaseItemObj> {

    /**
     * Must be non-null from initView on, because every request and every bind reads the designer
     * from it.
     */
    IData listener;

    public CaseUserListFragment() {
    }

    public void setDataListener(IData listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        super.initView();

        if (listener == null) {
            throw new RuntimeException("should set listener first");
        }
        // getHeaderView is called twice here, so the host should return the same holder each time.
        // A null header leaves the list without one.
        if (listener.getHeaderView() != null) {
            // This runs after the base setup, so the adapter already exists when the header is
            // added.
            getAdapter().addHeaderView(-1, listener.getHeaderView());
            // Redraws the adapter so the newly added header row appears.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onRefreshRequest(final PtrRecyclerFragment ptrRecyclerFragment, final PtrPager ptrPager, final PtrExtListPagerCallback<BaseListResult<CaseItemObj>> callBack) {
        // Requests the pager's current page at its page size for the host designer's id; the
        // callback handles success and failure.
        VelviVioBaseClient.interfaces().getNrCaseList(listener.getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount()).enqueue(callBack);
    }

    @Override
    protected void onLoadMoreRequest(final PtrRecyclerFragment ptrRecyclerFragment, final PtrPager ptrPager, final PtrExtListPagerCallback<BaseListResult<CaseItemObj>> callBack) {
        // Identical to refresh; which page is fetched depends only on the pager state when the
        // base class calls this.
        VelviVioBaseClient.interfaces().getNrCaseList(listener.getUserInfo().getId(), ptrPager.getCurrentPage(), ptrPager.getPageCount()).enqueue(callBack);
    }

    @Override
    protected int getLayoutId() {
        // Supplies this fragment's container layout to the base class.
        return R.layout.fragment_ptr_recycler_;
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, final PtrListAdapter<CaseItemObj> adapter) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        DbCaseUserItemBinding viewDataBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.db_case_user_item, parent, false);
        CaseViewHolder caseViewHolder = new CaseViewHolder(viewDataBinding);
        return caseViewHolder;
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<CaseItemObj> adapter) {
        // Puts the host's designer on the item on every bind, before the holder reads the item.
        adapter.getObjItem(position).setNr(listener.getUserInfo());
        ((CaseViewHolder) holder).bindView(position, adapter.getObjItem(position));
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        DbCaseUserItemBinding viewDataBinding;

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the item's position is stored as the view's tag
                int index = (Integer) v.getTag();
                // The item is looked up from the list adapter at click time, so the tag position
                // must still match that adapter's list.
                CaseItemObj t = (CaseItemObj) getListAdapter().getObjItem(index);
                Intent intent;
                // Type 5 opens the custom-car detail with customCarId. Type 1 and any other type
                // open the case screen with caseId and title.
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
                listener.onAvatarClick();
            }
        };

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
            this.viewDataBinding = (DbCaseUserItemBinding) viewDataBinding;
        }

        public void bindView(int position, CaseItemObj item) {
            // The item and position are set on the binding even when the item is null, before the
            // visibility choice.
            viewDataBinding.setVariable(14, item);
            viewDataBinding.setIndex(position);
            if (item != null) {
                viewDataBinding.getRoot().setVisibility(View.VISIBLE);
                // Only the cover is loaded for this row, with the thumbnail query appended through
                // Utils.addUrlParameters.
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(item.getCover(), "?type=w64h48&wf=2"), viewDataBinding.image, ImageLoaderManager.fadeInImgOptions);
            } else {
                // A null item hides the row; a later bind with an item shows it again.
                viewDataBinding.getRoot().setVisibility(View.GONE);
            }
            // Attached on every bind, hidden rows included.
            viewDataBinding.getRoot().setOnClickListener(itemClickListener);
        }
    }

    /**
     * Host contract; getHeaderView may return null when there is no header row.
     */
    public interface IData {
        Designer getUserInfo();

        void onAvatarClick();

        boolean showUser();

        RecyclerView.ViewHolder getHeaderView();
    }
}
