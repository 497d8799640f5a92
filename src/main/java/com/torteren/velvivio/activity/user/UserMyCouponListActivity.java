/*
 * Lists the individual voucher codes of one coupon order and lets the user share its voucher. The
 * order arrives through the app's intent-parameter store under "voucher_order". onCreate sets up
 * views, adapter and listeners first and reads the order last in processExtraData, which closes
 * the screen when the order is absent. CouponListAdapter reads couponObj directly and shows no
 * rows while it is null. Tapping a row opens the voucher detail screen, and getShareMessage fills
 * the share text per platform.
 */
package com.torteren.velvivio.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.views.recyclerView.RecyclerViewAdapter;
import com.torteren.velvivio.web.vo.CaseVoucher;
import com.torteren.velvivio.web.vo.MyCoupon;
import com.torteren.velvivio.web.vo.Pager;
import com.torteren.velvivio.web.vo.VoucherItem;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class UserMyCouponListActivity extends ShareActivity {

	RecyclerView recyclerView;
	
	ImageButton backBtn;
	ImageButton shareBtn;
	
	CouponListAdapter adapter;
	MyCoupon couponObj;
	Pager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_coupon_list);
		initView();
		initData();
		initEvent();
		// Runs last because it needs shareBtn and may finish the screen.
		processExtraData();
	}
	
	private void initView(){
		this.backBtn = (ImageButton) findViewById(R.id.activity_user_my_coupon_list_back);
		this.shareBtn = (ImageButton) $(R.id.share);
		this.recyclerView = (RecyclerView) findViewById(R.id.activity_user_my_coupon_list_list);
	}
	
	private void initData(){
		pager = new Pager();
		adapter = new CouponListAdapter(recyclerView.getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
	}
	
	private void initEvent(){
		backBtn.setOnClickListener(clickListener);
		shareBtn.setOnClickListener(clickListener);
	}
	
	private void processExtraData(){
		// The caller must store "voucher_order" before starting this screen. A null value closes
		// the screen.
		couponObj = (MyCoupon) getApp().getIntentParams("voucher_order");
		// Clearing the entry makes the order a one-time hand-off: a later onCreate of this screen
		// finds null and finishes.
		getApp().setIntentParams("voucher_order", null);
		if (couponObj == null) {
			finish();
			return;
		}
		// A voucher without a share link gets no share button, since the message would carry an
		// empty link.
		if (TextUtils.isEmpty(couponObj.getVoucher().getShare_link())) {
			shareBtn.setVisibility(View.GONE);
		}
	}
	
	private void animFinish(){
		this.finish();
		this.overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
	}
	
	class CouponListAdapter extends RecyclerViewAdapter{

		public CouponListAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			// One row per voucher code in the order; a loaded order is assumed to have a non-null
			// code list.
			return couponObj!=null ? couponObj.getVoucher_code_list().size() : 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(getContext()).inflate(R.layout.item_user_my_coupon_list, null);
			RecyclerView.ViewHolder holder = new VoucherItemViewHolder(v);
			return holder;
		}

		@Override
		public void onBindView(RecyclerView.ViewHolder holder, final int position) {
			if(couponObj != null){
				List<VoucherItem> voucherItems = couponObj.getVoucher_code_list();
				// Binding is skipped when the order or its code list is null.
				if(voucherItems != null && voucherItems.size() >= position){					
					VoucherItem item = voucherItems.get(position);
					VoucherItemViewHolder itemHolder = (VoucherItemViewHolder) holder;
					itemHolder.title.setText(couponObj.getName());
					// Name and end date come from the order, so every row repeats them and only
					// the code differs.
					itemHolder.text.setText("有效期："+DateUtils.format(couponObj.getVoucher().getEnd_time(), "yyyy-MM-dd"));
					itemHolder.code.setText("密码："+this.splitVoucherCode(item.getCode()));
				}
			}
		}
		
		// groups the code in blocks of four characters
		private String splitVoucherCode(String code){
			StringBuilder sb = new StringBuilder(code);
			// Inserting at 8 before inserting at 4 keeps index 8 on the original character:
			// "ABCDEFGHIJKL" becomes "ABCDEFGH IJKL", then "ABCD EFGH IJKL". A code shorter than
			// eight characters makes insert(8) throw.
			sb.insert(8, ' ');
			sb.insert(4, ' ');
			return sb.toString();
		}
	}
	
	class VoucherItemViewHolder extends RecyclerView.ViewHolder{
		
		TextView title;
		TextView text;
		TextView code;
		
		public VoucherItemViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.item_user_my_coupon_list_title);
			text = (TextView) itemView.findViewById(R.id.item_user_my_coupon_list_summary);
			code = (TextView) itemView.findViewById(R.id.item_user_my_coupon_list_password);
			// Every row opens the same voucher detail, because the listener reads the order's
			// voucher rather than the row's code.
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserMyCouponListActivity.this, CaseVoucherActivity.class);
					setIntentParam("case_voucher", couponObj.getVoucher());
					intent.putExtra("case_voucher_400_phone", couponObj.getVoucher().getBiz_phone());
					startActivity(intent);
				}
			});
		}
	}
	
	
	/**
	 * Back closes the screen with the slide-out animation; share opens the share board.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if (vid == R.id.activity_user_my_coupon_list_back) {
				animFinish();
			}else if (vid == R.id.share) {
				openShareBoard();
			}
		}
	};

	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA media) {
		CaseVoucher spreadObj = this.couponObj.getVoucher();
		ShareBuilder.ShareMessage message = new ShareBuilder.ShareMessage();
		
		// Link and picture always come from the voucher; only title and content vary by platform.
		String link = spreadObj.getShare_link();
		String picUrl = spreadObj.getSmall_img();
		String title = "【示例改装】";
		String content = "";
		
		// WeChat Moments puts the name into the title and only the site handle into the content.
		// WeChat and QZone keep the label title and put the name into the content. Sina packs the
		// label, name, link and a call-to-order line into the content. Any other platform gets an
		// empty title and empty content.
		if(media== SHARE_MEDIA.WEIXIN_CIRCLE) {
			title += spreadObj.getName()+" @示例网";
			content = "@示例网";
		}else if (media== SHARE_MEDIA.WEIXIN) {
			content = spreadObj.getName()+" @示例网";
		}else if (media== SHARE_MEDIA.SINA) {
			content += "【示例改装】"+spreadObj.getName()+spreadObj.getShare_link()
					+"，哎哟，不错喂，你还在等什么？赶快拿起电话订购吧！400-000-0000 @示例网";
		}else if (media== SHARE_MEDIA.QZONE) {
			content = spreadObj.getName()+" @示例网";
		}else{
			title = "";
		}
		message.setShareTitle(title);
		message.setShareContent(content);
		message.setShareLink(link);
		message.setSharePic(picUrl);
		message.setFalg(1);
		
		return message;
	}

}
