package com.torteren.velvivio.activity.search;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyTextIsRefusedAndATextIsTakenFromTheSearchScreensQuestionLink() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        SearchActivityThemselves search = Robolectric.buildActivity(SearchActivityThemselves.class).setup().get();
        click(search.getWindow().getDecorView(), "没找到想要的？告诉我们");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();

        click(activity.getWindow().getDecorView(), "提交");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.content)).setText("想看奔驰C级的尾翼案例");
        click(activity.getWindow().getDecorView(), "提交");
        assertEquals("反馈意见已经成功提交", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
