package com.torteren.velvivio.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.video.VideoActivity;
import com.torteren.velvivio.web.entity.Designer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VelviVioReceiverTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void logout() {
        app.logout();
    }

    /** Pushes a message whose custom content is json; the notification it posts, or null. */
    Notification push(String json) {
        nm.cancelAll();
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("title", "改装").putExtra("content", "新消息").putExtra("custom_content", json));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(nm).getNotification(VelviVioReceiver.NOTIFICATION_ID);
    }

    Intent opens(String json, Class<?> screen) {
        Intent intent = shadowOf(push(json).contentIntent).getSavedIntent();
        assertEquals(json, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachKindOfPushPostsANotificationThatOpensItsScreenUnlessPushIsOff() throws Exception {
        MainActivityTest.login(null);
        assertEquals(1, opens("{action:jump_case_detail,id:1}", CaseActivity.class).getIntExtra("caseId", 0));
        assertEquals(2, opens("{action:jump_article_detail,id:2}", ArticleActivity.class).getIntExtra("articleId", 0));
        assertEquals(3, opens("{action:jump_video_detail,id:3,video_type:1}", VideoActivity.class).getIntExtra("videoId", 0));
        assertEquals("http://www.carmod.example/modi/activity/1.html",
                opens("{action:jump_activity_detail,wap:'http://www.carmod.example/modi/activity/1.html'}", WebViewShareActivity.class).getStringExtra("url"));
        Intent user = opens("{action:jump_user_detail,id:5,user_type:0}", OtherUserPageGaiActivity.class);
        assertEquals(5, ((Designer) app.getIntentParams("designer")).getId());
        MainActivityTest.quiet();
        View page = MainActivityTest.launch(user).findViewById(android.R.id.content);
        // stubs/server/data.json: user 5 is 车友李雷; the push names no avatar
        MainActivityTest.settle(() -> MainActivityTest.shown(page, "车友李雷") != null);
        assertEquals(1, opens("{action:jump_nr_comment,id:1}", DesignerCommentListActivity.class).getIntExtra("designerId", 0));
        assertEquals(1, opens("{action:jump_case_comment,id:1}", CommentListActivity.class).getIntExtra("caseId", 0));
        assertEquals(4, opens("{action:jump_topic_detail,id:4}", TopicActivity.class).getIntExtra("topicId", 0));
        assertEquals(8, app.getPu(app, app.getPackageName()).getUnReadMsgCount(4));

        app.getPu(app, app.getPackageName()).putBoolean("key_msg_push", false);
        assertNull(push("{action:jump_case_detail,id:1}"));
    }
}
