/*
 * Shows a paged, pull-to-refresh list of modification-part search results for the keyword in the
 * static kw field. Refresh and load-more send the same request, built from the pager's current
 * page and page count, kw and the fixed category string "gaizhuangjian", and hand the response to
 * the base class's callback. Each row is a data-bound item whose ViewHolder sets the object, shows
 * the first image as cover and writes a price line chosen from three price fields. Tapping a row
 * reads the item id from the row's tag and opens FittingDetailActivity.
 */
package com.torteren.velvivio.activity.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrExtListPagerCallback;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListRecyclerFragment;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrPager;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.databinding.ItemSearchGaizhuangjianBinding;
import com.torteren.velvivio.utils.ListUtils;
import com.torteren.velvivio.web.entity.SearchGaiZhuangJian;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

/**
 * 搜索改装件，通过关键字
 */
public class SearchGaiZhuangJianByKeyWordFragment extends PtrListRecyclerFragment<BaseListResult<SearchGaiZhuangJian>, SearchGaiZhuangJian> {

    /**
     * 关键字
     */
    public static String kw;

    /**
     * Automatic refresh is off, so no request goes out until a refresh is triggered, which gives
     * the caller time to set kw first.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected void onRefreshRequest(PtrRecyclerFragment f, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchGaiZhuangJian>> ptrExtListPagerCallback) {
        // kw is static and read only at request time; whatever value it holds then, including
        // null, is sent as the keyword.
        VelviVioBaseClient.interfaces().getModiSearchG(pager.getCurrentPage(), pager.getPageCount(), kw, "gaizhuangjian").enqueue(ptrExtListPagerCallback);
    }

    @Override
    protected void onLoadMoreRequest(PtrRecyclerFragment f, PtrPager pager, PtrExtListPagerCallback<BaseListResult<SearchGaiZhuangJian>> ptrExtListPagerCallback) {
        // Identical to the refresh request; which page is fetched depends only on what the pager
        // reports at this point.
        VelviVioBaseClient.interfaces().getModiSearchG(pager.getCurrentPage(), pager.getPageCount(), kw, "gaizhuangjian").enqueue(ptrExtListPagerCallback);
    }

    @Override
    protected RecyclerView.ViewHolder onAdapterCreateView(ViewGroup parent, int viewType, PtrListAdapter<SearchGaiZhuangJian> adapter) {
        // The row is inflated without attaching it to parent, because the RecyclerView attaches
        // row views itself.
        ItemSearchGaizhuangjianBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_gaizhuangjian, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    protected void onAdapterBindView(RecyclerView.ViewHolder holder, int position, PtrListAdapter<SearchGaiZhuangJian> adapter) {
        ((ViewHolder) holder).bindView(adapter.getObjItem(position));
    }

    /**定义ViewHolder
     *
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ItemSearchGaizhuangjianBinding binding;

        /**
         * The cast succeeds only because onAdapterCreateView always passes an
         * ItemSearchGaizhuangjianBinding.
         */
        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = (ItemSearchGaizhuangjianBinding) binding;
        }

        public void bindView(SearchGaiZhuangJian data) {
            // A null item skips all binding, including the click listener.
            if (data != null) {
                binding.setObj(data);

                // Only the first image of the list is loaded; when the list is empty the cover is
                // hidden, so it takes no space.
                if (!ListUtils.isEmpty(data.getImg_list())) {
                    binding.cover.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getLoader().displayImage(data.getImg_list().get(0),binding.cover,ImageLoaderManager.fadeInImgOptions);
                } else
                    binding.cover.setVisibility(View.GONE);

                LogUtils.warn(data.toString());

                // Branch order decides the text: time 80 with orig 100 gives "限时优惠价：80/原价：100",
                // orig 100 with price 90 and time 0 gives "优惠价：90/原价：100", and orig 100 with the
                // other two at 0 gives "原价：100".
                if (data.getTime_price() != 0 && data.getOrig_price() != 0) {
                    binding.tvGaizhuang.setText("限时优惠价：" + data.getTime_price() + "/原价：" + data.getOrig_price());
                } else if (data.getOrig_price() != 0 && data.getPrice() != 0 && data.getTime_price() == 0) {
                    binding.tvGaizhuang.setText("优惠价：" + data.getPrice() + "/原价：" + data.getOrig_price());
                } else if (data.getPrice() == 0 && data.getTime_price() == 0 && data.getOrig_price() != 0) {
                    binding.tvGaizhuang.setText("原价：" + data.getOrig_price());
                } else if (data.getOrig_price() == 0 && data.getTime_price() == 0 && data.getPrice() == 0) {
                    // Combinations such as orig_price 0 with price non-zero are handled by the
                    // branches below, so every item sets its own price text.
                    binding.tvGaizhuang.setText("暂无报价");
                } else if (data.getTime_price() != 0) {
                    // Reached only when orig is 0 and time is non-zero; for example, time 50 gives
                    // "限时优惠价：50".
                    binding.tvGaizhuang.setText("限时优惠价：" + data.getTime_price());
                } else {
                    // Reached when orig and time are both 0 but price is not; for example, price
                    // 90 gives "优惠价：90".
                    binding.tvGaizhuang.setText("优惠价：" + data.getPrice());
                }

                //item的点击事件
                binding.item.setTag(data.getId());
                // One listener object serves every row; the row's tag tells it which item was
                // tapped.
                binding.item.setOnClickListener(itemOnClickListener);

            }
        }

    }

    /**
     * Item的点击事件
     */
    View.OnClickListener itemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag set in bindView is unboxed to int here, so it must hold an integer id.
            int id = (int) v.getTag();
            Intent intent=new Intent(getContext(), FittingDetailActivity.class);
            // FittingDetailActivity receives the item id under the key "fittingId".
            intent.putExtra("fittingId",id);
            startActivity(intent);
        }
    };
}
