package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J48: a login-gated action opens the login dialog, and goes on once the user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() throws Exception {
        if (app.isLogin()) {
            VelviVioBaseClient.interfaces().delArticleFavor(2).execute();
        }
        app.logout();
    }

    static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_login_account)).setText("13900000004");
        ((EditText) dialog.findViewById(R.id.dialog_login_password)).setText(password);
        dialog.findViewById(R.id.dialog_login_enter).performClick();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneLogsInAndFavours() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        Intent intent = new Intent(app, ArticleActivity.class).putExtra("articleId", 2);
        ArticleActivity activity = (ArticleActivity) MainActivityTest.launch(intent);
        activity.findViewById(R.id.activity_article_like).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog);

        enter(dialog, "wrong");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        assertTrue(dialog.isShowing());

        enter(dialog, "123456");
        settle(() -> !dialog.isShowing());
        assertTrue(app.isLogin());
        // the favour that asked for the login went on (article 2 is nobody's favourite in data.json)
        long end = SystemClock.uptimeMillis() + 2000;
        settle(() -> SystemClock.uptimeMillis() > end);
        assertTrue(VelviVioBaseClient.interfaces().getArticleDetail(2).execute().body().getData().is_favor());
    }
}
