/*
 * Drives the user's own profile page, which has two states: a logged-out state with login and
 * register buttons, and a logged-in state showing avatar, blurred background, name, summary and
 * three counts. The base lifecycle fills the view fields in `initView`, attaches one shared click
 * listener in `initEvent` and shows the unread-message badge in `initData`. Each `onResume`
 * fetches the user from the server, stores it on success or logs out on a positive error code,
 * then redraws through `refresh`. Most menu taps are wrapped in `getBaseActivity().LoginDialog`
 * with a `LoginSuccess` callback that opens the target screen. Settings, register and the designer
 * list open directly.
 */
package com.torteren.velvivio.activity.fragment.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.helper.LogUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.combineView.DesignerListActivity;
import com.torteren.velvivio.activity.fragment.AbstractBaseFragment;
import com.torteren.velvivio.activity.user.RegisterActivity;
import com.torteren.velvivio.activity.user.SettingActivity;
import com.torteren.velvivio.activity.user.UserCustomCarOrderListActivity;
import com.torteren.velvivio.activity.user.UserDetailActivity;
import com.torteren.velvivio.activity.user.UserFansActivity;
import com.torteren.velvivio.activity.user.UserFavorListActivity;
import com.torteren.velvivio.activity.user.UserFittingOrderListActivity;
import com.torteren.velvivio.activity.user.UserFollowActivity;
import com.torteren.velvivio.activity.user.UserMessageActivity;
import com.torteren.velvivio.activity.user.UserMyOrderActivity;
import com.torteren.velvivio.activity.user.UserPublishListActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.utils.StringUtils;
import com.torteren.velvivio.utils.ThreadUtil;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.widget.stackblur.NativeBlurProcess;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;
import com.torteren.velvivio.web.vo.UserInfo;

public class UserPageFragment extends AbstractBaseFragment {

    /**
     * Shown only while logged out; `refresh` toggles it against `tabs`.
     */
    View noLoginContainer;
    ImageButton loginBtn;
    ImageButton regBtn;
    View userInfoContainer;
    View tabs;

    ImageView avatarBg;
    ImageView avatar;
    TextView nameTxt;
    TextView descTxt;
    View containerFabu;
    View containerGuanzhu;
    View containerFensi;
    TextView fabuTxt;
    TextView guanzhuTxt;
    TextView fensiTxt;
    View msgContainer;
    TextView msgCountTxt;
    View favorContainer;
    View dingdanContainer;
    View dingzhicheContainer;
    View gaizhuangjianContainer;
    View youhuiquanContainer;
    View settingContainer;
    View nrContainer;

    @Override
    protected void initView() {
        // Each result of `$` is cast to the widget type its field declares, so the layout from
        // `getLayoutId` must contain every id used here with a matching view type.
        noLoginContainer = $(R.id.no_login);
        loginBtn = (ImageButton) $(R.id.login);
        regBtn = (ImageButton) $(R.id.register);

        //when user logined
        userInfoContainer = $(R.id.container_user_info);
        tabs = $(R.id.tabs);
        avatarBg = (ImageView)$(R.id.avatar_bg);
        avatar = (ImageView) $(R.id.avatar);
        nameTxt = (TextView) $(R.id.name);
        descTxt = (TextView) $(R.id.description);
        containerFabu = $(R.id.container_fabu);
        containerGuanzhu = $(R.id.container_guanzhu);
        containerFensi = $(R.id.container_fensi);
        fabuTxt = (TextView) $(R.id.num_fabu);
        guanzhuTxt = (TextView) $(R.id.num_guanzhu);
        fensiTxt = (TextView) $(R.id.num_fensi);
        msgContainer = $(R.id.container_msg);
        msgCountTxt = (TextView) $(R.id.msg_count);
        favorContainer = $(R.id.container_favor);
        dingdanContainer = $(R.id.container_dingdan);
        dingzhicheContainer = $(R.id.container_dingzhiche);
        gaizhuangjianContainer = $(R.id.container_gaizhuangjian);
        youhuiquanContainer = $(R.id.container_youhuiquan);
        settingContainer = $(R.id.container_setting);
        nrContainer = $(R.id.container_nr);
    }

