/*
 * Runs the first-launch guide: five full-screen images in a ViewPager, with an indicator dot and a
 * background image shifted as the user swipes, and a start button that appears on the last page.
 * On creation it asks for storage, fine-location and phone-state permissions through
 * EasyPermissions. Its callbacks and onActivityResult route back into go2Main, which either asks
 * again, opens the system app settings or asks for the write-settings permission. Refusing at any
 * of these prompts ends the app through AppUtils.exitApp. The start button opens MainActivity and
 * finishes this screen.
 */
package com.torteren.velvivio.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.torteren.velvivio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FirstGuideActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * bg is the background that the page listener translates horizontally, and slideDot is the
     * indicator moved one step per page.
     */
    ImageView bg, slideDot;
    ImageButton startBtn;

    ViewPager viewpager;
    ExPagerAdapter adapter;
    /**
     * Request code for the system write-settings screen, matched in onActivityResult to recheck
     * that permission on return.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;

    /**
     * Request code for the runtime permission request; onPermissionsGranted only acts when this
     * code comes back.
     */
    private final int REQ_PERMISSIONS_CODE = 9;
    /**
     * Checked as one set: EasyPermissions.hasPermissions is true only when every entry is granted,
     * so a single missing permission keeps the whole flow going.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstguide);

        initView();
        initEvent();
        // Runs after the views are built so the request appears over the guide; it does nothing
        // when all required permissions are already held.
        requestPermissions();
    }

    private void initView() {
        bg = (ImageView) findViewById(R.id.activity_firstguide_bg);
        slideDot = (ImageView) findViewById(R.id.activity_firstguide_slide_dot);
        startBtn = (ImageButton) findViewById(R.id.activity_firstguide_btn_start);
        viewpager = (ViewPager) findViewById(R.id.activity_firstguide_viewpater);
        adapter = new ExPagerAdapter();

        // One holder per page, taken from imgList in order; imgList is a field initialiser, so it
        // is filled at construction, before onCreate runs. The bound of 5 matches its five
        // entries.
        ArrayList<ViewHolder> mHolders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mHolders.add(new NormalViewHolder(imgList[i]));
        }
        adapter.setHolders(mHolders);
        // The listener keeps the dot, the background and the start button in step with the scroll
        // position.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewpager.setAdapter(adapter);
    }

    /**
     * Opens nothing itself: it only works out what is still missing and asks for it. Runtime
     * permissions come first, and write-settings is asked for only once all of them are held, so
     * the user sees one prompt at a time.
     */
    private void go2Main() {
        if (!EasyPermissions.hasPermissions(this, requiredPermissions) || !hasWriteSettingPermission()) {
            if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
                // Once the system will no longer show the prompt, only the app settings page can
                // grant the permission. That dialog's result returns to onActivityResult under
                // DEFAULT_SETTINGS_REQ_CODE.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(requiredPermissions))) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("权限需求")
                            .setRationale("app必须获得必要的权限才能正常运行，请到设置页面手动修改app权限")
                            .build()
                            .show();
                } else
                    requestPermissions();
            } else if (!hasWriteSettingPermission()) {
                requestWriteSettings();
            }
        }
    }

    private void requestWriteSettings() {
        // Guarded again so that a call made after the user has already granted the permission
        // shows no dialog.
        if (!hasWriteSettingPermission()) {
            new AlertDialog.Builder(this)
                    .setTitle("申请app权限")
                    .setMessage(AppUtils.getAppName() + "需要相应的权限才能正常运行")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling is treated as refusal and ends the app.
                            AppUtils.exitApp();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The "package:" URI opens the write-settings page for this app alone.
                            // The result returns under REQUEST_CODE_WRITE_SETTINGS.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
                        }
                    })
                    .create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored because the settings screens do not report the user's choice; the
        // permission state is read again directly instead.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
                // Going back through go2Main moves on to the write-settings prompt if the runtime
                // set is now complete.
                go2Main();
            } else {
                AppUtils.exitApp();
            }
        } else if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            if (!hasWriteSettingPermission()) {
                AppUtils.exitApp();
            } else {
                go2Main();
            }
        }
    }

    private void requestPermissions() {
        // EasyPermissions may show the rationale text first; the user's answer arrives in
        // onRationaleAccepted or onRationaleDenied.
        if (!EasyPermissions.hasPermissions(this, requiredPermissions))
            EasyPermissions.requestPermissions(this, AppUtils.getAppName() + "需要相应的权限才能正常运行", REQ_PERMISSIONS_CODE, requiredPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // This may be called with only part of the set granted, so the full set is checked before
        // moving on; the denied remainder arrives in onPermissionsDenied.
        if (requestCode == REQ_PERMISSIONS_CODE && EasyPermissions.hasPermissions(this, requiredPermissions)) {
            go2Main();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, whichever permission it concerns, ends the app.
        AppUtils.exitApp();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        // Accepting the rationale repeats the request, which then shows the system prompt.
        requestPermissions();
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        AppUtils.exitApp();
    }

    private void processBg() {

        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_firstguide, bfOptions);
        int bgHeight = bfOptions.outHeight;
        int bgWidth = bfOptions.outWidth;
        float scaledHeight = (float) (bgHeight * getScreenWidth()) / bgWidth;

        float scaleFactor = (getScreenHeight() * 1.5f / scaledHeight);
        float scaledWidth = scaleFactor * getScreenWidth();
        Keyframe keyframe_0 = Keyframe.ofFloat(0.0f, scaleFactor);
        Keyframe keyframe_1 = Keyframe.ofFloat(1.0f, scaleFactor);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", keyframe_0, keyframe_1);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY", keyframe_0, keyframe_1);

        bgTranX = getScreenWidth() * (scaleFactor - 1.0f) / 2.0f;
        Keyframe transX_0 = Keyframe.ofFloat(0.0f, bgTranX);
        Keyframe transX_1 = Keyframe.ofFloat(1.0f, bgTranX);
        PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofKeyframe("translationX", transX_0, transX_1);
        ObjectAnimator.ofPropertyValuesHolder(bg, pvhX2, pvhX, pvhY).setDuration(0l).start();
        bgSlideDelta = (scaledWidth - getScreenWidth()) / (adapter.getCount() - 1);

    }

    private void initEvent() {
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guide is finished so that Back from MainActivity does not return here. The
                // transition fades the new screen in while holding the old one still.
                Intent i = new Intent(FirstGuideActivity.this, MainActivity.class);
                startActivity(i);
                FirstGuideActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.hold);
            }
        });

    }

    /**
     * Page wrapper: getView builds the page's view when the adapter needs it, and onPageScrolled
     * receives the share of the page still on screen. By default it does nothing, and
     * NormalViewHolder does not override it.
     */
    abstract class ViewHolder {
        public static final int DIRECTION_LEFT = 0;
        public static final int DIRECTION_RIGHT = 1;
        public abstract View getView();

        public void onPageScrolled(float percent, int direction) {
        }

    }

    /**
     * Drawable for each guide page, in page order; the adapter's page count comes from the holders
     * built from it.
     */
    int[] imgList = {R.drawable.welcome_release, R.drawable.img_firstguide_1, R.drawable.img_firstguide_2, R.drawable.img_firstguide_3, R.drawable.welcome_fg};

    class NormalViewHolder extends ViewHolder {

        View layout;
        int imgId;

        /**
         * Stores only the drawable id; the view is built later, in getView.
         */
        NormalViewHolder(int imgId) {
            this.imgId = imgId;
        }

        @Override
        public View getView() {

            // Inflates a new view on every call, so a page that the pager destroys and rebuilds
            // gets a fresh view; layout keeps only the latest one.
            layout = getLayoutInflater().inflate(R.layout.item_activity_first_guide_side, null);
            ImageView img = (ImageView) layout.findViewById(R.id.item_activity_firstguide_side_img);
            img.setImageResource(imgId);
            return layout;

        }

    }

    public class ExPagerAdapter extends PagerAdapter {

        private ArrayList<ViewHolder> holders;

        public ArrayList<ViewHolder> getHolders() {
            return holders;
        }

        public void setHolders(ArrayList<ViewHolder> holders) {
            this.holders = holders;
        }

        @Override
        public int getCount() {

            // Returns zero pages until setHolders has been given a list.
            return holders == null ? 0 : holders.size();
        }

        public ViewHolder getItem(int position) {
            // Returns null past the end, which the page listener relies on when it asks for
            // position + 1 on the last page.
            if (holders == null || holders.size() <= position)
                return null;
            return holders.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Requires setHolders to have run. The view itself is returned as the page key, which
            // is why isViewFromObject compares by identity.
            ViewHolder holder = holders.get(position);

            View v = holder.getView();
            container.addView(v);

            return v;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the View that instantiateItem returned, so the cast is always valid for
            // keys made here.
            View v = (View) object;
            container.removeView(v);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is always a real page, so curHolder is not null here.
            ViewHolder curHolder = adapter.getItem(position);
            curHolder.onPageScrolled(positionOffset, ViewHolder.DIRECTION_LEFT);

            ViewHolder nextHolder = adapter.getItem(position + 1);
            if (nextHolder != null)
                nextHolder.onPageScrolled(1 - positionOffset, ViewHolder.DIRECTION_RIGHT);
            // One step is the dot's width plus its right margin. For example, width 20px, margin
            // 10px, position 1 and offset 0.5 give 30 × 1.5 = 45px.
            float slideDelta = slideDot.getWidth() + getResources().getDimensionPixelSize(R.dimen.first_guide_slide_dot_margin_right);
            float slideX = slideDelta * (position + positionOffset);
            ObjectAnimator.ofFloat(slideDot, "translationX", slideX).setDuration(0l).start();
            // The background moves left by bgSlideDelta per page from its starting offset bgTranX.
            // For example, bgTranX 100, delta 50 and position 1 with offset 0.5 give 100 − 75 =
            // 25.
            bgCurrentTranX = bgTranX - bgSlideDelta * (position + positionOffset);
            ObjectAnimator.ofFloat(bg, "translationX", bgCurrentTranX).setDuration(0l).start();
            // position is the leftmost visible page, so while swiping from page 4 to page 5 it
            // stays 3. The button therefore shows only once the last page (index 4) has settled.
            if (position == adapter.getCount() - 1)
                startBtn.setVisibility(View.VISIBLE);
            else
                startBtn.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

    /**
     * Background translation state, read by the page listener; bgCurrentTranX holds the value
     * applied most recently.
     */
    float bgTranX = 0f;
    float bgCurrentTranX = 0f;
    float bgSlideDelta = 0f;

}
