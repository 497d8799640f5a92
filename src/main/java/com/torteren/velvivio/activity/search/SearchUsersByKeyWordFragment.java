/*
 * Shows user search results for a keyword in a pull-to-refresh recycler list. Refresh and
 * load-more send the same request, built from the pager's page values, the static kw and the fixed
 * type "niuren", and hand it to the base class's callback. Each row inflates item_search_user
 * through data binding. Binding a row sets the item, loads its avatar and adds a click handler
 * that copies the item into a Designer and opens OtherUserPageGaiActivity with it. Auto refresh is
 * off, and kw is read only when a request is built.
 */
package com.torteren.velvivio.activity.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.ItemSearchUserBinding;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.entity.SearchNiuRen;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

public class SearchUsersByKeyWordFragment extends PtrListRecyclerFragment<BaseListResult<SearchNiuRen>, SearchNiuRen> {
    /**
     * Static, so every instance of this fragment shares one keyword, and it is read each time a
     * request is built. It must hold the keyword before any refresh or load-more runs, and a null
     * value is passed to the request as is.
     */
    public static String kw;
    @Override
    protected void onRefreshRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchNiuRen>> cb) {
        // The call is enqueued with cb, so the response goes back through the base class's paging
        // callback and is not handled here.
        VelviVioBaseClient.interfaces().getModiSearchN(pager.getCurrentPage(),pager.getPageCount(),kw,"niuren").enqueue(cb);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment fragment, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchNiuRen>> cb) {
        // Same request as refresh, so only the pager's current page and page count make the two
        // differ.
        VelviVioBaseClient.interfaces().getModiSearchN(pager.getCurrentPage(),pager.getPageCount(),kw,"niuren").enqueue(cb);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<SearchNiuRen> adapter) {
        // Inflated against parent for its layout params but not attached to it, because
        // RecyclerView attaches holder views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_user, parent, false);
        return new SearchUsersByKeyWordFragment.ViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<SearchNiuRen> adapter) {
        // The cast holds because onAdapterCreateView creates only this ViewHolder type.
        final SearchUsersByKeyWordFragment.ViewHolder viewHolder = (SearchUsersByKeyWordFragment.ViewHolder) holder;
        viewHolder.bindView(adapter.getObjItem(position));
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemSearchUserBinding binding;
        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast relies on item_search_user being the layout that generates
            // ItemSearchUserBinding.
            this.binding = (ItemSearchUserBinding) binding;
        }

        public void bindView(final SearchNiuRen obj) {
            // For a null item nothing is rebound, so a recycled row keeps the data and click
            // handler it had before.
            if (obj != null) {
                binding.setObj(obj);
                ImageLoaderManager.getLoader().displayImage(obj.getAvatar(), binding.itemSearchUserRiv, ImageLoaderManager.fadeInImgOptions);
                binding.itemSearchUserRl.setTag(obj.getId());
                binding.itemSearchUserRl.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(),OtherUserPageGaiActivity.class);
                        Designer d = new Designer();
                        d.setType(1);
                        d.setName(obj.getName());
                        d.setAvatar(obj.getAvatar());
                        d.setTitle(obj.getTitle());
                        d.setPhone(obj.getPhone());
                        d.setPhone400(obj.getPhone400());
                        d.setDescription(obj.getDescription());
                        // The Designer id comes from getUser_id, while getId is the value stored
                        // as the row's tag.
                        d.setId(obj.getUser_id());
                        // The Designer is stored in the base activity under the key "designer"
                        // before the activity starts, and it is not added as an intent extra.
                        getBaseActivity().setIntentParam("designer", d);
                        intent.putExtra("withAnim", false);
                        startActivity(intent);
                    }
                });
            }

        }
    }
    @Override
    protected boolean isAutoRefresh() {
        // False, so the list is not loaded when the fragment appears and waits for an explicit
        // refresh.
        return false;
    }
}
