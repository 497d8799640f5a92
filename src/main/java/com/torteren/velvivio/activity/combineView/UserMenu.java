/*
 * Side menu view that inflates its own layout, shows the signed-in user's avatar, name and masked
 * phone above a list of menu entries, and animates that list in and out. init must be called once
 * before the rest. It looks up the child views, sets the list's top margin from the container
 * height, and routes every entry's click to the single listener passed in. updateUserInfo does
 * nothing until init has run. The transform methods drive the list's translation, scale and alpha
 * from a 0 to 1 progress, and keep isShow in step at the end points.
 */
package com.torteren.velvivio.activity.combineView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.config.GlobalConfig;
import com.torteren.velvivio.utils.PreferencesUtils;
import com.torteren.velvivio.utils.PublicUtils;
import com.torteren.velvivio.views.animation.BezierInterpolator;
import com.torteren.velvivio.web.vo.UserInfo;

public class UserMenu extends RelativeLayout {
    RelativeLayout menuFocus;
    RelativeLayout menuFavorite;
    RelativeLayout menuCouponList;
    RelativeLayout menuOrderList;
    RelativeLayout menuOrder;
    RelativeLayout menuMessage;
    RelativeLayout menuSetting;
    RelativeLayout menuDesignerList;
    RelativeLayout menuSale;
    TextView menuTel;
    ImageView newMsg;

    LinearLayout menuContainer;

    View userDataContainer;

    ImageView userAvatar;
    TextView userName;
    TextView userPhone;
    View userDataHint;

    float containerWidth;

    /**
     * Computed once in init. updateUserInfo halves it while the user block is visible and restores
     * it when the block is hidden.
     */
    int topMargin;

    /**
     * Set at the end of init. It stops init from running a second time and stops updateUserInfo
     * from running before the views are found.
     */
    boolean isInit;

    float containerHeight;

    View.OnClickListener onClickListener;

    Context mContext;

    /**
     * Application preferences store, read here for the unread-message flag; the welcome phone
     * number is read from the activity's store instead.
     */
    PreferencesUtils pu;


