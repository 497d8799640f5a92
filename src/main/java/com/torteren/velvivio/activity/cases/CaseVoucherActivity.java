/*
 * Shows one service voucher, taken from the app-level intent parameter "case_voucher", and lets
 * the user buy it, open its comments, see the seller on a map, call a phone number, preview its
 * detail images and share it. onCreate calls initView, initData and initEvent in that order: the
 * views must be found before initData fills them and before initEvent attaches the shared click
 * listener to them. One listener dispatches every click by view id. The screen also registers for
 * a payment-success broadcast and closes when it arrives. getShareMessage builds share text for
 * each platform from the same voucher.
 */
package com.torteren.velvivio.activity.cases;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MapActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.tools.ImageContentPreviewActivity;
import com.torteren.velvivio.activity.voucher.VoucherOrderActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.ImageContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 服务券
 *
 */
public class CaseVoucherActivity extends ShareActivity {
    private ImageButton mTitleBack;                // 顶部返回按钮
    private ImageButton mTitleShare;               // 顶部分享按钮
    private ImageView mVoucherImage;               // 图标
    private TextView mTitleNameView;               // 商品名称
    private TextView mTitleDesView;                // 描述
    private TextView mPriceView;                   // 现价
    private TextView mFaceValueView;               // 面值
    private TextView mSellSizeView;                // 已售数量
    private LinearLayout mSellerInfo;              // 卖家信息容器
    private TextView mSellerNameView;              // 卖家名称
    private TextView mSellerDesView;               // 具体地址
    private TextView mUseAreaView;                 // 使用范围
    private TextView mUseTimeView;                 // 使用时间
    private TextView mUseDesView;                  // 使用规则
    private Button mBuyNowView;
    private LinearLayout mCommentView;
    /**
     * Voucher being displayed. initData sets it from the app-level parameters, and it stays null
     * when none was stored; initData then returns before filling any view.
     */
    private CaseVoucher mCaseVoucher;

    private ImageButton mLocationView;             // 位置图标
    private ImageButton mFengeView;           // 分隔图标

    private ImageButton mCallView;                   // 打电话图标
    /**
     * Number passed to callPhone400. It comes from the Intent extra "case_voucher_400_phone", and
     * initData falls back to the literal "phone" when that extra is empty or absent.
     */
    private String phone400;// 打电话

