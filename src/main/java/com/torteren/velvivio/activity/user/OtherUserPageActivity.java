/*
 * Shows another user's profile page, for either an ordinary user or a designer, and animates the
 * avatar in from its spot on the calling screen and back to it on exit. onCreate takes the
 * Designer from the app's shared intent params and the source rectangle from the extras, then
 * initView binds views, initData renders the header and picks the list fragment, and initEvent
 * wires clicks. The first window focus runs animStart, which ends in normalStart fetching fresh
 * user data that GetUserCallback merges into the same Designer before re-rendering. The designer
 * field is shared state: the stat taps, follow toggle, share message and exit animation all read
 * it, and FocusCallback flips its attention flag.
 */
package com.torteren.velvivio.activity.user;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.CaseListFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserTopicListFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.Utils;
import com.torteren.velvivio.views.animation.BezierInterpolator;
import com.torteren.velvivio.views.widget.stackblur.NativeBlurProcess;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.BaseStandardResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.vo.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class OtherUserPageActivity extends ShareActivity implements View.OnClickListener{

    /**
     * Flag passed to hasState and setState in onWindowFocusChanged to gate the entry animation.
     */
    final int STATE_INITED = 2;

    ImageButton backBtn;
    ImageButton ringBtn;
    ImageButton shareBtn;
    ImageButton focusBtn;

    TextView nameTxt;
    ImageView avatar;
    ImageView avatarBg;
    TextView titleTxt;
    TextView descTxt;
    LinearLayout startContainer;

    ImageView userAvatarHelper;

    View mainContainer;

    /**
     * The three stat columns under the header; each holds a count (num) and its label (numTab),
     * and their meaning depends on the user type chosen in refresh.
     */
    View container1,container2,container3;
    TextView num1,num2,num3;
    TextView numTab1,numTab2,numTab3;

    /**
     * Single source of truth for the page: filled from the shared intent params, then updated in
     * place by refresh(UserInfo) and FocusCallback.
     */
    Designer designer;

    /**
     * This default is always overwritten in onCreate, where a missing "withAnim" extra gives
     * false.
     */
    boolean withAnim = true;
    /**
     * fromWidth, fromHeight and fromLocation describe the avatar's rectangle on the calling
     * screen, in window coordinates, read from the "width", "height" and "fromLocation" extras.
     */
    int fromWidth;
    int fromHeight;
    int[] fromLocation = new int[2];
    /**
     * Window position of the helper image; it is only filled in animStart, and animFinish reuses
     * it, so the exit path relies on animStart having run with animation on.
     */
    int[] helperLocation = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_page);

        fromLocation = getIntent().getIntArrayExtra("fromLocation");
        fromWidth = getIntent().getIntExtra("width",0);
        fromHeight = getIntent().getIntExtra("height",0);
        withAnim = getIntent().getBooleanExtra("withAnim",false);
        // The Designer arrives through the app-level param store, and the entry is cleared at once
        // so a later screen cannot pick up this stale object.
        designer = (Designer) getApp().getIntentParams("designer");
        getApp().setIntentParams("designer",null);
        // Every init step dereferences designer, so without it the page closes before binding
        // anything.
        if(designer == null){
            finish();
        }else{
            initView();
            initData();
            initEvent();
        }
    }

    private void initView(){

        mainContainer = $(R.id.main_container);

        backBtn = (ImageButton) $(R.id.back);
        ringBtn = (ImageButton) $(R.id.ring);
        focusBtn = (ImageButton) $(R.id.focus);
        shareBtn = (ImageButton) $(R.id.share);

        nameTxt = (TextView) $(R.id.name);
        avatar = (ImageView) $(R.id.avatar);
        avatarBg = (ImageView) $(R.id.avatar_bg);
        titleTxt = (TextView) $(R.id.title);
        descTxt = (TextView) $(R.id.description);
        startContainer = (LinearLayout) $(R.id.stars);

        userAvatarHelper = (ImageView) $(R.id.img_helper);

        container1 = $(R.id.container1);
        container2 = $(R.id.container2);
        container3 = $(R.id.container3);

        num1 = (TextView) $(R.id.num_1);
        num2 = (TextView) $(R.id.num_2);
        num3 = (TextView) $(R.id.num_3);

        numTab1 = (TextView) $(R.id.num_tab_1);
        numTab2 = (TextView) $(R.id.num_tab_2);
        numTab3 = (TextView) $(R.id.num_tab_3);

    }

    private void initData(){
        refresh(designer);
        // Type 0 gets the user's topic list; any other type falls to the case list below, with the
        // CaseListFragment reading this page's designer through IData.
        if(designer.getType() == 0){//普通用户
            UserTopicListFragment fragment = setFragment(R.id.fragment,UserTopicListFragment.class);
            fragment.setUserId(designer.getId());
            fragment.setType(1);
        }else{//设计师
            // The data listener is set in onTransactionPreAdd so the fragment has it before the
            // transaction adds it.
            setFragment(R.id.fragment, CaseListFragment.class, new BaseFragment.BaseFragmentAdapter(){
                @Override
                public void onTransactionPreAdd(FragmentManager fm, FragmentTransaction transaction, BaseFragment fragment) {
                    ((CaseListFragment)fragment).setDataListener(new CaseListFragment.IData(){
                        @Override
                        public Designer getUserInfo() {
                            return designer;
                        }

                        @Override
                        public boolean showUser() {
                            return false;
                        }

                        @Override
                        public void onAvatarClick() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Renders the header from a Designer; it runs once at start and again after the network
     * refresh, so each branch must reset every view it touches.
     */
    private void refresh(Designer designer){
        nameTxt.setText(designer.getName());
        titleTxt.setText(designer.getTitle());
        descTxt.setText(designer.getDescription());
        // The follow icon mirrors is_attention; FocusCallback later swaps the same two drawables.
        if(designer.is_attention()){
            focusBtn.setImageResource(R.drawable.icon_focused_other);
        }else{
            focusBtn.setImageResource(R.drawable.icon_focus_other);
        }
        // Only type 1 gets the designer layout (works, follows, reviews, call button, stars);
        // every other type gets topics, follows, likes and hides the call button and stars.
        if(designer.getType() == 1){//设计师
            num1.setText(""+designer.getCase_num());
            num2.setText(""+designer.getAttention_num());
            num3.setText(""+designer.getComment_num());
            numTab1.setText("作品");
            numTab2.setText("关注");
            numTab3.setText("评价");
            ringBtn.setVisibility(View.VISIBLE);
            refreshStar(startContainer,designer.getStar());
        }else{//普通用户
            num1.setText(""+designer.getPublish_num());
            num2.setText(""+designer.getAttention_num());
            num3.setText(""+designer.getFavor_num());
            numTab1.setText("话题");
            numTab2.setText("关注");
            numTab3.setText("喜欢");
            ringBtn.setVisibility(View.GONE);
            startContainer.setVisibility(View.GONE);
        }

        // The avatar is loaded twice with the same size parameters: once here to build a blurred
        // backdrop, once below for the plain avatar.
        ImageLoaderManager.getLoader().  //设置背景
                displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"), avatarBg,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

                        // Blurs with radius 15 into a new bitmap, so the loaded one is handed to
                        // recycleBitmap once the blur exists.
                        final Bitmap blurBgImg =  new NativeBlurProcess().blur(loadedImage, 15);
                        recycleBitmap(loadedImage);

                        // The view update is posted with runOnUiThread so the ImageView is touched
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               avatarBg.setImageBitmap(blurBgImg);
                               avatarBg.setVisibility(View.VISIBLE);
                               avatarBg.invalidate();
                            }
                        });

                    }
        });
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(),"?type=u200&wf=2"),avatar);
    }

    /**
     * Merges the server's UserInfo into the existing designer and re-renders from it, so fields
     * the response does not copy keep their earlier values.
     */
    private void refresh(final UserInfo userInfo){
       designer.copyFrom(userInfo);
       refresh(designer);
    }

    /**
     * Lights the first count stars of five; for example count 3 makes stars 0 to 2 active and 3 to
     * 4 inactive, a count of 5 or more lights all, and 0 or less lights none.
     */
    private void refreshStar(View starContainer,int count){
        List<ImageButton> starList = new ArrayList<>();
        starList.add((ImageButton) starContainer.findViewById(R.id.item_stars_0));
        starList.add((ImageButton) starContainer.findViewById(R.id.item_stars_1));
        starList.add((ImageButton) starContainer.findViewById(R.id.item_stars_2));
        starList.add((ImageButton) starContainer.findViewById(R.id.item_stars_3));
        starList.add((ImageButton) starContainer.findViewById(R.id.item_stars_4));
        for(int i=0;i<starList.size();i++){
            if(i < count){
                starList.get(i).setImageResource(R.drawable.icon_star2_active);
            }else{
                starList.get(i).setImageResource(R.drawable.icon_star2_notactive);
            }
        }
    }

    private void initEvent(){
        backBtn.setOnClickListener(this);
        focusBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        ringBtn.setOnClickListener(this);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        container3.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Window focus fires after layout, so view sizes and positions read by animStart are real
        // here; the state flag keeps later focus gains from replaying the entry.
        if(hasFocus){
            if(!hasState(STATE_INITED)){
                setState(STATE_INITED);
                animStart();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                animFinish();
                break;
            case R.id.focus:
                // The follow request is built inside the LoginSuccess callback passed to
                // LoginDialog.
                LoginDialog(new BaseActivity.LoginSuccess(){
                    @Override
                    public void onLoginSuccess() {
                        // Ids are compared so a user cannot follow their own page; the current
                        // is_attention picks delete versus add.
                        if(getUserInfo().getId() != designer.getId()){//判断是否是自己
                            if(designer.is_attention()){
                                VelviVioBaseClient.interfaces().delUserAttention(designer.getId()).enqueue(new FocusCallback());
                            }else{
                                VelviVioBaseClient.interfaces().addUserAttention(VelviVioBaseClient.makeRequestBody(designer.getId())).enqueue(new FocusCallback());
                            }
                        }else{
                            showToast("不能关注自己");
                        }
                    }
                });
                break;
            case R.id.share:
                // getShareMessage dereferences getShare, so the board opens only when share data
                // exists.
                if(designer.getShare() != null){
                    openShareBoard();
                }
                break;
            case R.id.ring:
                callPhone(designer.getName(),designer.getPhone400(), designer.getPhone(),designer.getId());
                break;
            case R.id.container1:
                // Type 1 opens the works list, any other type the topic list; both receive the
                // designer through the shared params, not as an extra.
                if (designer.getType() == 1) {//设计师
                    Intent intent = new Intent(this, UserCaseListActivity.class);//作品
                    intent.putExtra("title", designer.getName() + "的作品");
                    getApp().setIntentParams("designer",designer);
                    startActivity(intent);
                }else{//普通用户
                    Intent intent = new Intent(this, UserTopicListActivity.class);//话题
                    intent.putExtra("title", designer.getName()+"的话题");
                    getApp().setIntentParams("designer",designer);
                    startActivity(intent);
                }
                break;
            case R.id.container2:
                Intent intent = new Intent(this, OtherUserFocusListActivity.class);
                intent.putExtra("id", designer.getId());
                intent.putExtra("name", designer.getName());
                startActivity(intent);
                break;
            case R.id.container3:
                // Designers open their review list keyed by "designerId"; other users open their
                // liked list keyed by "userId".
                if(designer.getType()==1){//设计师
                    Intent intent1 = new Intent(this, DesignerCommentListActivity.class);
                    intent1.putExtra("designerId", designer.getId());
                    intent1.putExtra("designerName", designer.getName());
                    startActivity(intent1);
                }else{
                    Intent intent1 = new Intent(this, UserFavorListActivity.class);//普通用户喜欢
                    intent1.putExtra("userId", designer.getId());
                    intent1.putExtra("title", designer.getName()+"喜欢的");
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA share_media) {
        // Fills a fresh message from the designer's share data for the chosen platform.
        ShareBuilder.ShareMessage sm = new ShareBuilder.ShareMessage();
        designer.getShare().transform(share_media,sm);
        return sm;
    }

    /**
     * Final visible state of the entry: the moving helper is hidden and the real avatar shown,
     * then the full profile is fetched and applied by GetUserCallback.
     */
    private void normalStart(){
        userAvatarHelper.setVisibility(View.INVISIBLE);
        mainContainer.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        VelviVioBaseClient.interfaces().getUser(designer.getId()).enqueue(new GetUserCallback());
    }

    private void animStart(){

        if(!withAnim){
            normalStart();
            return;
        }

        final View avatar = this.avatar;

        ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2",userAvatarHelper);

        int[] avatarLoc = new int[2];
        avatar.getLocationInWindow(avatarLoc);
        userAvatarHelper.getLocationInWindow(helperLocation);

        // Translations are offsets of the helper's center from its laid-out center; for example
        // source x 100, width 60, helper at x 0 and width 120 gives fromx = 100 + 30 - (0 + 60) =
        // 70.
        final float fromx = fromLocation[0]+fromWidth/2f - (helperLocation[0]+userAvatarHelper.getWidth()/2f);
        final float tox =  avatarLoc[0]+ avatar.getWidth()/2f - (helperLocation[0]+userAvatarHelper.getWidth()/2f);

        final float fromy = fromLocation[1]+fromHeight/2f - (helperLocation[1]+userAvatarHelper.getHeight()/2f);
        final float toy = avatarLoc[1]+ avatar.getHeight()/2f - (helperLocation[1]+userAvatarHelper.getHeight()/2f);

        // Scales are relative to the helper's width; with the numbers above, fromScale = 60 / 120
        // = 0.5.
        final float fromScale = fromWidth / (float)userAvatarHelper.getWidth();
        final float toScale = avatar.getWidth() / (float)userAvatarHelper.getWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction runs from 0 to 1 after the BezierInterpolator, and every
                // property is a linear blend between its from and to values by this fraction.
                float fraction = animation.getAnimatedFraction();

                float currentx = fromx+(tox-fromx)*fraction;
                userAvatarHelper.setTranslationX(currentx);
                float currenty = fromy+(toy-fromy)*fraction;
                userAvatarHelper.setTranslationY(currenty);

                float scale = fromScale+(toScale-fromScale)*fraction;
                userAvatarHelper.setScaleX(scale);
                userAvatarHelper.setScaleY(scale);

                mainContainer.setVisibility(View.VISIBLE);
                // The page content fades in together with the moving avatar.
                mainContainer.setAlpha(fraction);

                // The animator's last frame reports exactly 1.0, so normalStart runs once when the
                // 250 ms entry ends.
                if(fraction == 1.0f){
                    normalStart();
                }

            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.start();
    }

    /**
     * Mirrors animStart in reverse, flying the helper from the page avatar back to the source
     * rectangle and fading the page out before finishing.
     */
    public void animFinish(){

        if(!withAnim){
            finish();
            return;
        }

        userAvatarHelper.setVisibility(View.VISIBLE);
        final View avatar = this.avatar;

        ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2",userAvatarHelper);

        int[] avatarLoc = new int[2];
        avatar.getLocationInWindow(avatarLoc);

        final float fromx = avatarLoc[0]+ avatar.getWidth()/2f - (helperLocation[0]+userAvatarHelper.getWidth()/2f);
        final float tox = fromLocation[0]+fromWidth/2f - (helperLocation[0]+userAvatarHelper.getWidth()/2f);

        final float fromy = avatarLoc[1]+ avatar.getHeight()/2f - (helperLocation[1]+userAvatarHelper.getHeight()/2f);
        final float toy = fromLocation[1]+fromHeight/2f - (helperLocation[1]+userAvatarHelper.getHeight()/2f);

        final float fromScale = avatar.getWidth() / (float)userAvatarHelper.getWidth();
        final float toScale = fromWidth / (float)userAvatarHelper.getWidth();

        // The real avatar is hidden so only the moving helper is seen during the exit.
        avatar.setVisibility(View.INVISIBLE);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();

                float currentx = fromx+(tox-fromx)*fraction;
                userAvatarHelper.setTranslationX(currentx);
                float currenty = fromy+(toy-fromy)*fraction;
                userAvatarHelper.setTranslationY(currenty);

                float scale = fromScale+(toScale-fromScale)*fraction;
                userAvatarHelper.setScaleX(scale);
                userAvatarHelper.setScaleY(scale);

                mainContainer.setAlpha(1-fraction);

                // finish is called on the last frame, once the helper has reached the source
                // rectangle.
                if(fraction == 1.0f){
                    finish();
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.start();

    }

    @Override
    public void finish() {
        // When the stack manager reports index 0 for this class, MainActivity is started before
        // closing.
        if (getApp().getActivityStackManager().getActivityIndex(getClass().toString()) == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
        // Window transitions are turned off because the avatar animation has already played the
        // exit.
        overridePendingTransition(0, 0);
    }

    class GetUserCallback extends VelviVioBaseClient.Callback<BaseStandardResult<UserInfo>> {

        @Override
        public void onSuccess(BaseStandardResult<UserInfo> vo) {
            // Applies the fetched profile through refresh(UserInfo); on failure only the server
            // message is shown and the initial data stays.
            refresh(vo.getData());
        }

        @Override
        public void onFailure(int errorCode, String msg) {
           showToast(msg);
        }
    }

    class FocusCallback extends VelviVioBaseClient.Callback<BaseResult> {

        @Override
        protected void onSuccess(BaseResult result) {
            // The new state is inferred by flipping the local flag, since the request sent was
            // chosen from that same flag.
            if(designer.is_attention()){
                designer.setIs_attention(false);
                focusBtn.setImageResource(R.drawable.icon_focus_other);
                showToast("已取消关注");
            }else{
                designer.setIs_attention(true);
                focusBtn.setImageResource(R.drawable.icon_focused_other);
                showToast("已关注");
            }

            //发送刷新广播
           Intent intent = new Intent();
           // Announces the follow change so other screens listening for this action can reload
           // their lists.
           intent.setAction("com.torteren.velvivio.designer.follow.list.refresh");
           sendBroadcast(intent);

        }

        @Override
        protected void onFailure(int code, String error) {
            showToast(error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down so it plays animFinish instead of the default immediate
        // finish.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
