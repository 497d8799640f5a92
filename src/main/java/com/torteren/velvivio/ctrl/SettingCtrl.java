/*
 * Backs a settings screen: the constructor snapshots the user's location, the installed version
 * name and code, and the image disk cache size as a string, which the getters and setters then
 * expose. goMarket opens the app's store page, using judge to test that an intent resolves before
 * starting it. checkVersion runs CheckVersionTask, which fetches a JSON update description on a
 * background thread and, back on the UI thread, compares its versionCode with mVersionCode to
 * offer a download or report that the app is current. The context must be an activity, and a
 * BaseActivity for the toasts, since dialogs and toasts are shown on it.
 */
package com.torteren.velvivio.ctrl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.update.DownloadFile;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.FileSizeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingCtrl {
    private Context mContext;
    private String mLocation = "";
	private String mVersionName = "";
    private int mVersionCode = 0;
	private String mCache = "";

    public SettingCtrl(Context context) {
        mContext = context;
        mLocation = GaiZhuangApplication.getInstance().getUserInfo().getLocation();
        mVersionName = DeviceInfo.getAppVersionName(mContext);
        mVersionCode = DeviceInfo.getVersionCode(mContext);
		ImageLoaderManager.getInstance();
		// cache size of the image disk cache, size type 3
		mCache = "" + FileSizeUtil.getFileOrFilesSize(ImageLoaderManager.getLoader().getDiskCache().getDirectory().getAbsolutePath(), 3);
    }

	public void goMarket(Context mContext) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName("com.qihoo.appstore", "com.qihoo.appstore.activities.SearchDistributionActivity"));
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            intent.setData(uri);
            if (judge(mContext, intent)) {
                mContext.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (judge(mContext, intent)) {
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

   	/**
   	 * True when at least one activity matches the intent; checking first keeps startActivity from
   	 * failing on an intent nothing can handle.
   	 */
   	public boolean judge(Context mContext, Intent intent) {
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

	public void checkVersion() {
        new CheckVersionTask().execute("https://app.api.carmods.example/modi/update");
    }

    class CheckVersionTask extends AsyncTask<String, Void, String> {

        /**
         * Shown from onPreExecute until the request finishes.
         */
        private ProgressDialog sending;

        @Override
        protected void onPreExecute() {
            sending = new ProgressDialog(mContext);
            sending.setMessage("检查版本，请稍后...");
            sending.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty unless a 2xx response is read, so a connection failure or non-2xx status
            // yields an empty string.
            String result = "";
            URL mURL = null;
            HttpURLConnection connection = null;
            InputStreamReader in = null;
            try {
                mURL = new URL(params[0]);
                connection = (HttpURLConnection) mURL.openConnection();
                // Reads give up after 10 s without data, connecting after 15 s.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                // Sends the installed version name: for example, version 2.1 gives the header Ver:
                // android_2.1.
                connection.setRequestProperty("Ver", "android_" + mVersionName);
                connection.connect();
                int response = connection.getResponseCode();
                if (response >= 200 && response < 300) {
                    in = new InputStreamReader(connection.getInputStream());
                    BufferedReader buffer = new BufferedReader(in);
                    String inputLine = null;
                    while ((inputLine = buffer.readLine()) != null) {
                        result += inputLine + "\n";
                    }
                }
            } catch (MalformedURLException e) {

            } catch (IOException e) {

            } finally {
                // Cleanup errors are swallowed so the collected result is still returned.
                try {
                    sending.dismiss();

                    if (in != null) {
                        in.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // result is never null here. An empty body from a failed request makes the JSONObject
            // constructor throw, which lands in the JSONException branch and shows the failure
            // toast.
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    // All three keys are required; a missing one also ends in the failure toast.
                    int versionCode = json.getInt("versionCode");
                    final String dlUrl = json.getString("url");
                    String feature = json.getString("feature");
                    // An update is offered only when the server code is higher: local 5 with
                    // server 6 shows the dialog, while 6 with 6 shows the up-to-date toast.
                    if (mVersionCode < versionCode) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("更新提示");
                        builder.setMessage(feature);
                        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    String saveFileName = DeviceInfo.getStorePath(GaiZhuangApplication.getInstance().getApplicationContext());
                                    // The download is kept in the static field so it outlives this
                                    // listener. It writes the APK under a fixed file name into the
                                    // store path.
                                    downloadFile = new DownloadFile(mContext);
                                    downloadFile.StartDownload(dlUrl, saveFileName, "chebangbang.apk");
                                }
                            });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                        builder.show();
                    } else {
                        ((BaseActivity) mContext).showToast("目前版本为最新版本");
                    }
                } catch (JSONException e) {
                	((BaseActivity) mContext).showToast("获取失败，请稍后再试");
                }

            }
            super.onPostExecute(result);
        }
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        this.mVersionName = versionName;
    }

    public String getCache() {
        return mCache;
    }

    public void setCache(String cache) {
        this.mCache = cache;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
    }

	/**
	 * Shared by all instances and replaced each time the user accepts an update.
	 */
	public static DownloadFile downloadFile;//下载
}
