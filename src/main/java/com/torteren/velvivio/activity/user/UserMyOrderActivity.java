/*
 * Lists the user's orders in four tabs, one ViewPager page per order state, each page fetching its
 * own orders from the server a page at a time. Each page's ViewHolder builds its pull-to-refresh
 * list, adapter and Pager the first time it is shown, and MyOrderListCallback finds it again by
 * state index. Tab clicks and swipes go through onPageSelected, which moves the cursor, highlights
 * the tab and decides from the visible page whether the edit button shows. In edit mode the
 * selected rows become order ids that are sent as JSON for deletion and removed locally on
 * success. A pay-success broadcast reloads the affected pages.
 */
package com.torteren.velvivio.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvivio.customviews.pager.BasePagerAdapter;
import com.velvivio.customviews.pager.BaseViewPagerHolder;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.cases.CaseDetailItemShowActivity;
import com.torteren.velvivio.activity.combineView.CustomListviewContainer;
import com.torteren.velvivio.activity.voucher.VoucherDetailActivity;
import com.torteren.velvivio.activity.voucher.VoucherPayActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.views.CustomListView;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.MyOrderListResult;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.Order;
import com.torteren.velvivio.web.vo.Pager;
import com.torteren.velvivio.web.vo.VoucherItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的订单（待付款，可使用，已消费、已退款）
 *
 */
public class UserMyOrderActivity extends BaseActivity{

    /**
     * The four states are also the page indexes, the order of holders in initData and the dataType
     * sent to getMyOrderList, so they must stay 0 to 3 in the same order as the tab views.
     */
    public static final int STATE_UNPAID = 0;
    public static final int STATE_NOT_USED = 1;
    public static final int STATE_USED = 2;
    public static final int STATE_REFUND = 3;

    /**
     * Underline under the active tab. Its width equals one tab's width, so its x offset for page n
     * is n times that width.
     */
    private TextView cursor;
    private ImageButton backBtn;
    private TextView tabUnpaid;
    private TextView tabNotUsed;
    private TextView tabUsed;
    private TextView tabRefund;
    private ViewPager viewPager;
    private Button btnEdit;
    private Button btnDel;
    /**
     * Owns the four page holders; most handlers reach the visible page's list through it.
     */
    private ExPagerAdapter pagerAdaper;

    /**
     * Page the cursor was last moved to, used as the animation start; e.g. going from 0 to 2 with
     * a 120 px cursor slides it from 0 to 240.
     */
    private int currIndex = 0; // 当前页卡编号

