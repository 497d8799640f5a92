package com.torteren.velvivio.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.component.http.download.DownloadFileManager;
import com.torteren.velvivio.component.http.download.DownloadFileManagerObserver;

import java.io.File;

/**
 * Downloads a new app version through the app's download manager, which shows the progress
 * notification and opens the installer when done. Its callbacks come on the download thread.
 */
public class DownloadFile implements DownloadFileManagerObserver {

    private Context context;
    private String path;
    private String fileName;

    public DownloadFile(Context context) {
        this.context = context;
    }

    public void StartDownload(String url, String dir, String fileName) {
        this.path = dir.endsWith(File.separator) ? dir : dir + File.separator;
        this.fileName = fileName;
        DownloadFileManager manager = GaiZhuangApplication.getInstance().getDownloadFileManager();
        if (!manager.AddDownload(url, path, fileName, fileName, this, 0)) {
            toast("正在下载中");
        }
    }

    @Override
    public void DownloadFileStart(int msg) {
        toast("开始下载");
    }

    @Override
    public void DownloadFileFinish(int msg) {
    }

    /**
     * A file left by an earlier download is installed as it is.
     */
    @Override
    public void DownloadFileError(String message, int msg) {
        if ("File is exists".equals(message)) {
            GaiZhuangApplication.getInstance().getDownloadFileManager().InstallApk(path + fileName);
        } else {
            toast("下载失败，请稍后再试");
        }
    }

    private void toast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
