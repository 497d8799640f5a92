package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** Opens the screen that from started, as the app does. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        MainActivityTest.quiet();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The user as the backend now has it. */
    static UserInfo backendUser() throws Exception {
        return VelviVioBaseClient.interfaces().getUserInfo().execute().body().getUser();
    }

    /** Taps the row showing text, types value into the editor it opens and sends it. */
    UserDetailModifyActivity modify(UserDetailActivity detail, String row, String value) throws Exception {
        click(detail.findViewById(android.R.id.content), row);
        UserDetailModifyActivity modify = next(detail, UserDetailModifyActivity.class);
        ((EditText) modify.findViewById(R.id.activity_user_detail_modify_edit)).setText(value);
        click(modify.findViewById(android.R.id.content), "提交");
        settle(modify::isFinishing);
        return modify;
    }

    @Test
    public void nameTitleBioPhoneCarAndAvatarChangesReachTheBackend() throws Exception {
        RegisterActivityTest.newUser("13912120003");
        MainActivityTest.quiet();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        modify(detail, ((TextView) detail.findViewById(R.id.activity_user_detail_name)).getText().toString(), "阿飞");
        settle(() -> shown(detail.findViewById(android.R.id.content), "阿飞") != null);
        modify(detail, ((TextView) detail.findViewById(R.id.activity_user_detail_title)).getText().toString(), "周末改装党");
        modify(detail, ((TextView) detail.findViewById(R.id.activity_user_detail_desc)).getText().toString(), "开卡罗拉");
        UserInfo user = backendUser();
        assertEquals("阿飞", user.getName());
        assertEquals("周末改装党", user.getTitle());
        assertEquals("开卡罗拉", user.getSummary());

        detail.findViewById(R.id.activity_user_detail_phone_container).performClick();
        UserDetailModifyActivity phone = next(detail, UserDetailModifyActivity.class);
        ((EditText) phone.findViewById(R.id.activity_user_detail_modify_phone)).setText("13912120004");
        click(phone.findViewById(android.R.id.content), "获取验证码");
        settle(() -> RegisterActivityTest.smsCode("13912120004") != null);
        ((EditText) phone.findViewById(R.id.activity_user_detail_modify_code_txt)).setText("1");
        click(phone.findViewById(android.R.id.content), "提交");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.activity_user_detail_modify_code_txt)).setText(RegisterActivityTest.smsCode("13912120004"));
        click(phone.findViewById(android.R.id.content), "提交");
        settle(phone::isFinishing);
        assertEquals("13912120004", backendUser().getPhone());

        // the brands and series of res/raw/local.db, as stubs/server/data.json has them
        detail.findViewById(R.id.activity_user_detail_car_container).performClick();
        CarBrandSelectActivity brands = next(detail, CarBrandSelectActivity.class);
        click(brands.findViewById(android.R.id.content), "丰田");
        CarSeriesSelectActivity series = next(brands, CarSeriesSelectActivity.class);
        click(series.findViewById(android.R.id.content), "卡罗拉");
        settle(() -> "卡罗拉".contentEquals(((TextView) detail.findViewById(R.id.activity_user_detail_car)).getText()));
        assertTrue(brands.isFinishing());
        assertEquals("卡罗拉", backendUser().getCar_name());

        File photo = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        detail.findViewById(R.id.activity_user_detail_avatar_container).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(() -> detail.uploadImgObj != null && !detail.isUpdatingAvatar);
        assertTrue(detail.userInfo.getAvatar().startsWith("http://img.carmod.example/up/"));
        assertEquals(detail.userInfo.getAvatar(), backendUser().getAvatar());
    }
}
