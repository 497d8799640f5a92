/*
 * Translucent activity that a download notification opens: it reads a download id and a download
 * state from the launching intent and acts on that state once, in onCreate. For an unfinished
 * download it asks whether to give up or continue; giving up cancels the matching entry in
 * DownloadFileManager's shared download list and removes it. For a finished download it finds the
 * matching entry in DownloadFileManager's shared install list, starts the system package installer
 * on that file, removes the entry and closes. Every other state leaves the activity open with
 * nothing shown.
 */
package com.torteren.velvivio.component.http.download.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torteren.velvivio.component.http.download.DownloadFileManager;

import java.io.File;

public class DownloadManagerActivity extends Activity {
    /**
     * Extra keys that DownloadNotificationManager writes and onCreate reads; sender and receiver
     * must use these same constants.
     */
    public static final String DOWNLOAD_TYPE = "DonwloadType";
    public static final String DOWNLOAD_INTENT_ID = "DownloadIntentId";

    /**
     * State codes carried in the DOWNLOAD_TYPE extra; onCreate acts only on DOWNLOADING and
     * DOWNLOAD_FINASH.
     */
    public static final int DOWNLOAD_START = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOAD_FINASH = 2;
    public static final int INSTALL_FINASH = 3;
    public static final int DOWNLOAD_ERROR = 4;

    private AlertDialog dialog;
    private int m_DownloadType;
    private int m_DownloadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window, so the activity shows
        // only its dialog over whatever is beneath it.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1 for both values. A type of -1 matches no case, so nothing is
        // shown and finish is never called.
        m_DownloadId = intent.getIntExtra(DOWNLOAD_INTENT_ID, -1);
        m_DownloadType = intent.getIntExtra(DOWNLOAD_TYPE, -1);

        switch (m_DownloadType) {
            case DOWNLOAD_START:
                break;
            case DOWNLOADING:
                // 显示对话框
                dialog = new AlertDialog.Builder(this).setTitle("下载提示")
                        .setMessage("下载未完成, 要继续吗？".toString()).create();
                dialog.setButton("放弃下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            int n = 0;
                            // Linear search by id. On the first match the entry is cancelled and
                            // removed by index, and the method returns at once, so the shifted
                            // indices are never reused. If nothing matches, the loop ends without
                            // calling finish.
                            for (n = 0; n < DownloadFileManager.m_DownloadFileInfoList.size(); n++) {
                                if (DownloadFileManager.m_DownloadFileInfoList.get(n).GetDownloadFileInfo().GetId() == m_DownloadId) {
                                    DownloadFileManager.m_DownloadFileInfoList.get(n).CancelDownload();
                                    DownloadFileManager.m_DownloadFileInfoList.remove(n);
                                    finish();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            finish();
                            e.printStackTrace();
                        }
                    }
                });
                dialog.setButton2("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
                break;
            case DOWNLOAD_FINASH:
                // Same id lookup on the install list. The file path is GetPath() and GetName()
                // joined with no separator, so GetPath() must already end with one.
                for (int n = 0; n < DownloadFileManager.m_InstallApkList.size(); n++) {
                    if (DownloadFileManager.m_InstallApkList.get(n).GetId() == m_DownloadId) {
                        InstallApk(DownloadFileManager.m_InstallApkList.get(n).GetPath()
                                + DownloadFileManager.m_InstallApkList.get(n).GetName());
                        DownloadFileManager.m_InstallApkList.remove(n);
                        finish();
                        return;
                    }

                }
                // Reached only when no entry has this id; the activity closes without installing
                // anything.
                finish();

                break;
            case INSTALL_FINASH:
                break;
            case DOWNLOAD_ERROR:
                break;
        }

    }



    //安装应用程序
    public void InstallApk(String apkName){
        // If the file does not exist, the method returns silently and no installer is started.
        File apkFile = new File(apkName);

        if (!apkFile.exists()) {
            return;
        }

        // 通过Intent安装APK文件
        String command = "chmod 755 " + apkName;
        try {
            // Sets mode 755 on the file, so any user can read it. If the exec call fails, the
            // exception is only logged and the install is still attempted.
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // NEW_TASK makes the installer start in its own task rather than in this short-lived
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + apkName),"application/vnd.android.package-archive");
        startActivity(intent);

    }
    /**
     * Changes only the field. onCreate has already switched on the intent's value, so calling this
     * later triggers no action.
     */
    public void SetDownloadType(int type) {
        m_DownloadType = type;
    }

    public int GetDownloadType() {
        return m_DownloadType;
    }
}
