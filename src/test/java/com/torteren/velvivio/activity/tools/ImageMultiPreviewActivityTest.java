package com.torteren.velvivio.activity.tools;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.forum.TopicActivityTest;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageMultiPreviewActivityTest {

    /**
     * Each test is a fresh app, but the image loader is a static of this JVM that would keep the
     * disk cache folder of the first test's app.
     */
    @Before
    public void freshImageLoader() throws Exception {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        Field init = ImageLoaderManager.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(ImageLoaderManager.getInstance(), false);
    }

    @Test
    public void topicPicturesPageFromOneToTwoAndSaveWritesTheShownOne() throws Exception {
        TopicActivity topic = TopicActivityTest.open(1);
        GridView pictures = (GridView) topic.findViewById(R.id.db_item_img_grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        ImageMultiPreviewActivity activity = Robolectric.buildActivity(ImageMultiPreviewActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        TextView page = (TextView) activity.findViewById(R.id.activity_image_multi_preview_page_hint);
        assertEquals("1/2", page.getText().toString());

        activity.viewPager.setCurrentItem(1);
        assertEquals("2/2", page.getText().toString());
        // stubs/server/data.json: topic 1's second picture
        String shown = "http://img.carmod.example/topic/1b.png";
        File cached = new File(ImageLoaderManager.getInstance().getLocalPath(shown));
        settle(() -> activity.adapter.getLoadComplete() != null);
        click(activity.getWindow().getDecorView(), "保存");
        File[] saved = new File(DeviceInfo.getStorePath(activity)).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(saved[0].toPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }
}
