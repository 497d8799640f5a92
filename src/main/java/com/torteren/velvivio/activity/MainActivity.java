/*
 * Hosts the home screen: a four-page pager switched by a bottom navigator, an overlay search
 * fragment whose filter picks are passed to the main page, and drawer list fragments for series,
 * type and city. onCreate wires views, pages and listeners, then may start a background version
 * check whose last run time is kept in preferences. The first window focus fires three network
 * requests that fill the search fragment's city, type and series choices and cache two of them as
 * comma-joined strings. mainFragment receives every filter and drawer action, so it must exist
 * before any of those callbacks run.
 */
package com.torteren.velvivio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.qqtheme.framework.helper.LogUtils;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.adapter.SearchItemClickListener;
import com.torteren.velvivio.activity.combineView.BottomNavigator;
import com.torteren.velvivio.activity.customcar.CustomCarListActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;
import com.torteren.velvivio.activity.fragment.impl.BrandListFragment;
import com.torteren.velvivio.activity.fragment.impl.CityListFragment;
import com.torteren.velvivio.activity.fragment.impl.ClassListFragment;
import com.torteren.velvivio.activity.fragment.impl.DiscoverFragment;
import com.torteren.velvivio.activity.fragment.impl.MainFragment;
import com.torteren.velvivio.activity.fragment.impl.MainSearchFragment;
import com.torteren.velvivio.activity.fragment.impl.SaleFragment;
import com.torteren.velvivio.activity.fragment.impl.UserPageFragment;
import com.torteren.velvivio.activity.search.SearchActivityThemselves;
import com.torteren.velvivio.activity.tools.HackyViewPager;
import com.torteren.velvivio.config.DataType;
import com.torteren.velvivio.update.DownloadFile;
import com.torteren.velvivio.utils.DeviceInfo;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.views.widget.sectionSelector.SortModel;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.CaseClassResult;
import com.torteren.velvivio.web.vo.ConfigItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives two kinds of callbacks: View clicks from the bottom navigator and selector buttons, and
 * SearchItemClickListener picks from the drawer list fragments.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, SearchItemClickListener {

    HackyViewPager viewPager;
    BottomNavigator bottomNavigator;

    MainFragment mainFragment;

    FrgPagerAdapter adapter;
    MainSearchFragment mainSearchFragment;
    BrandListFragment brandListFragment;
    ClassListFragment classListFragment;
    CityListFragment cityListFragment;
    /**
     * Guards lazyLoading so the network requests run on the first window focus only, not on every
     * later focus change.
     */
    boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView finds viewPager, initData sets its adapter, and initEvent
        // then attaches listeners to that pager and the navigator.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initEvent();

        getNewPackage();

    }

    @Override
    protected void onPause() {
        hideMainSearchFragment();
        super.onPause();
    }

    private void initView() {
        viewPager = (HackyViewPager) $(R.id.viewpager);
        bottomNavigator = (BottomNavigator) $(R.id.bottom_navigator);
    }

    private void initData() {
        // Page order fixes the indexes used elsewhere: 0 main, 1 sale, 2 discover, 3 user page,
        // matching the onClick cases and the index 3 check in onMessageReceive.
        List<BaseFragment> fragmentList = new ArrayList<>();
        mainFragment = new MainFragment();
        fragmentList.add(mainFragment);
        fragmentList.add(new SaleFragment());
        fragmentList.add(new DiscoverFragment());
        fragmentList.add(new UserPageFragment());
        adapter = new FrgPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setIsScrollable(false);
        // A limit of 3 on each side of the current page keeps all four pages within range of any
        // selected page.
        viewPager.setOffscreenPageLimit(3);

        // The search overlay is created here, before lazyRequest needs it, so the later list
        // updates have a target.
        getMainSearchFragment();
    }

    private void initEvent() {
        bottomNavigator.setClickListener(this);
        // The navigator's own page listener keeps its highlighted tab in step with the pager's
        // current page.
        viewPager.addOnPageChangeListener(bottomNavigator.getOnPageChangeListener());
        IntentFilter type = new IntentFilter();
        type.addAction("com.torteren.velvivio.msg.new");
        // Registers the new-message action through the base class, so onMessageReceive gets that
        // broadcast.
        startReciveMessage(type);

    }

    @Override
    protected void onMessageReceive(Intent msg) {
        if ("com.torteren.velvivio.msg.new".equals(msg.getAction())) {
            // The unread count is refreshed only while the user page (index 3) is showing; isAdded
            // avoids calling into a fragment not attached to the activity.
            int index = viewPager.getCurrentItem();
            if (index == 3) {
                Fragment fragment = adapter.getItem(3);
                if (fragment != null && fragment.isAdded()) {
                    ((UserPageFragment) fragment).refreshUnReadMsgCount();
                }
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus comes after the layout is on screen, so the requests in lazyRequest
        // start once the first frame is shown.
        if (!isInit) {
            isInit = true;
            lazyLoading();
        }
    }

    private void lazyLoading() {
        lazyRequest();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first closes any open search filter; only if nothing was closed does the
        // exit check run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (hideMainSearchFragment()) {
                return true;
            }
            // Example: a press at 10,000 ms with exitTime 9,000 gives 1,000, which is not over
            // 2000, so the press falls through to the superclass. A press at 12,500 gives 3,500,
            // so the hint is shown again and exitTime becomes 12,500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the search overlay lazily on the first call and returns the same instance on later
     * calls.
     */
    private MainSearchFragment getMainSearchFragment() {
        if (mainSearchFragment == null) {
            mainSearchFragment = setFragment(R.id.search_fragment, MainSearchFragment.class, new BaseFragment.BaseFragmentAdapter() {
                @Override
                public void onTransactionPostCommit(FragmentManager fragmentManager, FragmentTransaction fragmentTransaction,
                                                    BaseFragment fragment) {
                    // Running pending transactions right after commit attaches the fragment at
                    // once, so setListener and isAdded checks see it in place.
                    fragmentManager.executePendingTransactions();
                }
            });
            mainSearchFragment.setListener(new MainSearchFragment.MainSearchFragmentListener() {
                @Override
                public void onSeriesItemClick(int position, SortModel sortModel) {
                    // Position -1 means no series was chosen, so the no-argument overload clears
                    // the series filter.
                    if (position == -1) {
                        mainFragment.filterBySeries();
                    } else {
                        //点击了车系
                        mainFragment.filterBySeries(sortModel.getId());
                    }
                }

                @Override
                public void onCityItemClick(String item) {
                    mainFragment.filterByCity(item);
                }

                @Override
                public void onTypeItemClick(String item) {
                    mainFragment.filterByType(item);
                }
            });
        }
        return mainSearchFragment;
    }

    private boolean hideMainSearchFragment() {
        // Returns true only when the overlay is attached and hideAllFilterContainer reports that
        // it hid something; onKeyDown uses this to consume the back press.
        if (mainSearchFragment != null && mainSearchFragment.isAdded() && mainSearchFragment.hideAllFilterContainer(true)) {
            // 如果主查询界面显示，则隐藏
            return true;
        }
        return false;
    }

    private void showBrandListFragment() {
        // Each call builds a new list fragment and adds it to sub_view under its class string as
        // tag.
        brandListFragment = new BrandListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //添加Fragment。
        ft.add(R.id.sub_view, brandListFragment, BrandListFragment.class.toString());
        ft.commit();
        // The add is run synchronously so the list is in sub_view before the drawer opens; the
        // other two show methods follow the same steps.
        fm.executePendingTransactions();
        mainFragment.openDrawerLayout();
    }

    private void showClassListFragment() {
        classListFragment = new ClassListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //添加Fragment。
        ft.add(R.id.sub_view, classListFragment, ClassListFragment.class.toString());
        ft.commit();
        fm.executePendingTransactions();
        mainFragment.openDrawerLayout();
    }

    private void showCityListFragment() {
        cityListFragment = new CityListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //添加Fragment。
        ft.add(R.id.sub_view, cityListFragment, CityListFragment.class.toString());
        ft.commit();
        fm.executePendingTransactions();
        mainFragment.openDrawerLayout();
    }

    @Override
    public void onSeriesItemClick(int selectSeriesId, String selectSeriesName, int selectModelId, String selectModelName) {
        // An id above zero applies the filter; any other id clears it. The label prefers the
        // model: series 5 with model 0 uses the series name, while model 12 uses the model name.
        if (selectSeriesId > 0) {
            mainFragment.filterBySeries(selectSeriesId, selectModelId, selectModelId > 0 ? selectModelName : selectSeriesName);
        } else {
            mainFragment.filterBySeries();
        }
        mainFragment.closeDrawerLayout();

    }

    @Override
    public void onCityItemClick(int id, String cityItem) {
        if (id > 0) {
            mainFragment.filterByCity(cityItem);
        } else {
            mainFragment.filterByCity();
        }
        // Every pick, and onCancel, closes the drawer that the show methods opened.
        mainFragment.closeDrawerLayout();
    }

    @Override
    public void onTypeItemClick(int id, String typeItem) {
        if (id > 0) {
            mainFragment.filterByType(typeItem);
        } else {
            // Clearing the type passes an empty string, whereas the city path uses the no-argument
            // filterByCity overload.
            mainFragment.filterByType("");
        }

        mainFragment.closeDrawerLayout();
    }

    @Override
    public void onCancel() {
        mainFragment.closeDrawerLayout();
    }

    @Override
    public void onClick(View v) {
        // Each tab case hides the search filters first, then jumps to that page with smooth
        // scrolling off, so the switch has no animation.
        switch (v.getId()) {
            case R.id.navigator_main_container:
                hideMainSearchFragment();
                viewPager.setCurrentItem(0, false);

                break;
            case R.id.navigator_sale_container:
                hideMainSearchFragment();
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.navigator_discover_container:
                hideMainSearchFragment();
                viewPager.setCurrentItem(2, false);
                break;

            case R.id.navigator_me_container:
                hideMainSearchFragment();
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.series_sel:
                //汽车车型列表
                mainFragment.getText();
                // Logs the three DataType values as one string at warn level before opening the
                // brand list.
                LogUtils.warn(DataType.models+DataType.modelsId+DataType.demio);
                showBrandListFragment();
                break;
            case R.id.type_sel:
                //车类别
                mainFragment.getText();
                showClassListFragment();
                break;
            case R.id.city_sel:
                //城市列表
                mainFragment.getText();
                showCityListFragment();
                break;
            case R.id.activity_main_search_btn:
                //点击搜索按钮
                Intent intent = new Intent(this, SearchActivityThemselves.class);
                // The search screen gets a page address to load and a flag that hides its title
                // bar.
                intent.putExtra("url", "http://www.carapp.example/modi/appsearch.html");
                intent.putExtra("showTitleBar", false);
                startActivity(intent);
                break;
            case R.id.custom_car:
                //跳转到专属用车页面
                startActivity(new Intent(this,CustomCarListActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 检测版本更新
     */
    static public DownloadFile downloadFile;

    /**
     * Decides whether to check for an update: it always checks when no time was saved; otherwise
     * it waits for a PublicUtils.getHowDate value of at least 1 on Wi-Fi or at least 3 on other
     * networks, and it skips the check with no network.
     */
    public void getNewPackage() {
        String lastCheck = getPu().getString("checkversion", "");
        boolean doCheck = lastCheck.equals("") ? true : false;

        if (!doCheck) {
            // The saved string is the "yyyy-MM-dd HH:mm:ss" text written by onPostExecute, parsed
            // back with strToDateLong.
            int howDate = PublicUtils.getHowDate(PublicUtils.strToDateLong(lastCheck));
            if (DeviceInfo.getCurrentNetStatus(this) == null) {
                // 无网络时不检测
            } else if (DeviceInfo.getCurrentNetStatus(this).getType() == ConnectivityManager.TYPE_WIFI) {
                // Example: a howDate of 2 triggers a check on Wi-Fi but not on mobile data, which
                // needs 3.
                doCheck = howDate >= 1 ? true : false;
            } else {
                doCheck = howDate >= 3 ? true : false;
            }
        }
        if (doCheck) {
            // The request runs off the main thread; its result comes back on the UI thread in
            // onPostExecute.
            new CheckVersionTask().execute("https://app.api.carapp.example/modi/update");
        }
    }

    /**
     * Inner class, so it can reach the activity for preferences, version info and the dialog.
     */
    class CheckVersionTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... arg) {
            // Starts empty and stays empty if the request fails or returns a non-2xx code, so a
            // string is always returned.
            String resStr = "";
            InputStreamReader in = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(arg[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                // The Ver header sends "android_" plus the app version name with the request.
                urlConnection.setRequestProperty("Ver", "android_" + DeviceInfo.getAppVersionName(MainActivity.this));
                urlConnection.connect();
                int response = urlConnection.getResponseCode();
                // Only a 2xx response body is read; other codes leave resStr empty.
                if (response >= 200 && response < 300) {
                    in = new InputStreamReader(urlConnection.getInputStream());
                    BufferedReader buffer = new BufferedReader(in);
                    String line;
                    while ((line = buffer.readLine()) != null) {
                        // Lines are joined with newline separators; JSON parsing does not depend
                        // on them.
                        resStr = resStr + line + "\n";
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the reader and disconnecting always run, and errors while closing are
                // ignored.
                try {
                    if (in != null)
                        in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                } catch (Exception e) {
                }
            }
            return resStr;
        }

        protected void onPostExecute(final String remoteJsonString) {
            // The check time is saved before parsing, so a response that fails to parse still
            // pushes back the next check.
            if (remoteJsonString != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());
                String curDateString = formatter.format(curDate);
                getPu().putString("checkversion", curDateString);
                try {
                    // 从一个String类型的JSON数据创建JSONObject对象
                    final JSONObject remoteJson = new JSONObject(remoteJsonString);
                    // The JSON must contain versionCode, url and feature; any missing key throws
                    // JSONException, which is caught, so no dialog is shown.
                    final int remoteVersionCode = remoteJson.getInt("versionCode");
                    final String dlUrl = remoteJson.getString("url");
                    // 通过name获取所需类型的数据
                    String feature = remoteJson.getString("feature");

                    // The dialog appears only when the installed version code is lower than the
                    // remote one; equal or higher codes do nothing.
                    if (DeviceInfo.getVersionCode(MainActivity.this) < remoteVersionCode) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("更新提示");
                        builder.setMessage(feature);
                        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                String packagesName = DeviceInfo.getStorePath(MainActivity.this);
                                // The new DownloadFile is stored in the public static field before
                                // StartDownload runs, replacing any earlier one; it saves the file
                                // under the device store path.
                                downloadFile = new DownloadFile(MainActivity.this);
                                MainActivity.downloadFile.StartDownload(dlUrl, packagesName, "chebangbang.apk");
                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        // A dialog is not shown once the activity is finishing, because showing it
                        // on a closing window can fail.
                        if (!isFinishing()) {
                            builder.show();
                        }
                    }
                } catch (JSONException e) {

                }
            }
            super.onPostExecute(remoteJsonString);
        }
    }

    /**
     * 开始请求数据
     * 车系、城市
     */
    private void lazyRequest() {
        // Three independent requests start together; their callbacks may finish in any order, and
        // every failure is ignored.
        VelviVioBaseClient.interfaces().getCityList().enqueue(new VelviVioBaseClient.Callback<BaseListResult<ConfigItem>>() {
            @Override
            protected void onSuccess(BaseListResult<ConfigItem> configItemBaseListResult) {
                // Only the names are kept, in server order, for both the UI and the local cache.
                List<String> tempList = new ArrayList<String>();
                for (ConfigItem item : configItemBaseListResult.getData()) {
                    tempList.add(item.getName());
                }
                //动态更新UI
                if(mainSearchFragment != null && mainFragment.isAdded()){
                    // The fragment is updated only if it exists and the main fragment is attached.
                    mainSearchFragment.onCityListUpdate(tempList);
                }

                //存到本地
                if(tempList.size() != 0){
                    // Example: names A, B and C are stored as "A,B,C" under user_location_list; an
                    // empty list leaves the old value.
                    String localTempString = tempList.get(0);
                    for(int i = 1 ; i < tempList.size();i++){
                        localTempString += ",";
                        localTempString += tempList.get(i);
                    }
                    getPu().putString("user_location_list",localTempString);
                }

            }

            @Override
            protected void onFailure(int statusCode, String message) {

            }
        });

        //获取案例类型
        VelviVioBaseClient.interfaces().getCaseClass().enqueue(new VelviVioBaseClient.Callback<CaseClassResult>() {
            @Override
            protected void onSuccess(CaseClassResult caseClassResult) {

                // Case types arrive as plain strings and are cached the same way under
                // user_calss_list; the null check covers a missing list.
                List<String> tempList = caseClassResult.getCase_class_list();

                //动态更新UI
                if(mainSearchFragment != null && mainFragment.isAdded()){
                    mainSearchFragment.onTypeListUpdate(tempList);
                }

                //存到本地
                if(tempList != null && tempList.size() != 0){
                    String localTempString = tempList.get(0);
                    for(int i = 1 ; i < tempList.size();i++){
                        localTempString += ",";
                        localTempString += tempList.get(i);
                    }
                    getPu().putString("user_calss_list",localTempString);
                }

            }

            @Override
            protected void onFailure(int statusCode, String message) {

            }
        });

        // Series data goes straight to the search fragment; unlike cities and types, it is not
        // cached locally.
        VelviVioBaseClient.interfaces().getSeriesList().enqueue(new VelviVioBaseClient.Callback<BaseListResult<ConfigItem>>() {
            @Override
            protected void onSuccess(BaseListResult<ConfigItem> brandListResult) {
                //动态更新UI
                if(mainSearchFragment != null && mainFragment.isAdded() && brandListResult != null && brandListResult.getData() != null ){
                    // This is reached only when the result and its data are both non-null, so a
                    // null response is skipped.
                    mainSearchFragment.onSeriesListUpdate(brandListResult.getData());
                }
            }
            @Override
            protected void onFailure(int statusCode, String message) {

            }
        });


    }
}
