/*
 * Shows the details of one voucher order, taken from the launching intent, and routes the user to
 * pay, refund, map, call, voucher and share screens. onCreate binds views first, then
 * processExtraData reads the order and fills them, then initData and initEvent run against the
 * order already stored in orderObj. The EXTRA_DATA_UNPAID flag picks between two layouts: a pay
 * section for unpaid orders, or a list of voucher codes with a refund section. onClick dispatches
 * on view id, and tapped code rows carry their VoucherItem as a tag so the item's state decides
 * the action. getShareMessage builds per-platform share text from the order's voucher.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MapActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.voucher.VoucherPayActivity;
import com.torteren.velvivio.activity.voucher.VoucherRefundActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.views.TxtDialog;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.Order;
import com.torteren.velvivio.web.vo.VoucherItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class OrderDetailActivity extends ShareActivity implements View.OnClickListener {

    /**
     * Boolean intent extra; true shows the pay section and hides the refund section and code list.
     */
    public static final String EXTRA_DATA_UNPAID = "STATE_UNPAID";

    ImageButton backBtn;
    ImageButton shareBtn;

    LinearLayout showVoucher;
    LinearLayout showPay;
    LinearLayout showRefund;
    LinearLayout codeList;

    RelativeLayout spliter;
    RelativeLayout spliter2;

    ImageView orderImg;

    TextView orderName;
    TextView orderDesc;
    TextView orderItemDate;
    TextView orderItemPrice;
    TextView orderItemOrgPrice;
    TextView orderSales;
    TextView orderItemName;

    TextView refundBtn;
    TextView payBtn;

    TextView sellerName;
    TextView sellerAddr;

    ImageButton sellerLocationBtn;
    ImageButton sellerCallBtn;
    LinearLayout seller;

    TextView orderNumber;
    TextView orderDate;
    TextView orderCount;
    TextView orderPrice;

    /**
     * Order read from the intent in processExtraData; every click handler and getShareMessage read
     * its voucher, so they assume it is non-null.
     */
    Order orderObj;

    /**
     * Created on the first tap of a consumed code row and reused for later taps.
     */
    TxtDialog txtDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // Views must be bound before processExtraData, which writes into them, and orderObj must
        // be set before initData reads it.
        initView();
        processExtraData();
        initData();
        initEvent();
        this.checkParam(orderObj);
    }

    private void initView() {
        backBtn = (ImageButton) this.$(R.id.back);
        shareBtn  = (ImageButton) this.$(R.id.share);

        showVoucher = (LinearLayout)this.$(R.id.activity_order_detail_show_voucher);

        orderImg = (ImageView)this.$(R.id.activity_order_detail_img);
        orderName = (TextView)this.$(R.id.activity_order_detail_name);
        orderDesc = (TextView)this.$(R.id.activity_order_detail_desc);

        orderItemPrice = (TextView)this.$(R.id.activity_order_detail_item_price);
        orderItemOrgPrice = (TextView)this.$(R.id.activity_order_detail_item_org_price);
        // Combining the strike-through flag with anti-aliasing via setFlags draws the original
        // price crossed out while keeping the text smooth.
        orderItemOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        orderSales = (TextView)this.$(R.id.activity_order_detail_sales);
        orderItemName = (TextView)this.$(R.id.activity_order_detail_sales);

        orderItemDate = (TextView)this.$(R.id.activity_order_detail_item_date);

        refundBtn = (TextView)this.$(R.id.activity_order_detail_refund);
        payBtn = (TextView)this.$(R.id.activity_order_detail_pay);

        sellerName = (TextView)this.$(R.id.activity_order_detail_seller_name);
        sellerAddr = (TextView)this.$(R.id.activity_order_detail_seller_addr);
        sellerLocationBtn = (ImageButton)this.$(R.id.activity_order_detail_seller_location);
        sellerCallBtn = (ImageButton)this.$(R.id.activity_order_detail_seller_call);
        seller = (LinearLayout)this.$(R.id.activity_order_detail_seller);

        orderNumber = (TextView)this.$(R.id.activity_order_detail_number);
        orderDate = (TextView)this.$(R.id.activity_order_detail_order_date);
        orderCount = (TextView)this.$(R.id.activity_order_detail_order_count);
        orderPrice = (TextView)this.$(R.id.activity_order_detail_order_price);

        codeList = (LinearLayout)this.$(R.id.activity_order_detail_list);

        showPay = (LinearLayout)this.$(R.id.activity_order_detail_show_pay);
        showRefund = (LinearLayout)this.$(R.id.activity_order_detail_show_refund);

        spliter = (RelativeLayout)this.$(R.id.activity_order_detail_spliter);
        spliter2 = (RelativeLayout)this.$(R.id.activity_order_detail_spliter2);
    }

    private void initData() {
        // The share button is hidden only when an order exists and its voucher has an empty share
        // link; with no order the button stays visible.
        if(orderObj != null && TextUtils.isEmpty(orderObj.getVoucher().getShare_link())){
            shareBtn.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        showVoucher.setOnClickListener(this);
        refundBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        sellerCallBtn.setOnClickListener(this);
        sellerLocationBtn.setOnClickListener(this);
        seller.setOnClickListener(this);
    }

    private void processExtraData() {
        orderObj = (Order)getIntentParam("voucher_order");
        // With no order in the intent all views keep their layout defaults and no rows are built.
        if(orderObj == null) {
            return;
        }

        //是否是未支付的
        Intent intent = getIntent();
        boolean showforPay = intent.getBooleanExtra(EXTRA_DATA_UNPAID, false);

        // The unpaid flag shows exactly one of the two sections: pay when true, refund and the
        // code list when false; both splitters follow the refund side.
        showPay.setVisibility(showforPay ? View.VISIBLE : View.GONE);
        spliter.setVisibility(showforPay ? View.GONE : View.VISIBLE);
        spliter2.setVisibility(showforPay ? View.GONE : View.VISIBLE);

        showRefund.setVisibility(showforPay ? View.GONE : View.VISIBLE);
        codeList.setVisibility(showforPay ? View.GONE : View.VISIBLE);

        if(!showforPay){
            // Becomes true if any code has state 1, which is the only condition that shows the
            // refund button.
            boolean canRefund = false;
            //循环构建券码列表
            List<VoucherItem> vItemList = orderObj.getVoucher_code_list();
            // One-based display number for each code row, advanced inside the label expression.
            int index = 1;
            for (VoucherItem item : vItemList) {
                if(item.getState() == 1) {
                    canRefund = true;
                }

                View v = LayoutInflater.from(this).inflate(R.layout.item_voucher_detail_item, null);
                TextView txt = (TextView) v.findViewById(R.id.item_voucher_detail_item_txt);
                TextView txt2 = (TextView) v.findViewById(R.id.item_voucher_detail_item_status);
                // Numbers below 10 get a leading zero, so the first code reads "券码01：" plus its
                // code and the tenth reads "券码10：".
                txt.setText("券码" + (index < 10 ? "0" : "") + (index++) + "：" + item.getCode());
                txt2.setText(item.getStateTxt());

                // States 1 and 5 are shown in the price red; every other state uses the plain item
                // colour.
                if (item.getState() == 1 || item.getState() == 5) {
                    txt2.setTextColor(getResources().getColor(R.color.red_price));
                } else {
                    txt2.setTextColor(getResources().getColor(R.color.voucher_txt_item));
                }
                codeList.addView(v);
                // The tag lets onClick recover which VoucherItem a tapped row belongs to.
                v.setTag(item);
                v.setOnClickListener(this);
            }
            refundBtn.setVisibility(canRefund ? View.VISIBLE : View.GONE);
        } else {
            // An expired unpaid order keeps its pay section visible but with the pay button
            // disabled.
            payBtn.setEnabled(!orderObj.isExpired());
        }

        //商品快照信息
        CaseVoucher v = orderObj.getVoucher();
        // Query parameters are appended to the small image URL before it is handed to the loader.
        ImageLoaderManager.getLoader().displayImage(v.getSmall_img() + "?type=normal&wf=2", orderImg);
        // showNullIf turns a missing name or text into the literal string "null" rather than
        // passing null to setText.
        orderName.setText(showNullIf(v.getBiz_name()));
        orderDesc.setText(showNullIf(v.getText()));
        orderItemDate.setText("有效期至：" + DateUtils.format(v.getEnd_time()));
        orderItemPrice.setText(v.getPriceText() + "元");
        orderItemOrgPrice.setText(v.getValueText() + "元");
        orderSales.setText("已售" + v.getSell_count());

        //商家信息快照
        sellerName.setText(v.getBiz_full_name());
        sellerAddr.setText(v.getBiz_addr());

        //订单信息
        this.orderNumber.setText(orderObj.getCode());
        // Creation time is shown with seconds, while the voucher end date above uses the default
        // format of DateUtils.format.
        this.orderDate.setText(DateUtils.format(orderObj.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        this.orderCount.setText(orderObj.getNumber() + "");
        this.orderPrice.setText(orderObj.getTotal_price() + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.activity_order_detail_refund:
                // The order id and refund URL travel as intent extras, while the code list and
                // voucher are handed over through setIntentParam.
                Intent intent =new Intent(this, VoucherRefundActivity.class);
                intent.putExtra("voucher_order_id", orderObj.getId());
                intent.putExtra("voucher_order_refund_url", orderObj.getRefund_url());
                this.setIntentParam("voucher_item_list", orderObj.getVoucher_code_list());
                this.setIntentParam("case_voucher", orderObj.getVoucher());
                startActivity(intent);
                break;
            case R.id.activity_order_detail_pay:
                CaseVoucher voucher = orderObj.getVoucher();
                intent = new Intent(this, VoucherPayActivity.class);
                intent.putExtra("voucher_simple_order_id", orderObj.getId());
                intent.putExtra("voucher_simple_order_name", orderObj.getName());
                intent.putExtra("voucher_simple_order_price", orderObj.getTotal_price());
                // The order quantity is copied onto the voucher so the payment screen receives the
                // count that was ordered.
                voucher.setLocalSelectCount(orderObj.getNumber());
                this.setIntentParam("case_voucher", voucher);
                startActivity(intent);
                break;
            case R.id.activity_order_detail_show_voucher:
                intent = new Intent(this, CaseVoucherActivity.class);
                this.setIntentParam("case_voucher", orderObj.getVoucher());
                intent.putExtra("case_voucher_400_phone", orderObj.getVoucher().getBiz_phone());
                startActivity(intent);
                break;
            case R.id.share:
                this.openShareBoard();
                break;
            // Tapping the seller row and tapping its location button both open the map at the
            // business coordinates, labelled with the business name.
            case R.id.activity_order_detail_seller:
            case R.id.activity_order_detail_seller_location:
                intent = new Intent(this, MapActivity.class);
                intent.putExtra("LAT", orderObj.getVoucher().getBiz_lat());
                intent.putExtra("LNG", orderObj.getVoucher().getBiz_lon());
                intent.putExtra("TXT", orderObj.getVoucher().getBiz_name());
                startActivity(intent);
                break;
            case R.id.activity_order_detail_seller_call:
                callPhone400(orderObj.getVoucher().getBiz_phone());
                break;
            case R.id.item_voucher_detail_item:
                VoucherItem item = (VoucherItem)v.getTag();
                int state = item.getState();
                // Code rows act by state: 2 shows the code and its consume time in a dialog; 4 and
                // 5 open the refund URL for that single code; 1, 3 and any other state do nothing.
                switch (state) {
                    case 1:
                        break;
                    case 2:
                        if(txtDialog == null) {
                            txtDialog = new TxtDialog(this, R.style.noTitleDialog);
                            txtDialog.setCancelable(true);
                            txtDialog.setCanceledOnTouchOutside(true);
                        }
                        txtDialog.show("券码：" + item.getCode(), "消费时间：" + DateUtils.format(item.getConsume_time(), "yyyy-MM-dd HH:mm:ss"));
                        break;
                    case 3:
                        break;
                    case 4:
                    case 5:
                        intent = new Intent(this, WebViewShareActivity.class);
                        // The refund URL gets an "id=" parameter with the item id, so the web page
                        // targets one code instead of the whole order.
                        intent.putExtra("url", Utils.addUrlParameters(orderObj.getRefund_url(), "id=" + item.getId()));
                        startActivity(intent);
                        break;
                }
                break;
        }
    }


    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA platform) {
        CaseVoucher v = orderObj.getVoucher();
        String title = "";
        String content = "";
        ShareBuilder.ShareMessage share = new ShareBuilder.ShareMessage();
        String shareLink = v.getShare_link();
        String sharePic = v.getSmall_img();
        if(platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            title = "【示例品牌】" + v.getName() + " @示例网";
            content = "@示例网";
            share.setFalg(1);
        }else if(platform == SHARE_MEDIA.WEIXIN) {
            title = "【示例品牌】";
            content = v.getName() + " @示例网";
            share.setFalg(1);
        }else if(platform == SHARE_MEDIA.SINA) {
            title = "【示例品牌】";
            // The Sina text embeds the share link directly in the content as well as setting it as
            // the share link below.
            content = "【示例品牌】" + v.getName() + v.getShare_link() + "，哎哟，不错喂，你还在等什么？赶快拿起电话订购吧！400-000-0000 @示例网";
            share.setFalg(1);
        }else if(platform == SHARE_MEDIA.QZONE) {
            title = "【示例品牌】";
            content = v.getName() + " @示例网";
            share.setFalg(1);
        } else {
            title = "";
            content = "";
            share.setFalg(1);
        }
        share.setShareTitle(title);
        share.setShareContent(content);
        share.setShareLink(shareLink);
        share.setSharePic(sharePic);
        return share;
    }


    /**
     * Returns the value unchanged, or the four-character string "null" when it is null, so the
     * label shows that word instead of going blank.
     */
    private String showNullIf(String value){
        if(value == null) {
            return "null";
        }
        return value;
    }

}
