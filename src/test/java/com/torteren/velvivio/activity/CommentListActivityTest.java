package com.torteren.velvivio.activity;

import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.root;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    CommentListActivity list;

    @Before
    public void openCaseOnesComments() throws Exception {
        MainActivityTest.login(null);
        list = (CommentListActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("caseId", 1).putExtra("commentNum", 3));
        settle(() -> shown(root(list), "求轮毂型号") != null);
    }

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    /** The backend's comment on case 1 whose text is content. */
    static CommentObj comment(String content) throws Exception {
        List<CommentObj> all = VelviVioBaseClient.interfaces().getCaseCommentList(1, 50, 1).execute().body().getData();
        return all.stream().filter(c -> content.equals(c.getContent())).findFirst().orElse(null);
    }

    /** The list row that shows text. */
    View row(String text) {
        View view = shown(root(list), text);
        while (view.getParent() != list.currentFragment.getRecyclerView()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The like button of a row: its plain ImageView that takes taps. */
    static View like(View view) {
        if (view.getClass() == ImageView.class && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = like(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newCommentIsPostedAndListedAndALikeCounts() throws Exception {
        int likes = comment("求轮毂型号").getLike_num();
        like(row("求轮毂型号")).performClick();
        settle(() -> {
            try {
                return comment("求轮毂型号").is_like() && shown(row("求轮毂型号"), String.valueOf(likes + 1)) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNotNull(shown(row("求轮毂型号"), String.valueOf(likes + 1)));
        assertEquals(likes + 1, comment("求轮毂型号").getLike_num());

        list.findViewById(R.id.activity_comment_list_new).performClick();
        CommentActivity write = (CommentActivity) launch(shadowOf(list).getNextStartedActivity());
        ((EditText) write.findViewById(R.id.activity_case_detail_item_show_content)).setText("宽体多少钱？");
        write.findViewById(R.id.send).performClick();
        settle(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        settle(() -> shown(root(list), "宽体多少钱？") != null);
        assertTrue(shown(root(list), "宽体多少钱？") != null);
        assertEquals(4, comment("宽体多少钱？").getUser_id());
    }

    @Test
    public void replyToAReplyStartsWithItsNameAndEmptyIsRefused() throws Exception {
        MainActivityTest.click(root(list), "老周改装工作室：谢谢支持，欢迎来店里看实车。");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_reply_write).performClick();
        ReplyActivity reply = (ReplyActivity) launch(shadowOf(list).getNextStartedActivity());
        EditText text = (EditText) reply.findViewById(R.id.activity_case_detail_item_reply_submit_content);
        assertEquals("@老周改装工作室，", text.getText().toString());

        text.setText("");
        assertEquals("内容不能为空", toastOf(reply.findViewById(R.id.send)));
        text.setText("@老周改装工作室，周末去店里");
        reply.findViewById(R.id.send).performClick();
        settle(reply::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment("这套宽体太帅了！").getReply_list().stream()
                .anyMatch(r -> "@老周改装工作室，周末去店里".equals(r.getContent()) && "小明".equals(r.getUser_name())));
    }
}
