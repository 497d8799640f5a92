/*
 * Lists designers in a UserSelectorView, loaded in onCreate and loaded again from either
 * placeholder image. Each row shows an avatar, name, title and follow button. Tapping a row
 * remembers it in currentSelectedView and opens the user page, passing the Designer through the
 * app object and the avatar's window position and size as extras. When the follow-refresh
 * broadcast arrives, the remembered row's icon and its Designer's follow flag are set to the
 * broadcast value. The follow button requires login, then flips the flag and attention count
 * locally as soon as the request is queued.
 */
package com.torteren.velvivio.activity.combineView;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.tools.AndroidBug5497Workaround;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.component.image.ImageLoaderManager;
import com.torteren.velvivio.views.widget.sectionSelector.UserSelectorAdapter;
import com.torteren.velvivio.views.widget.sectionSelector.UserSelectorView;
import com.torteren.velvivio.web.entity.Designer;
import com.torteren.velvivio.web.interfaces.BaseListResult;
import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import java.util.List;

public class DesignerListActivity extends BaseActivity implements View.OnClickListener{
    UserSelectorView listviewContainer;
    ImageButton back;
    ImageView networkBtn;
    ImageView noContentBtn;

    DesignerListAdapter adapter;
    View currentSelectedView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_list);
        AndroidBug5497Workaround.assistActivity(this);
        initView();
        initData();
        initEvent();
        getAllBiz();
    }

    private void initView(){
        back = (ImageButton) findViewById(R.id.back);
        listviewContainer = (UserSelectorView) findViewById(R.id.activity_designer_list_designers);
        // The list stays hidden until the first successful load makes it visible.
        listviewContainer.setVisibility(View.INVISIBLE);
        networkBtn = (ImageView) findViewById(R.id.activity_designer_list_designers_network);
        noContentBtn = (ImageView) findViewById(R.id.activity_designer_list_designers_no_content);
    }
    private void initData(){
        adapter = new DesignerListAdapter();
    }
    private void initEvent(){
        back.setOnClickListener(this);
        networkBtn.setOnClickListener(this);
        noContentBtn.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torteren.velvivio.designer.follow.list.refresh");
        startReciveMessage(intentFilter);
    }

    @Override
    protected void onMessageReceive(Intent intent) {
        // Only a row opened through the row click listener sets currentSelectedView, so until a
        // row has been opened there is nothing to update.
        if (currentSelectedView == null){
            return;
        }
        if ("com.torteren.velvivio.designer.follow.list.refresh".equals(intent.getAction())){
            // A broadcast without the extra counts as not followed.
            boolean isFollowed = intent.getBooleanExtra("isFollowed", false);
            // holder.position is the position from the row's last bind, so the Designer read here
            // is the one that view currently shows.
            DesignerListAdapter.ViewHolder holder = (DesignerListAdapter.ViewHolder)currentSelectedView.getTag();
            Designer designer = (Designer)adapter.getList().get(holder.position);
            // The icon and the stored flag both follow isFollowed; a redraw of this row uses the
            // stored flag.
            if (isFollowed){
                holder.followBtn.setImageResource(R.drawable.btn_designer_follow);
            }else{
                holder.followBtn.setImageResource(R.drawable.btn_designer_focus);
            }
            designer.setIs_attention(isFollowed);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Both the network-error and the empty placeholders retry the full load.
            case R.id.activity_designer_list_designers_network:
            case R.id.activity_designer_list_designers_no_content:
                networkBtn.setVisibility(View.GONE);
                noContentBtn.setVisibility(View.GONE);
                getAllBiz();
                break;
        }
    }

    private void getAllBiz(){
        // The loading dialog is dismissed in both onSuccess and onFailure.
        showNetLoadingDialog("正在加载...");
        VelviVioBaseClient.interfaces().getDesignerList(1, 0)
            .enqueue(new VelviVioBaseClient.Callback<BaseListResult<Designer>>() {
            @Override
            protected void onSuccess(BaseListResult<Designer> data) {
                List<Designer> list = data.getData();
                // Every designer gets type 1 before the list is handed to the view.
                for (Designer designer : list) {
                    designer.setType(1);
                }
                dismissiNetLoadingDialog();
                listviewContainer.init(list, adapter, true);
                listviewContainer.hideHeaderRow();
                listviewContainer.setVisibility(View.VISIBLE);
                // An empty result still shows the list, and the no-content image sits over it; the
                // network image is hidden either way.
                noContentBtn.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                networkBtn.setVisibility(View.GONE);;
            }

            @Override
            protected void onFailure(int status, String msg) {
                dismissiNetLoadingDialog();
                // On failure only the network image shows, and a tap on it goes through onClick
                // back into getAllBiz.
                noContentBtn.setVisibility(View.GONE);
                networkBtn.setVisibility(View.VISIBLE);;
            }
        });
    }

    class DesignerListAdapter extends UserSelectorAdapter{
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: the holder is built once per inflated view, and position and the
            // follow tag are reset on every bind so the listeners read the current row.
            if (convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_designer_list, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.item_designer_list_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.item_designer_list_name);
                holder.title = (TextView) convertView.findViewById(R.id.item_designer_list_title);
                holder.followBtn = (ImageButton) convertView.findViewById(R.id.item_designer_list_follow_btn);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.position = position;
            Designer designer = (Designer)getItem(position);
            ImageLoaderManager.getLoader().displayImage(designer.getAvatar() + "?type=u200&wf=2", holder.avatar);
            holder.name.setText(designer.getName());
            holder.title.setText(designer.getTitle());
            // The same mapping holds in onMessageReceive and onFollowBtnClick: btn_designer_follow
            // when followed, btn_designer_focus when not.
            if (designer.is_attention()){
                holder.followBtn.setImageResource(R.drawable.btn_designer_follow);
            }else{
                holder.followBtn.setImageResource(R.drawable.btn_designer_focus);
            }
            // The position is stored as an Integer tag, and onFollowBtnClick unboxes it to find
            // the Designer.
            holder.followBtn.setTag(position);
            holder.followBtn.setOnClickListener(followClickListener);

            // The row itself is the click target, so the listener receives the convertView whose
            // tag is this holder.
            convertView.setOnClickListener(onClickListener);
            return convertView;
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so that a later follow-refresh broadcast can update this row.
                currentSelectedView = v;
                ViewHolder holder = (ViewHolder)v.getTag();
                Designer designer = (Designer)getItem(holder.position);
                // getLocationInWindow fills x at index 0 and y at index 1, and both go to the user
                // page together with the avatar's width and height.
                int[] location = new int[2];
                holder.avatar.getLocationInWindow(location);
                Intent intent = new Intent(DesignerListActivity.this, OtherUserPageGaiActivity.class);
                intent.putExtra("fromLocation", location);
                intent.putExtra("width", holder.avatar.getWidth());
                intent.putExtra("height", holder.avatar.getHeight());

                // The Designer object is handed over through the app's params under the key
                // "designer", not as an intent extra.
                getApp().setIntentParams("designer", designer);
                startActivity(intent);
            }
        };


        private View.OnClickListener followClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Logged-in users follow at once; otherwise the same click is replayed after login
                // succeeds.
                if (getApp().isLogin()){
                    onFollowBtnClick(v);
                }else{
                    LoginDialog(new LoginSuccess() {
                        @Override
                        public void onLoginSuccess() {
                            onFollowBtnClick(v);
                        }
                    });
                }
            }
        };

        private void onFollowBtnClick(View v){
            int position = (int) v.getTag();
            final ImageButton followBtn = (ImageButton) v;
            Designer designer = (Designer)getItem(position);
            boolean notFollowed = !designer.is_attention();
            // The request asks for the opposite of the current flag. For example, when
            // is_attention is false, notFollowed is true, so 1 is sent, the count goes up by one,
            // the follow icon shows and the flag becomes true.
            VelviVioBaseClient.interfaces().followDesigner(designer.getId(), notFollowed ? 1 : 0)
                .enqueue(new VelviVioBaseClient.Callback<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult data) {

                }

                @Override
                protected void onFailure(int status, String msg) {
                    // A failure only shows the returned message as a toast.
                    showToast(msg);
                }
            });
            // This runs right after enqueue, before any reply, so the icon and count change at
            // once.
            if (notFollowed){
                designer.setAttention_num(designer.getAttention_num() + 1);
                followBtn.setImageResource(R.drawable.btn_designer_follow);
            }else{
                designer.setAttention_num(designer.getAttention_num() - 1);
                followBtn.setImageResource(R.drawable.btn_designer_focus);
            }
            designer.setIs_attention(notFollowed);
        }

        /**
         * Holds one row's views plus the position it was last bound to, which the row and
         * broadcast handlers use to look up the Designer.
         */
        class ViewHolder{
            int position;
            ImageView avatar;
            TextView name;
            TextView title;
            ImageButton followBtn;
        }
    }
}