    /**
     * Inflates the layout with this view as root and attaches it, so findViewById in initView
     * searches this view's own children.
     */
    public UserMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.combine_usermenu, this, true);
        mContext = context;
        pu = GaiZhuangApplication.getPu(mContext, mContext.getPackageName());
    }

    /**
     * Runs only once: later calls return at once, so the listener and sizes from the first call
     * stay in place.
     */
    public void init(float containerWidth, float containerHeight, View.OnClickListener onClickListener) {
        if (isInit == true) {
            return;
        }

        initView();
        this.onClickListener = onClickListener;

        this.containerWidth = containerWidth;

        // Reuses the list's existing layout params when there are any, so its other layout rules
        // are kept; fresh wrap/match params are only a fallback.
        LayoutParams lp = (LayoutParams) menuContainer.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        // The margin is half of the height left over when the main container is scaled down; a
        // height of 1000 with a scale size of 0.8 gives 1000 × 0.2 / 2 = 100.
        float temp = containerHeight * (1 - GlobalConfig.MAIN_CONTAINER_SCALE_SIZE) / 2;
        topMargin = (int) temp;

        lp.topMargin = (int) temp;
        menuContainer.setLayoutParams(lp);
        menuContainer.invalidate();

        isInit = true;

        // Listeners are attached last, after initView has filled the view fields they use.
        initEvent();
    }

    private void initView() {
        userDataContainer = findViewById(R.id.combine_usermenu_modify_container);
        userAvatar = (ImageView) findViewById(R.id.combine_usermenu_avatar);
        userName = (TextView) findViewById(R.id.combine_usermenu_name);
        userPhone = (TextView) findViewById(R.id.combine_usermenu_phone);
        userDataHint = findViewById(R.id.combine_usermenu_modify_hint);

        menuContainer = (LinearLayout) findViewById(R.id.combine_usermenu_list);
        menuFocus = (RelativeLayout) findViewById(R.id.combine_usermenu_focus);
        menuFavorite = (RelativeLayout) findViewById(R.id.combine_usermenu_favorite);
        menuCouponList = (RelativeLayout) findViewById(R.id.combine_usermenu_coupon_list);
        menuOrderList = (RelativeLayout) findViewById(R.id.combine_usermenu_order_list);
        menuOrder = (RelativeLayout) findViewById(R.id.combine_usermenu_order);
        menuMessage = (RelativeLayout) findViewById(R.id.combine_usermenu_message);
        menuSetting = (RelativeLayout) findViewById(R.id.combine_usermenu_setting);
        menuDesignerList = (RelativeLayout) findViewById(R.id.combine_usermenu_designer_list);
        menuSale = (RelativeLayout) findViewById(R.id.combine_usermenu_sale);

        menuTel = (TextView) findViewById(R.id.combine_usermenu_tel);
        // The cast requires this view to sit inside MainActivity; an empty stored number leaves
        // the layout's default text in place.
        String phone = ((MainActivity) mContext).getPu().getString("phone", "");
        if (!phone.isEmpty()) {
            menuTel.setText("欢迎致电：" + phone);
        }

        newMsg = (ImageView) findViewById(R.id.combine_usermenu_icon_msg_count);
        // The dot starts from the stored message flag; showMsgDot and hideMsgDot change only the
        // view, not the stored flag.
        boolean hasMsg = pu.getBoolean("key_user_has_msg", false);
        newMsg.setVisibility(hasMsg ? View.VISIBLE : View.GONE);
    }


    public void showMsgDot() {
        newMsg.setVisibility(View.VISIBLE);
    }

    public void hideMsgDot() {
        newMsg.setVisibility(View.GONE);
    }

    public void updateUserInfo(UserInfo userInfo, boolean isUserValid) {
        if (!isInit) {
            return;
        }

        if (isUserValid) {
            // A name that starts with the default prefix is replaced by an edit prompt, and an
            // empty phone by a bind prompt; any other phone is masked by PublicUtils.
            userName.setText(userInfo.getName().startsWith("手机用户") ?
                    "点击修改用户名" : userInfo.getName());
            userPhone.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "点击绑定手机号" :
                    PublicUtils.getMaskedPhone(userInfo.getPhone()));
            // Query parameters are appended to the avatar URL before it is handed to the image
            // loader.
            ImageLoaderManager.getLoader().displayImage(userInfo.getAvatar() +
                    "?type=u200&wf=2", userAvatar);
            // The hint appears whenever either prompt text was used above.
            if (userInfo.getName().startsWith("手机用户") || TextUtils.isEmpty(userInfo.getPhone())) {
                userDataHint.setVisibility(View.VISIBLE);
            } else {
                userDataHint.setVisibility(View.GONE);
            }
            userDataContainer.setVisibility(View.VISIBLE);
        } else {
            userDataContainer.setVisibility(View.GONE);
        }


        LayoutParams lp = (LayoutParams) menuContainer.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        // With an init margin of 100, this gives 50 for a valid user and keeps 100 otherwise.
        lp.topMargin = topMargin / (isUserValid ? 2 : 1);
        menuContainer.setLayoutParams(lp);
        menuContainer.invalidate();
    }

    private void initEvent() {
        userDataContainer.setOnClickListener(onClickListener);

        menuFocus.setOnClickListener(onClickListener);
        menuFavorite.setOnClickListener(onClickListener);
        menuCouponList.setOnClickListener(onClickListener);
        menuOrderList.setOnClickListener(onClickListener);
        menuOrder.setOnClickListener(onClickListener);
        menuMessage.setOnClickListener(onClickListener);
        menuSetting.setOnClickListener(onClickListener);
        menuDesignerList.setOnClickListener(onClickListener);
        menuSale.setOnClickListener(onClickListener);
        menuTel.setOnClickListener(onClickListener);
    }


    /********************
     * 菜单滑动变化
     ***************/
    boolean isShow = false;
    /**
     * Animation length in milliseconds, used by the no-argument left and right moves.
     */
    int defaultDuration = 200;
    BezierInterpolator bezierInterpolator = new BezierInterpolator();
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * At progress 0 the list is scaled by this factor and shifted left by this fraction of its
     * width; at progress 1 these reach a scale of 1 and a shift of 0.
     */
    float minScale = 0.8f;
    float defaultXTrans = -0.30f;

    public boolean isShow() {
        return isShow;
    }

    /**
     * 动画左移
     */
    public void transfromLeft() {
        transfromLeft(defaultDuration);
    }

    public void transfromLeft(int duration) {
        transfromLeft(duration, 0);
    }

    /**
     * Animates to progress 0, the hidden state.
     */
    public void transfromLeft(int duration, int distinctionInterpolator) {
        transform(0, duration, distinctionInterpolator);
        isShow = false;
    }

    /**
     * 动画右移
     */
    public void transfromRight() {
        transfromRight(defaultDuration);
    }

    public void transfromRight(int duration) {
        transfromRight(duration, 0);
    }

    public void transfromRight(int duration, int distinctionInterpolator) {
        transform(1, duration, distinctionInterpolator);
        isShow = true;
    }

    /**
     * 进度控制
     */
    public void transform(float progress) {
        transform(progress, 0);
    }

    public void transform(float progress, int duration) {
        transform(progress, duration, 0);
    }

    /**
     * Each animator gets only an end value, so it starts from the list's current property: a call
     * with duration 0 sets the values at once, and a later call animates from wherever they were
     * left. With progress 0.5 and a width of 400: scale 0.8 + 0.2 × 0.5 = 0.9, shift (-0.30 + 0.30
     * × 0.5) × 400 = -60, alpha 0.5.
     */
    public void transform(float progress, int duration, int distinctionInterpolator) {
        float scale = minScale + (1 - minScale) * progress;
        float deltX = (defaultXTrans + (-defaultXTrans) * progress) * menuContainer.getWidth();

        ObjectAnimator oa0 = ObjectAnimator.ofFloat(menuContainer, "translationX", deltX);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(menuContainer, "scaleX", scale);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(menuContainer, "scaleY", scale);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(menuContainer, "alpha", progress);
        // The four animators start together; oa0 is linked through oa1 to the other two.
        AnimatorSet as = new AnimatorSet();
        as.play(oa0);
        as.play(oa1).with(oa0);
        as.play(oa2).with(oa1);
        as.play(oa3).with(oa1);

        // Zero selects the Bezier curve and any other value selects deceleration.
        if (distinctionInterpolator == 0) {
            //bezier interpolator
            as.setInterpolator(bezierInterpolator);
        } else {
            //deccelerate interpolator
            as.setInterpolator(decelerateInterpolator);
        }

        as.setDuration(duration);
        as.start();

        // isShow changes only at the exact end points; an in-between progress keeps the last
        // state.
        if (progress == 0) {
            isShow = false;
        } else if (progress == 1) {
            isShow = true;
        }
    }

    /**
     * An empty number keeps the current text; a non-empty one replaces the welcome line in the
     * same way initView does.
     */
    public void setPhone400(String phone400) {
        if (!phone400.isEmpty()) {
            menuTel.setText("欢迎致电：" + phone400);
        }

    }


}
