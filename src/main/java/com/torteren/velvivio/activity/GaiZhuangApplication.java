/*
 * Sets up app-wide services once, when the process starts, and holds the login session shared
 * across screens. In onCreate, init loads the saved token and copies the bundled database on first
 * run. It then restores the cached user and starts analytics, creates the cache directories and
 * registers for push. Finally it installs a global cookie manager, builds the HTTP client's
 * headers and cache, sizes the image cache and configures the ad SDK. The token lives in both
 * UserSession and the shared PreferencesUtils. login and logout keep both in step with the
 * client's "Token" header, and the token getters reload it from preferences when the session's
 * copy is empty.
 */
package com.torteren.velvivio.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.shuzilm.aicnt.Main;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.torteren.velvivio.R;
import com.torteren.velvivio.component.db.cars.DBTmp;
import com.torteren.velvivio.component.http.download.DownloadFileManager;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.PreferencesUtils;
import com.torteren.velvivio.utils.StorageUtil;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;
import com.torteren.velvivio.web.vo.UserSession;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.AnalyticsConfig;
import com.jalvorix.ad.sdk.JalvoRixSDK;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

public class GaiZhuangApplication extends MultiDexApplication {
    /* 缓存图片存放位置 */
    private String sdcardBasePath;
    /**
     * Both paths are set in initBaseDir and stay null until it runs.
     */
    private String imageListTmpDir;

    /**
     * Created in the constructor so it exists before onCreate. logout replaces it with a new
     * object, so callers should fetch it again rather than keep a reference.
     */
    private UserSession userSession;

    private DownloadFileManager mDownloadFileManager;

    private ActivityStackManager mActivityStackManager;

    private static GaiZhuangApplication instance = null;

    /**
     * Makes init idempotent; the flag is set at the start, so a failure part-way through is not
     * retried in the same process.
     */
    private boolean isInit = false;
    /**
     * Shared preferences helper. It is created by init or, if not yet set, lazily by isLogin,
     * login, logout, getUserToken or getPu, whichever runs first.
     */
    private static PreferencesUtils pu;
    public GaiZhuangApplication() {
        userSession = new UserSession();
    }

