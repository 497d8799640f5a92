package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;

import android.content.Intent;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.CommentActivity;
import com.torteren.velvivio.utils.DateUtils;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseVoucherCommentActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void reviewsShowTheirWriterAndAReviewIsWrittenButNotAnEmptyOne() throws Exception {
        // data.json: 车友李雷 reviewed voucher 1
        CaseVoucherCommentActivity reviews = open(CaseVoucherCommentActivity.class, new Intent().putExtra("voucher_comment_id", 1));
        see(reviews, "车友李雷");
        see(reviews, "洗得很干净");
        MainActivityTest.login(null);
        click(root(reviews), "写评价");
        CaseDetailItemShowActivity write = next(reviews, CaseDetailItemShowActivity.class);
        write.findViewById(R.id.send).performClick();
        toast("内容不能为空");
        ((EditText) write.findViewById(R.id.activity_case_detail_item_show_content)).setText("洗得很仔细");
        write.findViewById(R.id.send).performClick();
        toast("评论成功");
        see(reviews, "洗得很仔细");
        see(reviews, "小明");
        see(reviews, DateUtils.format(System.currentTimeMillis() / 1000, "MM月dd日"));

        CaseVoucherCommentActivity again = open(CaseVoucherCommentActivity.class, new Intent().putExtra("voucher_comment_id", 1));
        see(again, "洗得很仔细");
        see(again, "小明");
    }

    @Test
    public void aReviewSentFromTheCommentScreenReachesTheVoucher() throws Exception {
        MainActivityTest.login(null);
        CommentActivity write = open(CommentActivity.class, new Intent().putExtra("comment_type", CommentActivity.VOUCHER_COMMENT).putExtra("voucher_comment_id", 1));
        ((EditText) write.findViewById(R.id.activity_case_detail_item_show_content)).setText("打蜡也很均匀");
        write.findViewById(R.id.send).performClick();
        toast("评论成功");
        see(open(CaseVoucherCommentActivity.class, new Intent().putExtra("voucher_comment_id", 1)), "打蜡也很均匀");
    }
}
