package com.torteren.velvivio.activity.tools.imageSelect;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void pickedPhotoIsShrunkUploadedAndItsUrlGoesWithTheComment() throws Exception {
        // a 1600x1200 photo in the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        gallery.addRow(new Object[]{"7", "1", photo.getPath(), "Camera"});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new MatrixCursor(new String[]{MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}));

        MainActivityTest.login(null);
        CommentListActivity list = open(CommentListActivity.class, new Intent().putExtra("caseId", 4).putExtra("commentNum", 0));
        list.findViewById(R.id.activity_comment_list_new).performClick();
        CommentActivity write = open(CommentActivity.class, shadowOf(list).getNextStartedActivity());
        write.findViewById(R.id.activity_case_detail_item_show_add).performClick();
        ImageSelectActivity pick = open(ImageSelectActivity.class, shadowOf(write).getNextStartedActivity());
        GridView grid = (GridView) pick.findViewById(R.id.gridview);
        settle(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.item_image_select_checked).performClick();
        pick.findViewById(R.id.activity_image_select_navigationbar_submit).performClick();
        assertTrue(pick.isFinishing());

        ((EditText) write.findViewById(R.id.activity_case_detail_item_show_content)).setText("内饰灯带效果");
        write.findViewById(R.id.send).performClick();
        settle(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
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
}
