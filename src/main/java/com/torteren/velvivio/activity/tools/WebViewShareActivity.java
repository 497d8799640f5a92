/*
 * Shows a web page inside a LoadingWebViewFragment under a title bar with close and share buttons,
 * and turns JSON share data sent by the page into share messages for the ShareActivity share
 * board. onCreate first resolves the URL, from the "url" extra or from a VIEW intent. It then
 * copies the shared HTTP client's cookies into the WebView cookie store for that URL, and only
 * then builds the views, so the fragment is created with the final URL. Two messages are kept:
 * msg, filled by processShareObj for the title-bar share button, and msgWap, filled by
 * onShareFromJs and shared at once with share type 1.
 */
package com.torteren.velvivio.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.LoadingWebViewFragment;
import com.torteren.velvivio.activity.fragment.impl.WebViewFragment;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.JalvoRixAdUtil;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

import java.lang.reflect.Type;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public class WebViewShareActivity extends ShareActivity implements View.OnClickListener,WebViewFragment.IWebViewFragment{

	// 标题显示控件
    protected TextView mTitle;
    // 关闭当前页按钮
    protected ImageButton backBtn;
    // 分享按钮
    protected ImageButton shareBtn;
    // 当前需要加载的页面
    protected String currentUrl;
    protected LoadingWebViewFragment webViewFragment;
    // 分享内容，由页面JS填充
    protected ShareBuilder.ShareMessage msg = null;
    /**
     * Share content pushed by the page through onShareFromJs; only the two-argument
     * getShareMessage with share type 1 returns it.
     */
    ShareBuilder.ShareMessage msgWap = null;
    
    protected RelativeLayout mTitleBar;
    /**
     * Created in onCreate and destroyed in onDestroy when it is non-null.
     */
    private JalvoRixInterstital interstital;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before synCookies and initView, since both read currentUrl.
		processUrl();
		//同步cookies信息
        synCookies(this, currentUrl);
		initView();
		initEvent();
		if(!DeviceInfo.isNetworkAvailable(getApplicationContext())) {
			showToast("没有网络，请检查网络连接");
		}
		//展示插屏
		interstital = JalvoRixAdUtil.showInterstital(this);
	}
	
	/**
	 * True only when the activity was started by a VIEW intent; a back press then opens
	 * MainActivity before finishing.
	 */
	protected boolean isFromBrowse;
	protected void processUrl(){
		currentUrl = getIntent().getStringExtra("url");
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			isFromBrowse = true;
			Intent intent = getIntent();
			String scheme = intent.getScheme();  
			Uri uri = intent.getData();  
            currentUrl = uri.toString().replace(scheme, "http");
		}
	}
	
	protected void initView() {
		setContentView(getLayoutId());
		backBtn = (ImageButton)findViewById(R.id.back);
		shareBtn = (ImageButton)findViewById(R.id.activity_share_webview_share);
		mTitle = (TextView)findViewById(R.id.activity_share_webview_title);
		mTitleBar = (RelativeLayout)findViewById(R.id.title_bar);
		// The title bar stays visible unless the "showTitleBar" extra is explicitly false; the
		// default is true.
		boolean showTitleBar = getIntent().getBooleanExtra("showTitleBar",true);
		if(showTitleBar == false) {
			mTitleBar.setVisibility(View.GONE);
		}
		
		
		// The URL is handed to the fragment in the adapter's onTransactionPreAdd hook, using the
		// currentUrl that processUrl set.
		webViewFragment = setFragment(R.id.webView_fragment, LoadingWebViewFragment.class,  
				 new BaseFragment.BaseFragmentAdapter(){  
			            @Override  
			            public void onTransactionPreAdd(FragmentManager classFM,  
			                    FragmentTransaction ft, BaseFragment fragment) {  
			                ((LoadingWebViewFragment)fragment).setCurrentUrl(currentUrl);  
			            }  
			        });  
		// Routes the fragment's title, header and share callbacks to the IWebViewFragment methods
		// below.
		webViewFragment.setListener(this);
	}
	
	protected void initEvent() {
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
	}
	
	/**
	 * 同步一下cookie
	 * @param context
	 * @param url
	 */
	public void synCookies(Context context, String url) {
	    // Each cookie is written under the given URL as "name=value; domain=d", so a cookie
	    // sid=abc with domain .example.com becomes "sid=abc; domain=.example.com"; sync runs after
	    // every cookie, and nothing is copied when the store is null.
	    CookieSyncManager.createInstance(context);
	    CookieManager cookieManager = CookieManager.getInstance();
	    cookieManager.setAcceptCookie(true);
	    CookieStore cookieJar =VelviVioBaseClient.getInstance().getCookieStore();
	    if (cookieJar != null) {
	        List<HttpCookie> cookies = cookieJar.getCookies();
	        for (HttpCookie cookie : cookies) {
	            String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
	            cookieManager.setCookie(url, cookieString);
	            CookieSyncManager.getInstance().sync();
	        }
	    }
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.activity_share_webview_share:
			// The share board opens only if msg is already non-null at this point; share data from
			// the page is stored in msg by processShareObj.
			if(webViewFragment!=null&&webViewFragment.isAdded()){
				webViewFragment.getShareMsgFromJs();
			}
			if(msg!=null){
				openShareBoard();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment sees every key first; only keys it does not consume reach the back handling
		// below, and the event still goes to super afterwards.
		if(webViewFragment!=null&&webViewFragment.isAdded()){
			boolean consume = webViewFragment.onKeyDown(keyCode, event);
			if(consume) return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isFromBrowse) {
				Intent startMainActivity = new Intent(this, MainActivity.class);
				startActivity(startMainActivity);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * 返回分享内容
	 * 根据分享平台 type 调整分享标题和内容，朋友圈不做修改
	 * @param type 
	 * @return
	 */
	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA type){
		// msg must be non-null here, and it is changed in place. For SINA the content gains the
		// title and link, so content "Nice", title "T" and link "L" become "Nice T L". For QZONE
		// and WEIXIN the title is replaced by the fixed bracketed text and the old title becomes
		// the content. WEIXIN_CIRCLE and other platforms get msg unchanged.
		if (type != SHARE_MEDIA.WEIXIN_CIRCLE) {
			if(type == SHARE_MEDIA.SINA){
				String shareContent = msg.getShareContent();
				shareContent =  shareContent + " " + msg.getShareTitle() + " " +msg.getShareLink();
				msg.setShareContent(shareContent);
			}else if(type == SHARE_MEDIA.QZONE||type==SHARE_MEDIA.WEIXIN){
				String shareTitle = msg.getShareTitle();
				msg.setShareTitle("【牛车网】");
				msg.setShareContent(shareTitle);
			}
		}
		return msg;
	}
	/**
	 * 返回分享内容
	 * 根据分享平台 type 调整分享标题和内容，朋友圈不做修改
	 * @param type 分享平台
	 * @param sharemedia 分享类型，1 为页面JS发起的url分享
	 * @return
	 */
	@Override
	public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA type,int sharemedia){
		// Share type 1 applies the same per-platform edits to msgWap; any other share type gets a
		// new, empty ShareMessage.
		if(sharemedia == 1){
			if(type != SHARE_MEDIA.WEIXIN_CIRCLE){
				if(type == SHARE_MEDIA.SINA){
					String shareContent = msgWap.getShareContent();
					shareContent =  shareContent + " " + msgWap.getShareTitle() + " " +msgWap.getShareLink();
					msgWap.setShareContent(shareContent);
				}else if(type == SHARE_MEDIA.QZONE||type==SHARE_MEDIA.WEIXIN){
					String shareTitle = msgWap.getShareTitle();
					msgWap.setShareTitle("【牛车网】");
					msgWap.setShareContent(shareTitle);
				}
			}
			return msgWap;
		}
		return new ShareBuilder.ShareMessage();
	}
	/**
	 * 处理请求header信息
	 * @return
	 */
	@Override
	public Map<String,String> getHeaders(){
		// Headers come from the same client singleton that synCookies reads cookies from.
		return VelviVioBaseClient.getInstance().getHeaders();
	}

	/**
	 * 根据页面标题设置标题
	 */
	@Override
	public void onReceivedTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * 标识分享对象
	 *
	 * @param shareObj
	 */
	@Override
	public void processShareObj(String shareObj) {
		try {
			Type maptype = new TypeToken<ShareBuilder.ShareMessage>() {
			}.getType();
			// Gson returns null for empty input, which hides the button. Visibility changes go
			// through runOnUiThread, and the button is shown only when a share link is present. A
			// parse error clears msg and hides the button.
			msg = new Gson().fromJson(shareObj, maptype);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (msg != null && !TextUtils.isEmpty(msg.getShareLink())) {
						shareBtn.setVisibility(View.VISIBLE);
					} else {
						shareBtn.setVisibility(View.INVISIBLE);
					}
				}
			});
		} catch (Exception e) {
			msg = null;
			shareBtn.setVisibility(View.INVISIBLE);
			Log.d("test","json error:"+e.getMessage());
		}
	}

	@Override
	public void onShareFromJs(String shareObj) {
		try {
			Type maptype = new TypeToken<ShareBuilder.ShareMessage>() {
			}.getType();
			// When parsing fails, the exception is only printed and msgWap keeps its earlier
			// value; a parsed message with a non-empty link opens the board right away with share
			// type 1.
			msgWap = new Gson().fromJson(shareObj, maptype);
			if (msgWap != null && !TextUtils.isEmpty(msgWap.getShareLink())) {
				openShareBoard(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (interstital != null) {
			interstital.destroy();
		}
	}

	/**
	 * Subclasses may return another layout, which must contain every view id that initView looks
	 * up.
	 */
	protected int getLayoutId() {
		return R.layout.activity_share_webview;
	}

	
}