    /**
     * Shared by every clickable view bound in initEvent. The switch on the view id decides the
     * action, so a view must be bound there and have its id listed here to do anything.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_case_voucher_back:// 返回
                    animFinish();
                    break;
                case R.id.activity_case_voucher_buy_now:// 立即抢购
                    Intent intent = new Intent(CaseVoucherActivity.this,
                            VoucherOrderActivity.class);
                    // The voucher goes to the order screen through the app-level parameters under
                    // "case_voucher", not through Intent extras.
                    getApp().setIntentParams("case_voucher", mCaseVoucher);
                    startActivity(intent);
                    break;
                case R.id.activity_case_voucher_comment:// 点击评论获取评论列表
                    Intent _intent = new Intent(CaseVoucherActivity.this,
                            CaseVoucherCommentActivity.class);
                    // The comment list reads this int extra with a default of 0, so the voucher id
                    // is all it receives.
                    _intent.putExtra("voucher_comment_id", mCaseVoucher.getId());
                    startActivity(_intent);
                    break;
                case R.id.activity_case_voucher_share:// 点击进入分享
                    openShareBoard();
                    break;
                case R.id.activity_case_voucher_seller_info:// 点击位置
                // Tapping the seller info block and tapping the location button both fall through
                // to the same map launch.
                case R.id.activity_case_voucher_seller_ctrl_location:// 点击位置
                    // Reuses the intent variable declared in the buy-now case, because all cases
                    // of a switch share one scope.
                    intent = new Intent(CaseVoucherActivity.this,
                            MapActivity.class);
                    intent.putExtra("LAT", mCaseVoucher.getBiz_lat());
                    intent.putExtra("LNG", mCaseVoucher.getBiz_lon());
                    intent.putExtra("TXT", mCaseVoucher.getBiz_name());
                    startActivity(intent);// 跳转到地图页面
                    break;
                case R.id.activity_case_voucher_seller_ctrl_call:// 拨打400电话
                    callPhone400(phone400);
                    break;
                case R.id.activity_case_voucher_image:// 点击图片进入预览
                    List<ImageContent> imageContentList = mCaseVoucher.getDetail();
                    // The preview opens only when the voucher has at least one detail image. With
                    // an empty or null list the click does nothing and no analytics event is sent.
                    if (imageContentList != null && imageContentList.size() > 0) {
                        PublicUtils.onEvent(CaseVoucherActivity.this, "VOUCHER_PIC_CLICK");
                        setIntentParam("image_content_list", imageContentList);
                        startActivity(new Intent(CaseVoucherActivity.this, ImageContentPreviewActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_voucher);
        initView();
        initData();
        initEvent();


        checkParam(mCaseVoucher);

    }

    /**
     * 找控件
     */
    private void initView() {

        mTitleBack = (ImageButton) findViewById(R.id.activity_case_voucher_back);
        mTitleShare = (ImageButton) findViewById(R.id.activity_case_voucher_share);
        mVoucherImage = (ImageView) findViewById(R.id.activity_case_voucher_image);
        mTitleNameView = (TextView) findViewById(R.id.activity_case_voucher_name);
        mTitleDesView = (TextView) findViewById(R.id.activity_case_voucher_des);
        mPriceView = (TextView) findViewById(R.id.activity_case_voucher_price);
        mFaceValueView = (TextView) findViewById(R.id.activity_case_voucher_face_value);
        mSellSizeView = (TextView) findViewById(R.id.activity_case_voucher_sell_size);
        mSellerInfo = (LinearLayout) findViewById(R.id.activity_case_voucher_seller_info);
        mSellerNameView = (TextView) findViewById(R.id.activity_case_voucher_seller_name);
        mSellerDesView = (TextView) findViewById(R.id.activity_case_voucher_seller_des);
        mUseAreaView = (TextView) findViewById(R.id.activity_case_voucher_use_area);
        mUseTimeView = (TextView) findViewById(R.id.activity_case_voucher_use_time);
        mUseDesView = (TextView) findViewById(R.id.activity_case_voucher_use_des);
        mBuyNowView = (Button) findViewById(R.id.activity_case_voucher_buy_now);
        mCommentView = (LinearLayout) findViewById(R.id.activity_case_voucher_comment);
        mLocationView = (ImageButton) findViewById(R.id.activity_case_voucher_seller_ctrl_location);
        mFengeView = (ImageButton) findViewById(R.id.activity_case_voucher_seller_ctrl_fenge);
        mCallView = (ImageButton) findViewById(R.id.activity_case_voucher_seller_ctrl_call);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The same key is used again when passing the voucher on to VoucherOrderActivity.
        mCaseVoucher = (CaseVoucher) getIntentParam("case_voucher");

        if (mCaseVoucher == null) {
            // An early return here leaves phone400 null and every view showing its layout
            // defaults.
            return;
        }
        phone400 = getIntent().getStringExtra("case_voucher_400_phone");
        if (TextUtils.isEmpty(phone400)){
            phone400 = "phone";
        }

        // The empty branch means the share button keeps its layout visibility when a share link
        // exists, and it is removed from the layout when there is none.
        if (!TextUtils.isEmpty(mCaseVoucher.getShare_link())) {// 分享图标

        } else {
            mTitleShare.setVisibility(View.GONE);
        }

        // Loads the voucher image into the header view with the extra query parameters added to
        // its URL.
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(mCaseVoucher.getImg(), "?type=large&wf=2"), mVoucherImage);

        mTitleNameView.setVisibility(View.GONE);
        // The name view is hidden, and this line shows the business name and the voucher text
        // joined by one space.
        mTitleDesView.setText(mCaseVoucher.getBiz_name() + " " + mCaseVoucher.getText());// title 的上半部分
        mPriceView.setText(mCaseVoucher.getPriceText() + "元");// 现价
        mFaceValueView.setText(mCaseVoucher.getValueText() + "元");// 面值
        // setFlags replaces all paint flags, so anti-aliasing has to be set again alongside the
        // strike-through.
        mFaceValueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中横线

