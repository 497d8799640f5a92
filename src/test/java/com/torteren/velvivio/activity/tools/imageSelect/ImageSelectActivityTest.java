package com.torteren.velvivio.activity.tools.imageSelect;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.CommentActivity;
import com.torteren.velvivio.activity.CommentListActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    /**
     * Puts a 1600x1200 photo in the gallery, picks it for a new comment on case 4 through the
     * comment list, the comment screen and the picker, and sends the comment with content.
     */
    static void pickPhotoAndComment(String content) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        Uri photo = gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = gallery.openOutputStream(photo)) {
            ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }

        CommentListActivity list = (CommentListActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("caseId", 4).putExtra("commentNum", 0));
        list.findViewById(R.id.activity_comment_list_new).performClick();
        CommentActivity write = (CommentActivity) launch(shadowOf(list).getNextStartedActivity());
        write.findViewById(R.id.activity_case_detail_item_show_add).performClick();
        ImageSelectActivity pick = (ImageSelectActivity) launch(shadowOf(write).getNextStartedActivity());
        GridView grid = (GridView) pick.findViewById(R.id.gridview);
        settle(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.item_image_select_checked).performClick();
        pick.findViewById(R.id.activity_image_select_navigationbar_submit).performClick();
        assertTrue(pick.isFinishing());

        ((EditText) write.findViewById(R.id.activity_case_detail_item_show_content)).setText(content);
        write.findViewById(R.id.send).performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void pickedPhotoIsShrunkUploadedAndItsUrlGoesWithTheComment() throws Exception {
        MainActivityTest.login(null);
        pickPhotoAndComment("内饰灯带效果");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        CommentObj posted = VelviVioBaseClient.interfaces().getCaseCommentList(1, 50, 4).execute().body().getData().stream()
                .filter(c -> "内饰灯带效果".equals(c.getContent())).findFirst().get();
        assertEquals(1, posted.getPic_list().size());
        String url = posted.getPic_list().get(0);
        assertTrue(url, url.startsWith("http://img.carmod.example/up/"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // shrunk to fit 400x400, in proportion
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }

    @Test
    public void uploadRefusedThreeTimesStopsTheComment() throws Exception {
        MainActivityTest.login("expired-token");
        pickPhotoAndComment("灯带特写");
        assertEquals("上传图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(VelviVioBaseClient.interfaces().getCaseCommentList(1, 50, 4).execute().body().getData().stream()
                .noneMatch(c -> "灯带特写".equals(c.getContent())));
    }
}
