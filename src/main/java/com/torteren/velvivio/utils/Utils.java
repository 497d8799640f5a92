package com.torteren.velvivio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Appends query parameters to a url. A leading "?" or "&" in params is dropped and the right
     * separator is chosen, so "?type=u50&wf=2" and "id=3" both work.
     */
    public static String addUrlParameters(String url, String params) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return url;
        }
        if (params.startsWith("?") || params.startsWith("&")) {
            params = params.substring(1);
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    /**
     * Copies the picture into the store folder and tells the media scanner about the copy.
     */
    public static void saveImageToGallery(Context context, File file) {
        File dest = new File(DeviceInfo.getStorePath(context), System.currentTimeMillis() + ".jpg");
        try {
            copy(new FileInputStream(file), dest);
        } catch (IOException e) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
    }

    /**
     * Copies the content behind a picked image uri to destPath and returns that path, or null when
     * it cannot be read.
     */
    public static String getFileFormImageUri(Context context, Uri uri, String destPath) {
        try {
            copy(context.getContentResolver().openInputStream(uri), new File(destPath));
            return destPath;
        } catch (Exception e) {
            return null;
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
