package com.torteren.velvivio.activity.combineView;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.user.LoginDialog;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.user.RegisterActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
public class DesignerListActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** Whether the backend has the session's user following user id. */
    public static boolean follows(int id) {
        try {
            return VelviVioBaseClient.interfaces().getDesigner(id).execute().body().getData().is_attention();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theBackendsDesignersAreListedAndFollowAsksForLoginThenReachesTheBackend() throws Exception {
        MainActivityTest.quiet();
        DesignerListActivity activity = Robolectric.buildActivity(DesignerListActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        // stubs/server/data.json: users 1-3 are designers or shops, sorted by their names' letters
        settle(() -> shown(screen, "阿杰") != null);
        assertEquals(3, activity.adapter.getCount());
        ImageButton follow = (ImageButton) ((View) shown(screen, "阿杰").getParent()).findViewById(R.id.item_designer_list_follow_btn);
        assertEquals(R.drawable.btn_designer_focus, shadowOf(follow.getDrawable()).getCreatedFromResId());

        follow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        ShadowDialog.getLatestDialog().dismiss();

        RegisterActivityTest.newUser("13912120005");
        assertFalse(follows(3));
        follow.performClick();
        assertEquals(R.drawable.btn_designer_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        settle(() -> follows(3));
        assertTrue(follows(3));
    }

    @Test
    public void aFollowOnTheOpenedPageIsWhatTheRowsFollowButtonTakesBack() throws Exception {
        RegisterActivityTest.newUser("13912120009");
        MainActivityTest.quiet();
        DesignerListActivity activity = Robolectric.buildActivity(DesignerListActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        settle(() -> shown(screen, "阿杰") != null);
        click(screen, "阿杰");
        MainActivityTest.quiet();
        OtherUserPageGaiActivity page = (OtherUserPageGaiActivity) MainActivityTest.launch(shadowOf(activity).getNextStartedActivity());
        page.findViewById(R.id.focus).performClick();
        settle(() -> follows(3));
        ImageButton follow = (ImageButton) ((View) shown(screen, "阿杰").getParent()).findViewById(R.id.item_designer_list_follow_btn);
        settle(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.btn_designer_follow);

        follow.performClick();
        assertEquals(R.drawable.btn_designer_focus, shadowOf(follow.getDrawable()).getCreatedFromResId());
        settle(() -> !follows(3));
        assertFalse(follows(3));
    }
}
