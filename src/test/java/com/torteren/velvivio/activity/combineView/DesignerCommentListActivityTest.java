package com.torteren.velvivio.activity.combineView;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.DesignerCommentActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.user.RegisterActivityTest;
import com.torteren.velvivio.web.entity.DesignerCommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesignerCommentListActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void anEmptyReviewIsRefusedAndAReviewWithStarsReachesTheBackendAndShowsOnTop() throws Exception {
        RegisterActivityTest.newUser("13912120008");
        MainActivityTest.quiet();
        // as the push jump_nr_comment opens it; stubs/server/data.json: 极速车改 (user 2) has one review
        Intent intent = new Intent(app, DesignerCommentListActivity.class).putExtra("designerId", 2).putExtra("designerName", "极速车改");
        DesignerCommentListActivity list = Robolectric.buildActivity(DesignerCommentListActivity.class, intent).setup().get();
        View screen = list.findViewById(android.R.id.content);
        settle(() -> shown(screen, "价格公道。") != null);

        int before = VelviVioBaseClient.interfaces().getDesigner(2).execute().body().getData().getComment_num();
        list.findViewById(R.id.activity_new_comment).performClick();
        MainActivityTest.quiet();
        DesignerCommentActivity write = Robolectric.buildActivity(DesignerCommentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        write.findViewById(R.id.send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.activity_case_picture_comment_content)).setText("施工很专业");
        write.findViewById(R.id.item_stars_3).performClick();
        write.findViewById(R.id.send).performClick();
        settle(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, VelviVioBaseClient.interfaces().getDesigner(2).execute().body().getData().getComment_num());

        // the new review heads the list, with its stars
        @SuppressWarnings("unchecked")
        PtrListAdapter<DesignerCommentObj> reviews = (PtrListAdapter<DesignerCommentObj>) list.mainFragment.getAdapter();
        settle(() -> "施工很专业".equals(reviews.getObjItem(0).getContent()));
        assertEquals(4, reviews.getObjItem(0).getStar());
    }
}
