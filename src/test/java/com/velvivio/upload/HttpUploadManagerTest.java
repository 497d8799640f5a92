package com.velvivio.upload;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HttpUploadManagerTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** Uploads a small file to the image host with the session's token; its vo once the batch settles. */
    HttpUploadVo upload(boolean[] done) throws Exception {
        File file = new File(app.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        HttpUploadVo vo = new HttpUploadVo();
        vo.setFilePath(file.getPath());
        HttpUploadManager manager = new HttpUploadManager();
        manager.setUploadFileObserver(new HttpUploadManager.UploadFileObserver() {
            @Override
            public void UploadSuccess() {
                done[0] = true;
            }

            @Override
            public void UploadError() {
                done[1] = true;
            }
        });
        assertTrue(manager.startUploadFile(vo, "http://img.carmod.example/upload",
                Collections.singletonMap("Token", app.getUserToken()), Collections.singletonMap("type", "avatar")));
        settle(() -> done[0] || done[1]);
        return vo;
    }

    @Test
    public void aFileReachesTheImageHostAndIsRefusedWhenLoggedOut() throws Exception {
        boolean[] done = new boolean[2];
        HttpUploadVo refused = upload(done);
        assertTrue(done[1]);
        assertEquals(HttpUploadVo.UPLOAD_ERROR, refused.getUploadState());

        MainActivityTest.login(null);
        done[1] = false;
        HttpUploadVo vo = upload(done);
        assertTrue(done[0]);
        assertEquals(HttpUploadVo.UPLOAD_SUCCESS, vo.getUploadState());
        try (InputStream in = new URL(vo.getFileUrl()).openStream()) {
            byte[] served = new byte[5];
            assertEquals(5, in.read(served));
            assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3}, served);
        }
    }
}