        mSellSizeView.setText("已售" + mCaseVoucher.getSell_count());
        mSellerNameView.setText(mCaseVoucher.getBiz_full_name());// 商家名称
        mSellerDesView.setText(mCaseVoucher.getBiz_addr());// 商家描述 具体地址
        mUseAreaView.setText(mCaseVoucher.getUse_range());
        String start = DateUtils.format(mCaseVoucher.getStart_time());
        String end = DateUtils.format(mCaseVoucher.getEnd_time());
        // For example, a start formatted as A and an end formatted as B give "A到B".
        String time = start + "到" + end;
        mUseTimeView.setText(time);
        mUseDesView.setText(mCaseVoucher.getUse_rule());
        if (mCaseVoucher.getState() == 0) {// 不再卖的状态，按钮置灰
            // A disabled button no longer sends clicks to the listener, so an off-sale voucher
            // cannot reach the order screen.
            mBuyNowView.setEnabled(false);
            mBuyNowView.setText("已下架");
        }
        // Only the location button and its divider are hidden. The seller info block stays bound
        // to the same map click.
        if (mCaseVoucher.getBiz_lat() == 0 && mCaseVoucher.getBiz_lon() == 0) {// 如果是经纬度为0,0那么不显示这两个按钮
            mLocationView.setVisibility(View.GONE);
            mFengeView.setVisibility(View.GONE);
        }


    }


    /**
     * 绑定
     */
    private void initEvent() {
        mTitleBack.setOnClickListener(onClickListener);
        mTitleShare.setOnClickListener(onClickListener);
        mBuyNowView.setOnClickListener(onClickListener);
        mCommentView.setOnClickListener(onClickListener);
        mLocationView.setOnClickListener(onClickListener);
        mCallView.setOnClickListener(onClickListener);
        mVoucherImage.setOnClickListener(onClickListener);
        mSellerInfo.setOnClickListener(onClickListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torteren.velvivio.alipay.success");
        // Broadcasts that match this filter are handed to onMessageReceive.
        startReciveMessage(filter);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        if(intent.getAction().equals("com.torteren.velvivio.alipay.success")){
            // A successful payment closes this screen with a plain finish, without the slide-out
            // animation used by animFinish.
            finish();
        }
    }

    private void animFinish() {
        finish();
        // The exit animation has to be set right after finish() to apply to this close.
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on ACTION_DOWN and returns true, so the default back handling
        // never runs and the custom exit animation is always used.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the share text for the chosen platform. WeChat Moments puts the voucher name in the
     * title. WeChat and QQ Zone put it in the content instead. Only Sina puts the share link into
     * the content text. Any other platform gets an empty title and content, but still gets the
     * link and the small image.
     */
    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA target) {

        ShareBuilder.ShareMessage shareMessage = new ShareBuilder.ShareMessage();

        String shareLink = mCaseVoucher.getShare_link();// 分享的链接
        String sharePicUrl = mCaseVoucher.getSmall_img();// 分享图片的链接

        String title = "";
        String content = "";// 要分享的内容

        if (target == SHARE_MEDIA.WEIXIN_CIRCLE) {// 朋友圈；
            title = "【示例改装】" + mCaseVoucher.getName() + " @示例网";// 标题
            content = "@示例网";// 内容
        } else if (target == SHARE_MEDIA.WEIXIN) {// 微信
            title = "【示例改装】";// 标题
            content = mCaseVoucher.getName() + " @示例网";// 内容
        } else if (target == SHARE_MEDIA.SINA) {
            title = "【示例改装】";// 标题
            content = "【示例改装】" + mCaseVoucher.getName() + mCaseVoucher.getShare_link()// 内容
                    + "，哎哟，不错喂，你还在等什么？赶快拿起电话订购吧！400-000-0000 @示例网";
        } else if (target == SHARE_MEDIA.QZONE) {//空间
            title = "【示例改装】";// 标题
            content = mCaseVoucher.getName() + " @示例网";// 内容
        } else {
            title = "";// 标题
            content = "";// 内容
        }

        shareMessage.setShareTitle(title);
        shareMessage.setShareContent(content);
        shareMessage.setShareLink(shareLink);
        shareMessage.setSharePic(sharePicUrl);
        shareMessage.setFalg(1);

        return shareMessage;
    }
}
