package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void anEmptyTextIsRefusedAndATextReachesTheBackend() throws Exception {
        MainActivityTest.quiet();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.activity_feedback_send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        int before = Files.readAllLines(Paths.get("target/standin/backend.log"), StandardCharsets.UTF_8).size();
        ((EditText) activity.findViewById(R.id.activity_feedback_content)).setText("希望增加夜间模式");
        activity.findViewById(R.id.activity_feedback_send).performClick();
        settle(() -> "反馈意见已经成功提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("反馈意见已经成功提交", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        List<String> log = Files.readAllLines(Paths.get("target/standin/backend.log"), StandardCharsets.UTF_8);
        assertTrue(log.subList(before, log.size()).stream().anyMatch(l -> l.contains("/modi/feedback [contact, content] -> 0")));
    }
}
