package com.torteren.velvivio.share;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.quiet;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.web.entity.ArticleItemObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J64: the share board hands the screen's share content to the share service. */
@RunWith(RobolectricTestRunner.class)
public class CustomShareBoardTest {

    static int shares(int articleId) throws Exception {
        for (ArticleItemObj a : VelviVioBaseClient.interfaces().getArticleList(1, 50, 0).execute().body().getList()) {
            if (a.getId() == articleId) {
                return a.getShare_num();
            }
        }
        throw new AssertionError("no article " + articleId);
    }

    /** Opens the share board of article 1 and taps a target; returns the share count after. */
    static int shareArticle(String target) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("articleId", 1);
        ArticleActivity activity = (ArticleActivity) MainActivityTest.launch(intent);
        settle(() -> shown(activity.getWindow().getDecorView(), "宽体改装要注意什么") != null);
        activity.findViewById(R.id.activity_article_share).performClick();
        quiet();
        Dialog board = ShadowDialog.getLatestDialog();
        click(board.getWindow().getDecorView(), target);
        long end = SystemClock.uptimeMillis() + 1000;
        settle(() -> SystemClock.uptimeMillis() > end);
        assertTrue(!board.isShowing());
        return shares(1);
    }

    @Test
    public void shareHandsOverTheArticleAndCountsOnlyAShareThatWentOut() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        int before = shares(1);

        // the stand-in answers cancelled: nothing is counted
        assertEquals(before, shareArticle("微信"));
        assertEquals(SHARE_MEDIA.WEIXIN, service.getPosted());
        WeiXinShareContent wx = service.getShareMedia(WeiXinShareContent.class);
        assertEquals("宽体改装要注意什么", wx.getTitle());
        assertEquals("宽体改装要注意什么 - 改装圈", wx.getShareContent());
        assertEquals("http://www.carmod.example/modi/articles/1.html", wx.getTargetUrl());
        assertEquals("http://img.carmod.example/article/1.png", wx.getShareImage().toUrl());

        UMSocialService.setNextStatus(200);
        assertEquals(before + 1, shareArticle("新浪微博"));
        assertEquals(SHARE_MEDIA.SINA, service.getPosted());
    }
}
