/*
 * Shows the result screen after a voucher purchase: a fixed header describing the bought voucher,
 * followed by a paged two-column list of that business's cases. The voucher comes in through the
 * intent params, and the header reads it when it is built, so it must be present before the
 * adapter is set up. Pages are fetched one at a time with `BizCaseListCallback`, which appends
 * each page to `MyAdapter` and advances the shared `Pager`. The `STATE_LOADING` flag is set before
 * each request and cleared in both callback outcomes, so only one page request runs at a time.
 * Every way out of the screen sends the same payment-success broadcast before opening the next
 * screen and finishing.
 */
package com.torteren.velvivio.activity.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.views.recyclerView.OverScrollRecyclerView;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.web.entity.CaseItemObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.BizCaseListResult;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.Pager;

import java.util.ArrayList;
import java.util.List;

public class VoucherPayResultActivity extends BaseActivity implements View.OnClickListener {
    OverScrollRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MyAdapter adapter;
    HeaderViewHolder headerViewHolder;
    View headerView;
    CaseVoucher voucher;
    Pager pager;

    /**
     * State flag passed to `setState`/`hasState`/`clearState`. It is held while a page request is
     * in flight so that scrolling cannot start a second request for the same page.
     */
    final int STATE_LOADING = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_order_result);
        initView();
        initData();
        initEvent();
        checkParam(voucher);
        // With no voucher, `initData` stopped early and built no pager or adapter, so no request
        // may be made here.
        if (voucher == null) {
            return;
        }
        // The first page is requested here, and later pages come from the scroll listener.
        requestBottomList();
    }

    private void initView() {
        recyclerView = (OverScrollRecyclerView)$(R.id.recyclerView);
    }

    /**
     * Order matters here: the header holder reads `voucher` in its constructor, so the voucher
     * must be assigned before `HeaderViewHolder` is created. The header is also marked
     * non-recyclable, so its bound voucher views are never reused for a case row.
     */
    private void initData() {
        voucher = (CaseVoucher)getIntentParam("case_voucher");
        if(voucher == null) {
           return;
        }
        pager = new Pager();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter(this);
        headerView = getLayoutInflater().inflate(R.layout.item_voucher_pay_result_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        headerViewHolder.setIsRecyclable(false);
        adapter.addHeaderView(0, headerViewHolder);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        recyclerView.setOnScrollListener(new OverScrollRecyclerView.OnScrollListenerAdapter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy, int dScrollState) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // load the next page when scrolling down near the end of the list
                if(pager.hasMoreData() && !hasState(STATE_LOADING) && (totalItemCount - lastVisibleItem < 4) && dy > 0)
                    requestBottomList();
            }

            @Override
            public void onOverDrag(float moveY) {

            }

            @Override
            public void onRelease() {

            }
        });
    }

    /**
     * Asks for the page `pager` currently points at. The page number only advances in `onSuccess`,
     * so after a failure the same page is requested again on the next qualifying scroll.
     */
    private void requestBottomList() {
        setState(STATE_LOADING);
        VelviVioBaseClient.interfaces().getBizCaseList(voucher.getBiz_id(), pager.getCurrentPage(), pager.getPageCount())
                .enqueue(new BizCaseListCallback());
    }

    @Override
    public void onClick(View v) {
        // Both header buttons send the same payment-success broadcast before navigating. They
        // differ only in where they go: the case button opens `MainActivity` and the voucher
        // button opens the coupon order list. This screen then finishes.
        switch (v.getId()) {
            case R.id.activity_voucher_order_result_case:
                Intent intent = new Intent();
                intent.setAction("com.torteren.velvivio.alipay.success");
                sendBroadcast(intent);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.activity_voucher_order_result_voucher:
                Intent intent1 = new Intent();
                intent1.setAction("com.torteren.velvivio.alipay.success");
                sendBroadcast(intent1);
                startActivity(new Intent(this, UserMyCouponOrderListActivity.class));
                finish();
                break;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView countTxt;
        TextView nameTxt;
        TextView descTxt;
        TextView voucherBtn;
        TextView caseBtn;
        TextView bizNameTxt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.activity_voucher_order_result_img);
            countTxt = (TextView)itemView.findViewById(R.id.activity_voucher_order_result_count);
            nameTxt = (TextView)itemView.findViewById(R.id.activity_voucher_order_result_name);
            descTxt = (TextView)itemView.findViewById(R.id.activity_voucher_order_result_desc);
            voucherBtn = (TextView)itemView.findViewById(R.id.activity_voucher_order_result_voucher);
            caseBtn = (TextView)itemView.findViewById(R.id.activity_voucher_order_result_case);
            bizNameTxt = (TextView)itemView.findViewById(R.id.item_voucher_pay_result_header_bizname);
            // The header is filled once, at construction, from the voucher. The count text shows
            // `getLocalSelectCount()` followed by a unit suffix.
            ImageLoaderManager.getLoader().displayImage(voucher.getSmall_img(), image);
            countTxt.setText(voucher.getLocalSelectCount() + "张");
            nameTxt.setText(voucher.getBiz_name());
            descTxt.setText(voucher.getText());
            bizNameTxt.setText("查看" + voucher.getBiz_name() +"的改装案例");
            voucherBtn.setOnClickListener(VoucherPayResultActivity.this);
            caseBtn.setOnClickListener(VoucherPayResultActivity.this);
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container1;
        ImageView backgroundImg1;
        TextView title1;
        ImageView shadow1;

        RelativeLayout container2;
        ImageView backgroundImg2;
        TextView title2;
        ImageView shadow2;

        public BodyViewHolder(View itemView) {
            super(itemView);
            container1 = (RelativeLayout) itemView.findViewById(R.id.item_case_list_1);
            backgroundImg1 = (ImageView) itemView.findViewById(R.id.item_case_list_image_1);
            title1 = (TextView) itemView.findViewById(R.id.item_case_list_title_1);
            shadow1 = (ImageView) itemView.findViewById(R.id.item_case_list_shadow_1);

            container2 = (RelativeLayout) itemView.findViewById(R.id.item_case_list_2);
            backgroundImg2 = (ImageView) itemView.findViewById(R.id.item_case_list_image_2);
            title2 = (TextView) itemView.findViewById(R.id.item_case_list_title_2);
            shadow2 = (ImageView) itemView.findViewById(R.id.item_case_list_shadow_2);
        }
    }

    /**
     * Turns the flat list of cases into rows holding two cases each (`itemSize`). A row's position
     * times two gives the index of its left case. The index of each shown case is stored in its
     * container's tag, which is how a click finds the case it belongs to.
     */
    class MyAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {

        public static final int TYPE_HEADER = 0;
        public static final int TYPE_BODY = 1;

        final int itemSize = 2;
        List<CaseItemObj> objList;

        public MyAdapter(Context context) {
            super(context);
        }

        public void addObjList(List<CaseItemObj> objList) {
            if (this.objList == null)
                this.objList = new ArrayList<>();
            // Counts are in rows: a last row holding one case gets its second one.
            int prevSize = getItemCount();
            // A row is only half full when the current size is odd. Appending then puts the first
            // new case into that existing row, so the row must be redrawn rather than counted as
            // inserted.
            boolean halfRow = this.objList.size() % itemSize > 0;
            this.objList.addAll(objList);
            if (halfRow)
                notifyItemChanged(prevSize - 1);
            // Only the rows added beyond the previous count are reported as inserted. For example,
            // going from 3 cases (2 rows) to 6 cases (3 rows) redraws row 1 and inserts 1 row.
            notifyItemRangeInserted(prevSize, getItemCount() - prevSize);
        }

        public CaseItemObj getObj(int index){
            return objList.get(index);
        }

        // each row shows two cases
        @Override
        public int getCount() {
            // Rounds up so that a trailing single case still gets a row. For example, 5 cases give
            // 5 / 2 = 2, plus 1 for the remainder, which makes 3 rows. A null list gives 0.
            int count = 0;
            if (objList != null){
                count = objList.size() / itemSize;
                count += objList.size() % itemSize > 0 ? 1 : 0;
            }
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_list, null);
            BodyViewHolder holder = new BodyViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            BodyViewHolder bodyHolder = (BodyViewHolder)holder;
            // For example, row 2 starts at index 4. With 5 cases, index 5 is not less than 5, so
            // the right-hand container is hidden.
            int index = position * itemSize;
            CaseItemObj obj = objList.get(index);
            // A fixed query string is appended to each cover URL before loading the image.
            ImageLoaderManager.getLoader().displayImage(obj.getCover() + "?type=w64h48&wf=2", bodyHolder.backgroundImg1);
            bodyHolder.title1.setText(obj.getTitle());
            bodyHolder.container1.setTag(index);
            bodyHolder.container1.setOnClickListener(onClickListener);
            if (index + 1 < objList.size()){
                index++;
                obj = objList.get(index);
                ImageLoaderManager.getLoader().displayImage(obj.getCover() + "?type=w64h48&wf=2", bodyHolder.backgroundImg2);
                bodyHolder.title2.setText(obj.getTitle());
                bodyHolder.container2.setVisibility(View.VISIBLE);
                bodyHolder.container2.setTag(index);
                bodyHolder.container2.setOnClickListener(onClickListener);
            }else {
                // The container is made INVISIBLE rather than GONE, so a lone last case keeps the
                // width of half a row.
                bodyHolder.container2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getViewType(int position) {
            return TYPE_BODY;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in `onBindView` is the case's index in `objList`, not the row
                // position.
                int index = (Integer) v.getTag();
                CaseItemObj obj = getObj(index);
                Intent intent = new Intent(VoucherPayResultActivity.this, CaseActivity.class);
                // The case object is handed over through the app's intent params, keyed by its id.
                // Its id also goes in as the `caseId` extra.
                VoucherPayResultActivity.this.getApp().setIntentParams("caseObj", obj, "" + obj.getId());
                intent.putExtra("caseId", obj.getId());
                VoucherPayResultActivity.this.startActivity(intent);
                Intent intent1 = new Intent();
                intent1.setAction("com.torteren.velvivio.alipay.success");
                sendBroadcast(intent1);
                finish();
            }
        };
    }

    class BizCaseListCallback extends VelviVioBaseClient.Callback<BizCaseListResult> {
        @Override
        protected void onSuccess(BizCaseListResult result) {
            // An empty page means the end of the list: paging stops and the page number is left
            // unchanged. A non-empty page is appended and then the page number advances. The
            // loading flag is cleared first in every outcome, failure included, so scrolling can
            // trigger another request.
            List<CaseItemObj> objList = result.getCases();
            clearState(STATE_LOADING);
            if (objList.size() > 0) {
                adapter.addObjList(objList);
                pager.incCurrentPage();
            } else {
                pager.setHasMoreData(false);
            }
        }

        @Override
        protected void onFailure(int errCode, String tips) {
            clearState(STATE_LOADING);
        }
    }
}
