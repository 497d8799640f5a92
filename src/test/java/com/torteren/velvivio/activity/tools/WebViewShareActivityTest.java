package com.torteren.velvivio.activity.tools;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.ArticleActivity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.CircleShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebViewShareActivityTest {

    static final String PAGE = "http://www.carmod.example/modi/articles/2.html";

    static WebViewShareActivity open() throws InterruptedException {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShareActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(WebViewShareActivity.class, intent).setup().get();
    }

    /** What the page's script does: window.Js2JavaInterface.method(argument). */
    static void callFromPage(WebViewShareActivity activity, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("Js2JavaInterface");
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        call.invoke(bridge, argument);
    }

    @Test
    public void pageLoadsItsUrlAndItsBridgeCallOpensTheArticleItNames() throws Exception {
        WebViewShareActivity activity = open();
        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        callFromPage(activity, "callArticleDetail", "2");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("articleId", 0));
    }

    @Test
    public void shareHandsTheServiceTheShareDataThePageGave() throws Exception {
        WebViewShareActivity activity = open();
        callFromPage(activity, "NCWapShare", "{\"shareTitle\":\"春季改装节\",\"shareContent\":\"报名赢锻造轮毂\","
                + "\"shareLink\":\"http://www.carmod.example/act/1.html\",\"sharePic\":\"http://img.carmod.example/act/1.png\"}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_share_webview_share).getVisibility());

        activity.findViewById(R.id.activity_share_webview_share).performClick();
        MainActivityTest.quiet();
        DialogFragment board = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Share");
        click(board.getDialog().getWindow().getDecorView(), "朋友圈");
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, service.getPosted());
        CircleShareContent circle = service.getShareMedia(CircleShareContent.class);
        assertEquals("春季改装节", circle.getTitle());
        assertEquals("报名赢锻造轮毂", circle.getShareContent());
        assertEquals("http://www.carmod.example/act/1.html", circle.getTargetUrl());
        assertEquals("http://img.carmod.example/act/1.png", circle.getShareImage().toUrl());
    }
}