    /**
     * Left empty; all setup happens in `initView`, `initEvent` and `initData`.
     */
    @Override
    protected void onPostCreateView() {
    }

    @Override
    protected void initData() {
        refreshUnReadMsgCount();
    }

    public void refreshUnReadMsgCount(){
        // The count is read from `getPu()` by the current user's id, so it follows whichever user
        // is stored on the activity.
        int count = getPu().getUnReadMsgCount(getBaseActivity().getUserInfo().getId());
        // The count is concatenated into a string because `TextView.setText(int)` would treat a
        // bare int as a string resource id.
        msgCountTxt.setText("" + count);
        // The badge is visible only when the count is non-zero and the app is logged in. For
        // example, a count of 3 while logged out stays hidden even though its text is set.
        msgCountTxt.setVisibility(count != 0 && getBaseActivity().getApp().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from login, settings or detail screens
        // picks up server-side changes to the profile.
        VelviVioBaseClient.interfaces().getUserInfo().enqueue(new VelviVioBaseClient.Callback<LoginResult>() {
            @Override
            protected void onSuccess(LoginResult obj) {
                // The callback can arrive after the fragment has left its activity; this check
                // avoids calling `getBaseActivity()` then.
                if (getActivity() != null) {
                    if (obj.getUser() != null) {
                        // Keeps the token already held by the activity and replaces only the user
                        // object, then redraws with the fresh data.
                        getBaseActivity().getApp().login(getBaseActivity().getUser_2().getUserToken(), obj.getUser());
                        refresh();
                    }
                }

            }

            @Override
            protected void onFailure(int code, String message) {
                if (getActivity() != null) {
                    // A zero or negative code leaves the login state untouched and only shows the
                    // message as a toast.
                    if (code > 0) {
                        // positive error code: log out and show the logged-out state
                        getBaseActivity().getApp().logout();
                        refresh();
                    } else {
                        getBaseActivity().showToast(message);
                    }
                }
            }
        });
        // Redraws once after 1000 ms whatever the request's outcome, so the page shows the stored
        // login state even if the server call is slow or fails; the request callback redraws again
        // when it completes.
        ThreadUtil.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    refresh();
                }
            }
        }, 1000);
    }

    public void refresh() {
        // Both branches read login state from the app at call time, so `refresh` may be called
        // repeatedly from callbacks and timers.
        if (getBaseActivity().getApp().isLogin()) {
            noLoginContainer.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            UserInfo userInfo = getBaseActivity().getUserInfo();
            LogUtils.warn(userInfo.toString());
            // Uses the avatar if it is not blank, otherwise the cover, otherwise an empty string.
            // For example, a blank avatar with cover "c.jpg" shows "c.jpg" in both image views.
            String avatarUrl = "";
            if (!StringUtils.isEmptyIgnoreBlank(userInfo.getAvatar())) {
                avatarUrl = userInfo.getAvatar();
            }else if (!StringUtils.isEmptyIgnoreBlank(userInfo.getCover())) {
                avatarUrl = userInfo.getCover();
            }else if(!StringUtils.isEmptyIgnoreBlank(userInfo.getCover()) && !StringUtils.isEmptyIgnoreBlank(userInfo.getAvatar())){
                avatarUrl = userInfo.getAvatar();
            }
            // The same URL loads twice: into `avatarBg` with a listener that blurs the result, and
            // into `avatar` unchanged.
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(avatarUrl, "?type=u200&wf=2"), avatarBg, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loaded bitmap is blurred with parameter 15 into a new bitmap before it
                    // replaces the background.
                    Bitmap temp = new NativeBlurProcess().blur(loadedImage, 15);
                    final Bitmap bgImg = temp;
                    // A load that finishes after detach has no activity to post to, so it is
                    // dropped.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The view updates are posted through the activity so they run on the UI
                    // thread, whichever thread delivered the load callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            avatarBg.setImageBitmap(bgImg);
                            avatarBg.setVisibility(View.VISIBLE);
                            avatarBg.invalidate();
                        }
                    });
                }
            });
            ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(avatarUrl, "?type=u200&wf=2"), avatar);
            nameTxt.setText(userInfo.getName());
            descTxt.setText(userInfo.getSummary());
            // The counts are concatenated into strings for the same reason as the badge:
            // `setText(int)` would look up a resource id.
            fabuTxt.setText("" + userInfo.getPublish_num());
            guanzhuTxt.setText("" + userInfo.getGuanzhu_num());
            fensiTxt.setText("" + userInfo.getBeiguanzhu_num());
        } else {
            // Only the three counts are cleared when logged out; name, description and both images
            // keep whatever was last shown.
            noLoginContainer.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            fabuTxt.setText("");
            guanzhuTxt.setText("");
            fensiTxt.setText("");
        }
    }

    /**
     * One listener serves every clickable view and dispatches on view id. A view without a
     * matching case does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.container_user_info:
                    // Tapping the user info area opens the detail screen only through the
                    // `LoginSuccess` callback.
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            startActivity(new Intent(getActivity(), UserDetailActivity.class));
                        }
                    });
                    break;
                case R.id.login:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            // After a login from the button, the page redraws at once instead of
                            // waiting for the next resume.
                            refresh();
                        }
                    });
                    break;
                case R.id.register:
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                    break;
                case R.id.container_fabu:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            startActivity(new Intent(getActivity(), UserPublishListActivity.class));
                        }
                    });
                    break;
                case R.id.container_guanzhu:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            startActivity(new Intent(getActivity(), UserFollowActivity.class));
                        }
                    });
                    break;
                case R.id.container_fensi:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            startActivity(new Intent(getActivity(), UserFansActivity.class));
                        }
                    });
                    break;
                case R.id.container_msg:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            // The unread count is cleared before the badge is redrawn, so the
                            // badge hides before the message screen opens.
                            getPu().clearUnReadMsgCount(getBaseActivity().getUserInfo().getId());
                            refreshUnReadMsgCount();
                            startActivity(new Intent(getActivity(), UserMessageActivity.class));
                        }
                    });
                    break;
                case R.id.container_favor:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            startActivity(new Intent(getActivity(), UserFavorListActivity.class));
                        }
                    });
                    break;
                case R.id.container_dingdan:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(getActivity(), UserMyOrderActivity.class);
                            startActivity(intent);
                            // The order screens slide in from the right while the current screen
                            // holds, in place of the default transition.
                            getActivity().overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
                        }
                    });
                    break;
                case R.id.container_dingzhiche:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(getActivity(), UserCustomCarOrderListActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
                        }
                    });
                    break;
                case R.id.container_gaizhuangjian:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(getActivity(), UserFittingOrderListActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
                        }
                    });
                    break;
                case R.id.container_youhuiquan:
                    getBaseActivity().LoginDialog(new BaseActivity.LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            // This item opens the same activity as the orders item, with the same
                            // animation.
                            Intent intent = new Intent(getActivity(), UserMyOrderActivity.class);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_from_right_200, R.anim.hold_200);
                        }
                    });
                    break;
                case R.id.container_setting:
                    // Settings and the designer list open without the login callback, so they are
                    // reachable while logged out.
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.container_nr:
                    startActivity(new Intent(getActivity(), DesignerListActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void initEvent() {
        // Every view gets the same listener instance, and its switch tells them apart by id.
        userInfoContainer.setOnClickListener(onClickListener);
        loginBtn.setOnClickListener(onClickListener);
        regBtn.setOnClickListener(onClickListener);
        containerFabu.setOnClickListener(onClickListener);
        containerGuanzhu.setOnClickListener(onClickListener);
        containerFensi.setOnClickListener(onClickListener);
        msgContainer.setOnClickListener(onClickListener);
        favorContainer.setOnClickListener(onClickListener);
        dingdanContainer.setOnClickListener(onClickListener);
        dingzhicheContainer.setOnClickListener(onClickListener);
        gaizhuangjianContainer.setOnClickListener(onClickListener);
        youhuiquanContainer.setOnClickListener(onClickListener);
        settingContainer.setOnClickListener(onClickListener);
        nrContainer.setOnClickListener(onClickListener);
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide every id looked up in `initView`, or the casts and later calls
        // fail.
        return R.layout.item_user_page;
    }
}