    /**
     * Serializes the selected id array for deleteMyOrder, e.g. ids 12 and 40 become [12,40].
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_my_order);
        // initView must run first, because initData attaches listeners to the views it finds.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Tab widths are known only after layout, so the cursor is sized here rather than in
        // onCreate. Wrap-content layout width lets setWidth's pixel width take effect, and this
        // repeats on every focus change.
        cursor.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cursor.setWidth(tabUnpaid.getWidth());
    }

    private void initView()
    {
        backBtn = (ImageButton)this.findViewById(R.id.activity_user_my_order_back);
        tabUnpaid = (TextView)this.findViewById(R.id.text1);
        tabNotUsed = (TextView)this.findViewById(R.id.text2);
        tabUsed = (TextView)this.findViewById(R.id.text3);
        tabRefund = (TextView)this.findViewById(R.id.text4);
        cursor = (TextView)this.findViewById(R.id.txt);
        viewPager = (ViewPager)this.findViewById(R.id.activity_user_my_order_pager);
        btnEdit = (Button)this.findViewById(R.id.activity_user_my_order_edit);
        // Edit and delete stay hidden until setEditEnable reports that the visible page can be
        // edited.
        btnEdit.setVisibility(View.GONE);
        btnDel = (Button)this.findViewById(R.id.activity_user_my_order_del);
        btnDel.setVisibility(View.GONE);
    }

    private void initData()
    {
        // Each tab sends the pager to the page whose index equals its state.
        tabUnpaid.setOnClickListener(new TabOnClickListener(STATE_UNPAID));
        tabNotUsed.setOnClickListener(new TabOnClickListener(STATE_NOT_USED));
        tabUsed.setOnClickListener(new TabOnClickListener(STATE_USED));
        tabRefund.setOnClickListener(new TabOnClickListener(STATE_REFUND));

        pagerAdaper = new ExPagerAdapter();
        List<ViewHolder> holders = new ArrayList<ViewHolder>();
        // Holders are added in state order so that holder index equals state, which
        // getHolder(STATE_...) and MyOrderListCallback rely on.
        holders.add(new ViewHolder(STATE_UNPAID));
        holders.add(new ViewHolder(STATE_NOT_USED));
        holders.add(new ViewHolder(STATE_USED));
        holders.add(new ViewHolder(STATE_REFUND));
        pagerAdaper.setHolders(holders);
        viewPager.setAdapter(pagerAdaper);
        // The page listener is attached only after this call, so the first page's tab is
        // highlighted by hand below. The edit button stays hidden until a load succeeds.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ExOnPageChangeListener());
        tabUnpaid.setTextColor(this.getResources().getColor(R.color.red));

        backBtn.setOnClickListener(clickListener);
        btnEdit.setOnClickListener(clickListener);
        btnDel.setOnClickListener(clickListener);

        // Registers the pay-success action that onMessageReceive handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torteren.velvivio.order.pay.success");
        this.startReciveMessage(intentFilter);
    }


    @Override
    protected void onMessageReceive(Intent intent) {
        if (intent.getAction().equals("com.torteren.velvivio.order.pay.success"))
        {
            // A missing extra gives -1, which matches no case, so nothing is reloaded. refresh()
            // does nothing for a page whose view has not been built yet.
            int state = intent.getIntExtra("state",-1);
            switch (state)
            {
                case 0:
                {
                    pagerAdaper.getHolder(STATE_UNPAID).refresh();
                    pagerAdaper.getHolder(STATE_NOT_USED).refresh();
                }
                break;
                case 1:
                {
                    // Besides reloading two pages, this case also slides the pager to the refund
                    // tab.
                    pagerAdaper.getHolder(STATE_NOT_USED).refresh();
                    pagerAdaper.getHolder(STATE_REFUND).refresh();
                    viewPager.setCurrentItem(STATE_REFUND,true);
                }
                break;
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.activity_user_my_order_back:
                {
                    // The exit transition is set straight after finish so that it applies to this
                    // activity's close.
                    finish();
                    overridePendingTransition(R.anim.hold_200,R.anim.slide_out_from_left_200);
                }
                break;
                case R.id.activity_user_my_order_del:
                {
                    // Returns null when nothing is selected, so delete then does nothing. Rows are
                    // removed locally only in DeleteMyOrderCallback.onSuccess, after the server
                    // accepts.
                    int[] ids = pagerAdaper.getCurrentHolderAdapter().getSelOrderIds();
                    if (ids != null)
                    {
                        showNetLoadingDialog("正在提交请求...");
                        String idJson = gson.toJson(ids);
                        VelviVioBaseClient
                                .interfaces()
                                .deleteMyOrder(idJson)
                                .enqueue(new DeleteMyOrderCallback());
                    }
                }
                break;
                case R.id.activity_user_my_order_edit:
                {
                    // Toggles edit mode for the visible page's adapter only.
                    setEditMode(!pagerAdaper.getCurrentHolderAdapter().isEditMode());
                }
                break;
            }
        }
    };

    /**
     * Returns 2 and keeps the current message when the dialog is already up; otherwise shows it
     * and returns 1. Back cannot close it, so it stays until the delete callback dismisses it on
     * success or failure.
     */
    @Override
    public int showNetLoadingDialog(String text) {
        ProgressDialog progressDialog = getProgressDialog();
        if (progressDialog.isShowing())
        {
            return 2;
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return 1;
    }

    /**
     * Entering edit mode clears the adapter's selection, so every checkbox starts unchecked.
     * notifyDataSetChanged redraws the rows so that checkboxes and pay-button enablement follow
     * the new mode.
     */
    public void setEditMode(boolean isEdit)
    {
        pagerAdaper.getCurrentHolderAdapter().setEditMode(isEdit);
        if (isEdit)
        {
            btnEdit.setText("取消");
            btnDel.setVisibility(View.VISIBLE);
        }
        else
        {
            btnEdit.setText("编辑");
            btnDel.setVisibility(View.GONE);
        }
        pagerAdaper.getCurrentHolderAdapter().notifyDataSetChanged();
    }

    /**
     * Enabling also calls setEditMode(false), so a page switch or reload drops any selection in
     * progress. Disabling hides both buttons but leaves the adapter's editMode as it was.
     */
    public void setEditEnable(boolean isEnable)
    {
        if (isEnable)
        {
            btnEdit.setVisibility(View.VISIBLE);
            setEditMode(false);
        }
        else
        {
            btnEdit.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        }
    }

    /**
     * Uses viewPager.getCurrentItem, so each method acts on whichever page is visible.
     */
    public class ExPagerAdapter extends BasePagerAdapter<ViewHolder>
    {
        public ViewHolder getCurrentHolder()
        {
            return this.getHolder(viewPager.getCurrentItem());
        }

        /**
         * The adapter is created in ViewHolder.getView, so this returns null for a page whose view
         * has not been built.
         */
        public OrderListAdapter getCurrentHolderAdapter()
        {
            return getCurrentHolder().getAdapter();
        }

        public void refreshCurrentContainer()
        {
            getCurrentHolder().refresh();
        }
    }

    /**
     * One per tab. The first getView builds the list, adapter and Pager, and later calls reuse
     * them, so loaded rows and the page count survive page changes.
     */
    class ViewHolder extends BaseViewPagerHolder
    {
        /**
         * State this page lists; passed to both the adapter and the order-list request.
         */
        private int dataType = -1;
        CustomListviewContainer listViewContainer;
        private Pager pager;
        private OrderListAdapter adapter;
        /**
         * Set when a request starts and cleared by MyOrderListCallback.
         */
        private boolean isLoading = false;

        public ViewHolder(int dataType)
        {
            this.dataType = dataType;
        }

        @Override
        public View getView()
        {
            // Returning the cached container keeps the loaded rows and paging when the pager asks
            // for the view again.
            if (listViewContainer != null)
            {
                return listViewContainer;
            }

            listViewContainer = new CustomListviewContainer(UserMyOrderActivity.this,null);
            adapter = new OrderListAdapter(this.dataType);
            pager = new Pager();
            listViewContainer.setAdapter(adapter);
            // Refresh resets the Pager to its start before requesting. Load more keeps it, so the
            // request uses the page the last successful callback advanced to.
            listViewContainer.setLoadingListener(new CustomListviewContainer.CustomListViewContainerListener() {
                @Override
                public void caseRefresh(CustomListView listView) {
                    isLoading = true;
                    pager.reset();
                    requestApi();
                }

                @Override
                public void caseLoadMore(CustomListView listView) {
                    isLoading = true;
                    requestApi();
                }
            });
            // The same call that refresh() makes for a page that is already built.
            listViewContainer.manulyRefreshing();
            return listViewContainer;
        }

        public void refresh()
        {
            if (listViewContainer != null) {
                listViewContainer.manulyRefreshing();
            }
        }

        /**
         * The callback gets the state, not this holder, and finds the holder again with
         * getHolder(type), which relies on holder index equalling state.
         */
        private void requestApi()
        {
            VelviVioBaseClient
                    .interfaces()
                    .getMyOrderList(pager.getCurrentPage(), pager.getPageCount(), dataType)
                    .enqueue(new MyOrderListCallback(dataType));
        }

        public CustomListviewContainer getListViewContainer() {
            return listViewContainer;
        }

        public OrderListAdapter getAdapter() {
            return adapter;
        }

        public Pager getPager() {
            return pager;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean isLoading) {
            this.isLoading = isLoading;
        }
    }




    /**
     * Rows for one order state. Selection is held as row positions, not order ids, and
     * getSelOrderIds turns positions into ids.
     */
    class OrderListAdapter extends BaseAdapter
    {
        List<Order> orderList;
        /**
         * Only whether a key is present matters; the stored value is only ever true.
         */
        Map<Integer,Boolean> selOrder = new HashMap<>();
        int orderState;
        boolean editMode = false;
        ViewHolder holder;

        OrderListAdapter(int state)
        {
            this.orderState = state;
        }

        public List<Order> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<Order> orderList) {
            this.orderList = orderList;
        }

        /**
         * Refresh results go through setOrderList, which replaces the list; load-more results are
         * appended here, creating the list on the first append.
         */
        public void addOrderList(List<Order> list)
        {
            if (this.orderList == null)
            {
                this.orderList = new ArrayList<>();
            }
            this.orderList.addAll(list);
        }

        public boolean isEditMode() {
            return editMode;
        }

        /**
         * Turning edit mode off keeps selOrder; only turning it on clears it.
         */
        public void setEditMode(boolean isEdit)
        {
            this.editMode = isEdit;
            if (isEdit)
            {
                selOrder.clear();
            }
        }

        /**
         * True only for the unpaid page when it holds at least one order.
         */
        public boolean isEditEnable()
        {
            if (orderState == STATE_UNPAID)
            {
                if (orderList != null && orderList.size() > 0)
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * E.g. selected positions {0,3}, where rows 0 and 3 have ids 12 and 40, give [12,40] in
         * HashMap key order, not list order. An empty selection gives null, not an empty array.
         */
        public int[] getSelOrderIds()
        {
            Set<Integer> set = selOrder.keySet();
            int[] ids = null;
            if (set.size() > 0)
            {
                ids = new int[set.size()];
                int index = 0;
                for (int po : set)
                {
                    ids[index++] = orderList.get(po).getId();
                }
            }
            return ids;
        }

        /**
         * The Order objects are gathered first and removed with removeAll, because removing by
         * index inside the loop would shift the later positions. The selection is then cleared
         * because its positions no longer match rows.
         */
        public void delSelOrders()
        {
            Set<Integer> set = selOrder.keySet();
            if (set.size() > 0)
            {
                List<Order> removeOrder = new ArrayList<>(set.size());
                for (int po : set)
                {
                    removeOrder.add(orderList.get(po));
                }
                orderList.removeAll(removeOrder);
                selOrder.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // 0 before the first load, while orderList is still null.
            return orderList != null ? orderList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Listeners read orders straight from orderList using positions stored in view tags,
            // so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row caches its child views in a tag and gets its listeners once. The listeners
            // read the position from tags that are reset on every bind, so they work on recycled
            // rows.
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_user_my_order_list,null);
                holder = new ViewHolder();
                holder.sel = (CheckBox)convertView.findViewById(R.id.item_user_my_order_list_sel);
                holder.img = (ImageView)convertView.findViewById(R.id.item_user_my_order_list_avatar);
                holder.title = (TextView)convertView.findViewById(R.id.item_user_my_order_list_title);
                holder.summary = (TextView)convertView.findViewById(R.id.item_user_my_order_list_summary);
                holder.state = (TextView)convertView.findViewById(R.id.item_user_my_order_list_state);
                holder.op = (Button)convertView.findViewById(R.id.item_user_my_order_list_op);
                holder.sel.setOnClickListener(cbListener);
                convertView.setTag(holder);
                convertView.setOnClickListener(orderClickListener);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            if (orderList == null || orderList.size() < position)
            {
                return convertView;
            }
            Order order = orderList.get(position);
            // Kept so orderClickListener can find this row's order.
            holder.position = position; //item的位置保存
            ImageLoaderManager
                    .getLoader()
                    .displayImage(order.getVoucher().getSmall_img()+"?type=w64h48&wf=2",holder.img);
            holder.title.setText(order.getName());
            holder.summary.setText("总价："+order.getTotal_price()+"元 | 数量："+order.getNumber()+"张");

            // Hidden on every bind because a recycled row may still show the button from the row
            // it showed before.
            holder.op.setVisibility(View.GONE);
            switch (orderState)
            {
                case STATE_UNPAID:
                {
                    if (order.isExpired())
                    {
                        holder.state.setText("已过期");
                        holder.state.setTextColor(getResources().getColor(R.color.txt_lv2));
                    }
                    else
                    {
                        holder.state.setText("未付款");
                        holder.state.setTextColor(getResources().getColor(R.color.red_price));
                        holder.op.setVisibility(View.VISIBLE);
                        // Disabled while edit mode is on, so a payment cannot start during
                        // selection.
                        holder.op.setEnabled(editMode ? false : (order.isExpired() ? false : true));
                        holder.op.setTag(position);
                        holder.op.setOnClickListener(btnClickListener);
                    }
                }
                break;
                case STATE_NOT_USED:
                {
                    holder.state.setText("未消费");
                    holder.state.setTextColor(getResources().getColor(R.color.red_price));
                }
                break;
                case STATE_USED:
                {
                    holder.state.setText("已消费");
                    holder.state.setTextColor(getResources().getColor(R.color.txt_lv2));
                    holder.op.setVisibility(View.VISIBLE);
                    // Only this branch sets the button's background and text; the unpaid branch
                    // relies on the layout's defaults.
                    holder.op.setBackgroundResource(R.drawable.btn_blue_2);
                    holder.op.setEnabled(true);
                    holder.op.setTag(position);
                    holder.op.setText("评论");
                    holder.op.setOnClickListener(commentListener);
                }
                break;
                case STATE_REFUND:
                {
                    if (this.isRefunded(order))
                    {
                        holder.state.setText("已退款");
                        holder.state.setTextColor(getResources().getColor(R.color.txt_lv2));
                    }
                    else
                    {
                        holder.state.setText("退款中");
                        holder.state.setTextColor(getResources().getColor(R.color.red_price));
                    }
                }
                break;
                default:
                {
                    holder.state.setText("");
                }
            }

            // Checkbox visibility and checked state are worked out again on each bind from
            // editMode and selOrder, because rows are recycled.
            holder.sel.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.sel.setChecked(selOrder.containsKey(position));
            holder.sel.setTag(position);
            return convertView;
        }

        /**
         * Counts as refunded unless some voucher item is in state 5, so an order with an empty
         * voucher list counts as refunded.
         */
        boolean isRefunded(Order order)
        {
            boolean isRefund = true;
            List<VoucherItem> voucherItems = order.getVoucher_code_list();
            for (VoucherItem item : voucherItems)
            {
                // 任一券码仍处于状态 5 即视为退款未完成
                if (5 == item.getState())
                {
                    isRefund = false;
                    break;
                }
            }
            return isRefund;
        }

        View.OnClickListener cbListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the position key. No redraw is needed, because the CheckBox already
                // shows its new state.
                int pos = (int)v.getTag();
                if (selOrder.containsKey(pos))
                {
                    selOrder.remove(pos);
                }
                else
                {
                    selOrder.put(pos,true);
                }
            }
        };

        View.OnClickListener orderClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps do nothing in edit mode, so a tap while selecting does not open a
                // screen. The order goes through the activity's setIntentParam, not Intent extras.
                if (!editMode) {
                    ViewHolder holder = (ViewHolder) v.getTag();
                    int position = holder.position;
                    // 待付款、已消费和已退款
                    if (orderState == STATE_UNPAID || orderState == STATE_USED || orderState == STATE_REFUND) {
                        Intent intent = new Intent(UserMyOrderActivity.this, OrderDetailActivity.class);
                        // Tells the detail screen whether the order is unpaid. Not-used orders
                        // open the voucher detail screen instead.
                        intent.putExtra("STATE_UNPAID", (orderState == STATE_UNPAID));
                        UserMyOrderActivity.this.setIntentParam("voucher_order", orderList.get(position));
                        UserMyOrderActivity.this.startActivity(intent);
                    } else if (orderState == STATE_NOT_USED) {
                        Intent intent = new Intent(UserMyOrderActivity.this, VoucherDetailActivity.class);
                        UserMyOrderActivity.this.setIntentParam("voucher_order", orderList.get(position));
                        UserMyOrderActivity.this.startActivity(intent);
                    }
                }
            }
        };

        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button shows only on unpaid rows, so the visible page's adapter is the
                // unpaid one here.
                ExPagerAdapter pagerAdapter = pagerAdaper;
                int position = (int)v.getTag();
                List<Order> list = pagerAdapter.getCurrentHolderAdapter().getOrderList();
                Order order = list.get(position);
                CaseVoucher voucher = order.getVoucher();

                Intent intent = new Intent(UserMyOrderActivity.this, VoucherPayActivity.class);
                UserMyOrderActivity.this.setIntentParam("case_voucher", voucher);
                intent.putExtra("voucher_simple_order_id",order.getId());
                intent.putExtra("voucher_simple_order_name",order.getName());
                intent.putExtra("voucher_simple_order_price",order.getTotal_price());
                // The order's quantity is copied onto the voucher before it is handed over, so the
                // pay screen gets the ordered count.
                voucher.setLocalSelectCount(order.getNumber());
                UserMyOrderActivity.this.setIntentParam("case_voucher", voucher);
                UserMyOrderActivity.this.startActivity(intent);
            }
        };

        View.OnClickListener commentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExPagerAdapter pagerAdapter = pagerAdaper;
                int position = (int)v.getTag();
                List<Order> list = pagerAdapter.getCurrentHolderAdapter().getOrderList();
                Order order = list.get(position);
                CaseVoucher voucher = order.getVoucher();

                Intent intent = new Intent(UserMyOrderActivity.this, CaseDetailItemShowActivity.class);
                // Opens the case detail screen in comment mode for this order's voucher id.
                intent.putExtra("comment_type",1);
                intent.putExtra("voucher_comment_id",voucher.getId());
                UserMyOrderActivity.this.startActivity(intent);
            }
        };

        /**
         * Row view cache; inside this adapter its name hides the outer page ViewHolder.
         */
        class ViewHolder
        {
            CheckBox sel;
            ImageView img;
            TextView title;
            TextView summary;
            TextView state;
            Button op;
            int position;
        }
    }


    public class ExOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // Each page change works out again whether editing is allowed. Enabling resets edit
            // mode, so switching pages drops any selection.
            setEditEnable(pagerAdaper.getCurrentHolderAdapter().isEditEnable());

            // 移动游标动画
            Animation animation = new TranslateAnimation(
                    cursor.getWidth() * currIndex, // fromXDelta the X coordinate where the animation should start
                    cursor.getWidth() * position, // toXDelta the X coordinate where the animation should end
                    0, // fromYDelta the Y coordinate where the animation should start
                    0 // toYDelta the Y coordinate where the animation should end
            );
            // Updated after the animation is built, so the old index was used as its start.
            currIndex = position;
            // fillAfter:When set to true, the transformation of the animation will persist when it finished.
            animation.setFillAfter(true);
            // setDuration : sets the duration.
            animation.setDuration(200);
            cursor.startAnimation(animation);

            // All four tabs are reset first, so only the selected one is highlighted.
            tabUnpaid.setTextColor(getResources().getColor(R.color.txt_lv1));
            tabNotUsed.setTextColor(getResources().getColor(R.color.txt_lv1));
            tabUsed.setTextColor(getResources().getColor(R.color.txt_lv1));
            tabRefund.setTextColor(getResources().getColor(R.color.txt_lv1));

            switch (position)
            {
                case STATE_UNPAID:
                {
                    tabUnpaid.setTextColor(getResources().getColor(R.color.red));
                }
                break;
                case STATE_NOT_USED:
                {
                    tabNotUsed.setTextColor(getResources().getColor(R.color.red));
                }
                break;
                case STATE_USED:
                {
                    tabUsed.setTextColor(getResources().getColor(R.color.red));
                }
                break;
                case STATE_REFUND:
                {
                    tabRefund.setTextColor(getResources().getColor(R.color.red));
                }
                break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    public class TabOnClickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // Changing the page fires onPageSelected, which updates the cursor, tabs and edit
            // buttons.
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Carries the state of the page that made the request, so the result reaches that page even if
     * the user has swiped away.
     */
    class MyOrderListCallback extends VelviVioBaseClient.Callback<MyOrderListResult>
    {
        int type;

        public MyOrderListCallback(int type)
        {
            this.type = type;
        }

        @Override
        protected void onSuccess(MyOrderListResult result) {
            // getListFinish is given both branches; the refresh branch replaces the rows and the
            // load-more branch appends them.
            final List<Order> list = result.getOrder_list();
            final ViewHolder holder = pagerAdaper.getHolder(this.type);
            holder
                    .getListViewContainer()
                    .getListFinish(new CustomListviewContainer.CustomListViewContainerListener() {
                        @Override
                        public void caseRefresh(CustomListView listView) {
                            Pager pager = holder.getPager();
                            OrderListAdapter adapter = holder.getAdapter();
                            adapter.setOrderList(list);
                            adapter.notifyDataSetChanged();
                            // After a refresh the Pager moves past the page just loaded, so the
                            // next load more asks for the following page.
                            pager.incCurrentPage();
                            holder.setLoading(false);
                            // Checks the visible page, not necessarily the one that loaded, so the
                            // buttons match what is on screen.
                            setEditEnable(pagerAdaper.getCurrentHolderAdapter().isEditEnable());
                        }

                        @Override
                        public void caseLoadMore(CustomListView listView) {
                            // An empty page ends paging: more loading is turned off and the Pager
                            // is not advanced.
                            if (list.size() > 0)
                            {
                                Pager pager = holder.getPager();
                                OrderListAdapter adapter = holder.getAdapter();
                                adapter.addOrderList(list);
                                adapter.notifyDataSetChanged();
                                pager.incCurrentPage();
                            }
                            else
                            {
                                holder.getListViewContainer().setHasMoreData(false);
                                showToast("没有更多了");
                            }
                            holder.setLoading(false);
                        }
                    });
        }

        @Override
        protected void onFailure(int status, String error) {
            ViewHolder holder = pagerAdaper.getHolder(this.type);
            holder
                    .getListViewContainer()
                    .getListFinish(new CustomListviewContainer.CustomListViewContainerListener() {
                        @Override
                        public void caseRefresh(CustomListView listView) {

                        }

                        @Override
                        public void caseLoadMore(CustomListView listView) {

                        }
                    });
            holder.setLoading(false);
            // Errors show only for the visible page; failures on pages in the background stay
            // silent.
            if (viewPager.getCurrentItem() == this.type)
            {
                showToast(error);
            }
            setEditEnable(pagerAdaper.getCurrentHolderAdapter().isEditEnable());
        }
    }

    class DeleteMyOrderCallback extends VelviVioBaseClient.Callback<BaseResult>
    {
        @Override
        protected void onSuccess(BaseResult result) {
            dismissiNetLoadingDialog();
            showToast("删除成功");
            // The unpaid adapter is used by index, since only that page can enter edit mode. Edit
            // mode itself stays on after the rows are removed.
            pagerAdaper.getHolder(STATE_UNPAID).getAdapter().delSelOrders();
        }

        @Override
        protected void onFailure(int status, String error) {
            // On failure only the dialog closes. The selection is kept, so delete can be pressed
            // again.
            dismissiNetLoadingDialog();
        }
    }

}
