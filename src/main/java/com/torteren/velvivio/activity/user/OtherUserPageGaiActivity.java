/*
 * Shows another user's profile page, either a designer (type 1) or an ordinary user, built from a
 * Designer object passed in through the app's intent-params store. onCreate reads the launch
 * geometry and that object, then fills both the page's own views and a separate header view
 * holder. On first window focus, animStart moves a helper avatar image from the launching view
 * onto the page avatar while fading the page in, then normalStart requests fresh user data.
 * GetUserCallback refreshes both view sets and installs a list fragment that shows the header
 * holder. The follow flag lives in the shared designer object, and the back button or key runs the
 * reverse animation in animFinish before closing.
 */
package com.torteren.velvivio.activity.user;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.helper.LogUtils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.velvivio.customviews.CircleImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.ShareActivity;
import com.torteren.velvivio.activity.combineView.DesignerCommentListActivity;
import com.torteren.velvivio.activity.fragment.BaseFragment;
import com.torteren.velvivio.activity.fragment.impl.CaseUserListFragment;
import com.torteren.velvivio.activity.fragment.impl.user.UserTopicGaiListFragment;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.share.ShareBuilder;
import com.torteren.velvivio.utils.StringUtils;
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

public class OtherUserPageGaiActivity extends ShareActivity implements View.OnClickListener{
    ImageButton backBtn,focusBtn,shareBtn,ringBtn;
    ImageView avatar,avatarBg;
    TextView nameTxt,titleTxt,descTxt,num1,num2,num3,numTab1,numTab2,numTab3;
    LinearLayout startContainer;
    Designer designer;
    View container1,container2,container3,mainContainer;
    /**
     * fromWidth and fromHeight size the launching view. helperLocation is filled by animStart and
     * read again by animFinish, so both animations measure against the same helper position.
     */
    int fromHeight,fromWidth,helperLocation[]=new int[2];
    /**
     * onCreate overwrites this with the "withAnim" extra, which defaults to false when absent.
     */
    boolean withAnim=true;
    /**
     * Flag passed to hasState/setState so the opening animation starts only on the first focus
     * gain.
     */
    final int STATE_INITED=0x02;
    /**
     * Inflated once in onCreate and handed to whichever list fragment GetUserCallback installs, so
     * its views are filled before that fragment exists.
     */
    HeaderViewHolder headerViewHolder;
    /**
     * Read from the "fromLocation" extra and compared against window coordinates in both
     * animations.
     */
    int fromLocation[]=new int[2];
    ImageView userAvatarHelper;
    /**
     * The designer is removed from the app-wide store right after reading. A missing designer ends
     * the activity before any view is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_page_gai);
        // Inflated with no parent because the fragment's RecyclerView attaches it later as its
        // header.
        View headerView= LayoutInflater.from(this).inflate(R.layout.item_other_user_header, null, false);
        headerViewHolder=new HeaderViewHolder(headerView);
        // Marked non-recyclable so the list keeps this one instance, which the activity holds and
        // rebinds.
        headerViewHolder.setIsRecyclable(false);
        fromLocation=getIntent().getIntArrayExtra("fromLocation");
        fromWidth=getIntent().getIntExtra("width",0);
        fromHeight=getIntent().getIntExtra("height",0);
        withAnim=getIntent().getBooleanExtra("withAnim",false);
        designer= (Designer) getApp().getIntentParams("designer");
        getApp().setIntentParams("designer",null);
        // The return keeps initView, initData and initEvent from running with a null designer.
        if(designer==null){
            finish();
            return;
        }
        // Order matters: views must be found before refresh writes to them, and listeners are
        // attached last.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Looks views up through the base class's $ helper. These are the page's own copies of
        // name, avatar and counters, separate from the header holder's.
        mainContainer=$(R.id.main_container);
        backBtn= (ImageButton) $(R.id.back);
        ringBtn= (ImageButton) $(R.id.ring);
        focusBtn= (ImageButton) $(R.id.focus);
        shareBtn= (ImageButton) $(R.id.share);
        nameTxt= (TextView) $(R.id.name);
        avatar= (ImageView) $(R.id.avatar);
        avatarBg= (ImageView) $(R.id.avatar_bg);
        titleTxt= (TextView) $(R.id.title);
        descTxt= (TextView) $(R.id.description);
        startContainer=(LinearLayout)$(R.id.stars);
        userAvatarHelper=(ImageView)$(R.id.img_helper);
        container1=$(R.id.container1);
        container2=$(R.id.container2);
        container3=$(R.id.container3);
        num1=(TextView)$(R.id.num_1);
        num2=(TextView)$(R.id.num_2);
        num3=(TextView)$(R.id.num_3);
        numTab1=(TextView)$(R.id.num_tab_1);
        numTab2=(TextView)$(R.id.num_tab_2);
        numTab3=(TextView)$(R.id.num_tab_3);
    }

    private void initData() {
            // Fills the page from the intent's designer at once, before any server result arrives.
            refresh(designer);
        LogUtils.warn("hs"+designer.getType());
    }

    /**
     * Binds the header first and then the page views from the same object. Type 1 shows case,
     * attention and comment counts plus the ring button and stars; every other type shows publish,
     * attention and favor counts and hides both.
     */
    private void refresh(Designer designer){
        headerViewHolder.onBindView(designer);
        nameTxt.setText(designer.getName());
        titleTxt.setText(designer.getTitle());
        descTxt.setText(designer.getDescription());
        if(designer.is_attention()){
            focusBtn.setImageResource(R.drawable.icon_focused_other);
        }else {
            focusBtn.setImageResource(R.drawable.icon_focus_other);
        }
        if(designer.getType()==1){
            // The empty-string prefix turns the int into text. Passing a bare int to setText would
            // be read as a string resource id.
            num1.setText("" + designer.getCase_num());
            num2.setText("" + designer.getAttention_num());
            num3.setText("" + designer.getComment_num());
            numTab1.setText("作品");
            numTab2.setText("关注");
            numTab3.setText("评价");
            ringBtn.setVisibility(View.VISIBLE);
            refreshStar(startContainer,designer.getStar());
        }else{
            num1.setText("" + designer.getPublish_num());
            num2.setText("" + designer.getAttention_num());
            num3.setText("" + designer.getFavor_num());
            numTab1.setText("话题");
            numTab2.setText("关注");
            numTab3.setText("喜欢");
            ringBtn.setVisibility(View.GONE);
            startContainer.setVisibility(View.GONE);
        }
        // Loads the avatar for the background. The listener swaps the decoded image for a copy
        // blurred with radius 15.
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"),
                avatarBg, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Once the blurred copy exists, the decoded bitmap goes to recycleBitmap,
                        // so only blurBgImg is ever shown.
                        final Bitmap blurBgImg = new NativeBlurProcess().blur(loadedImage,15f);
                        recycleBitmap(loadedImage);
                        // The view is updated through runOnUiThread, which runs at once on the UI
                        // thread and posts otherwise.
                        OtherUserPageGaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avatarBg.setImageBitmap(blurBgImg);
                                avatarBg.invalidate();
                            }
                        });
                    }
                });
        // Same URL loaded again, unblurred, into the foreground avatar.
        ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"),
                avatar);
    }

    /**
     * Copies the server fields into the existing designer instead of replacing it. The header
     * holder, the fragment listeners and onClick all keep reading that same object.
     */
    private void refresh(UserInfo userInfo){
        designer.copyFrom(userInfo);
        refresh(designer);
    }

    /**
     * Stars 0 to 4 are lit while their index is below stars. For stars = 3, indices 0, 1 and 2 are
     * active and 3 and 4 are not. Zero or less lights none, and 5 or more lights all.
     */
    private void refreshStar(View starContainer,int stars) {
        List<ImageButton> starImages=new ArrayList<>();
        starImages.add((ImageButton)starContainer.findViewById(R.id.item_stars_0));
        starImages.add((ImageButton)starContainer.findViewById(R.id.item_stars_1));
        starImages.add((ImageButton)starContainer.findViewById(R.id.item_stars_2));
        starImages.add((ImageButton)starContainer.findViewById(R.id.item_stars_3));
        starImages.add((ImageButton)starContainer.findViewById(R.id.item_stars_4));
        for(int i=0;i<starImages.size();i++){
            if(i<stars){
                starImages.get(i).setImageResource(R.drawable.icon_star2_active);
            }else{
                starImages.get(i).setImageResource(R.drawable.icon_star2_notactive);
            }
        }
    }

    /**
     * The header holder attaches this same listener in onBindView. Page and header views therefore
     * share one onClick switch keyed by view id.
     */
    private void initEvent() {
        backBtn.setOnClickListener(this);
        focusBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        ringBtn.setOnClickListener(this);
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        container3.setOnClickListener(this);
    }

    /**
     * By first focus the window has been laid out, so the sizes and locations animStart reads are
     * set. The state flag stops later focus gains, such as returning from a dialog, from replaying
     * the animation.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus&&!hasState(STATE_INITED)){
            setState(STATE_INITED);
            animStart();
        }
    }

    @Override
    public void onClick(View v) {
        // Page and header layouts use the same ids, so each case serves whichever copy was tapped.
        switch (v.getId()){
            case R.id.back:
                animFinish();
                break;
            case R.id.focus:
                // The follow work sits in the LoginSuccess callback given to LoginDialog. It
                // refuses the viewer's own id, then calls delete or add according to the current
                // flag. FocusCallback flips the flag only after the server accepts.
                LoginDialog(new BaseActivity.LoginSuccess() {
                    @Override
                    public void onLoginSuccess() {
                        if(getUserInfo().getId()==designer.getId()){
                            showToast("不能关注自己");
                            return;
                        }
                        if(designer.is_attention()){
                            VelviVioBaseClient.interfaces().delUserAttention(designer.getId()).enqueue(new FocusCallback());
                        }else{
                            VelviVioBaseClient.interfaces().addUserAttention(VelviVioBaseClient.makeRequestBody(designer.getId())).enqueue(new FocusCallback());
                        }
                    }});
                break;
            case R.id.share:
                // The share board opens only when share data exists, because getShareMessage
                // dereferences it.
                if (designer.getShare() != null) {
                    openShareBoard();
                }
                break;
            case R.id.ring:
                // callPhone gets both numbers and the id.
                callPhone(designer.getName(),designer.getPhone400(),designer.getPhone(),designer.getId());
                break;
            case R.id.container1:
                // The designer is handed on through the intent-params store, the same way this
                // page received it. Type 1 opens the case list, and other types open the topic
                // list.
                if(designer.getType() == 1){
                    Intent intent=new Intent(this, UserCaseListActivity.class);
                    intent.putExtra("title",designer.getName()+"的作品");
                    getApp().setIntentParams("designer",designer);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(this, UserTopicListActivity.class);
                    intent.putExtra("title",designer.getName()+"的话题");
                    getApp().setIntentParams("designer",designer);
                    startActivity(intent);
                }
                break;
            case R.id.container2:
                // The focus list receives id and name as plain extras.
                Intent intent=new Intent(this,OtherUserFocusListActivity.class);
                intent.putExtra("id",designer.getId());
                intent.putExtra("name",designer.getName());
                startActivity(intent);
                break;
            case R.id.container3:
                // Type 1 opens the designer's comment list, and other types open the favor list.
                // The extra keys differ between the two targets.
                if(designer.getType()==1){
                    Intent intent1=new Intent(this,DesignerCommentListActivity.class);
                    intent1.putExtra("designerId",designer.getId());
                    intent1.putExtra("designerName",designer.getName());
                    startActivity(intent1);
                }else{
                    Intent intent1=new Intent(this,UserFavorListActivity.class);
                    intent1.putExtra("userId",designer.getId());
                    intent1.putExtra("title",designer.getName()+"喜欢的");
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills a new message from the designer's share data for the chosen media. onClick opens the
     * board only when that data is non-null.
     */
    @Override
    public ShareBuilder.ShareMessage getShareMessage(SHARE_MEDIA media) {
        ShareBuilder.ShareMessage message=new ShareBuilder.ShareMessage();
        designer.getShare().transform(media,message);
        return message;
    }

    /**
     * On success, flips the local follow flag and the header's icon and shows a toast. On failure,
     * it shows the server message and leaves the flag unchanged.
     */
    class FocusCallback extends VelviVioBaseClient.Callback<BaseResult>{
        @Override
        protected void onSuccess(BaseResult baseResult) {
            if(designer.is_attention()){
                designer.setIs_attention(false);
                headerViewHolder.focusBtn.setImageResource(R.drawable.user_follow);
                showToast("已取消关注");
            }else{
                designer.setIs_attention(true);
                headerViewHolder.focusBtn.setImageResource(R.drawable.user_nofollow);
                showToast("已关注");
            }
            // Broadcasts the new follow state under a fixed action so other screens listening for
            // it can refresh.
            Intent intent=new Intent();
            intent.setAction("com.torteren.velvivio.designer.follow.list.refresh");
            intent.putExtra("isFollowed", designer.is_attention());
            sendBroadcast(intent);
        }
        @Override
        protected void onFailure(int errCode, String errMsg) {
            showToast(errMsg);
        }
    }

    /**
     * Refreshes the views from the fetched user, then fills R.id.fragment by type. Type 0 gets the
     * topic list fragment, and any other type gets the case list fragment. Both receive the
     * activity's single header holder.
     */
    class GetUserCallback extends VelviVioBaseClient.Callback<BaseStandardResult<UserInfo>> {
        @Override
        public void onSuccess(BaseStandardResult<UserInfo> result) {
            refresh(result.getData());
            if(result.getData().getType()==0){
                // The data listener is set in onTransactionPreAdd, inside the same transaction
                // that adds the fragment.
                UserTopicGaiListFragment fragment=setFragment(R.id.fragment,UserTopicGaiListFragment.class, new BaseFragment.BaseFragmentAdapter(){

                    @Override
                    public void onTransactionPreAdd(FragmentManager fragmentManager,
                                                    FragmentTransaction transaction, final BaseFragment fragment) {
                        UserTopicGaiListFragment topFrag = (UserTopicGaiListFragment) fragment;
                        topFrag.setDataListener(new UserTopicGaiListFragment.IData(){

                            @Override
                            public RecyclerView.ViewHolder getHeaderView() {
                                // Returns the already-bound holder rather than a new one, so the
                                // list shows the data set by refresh.
                                return headerViewHolder;
                            }

                            @Override
                            public int getUserId() {
                                // Reads the id from the shared designer at call time, so it
                                // matches the latest copyFrom.
                                return designer.getId();
                            }
                        });
                    }
                });

            }else{
                setFragment(R.id.fragment,CaseUserListFragment.class, new BaseFragment.BaseFragmentAdapter(){

                    @Override
                    public void onTransactionPreAdd(FragmentManager fragmentManager,
                                                    FragmentTransaction transaction, final BaseFragment fragment) {
                        CaseUserListFragment topFrag = (CaseUserListFragment) fragment;
                        topFrag.setDataListener(new CaseUserListFragment.IData() {
                            @Override
                            public Designer getUserInfo() {
                                // Returns the shared designer object itself, so later copyFrom
                                // calls show through.
                                return designer;
                            }

                            @Override
                            public RecyclerView.ViewHolder getHeaderView() {
                                return headerViewHolder;
                            }

                            @Override
                            public void onAvatarClick() {

                            }

                            @Override
                            public boolean showUser() {
                                return false;
                            }
                        });
                    }
                });

            }
        }
        /**
         * Only a toast. The page keeps showing the data it was opened with, and no list fragment
         * is installed.
         */
        @Override
        public void onFailure(int errCode, String errMsg) {
            showToast(errMsg);
        }
    }

    /**
     * Reached when the opening animation ends, or directly when withAnim is false. It hides the
     * helper, shows the page and header avatar, then starts the user request.
     */
    private void normalStart() {
        userAvatarHelper.setVisibility(View.INVISIBLE);
        mainContainer.setVisibility(View.VISIBLE);
        headerViewHolder.avatar.setVisibility(View.VISIBLE);
        VelviVioBaseClient.interfaces().getUser(designer.getId()).enqueue(new GetUserCallback());
    }

    // Moves and scales the helper avatar from the launching view onto the page's avatar while fading the page in
    // (the list header is attached only once the user has loaded, so it has no size yet)
    private void animStart() {
        if(!withAnim){
            normalStart();
            return;
        }
        // The target is the page's avatar. animFinish starts from the header holder's avatar
        // instead.
        final ImageView toView=avatar;
        ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2",userAvatarHelper);
        int toLocation[]=new int[2];
        toView.getLocationInWindow(toLocation);
        userAvatarHelper.getLocationInWindow(helperLocation);
        // Each offset is a target centre minus the helper's laid-out centre, used as a
        // translation. Example: launch x 40 and width 100 give centre 90; helper x 300 and width
        // 100 give centre 350; fromX = 90 - 350 = -260.
        final float fromX=fromLocation[0]+fromWidth/2f- (helperLocation[0]+userAvatarHelper.getWidth() / 2f);
        final float toX=toLocation[0]+toView.getWidth()/2f- (helperLocation[0]+userAvatarHelper.getWidth() / 2f);
        final float fromY=fromLocation[1]+fromHeight/2f- (helperLocation[1]+userAvatarHelper.getHeight() / 2f);
        final float toY=toLocation[1]+toView.getHeight()/2f-(helperLocation[1]+userAvatarHelper.getHeight() / 2f);
        // Both axes use the width ratio. A launch view 50 wide and a helper 100 wide give 50/100 =
        // 0.5.
        final float fromScale=(float)fromWidth/userAvatarHelper.getWidth();
        // Worked value: a helper 100 wide and a header avatar 200 wide give 200/100 = 2.
        final float toScale=(float)toView.getWidth()/userAvatarHelper.getWidth();
        // Every update linearly interpolates position and scale by the animated fraction, which
        // already passes through the interpolator.
        final ValueAnimator valueAnimator=ValueAnimator.ofFloat(0,1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value=animation.getAnimatedFraction();
                userAvatarHelper.setTranslationX( fromX+(toX-fromX)*value);
                userAvatarHelper.setTranslationY( fromY+(toY-fromY)*value);
                userAvatarHelper.setScaleX(fromScale+(toScale-fromScale)*value);
                userAvatarHelper.setScaleY(fromScale+(toScale-fromScale)*value);

                // Alpha follows the same fraction, so the page fades in as the avatar lands.
                mainContainer.setVisibility(View.VISIBLE);
                mainContainer.setAlpha(value);
                // normalStart runs from the update whose fraction equals 1.
                if(value==1.f){
                    normalStart();
                }
            }
        });
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new BezierInterpolator());
        valueAnimator.start();
    }

    /**
     * Reverses the opening: the helper travels from the header avatar back to the launch view
     * while the page fades out. It reuses helperLocation saved by animStart, and finish runs from
     * the update whose fraction equals 1.
     */
    public void animFinish(){
        if(!withAnim){
            finish();
            return;
        }
        userAvatarHelper.setVisibility(View.VISIBLE);
        final CircleImageView fromView=headerViewHolder.avatar;
        ImageLoaderManager.getLoader().displayImage(designer.getAvatar()+"?type=u200&wf=2",userAvatarHelper);
        int fromViewLocation[]=new int[2];
        fromView.getLocationInWindow(fromViewLocation);
        final float fromX=fromViewLocation[0]+fromView.getWidth()/2f- (helperLocation[0]+userAvatarHelper.getWidth() / 2f);
        final float toX=fromLocation[0]+fromWidth/2f- (helperLocation[0]+userAvatarHelper.getWidth() / 2f);
        final float fromY=fromViewLocation[1]+fromView.getHeight()/2f- (helperLocation[1]+userAvatarHelper.getHeight() / 2f);
        final float toY=fromLocation[1]+fromHeight/2f-(helperLocation[1]+userAvatarHelper.getHeight() / 2f);
        final float fromScale=(float)fromView.getWidth()/userAvatarHelper.getWidth();
        final float toScale=(float)fromWidth/userAvatarHelper.getWidth();
        // The header avatar is hidden so only the moving helper is visible.
        fromView.setVisibility(View.INVISIBLE);
        final ValueAnimator valueAnimator=ValueAnimator.ofFloat(0,1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value=animation.getAnimatedFraction();
                userAvatarHelper.setTranslationX( fromX+(toX-fromX)*value);
                userAvatarHelper.setTranslationY( fromY+(toY-fromY)*value);
                userAvatarHelper.setScaleX(fromScale+(toScale-fromScale)*value);
                userAvatarHelper.setScaleY(fromScale+(toScale-fromScale)*value);
                mainContainer.setAlpha(1-value);

                if(value==1.f){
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
        // When the stack manager reports this class at index 0, MainActivity is started before
        // closing.
        if(getApp().getActivityStackManager().getActivityIndex(getClass().toString())==0){
            startActivity(new Intent(this,MainActivity.class));
        }
        super.finish();
        // Zero transition resources suppress the window animation, so only the avatar animation
        // plays.
        overridePendingTransition(0,0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed here and routed to animFinish. Returning true skips the default
        // back handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the list header's own copies of the profile views, including an ExpandableTextView
     * description and its own follow and ring buttons.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        LinearLayout startContainer;
        TextView nameTxt,titleTxt,numTab1,num1,numTab2,num2,numTab3,num3;
        ExpandableTextView descTxt;
        ImageButton focusBtn;
        ImageButton ringBtn;
        Designer designer;
        LinearLayout container1,container2,container3;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar=(CircleImageView)itemView.findViewById(R.id.avatar);
            startContainer=(LinearLayout)itemView.findViewById(R.id.stars);
            container1=(LinearLayout)itemView.findViewById(R.id.container1);
            container2=(LinearLayout)itemView.findViewById(R.id.container2);
            container3=(LinearLayout)itemView.findViewById(R.id.container3);
            nameTxt=(TextView)itemView.findViewById(R.id.name);
            titleTxt=(TextView)itemView.findViewById(R.id.title);
            // The description id names a container, and the text view is looked up inside it.
            descTxt=(ExpandableTextView)itemView.findViewById(R.id.description).findViewById(R.id.expand_text_view);
            numTab1=(TextView)itemView.findViewById(R.id.num_tab_1);
            num1=(TextView)itemView.findViewById(R.id.num_1);
            numTab2=(TextView)itemView.findViewById(R.id.num_tab_2);
            num2=(TextView)itemView.findViewById(R.id.num_2);
            numTab3=(TextView)itemView.findViewById(R.id.num_tab_3);
            num3=(TextView)itemView.findViewById(R.id.num_3);
            focusBtn=(ImageButton)itemView.findViewById(R.id.focus);
            ringBtn=(ImageButton)itemView.findViewById(R.id.ring);
        }
        /**
         * Stores the designer and fills the header. A blank title falls back to a string resource.
         * The follow icon reflects is_attention, and type decides counters, ring button and stars
         * as in refresh.
         */
        public void onBindView(Designer designer){
            this.designer=designer;
            if(designer.getType()==0){
                titleTxt.setVisibility(View.VISIBLE);
            }else{
                titleTxt.setVisibility(View.VISIBLE);
            }
            if(designer!=null){
                nameTxt.setText(designer.getName());
                if(StringUtils.isEmptyIgnoreBlank(designer.getTitle())){
                    titleTxt.setText(R.string.gaizhuangxinren);
                }else{
                    titleTxt.setText(designer.getTitle());
                }
                descTxt.setText(designer.getDescription());
                if(designer.is_attention()){
                    focusBtn.setImageResource(R.drawable.user_nofollow);
                }else{
                    focusBtn.setImageResource(R.drawable.user_follow);
                }
                if(designer.getType()==1){
                    num1.setText("" + designer.getCase_num());
                    num2.setText("" + designer.getAttention_num());
                    num3.setText("" + designer.getComment_num());
                    numTab1.setText("作品");
                    numTab2.setText("关注");
                    numTab3.setText("评价");
                    // The ring button shows when at least one of the two phone numbers is
                    // non-blank.
                    if(StringUtils.isEmptyIgnoreBlank(designer.getPhone400())&&StringUtils.isEmptyIgnoreBlank(designer.getPhone())){
                        ringBtn.setVisibility(View.GONE);
                    }else{
                        ringBtn.setVisibility(View.VISIBLE);
                    }
                    refreshStar(startContainer,designer.getStar());
                }else{
                    num1.setText("" + designer.getPublish_num());
                    num2.setText("" + designer.getAttention_num());
                    num3.setText("" + designer.getFavor_num());
                    numTab1.setText("话题");
                    numTab2.setText("关注");
                    numTab3.setText("喜欢");
                    ringBtn.setVisibility(View.GONE);
                    startContainer.setVisibility(View.GONE);
                }
                ImageLoaderManager.getLoader().displayImage(Utils.addUrlParameters(designer.getAvatar(), "?type=u200&wf=2"),
                        avatar);
            }
            // Listeners are reattached on every bind. Each call replaces the previous listener
            // with the same activity.
            ringBtn.setOnClickListener(OtherUserPageGaiActivity.this);
            focusBtn.setOnClickListener(OtherUserPageGaiActivity.this);
            container1.setOnClickListener(OtherUserPageGaiActivity.this);
            container2.setOnClickListener(OtherUserPageGaiActivity.this);
            container3.setOnClickListener(OtherUserPageGaiActivity.this);
        }
    }

}
