package com.torteren.velvivio.activity.forum;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.activity.tools.imageSelect.ImageSelectActivity;
import com.torteren.velvivio.web.entity.TopicDetailObj;
import com.torteren.velvivio.web.entity.TopicItemObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewTopicActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    /** The phone's media store as far as the camera needs it: a scanned file keeps its file address. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static NewTopicActivity opened(Activity from) {
        return Robolectric.buildActivity(NewTopicActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void post(NewTopicActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.activity_case_detail_item_show_content)).setText(text);
        click(activity.getWindow().getDecorView(), "发送");
        settle(activity::isFinishing);
    }

    @Test
    public void emptyTextIsRefusedAndATextTopicShowsInTheList() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        MainActivityTest.loaded(list.fragment);
        list.findViewById(R.id.new_topic).performClick();
        NewTopicActivity activity = opened(list);

        click(activity.getWindow().getDecorView(), "发送");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        String text = "周末有人一起去跑山吗？" + System.nanoTime();
        post(activity, text);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        PtrListAdapter<TopicItemObj> topics = (PtrListAdapter<TopicItemObj>) list.fragment.getAdapter();
        settle(() -> topics.getObjList().stream().anyMatch(t -> text.equals(t.getContent())));
        assertTrue(topics.getObjList().stream().anyMatch(t -> text.equals(t.getContent())));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndItsUrlPostedWithTheTopic() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        list.findViewById(R.id.new_topic).performClick();
        NewTopicActivity activity = opened(list);
        // a phone with its storage in place, where the camera writes
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity.getWindow().getDecorView(), "添加图片");
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ((GridView) select.findViewById(R.id.gridview)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(select).getNextStartedActivityForResult();
        } while (!"android.media.action.IMAGE_CAPTURE".equals(camera.intent.getAction()));
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());

        String text = "新装的碳纤维尾翼" + System.nanoTime();
        post(activity, text);
        List<TopicItemObj> newest = VelviVioBaseClient.interfaces().getTopicList(1, 50, 3).execute().body().getData();
        int id = newest.stream().filter(t -> text.equals(t.getContent())).findFirst().get().getId();
        TopicDetailObj posted = VelviVioBaseClient.interfaces().getTopicDetail(id).execute().body().getData();
        assertEquals(1, posted.getImgs().size());
        assertTrue(posted.getImgs().get(0).startsWith("http://img.carmod.example/up/"));
    }
}
