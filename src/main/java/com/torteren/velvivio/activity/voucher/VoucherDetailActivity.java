/*
 * Shows a purchased voucher order received under the "voucher_order" key: the voucher's image,
 * prices, sales and expiry, the merchant, the order's number, date, count and total, and one row
 * per voucher code. onCreate binds the views, fills the fixed fields from the Order and wires the
 * click handlers. onResume rebuilds the code rows. One onClick dispatches by view id to go back,
 * share, call, open the map, refund, show code details or open the voucher page. getShareMessage
 * supplies per-platform text to the share board inherited from ShareActivity.
 */
package com.torteren.velvivio.activity.voucher;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MapActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.views.TxtDialog;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.Order;
import com.torteren.velvivio.web.vo.VoucherItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 代金券详细页
 */
public class VoucherDetailActivity extends ShareActivity implements View.OnClickListener{

    ImageButton backBtn,shareBtn;

    View voucherContainer;
    ImageView voucherImg;
    TextView voucherName,voucherDesc;
    TextView voucherItemPrice,voucherItemOrgPrice,voucherItemDate,voucherItemName,voucherSales;
    TextView refundBtn;
    LinearLayout voucherListContainer;

    TextView sellerName,sellerAddr;
    ImageButton sellerLocationBtn,sellerCallBtn;

    TextView orderNumber;
    TextView orderDate;
    TextView orderCount;
    TextView orderPrice;

    LinearLayout seller;
    /**
     * Set by initData; voucher and voucherItemList are taken from it and stay null when no order
     * was passed, which leaves the code list empty.
     */
    Order orderItem;
    CaseVoucher voucher;
    List<VoucherItem> voucherItemList;