    /**
     * 单例模式获取对象实例
     */
    public static GaiZhuangApplication getInstance() {
        if (instance == null) {
            synchronized (GaiZhuangApplication.class) {
                if (instance == null) {
                    instance = new GaiZhuangApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before init so that getInstance returns this framework-created object from then
        // on.
        instance = this;
        mActivityStackManager = new ActivityStackManager();
        init();
        if (Build.VERSION.SDK_INT >= 24) { //Build.VERSION_CODES.N为24
            initPhotoError();
        }
    }

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        pu = new PreferencesUtils(this, getApplicationContext().getPackageName());
        // The stored token must be in the session before initUserInfo and initVelviVioBaseClient,
        // which read it.
        userSession.setUserToken(pu.getString(KEY_USER_TOKEN, ""));
        initDatabase(R.raw.local);
        // Comes before initVelviVioBaseClient so the session token and user id are ready to go into
        // the request headers.
        initUserInfo();
        initStat();
        // Must run before initVelviVioBaseClient, which builds its cache dir under sdcardBasePath.
        initBaseDir();
        initXG();
        initCookie();
        initVelviVioBaseClient();
        initImageLoader();
        mDownloadFileManager = new DownloadFileManager(this);
        initJalvoRixAd();
    }

    private void initJalvoRixAd() {
        JalvoRixSDK.INSTANCE.setAppId(this, "YOUR_JALVORIX_APP_ID").setAdLogoLocation(4);
        ZCLogger.DEBUG = true;
    }

    public void initBaseDir(){
        // mkdir creates only the last path level, so the base directory is made before the image
        // directory inside it.
        sdcardBasePath = StorageUtil.getDiskCacheDir(this) + File.separator + "com.torteren.velvivio";
        imageListTmpDir = sdcardBasePath + File.separator + "cache_image";

        File f = new File(sdcardBasePath);
        if (!f.exists()) {
            f.mkdir();
        }

        f = new File(imageListTmpDir);
        if (!f.exists()) {
            f.mkdir();
        }
    }
    private static final String KEY_IS_DATABASE_INIT = "KEY_IS_DATABASE_INIT";
    private void initDatabase(int id) {
        // A persisted flag limits the copy to one successful run; until it is set, each start
        // overwrites the file at the database path.
        if (pu.getBoolean(KEY_IS_DATABASE_INIT, false)) {
            return;
        }
        String path = DBTmp.getDb(this).getPath();

        FileOutputStream fs = null;
        try {
            // If the file cannot be opened, the copy is skipped and tried again on the next start.
            fs = new FileOutputStream(path);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        InputStream is = getResources().openRawResource(id);
        int count = 0;
        boolean copied = true;
        byte[] buffer = new byte[8192];
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the resource.
            while ((count = is.read(buffer)) > 0) {
                fs.write(buffer, 0, count);
                fs.flush();
            }
        } catch (IOException e) {
            Log.d("test", e.toString());
            // Leaving copied false keeps the flag unset, so the next start copies the file again.
            copied = false;
        }
        try {
            is.close();
            fs.close();
            // If either close throws, the flag is not written and the copy repeats on the next
            // start.
            if (copied) {
                pu.putBoolean(KEY_IS_DATABASE_INIT, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*******************
     * Cookies 管理
     *********************/
    private void initCookie() {
        CookieManager cm = new CookieManager();
        // ACCEPT_ALL stores cookies from every server. Setting the handler as the process default
        // applies it to HttpURLConnection-based requests.
        cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cm);
    }

    private void initVelviVioBaseClient() {
        HashMap<String, String> headers = new HashMap<>();
        Context context = getApplicationContext();
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);

            // Values carry an "android_" prefix; for example, versionName "2.1.0" and versionCode
            // 35 give "android_2.1.0" and "android_35".
            headers.put("Ver", "android_" + info.versionName);
            headers.put("Version-Code", "android_" + info.versionCode);
            headers.put("Device-Info", getDeviceInfo());
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Channel-Id comes from the manifest meta-data "application_source", the same key used
            // for the analytics channel. If the package lookup fails, the headers after that point
            // in the try are skipped, but Uuid, Token and Dtoken below are still set.
            headers.put("Channel-Id", applicationInfo.metaData.getString("application_source"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        headers.put("Uuid", getUser_2().getUid());
        headers.put("Token", getUserToken());
        headers.put("Dtoken", getDeviceToken());

        File okHttpClientCacheDir = new File(getSdcardBasePath() + File.separator + "okHttpClientCacheDir");
        if (!okHttpClientCacheDir.exists()) {
            okHttpClientCacheDir.mkdir();
        }

        // The HTTP cache is capped at 10 × 1024 × 1024 = 10,485,760 bytes.
        VelviVioBaseClient.getInstance().init(this, headers, okHttpClientCacheDir, 10 * 1024 * 1024);
    }

    private void initImageLoader() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);// 获取应用程序最大可用内存
        int memoryClass = am.getMemoryClass();
        // Devices with a larger heap give a bigger share to images. For example, a memory class of
        // 128 gives 128 / 3 = 42, while 48 gives 48 / 4 = 12, using integer division.
        if (memoryClass >= 64) {
            ImageLoaderManager.memCacheSize = memoryClass / 3;
        } else {
            ImageLoaderManager.memCacheSize = memoryClass / 4;
        }
        Log.d("test", "memory class:" + am.getMemoryClass() + " MB");
    }

    private static final String KEY_USER_TOKEN = "user_token";

    public UserSession getUserSession() {
        return userSession;
    }

    public ActivityStackManager getActivityStackManager() {
        return mActivityStackManager;
    }

    public String getSdcardBasePath() {
        return sdcardBasePath;
    }

    public String getImageListTmpDir() {
        return imageListTmpDir;
    }

    /**
     * Created on demand under sdcardBasePath, so it must be called after initBaseDir.
     */
    public String getCacheStableDir() {
        String path = getSdcardBasePath() + File.separator + "cache_stable";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }

    /**
     * Hands objects between screens for the life of the process; nothing here removes entries. The
     * two-key forms join keys with "_", so "car" and "7" become the key "car_7".
     */
    final private Map<String, Object> intentParams = new HashMap<String, Object>();

    public Object getIntentParams(String key) {
        return intentParams.get(key);
    }

    public Object getIntentParams(String key, String key2) {
        return intentParams.get(key + "_" + key2);
    }

    public void setIntentParams(String key, Object params) {
        intentParams.put(key, params);
    }

    public void setIntentParams(String key, Object params, String key2) {
        intentParams.put(key + "_" + key2, params);
    }

    /**
     * 获取用户会话
     */
    public UserSession getUser_2() {
        return userSession;
    }


    /**
     * When logged in but the info is missing or has id 0, it reloads from the cache. If
     * initUserInfo then logs out, the info is read from the new, empty session.
     */
    public UserInfo getUserInfo() {
        UserInfo info = getUser_2().getUserInfo();
        if (isLogin() && (info == null || info.getId() == 0)) {
            initUserInfo();
            info = getUser_2().getUserInfo();
        }
        return info;
    }


    public boolean isLogin() {
        // Logged in means a non-empty token. An empty in-memory token is first refilled from
        // preferences, so a restarted process restores the login.
        if (TextUtils.isEmpty(userSession.getUserToken())) {
            if(pu == null){
                pu = new PreferencesUtils(this, getApplicationContext().getPackageName());
            }
            userSession.setUserToken(pu.getString(KEY_USER_TOKEN, ""));
        }
        return !TextUtils.isEmpty(userSession.getUserToken());
    }

    private void initUserInfo() {
        // A token without cached user info is not kept: the session is logged out.
        if (isLogin()) {
            userSession.loadUserInfoFromCache(this);
            if (userSession.getUserInfo() == null) {
                logout();
            }
        }
    }

    /**
     * Updates the in-memory token, the stored token, the cached user info and the client's request
     * header. The header update requires the client to have been initialised by init.
     */
    public void login(String token, UserInfo info) {
        userSession.setUserToken(token);
        if(pu == null){
            pu = new PreferencesUtils(this, getApplicationContext().getPackageName());
        }
        pu.putString(KEY_USER_TOKEN, token);
        userSession.setUserInfo(info);
        userSession.saveUserInfoToCache(this);
        // 设置client header
        VelviVioBaseClient.getInstance().getHeaders().put("Token", token);
    }

    public void logout() {
        // Replacing the session drops both token and user info. The stored token becomes "", which
        // isLogin reads as logged out.
        userSession = new UserSession();
        if(pu == null){
            pu = new PreferencesUtils(this, getApplicationContext().getPackageName());
        }
        pu.putString(KEY_USER_TOKEN, "");
        VelviVioBaseClient.getInstance().getHeaders().remove("Token");
    }

    public String getUserToken() {
        // Uses the same lazy refill from preferences as isLogin, returning "" when no token was
        // ever saved.
        if(TextUtils.isEmpty(userSession.getUserToken())){
            if(pu == null){
                pu = new PreferencesUtils(this, getApplicationContext().getPackageName());
            }
            userSession.setUserToken(pu.getString(KEY_USER_TOKEN, ""));
        }
        return userSession.getUserToken();
    }


    public String getDeviceToken() {
        // Read from the push SDK's config; it is sent as the Dtoken header.
        return XGPushConfig.getToken(this);
    }

    public DownloadFileManager getDownloadFileManager() {
        return mDownloadFileManager;
    }

    private void initStat() {
        // The channel comes from the same "application_source" meta-data key that the Channel-Id
        // header uses.
        AnalyticsConfig.setChannel(getMetaData("application_source"));
        Main.go(getApplicationContext());
    }

    @SuppressWarnings("unused")
    private void initBaidu() {
        StatService.setAppChannel(this, getMetaData("application_source"), true);
        // 启动时发送日志
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
        StatService.setSessionTimeOut(30);
        // 关闭调试模式
        StatService.setDebugOn(false);
    }

    private void initXG() {
        XGPushConfig.enableDebug(this.getApplicationContext(), false);
        XGPushManager.startPushService(getApplicationContext());

        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
            }
        });

    }

    /**
     * Returns the shared helper; name is used only when none exists yet.
     */
    public static PreferencesUtils getPu(Context c, String name) {
        if (pu == null) {
            pu = new PreferencesUtils(c, name);
        }
        return pu;
    }

    private String mCouponLink = "";

    public String getCouponLink() {
        return mCouponLink;
    }

    public void setCouponLink(String mCouponLink) {
        this.mCouponLink = mCouponLink;
    }

    /**
     * 获取设备信息
     *
     * @return
     */
    public String getDeviceInfo() {

        // Joins selected Build fields as "Key: value" pairs separated by ", ", then removes
        // unlisted characters.
        String info = "";

        info = info + "Product: " + Build.PRODUCT;

        info = info + ", CPU_ABI: " + Build.CPU_ABI;

        info = info + ", TAGS: " + Build.TAGS;

        info = info + ", VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE;

        info = info + ", MODEL: " + Build.MODEL;

        info = info + ", SDK: " + Build.VERSION.SDK;

        info = info + ", VERSION.RELEASE: " + Build.VERSION.RELEASE;

        info = info + ", DEVICE: " + Build.DEVICE;

        info = info + ", DISPLAY: " + Build.DISPLAY;

        info = info + ", BRAND: " + Build.BRAND;

        info = info + ", BOARD: " + Build.BOARD;

        info = info + ", FINGERPRINT: " + Build.FINGERPRINT;

        info = info + ", ID: " + Build.ID;

        info = info + ", MANUFACTURER: " + Build.MANUFACTURER;

        info = info + ", USER: " + Build.USER;

        return deviceInfoFilter(info);

    }

    private String deviceInfoFilter(String str) {

        // Inside the character class, ^ after the first position is a literal, so letters, digits,
        // ':', space, ',', ';', '/', '.', '-' and '^' are kept. For example, "Mi_9 Pro" becomes
        // "Mi9 Pro", and all non-ASCII text is removed.
        return str.replaceAll("[^a-z^A-Z^0-9^:^ ^,^;^/^\\.-]", "");

    }
    public boolean isBaiduMapSupported() {
        // Any ABI containing "armeabi" qualifies, such as "armeabi-v7a"; "arm64-v8a" and "x86" do
        // not.
        if (Build.CPU_ABI.contains("armeabi"))
            return true;
        return false;
    }

    public String getMetaData(String key) {
        ApplicationInfo application = null;
        String content = "";
        try {
            // Any exception, including a missing meta-data bundle, leaves the result "". An absent
            // key makes Bundle.getString return null.
            application = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            content = application.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public int getVersionCode() {
        PackageManager pm = getPackageManager();
        // Falls back to 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void initPhotoError(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