    /**
     * Created on the first click on a consumed code and reused after that.
     */
    TxtDialog txtDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voucher_detail);

        // Views must be bound before initData writes into them and before initEvent attaches
        // listeners.
        initView();
        initData();
        initEvent();
        checkParam(orderItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The code rows are built here rather than in onCreate, so they are rebuilt on every
        // return to the screen. For example, the rows are redrawn when the user comes back from
        // the refund screen.
        initVoucherItemList();
    }

    private void initView() {
        backBtn = (ImageButton)$(R.id.back);
        shareBtn = (ImageButton)$(R.id.share);

        voucherContainer = $(R.id.activity_voucher_detail_top);
        voucherImg = (ImageView)$(R.id.activity_voucher_detail_img);
        voucherName = (TextView)$(R.id.activity_voucher_detail_name);
        voucherDesc = (TextView)$(R.id.activity_voucher_detail_desc);
        voucherItemPrice = (TextView)$(R.id.activity_voucher_detail_item_price);
        voucherItemOrgPrice = (TextView)$(R.id.activity_voucher_detail_item_org_price);
        voucherSales = (TextView)$(R.id.activity_voucher_detail_sales);
        voucherItemName = (TextView)$(R.id.activity_voucher_detail_sales);
        voucherItemDate = (TextView)$(R.id.activity_voucher_detail_item_date);
        refundBtn = (TextView)$(R.id.activity_voucher_detail_refund);

        voucherListContainer = (LinearLayout)$(R.id.activity_voucher_detail_list);

        sellerName = (TextView)$(R.id.activity_voucher_detail_seller_name);
        sellerAddr = (TextView)$(R.id.activity_voucher_detail_seller_addr);
        sellerLocationBtn = (ImageButton)$(R.id.activity_voucher_detail_seller_location);
        sellerCallBtn = (ImageButton) $(R.id.activity_voucher_detail_seller_call);
        seller = (LinearLayout)$(R.id.activity_order_detail_seller);

        orderNumber = (TextView)$(R.id.activity_voucher_detail_number);
        orderDate = (TextView)$(R.id.activity_voucher_detail_order_date);
        orderCount = (TextView)$(R.id.activity_voucher_detail_order_count);
        orderPrice = (TextView)$(R.id.activity_voucher_detail_order_price);
    }

    private void initData() {
        //返回数据
        orderItem = (Order)getIntentParam("voucher_order");

        // Without an order, no fields are filled and voucherItemList stays null, so
        // initVoucherItemList adds no rows.
        if (orderItem == null) return;

        voucher = orderItem.getVoucher();
        voucherItemList = orderItem.getVoucher_code_list();

        ImageLoaderManager.getLoader().displayImage(voucher.getSmall_img(), voucherImg);

        voucherName.setText(voucher.getBiz_name());
        voucherDesc.setText(voucher.getText());
        voucherItemPrice.setText(voucher.getPriceText() + "元");
        voucherItemOrgPrice.setText(voucher.getValueText() + "元");
        // setFlags replaces the paint's flags with the strike-through flag alone, which draws the
        // original value crossed out beside the selling price.
        voucherItemOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        voucherSales.setText("已售" + voucher.getSell_count());
        voucherItemDate.setText("有效期至：" + DateUtils.format(voucher.getEnd_time()));

        sellerName.setText(voucher.getBiz_full_name());
        sellerAddr.setText(voucher.getBiz_addr());

        // Appending an empty string turns the value into text. Without it, setText could take a
        // numeric value as a string resource id.
        orderNumber.setText(orderItem.getCode() + "");
        orderPrice.setText(orderItem.getTotal_price() + "元");
        orderCount.setText(orderItem.getNumber()+"");
        orderDate.setText(DateUtils.format(orderItem.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));

        // TextUtils.isEmpty is true for both null and "", so the share button is hidden whenever
        // there is no link to share.
        if(TextUtils.isEmpty(orderItem.getVoucher().getShare_link())){
            shareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one row per VoucherItem and decides from the states whether the refund entry is
     * shown.
     */
    private void initVoucherItemList(){
        if(voucherItemList != null){
            // Old rows are removed first; otherwise each onResume would append a second copy of
            // the list.
            voucherListContainer.removeAllViews();
            boolean isVoucherRefund = false;
            int i = 1;
            for(VoucherItem item : voucherItemList){
                if(item.getState() == 1){
                    // One code in state 1 is enough to show the refund entry. If no code has state
                    // 1, it is hidden.
                    isVoucherRefund = true;
                }

                View view = LayoutInflater.from(this).inflate(R.layout.item_voucher_detail_item, null);
                TextView txt = (TextView)view.findViewById(R.id.item_voucher_detail_item_txt);
                TextView status = (TextView)view.findViewById(R.id.item_voucher_detail_item_status);
                // The check reads i before the post-increment, so codes 1 to 9 get a leading zero.
                // Example: i=3 gives "券码03：" followed by the code, and i then becomes 4; i=12
                // gives "券码12：".
                txt.setText("券码"+ (i<10 ?"0":"") + (i++)+"：" + item.getCode());
                status.setText(item.getStateTxt());

                // States 1 and 5 are shown in the price red; every other state uses the normal
                // item colour.
                if(item.getState() == 1 || item.getState() ==5){
                    status.setTextColor(getResources().getColor(R.color.red_price));
                }else {
                    status.setTextColor(getResources().getColor(R.color.voucher_txt_item));
                }
                voucherListContainer.addView(view);
                // The item_voucher_detail_item click case reads this tag back to learn which
                // VoucherItem was tapped.
                view.setTag(item);
                view.setOnClickListener(this);
            }
            refundBtn.setVisibility(isVoucherRefund ? View.VISIBLE:View.GONE);
        }
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        sellerCallBtn.setOnClickListener(this);
        sellerLocationBtn.setOnClickListener(this);
        voucherContainer.setOnClickListener(this);

        refundBtn.setOnClickListener(this);
        seller.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        int id = v.getId();
        // Each case below reads voucher or orderItem, which initData sets from the intent.
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                openShareBoard();
                break;
            case R.id.activity_voucher_detail_seller_call:
                callPhone400(voucher.getBiz_phone());
                break;
            // The seller row falls through to the location button, so both open the map at the
            // merchant's coordinates.
            case R.id.activity_order_detail_seller:
            case R.id.activity_voucher_detail_seller_location:
                intent = new Intent(this,MapActivity.class);
                intent.putExtra("LAT",voucher.getBiz_lat());
                intent.putExtra("LNG",voucher.getBiz_lon());
                intent.putExtra("TXT",voucher.getBiz_name());
                startActivity(intent);
                break;
            case R.id.activity_voucher_detail_refund:
                intent = new Intent(this, VoucherRefundActivity.class);
                intent.putExtra("voucher_order_id",orderItem.getId());
                intent.putExtra("voucher_order_refund_url",orderItem.getRefund_url());
                // The code list and the voucher go through setIntentParam, not as Intent extras.
                // Only the order id and the refund URL travel in the Intent.
                setIntentParam("voucher_item_list",voucherItemList);
                setIntentParam("case_voucher",voucher);
                startActivity(intent);
                break;
            case R.id.item_voucher_detail_item:
                VoucherItem item = (VoucherItem)v.getTag();
                // Only states 2 and 5 react to a tap. State 2 shows the code and its consume time
                // in a dialog. State 5 opens the order's refund URL with this code's id added as a
                // parameter.
                if(item.getState() == 2 ){
                    if(txtDialog == null){
                        // The dialog can be dismissed by the back key or by touching outside it.
                        txtDialog = new TxtDialog(this,R.style.noTitleDialog);
                        txtDialog.setCancelable(true);
                        txtDialog.setCanceledOnTouchOutside(true);
                    }
                    txtDialog.show("券码：" + item.getCode(), "消费日期：" + item.getConsume_time());
                }else if(item.getState() == 5){
                    intent = new Intent(this, WebViewShareActivity.class);
                    intent.putExtra("url", Utils.addUrlParameters(orderItem.getRefund_url(), "id=" + item.getId()));
                    startActivity(intent);
                }
                break;
            case R.id.activity_voucher_detail_top:
                // The voucher goes through setIntentParam, while the merchant phone number is
                // passed as an extra.
                intent = new Intent(this, CaseVoucherActivity.class);
                setIntentParam("case_voucher",voucher);
                intent.putExtra("case_voucher_400_phone",voucher.getBiz_phone());
                startActivity(intent);
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA type) {
        // This reads the voucher again from orderItem and shadows the field of the same name.
        CaseVoucher voucher=orderItem.getVoucher();
        ShareBuilder.ShareMessage msg = new ShareBuilder.ShareMessage();
        String shareTitle="";
        String shareContent = "";
        String shareLink=voucher.getShare_link();
        String sharePic=voucher.getSmall_img();
        // For WEIXIN_CIRCLE, the name is folded into the title and the content shrinks to the site
        // tag. For Sina, the content carries the brand, the name, the share link and a
        // call-to-order line. Platforms not listed keep empty title and content but still get the
        // link and picture.
        if(type == SHARE_MEDIA.WEIXIN_CIRCLE ){
            shareTitle = "【示例品牌"+"】";
            shareContent = voucher.getName() + " @示例网";
            shareTitle += shareContent;
            shareContent = "@示例网";
        }else if(type == SHARE_MEDIA.WEIXIN ){
            shareTitle = "【示例品牌"+"】";
            shareContent = voucher.getName() + " @示例网";
        }else if(type == SHARE_MEDIA.SINA){
            shareTitle = "【示例品牌"+"】";
            shareContent ="【示例品牌"+"】"+voucher.getName()+voucher.getShare_link()+"，哎哟，不错喂，你还在等什么？赶快拿起电话订购吧！400-000-0000 @示例网";
        }else if(type == SHARE_MEDIA.QZONE){
            shareTitle = "【示例品牌"+"】";
            shareContent =  voucher.getName() + " @示例网";
        }
        msg.setShareTitle(shareTitle);
        msg.setShareContent(shareContent);
        msg.setShareLink(shareLink);
        msg.setSharePic(sharePic);
        msg.setFalg(1);
        return msg;
    }
}
