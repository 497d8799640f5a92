/*
 * Screen that hosts the address list fragment, with a back button and a "new address" entry.
 * Tapping the entry opens EditAddrActivity for a result, and a RESULT_OK answer under
 * REQ_CODE_NEW_ADDR makes the fragment reload. The back button and the hardware back key both
 * leave through animFinish.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.fragment.impl.AddrListFragment;

public class AddrListActivity extends BaseActivity{

    /**
     * Request code for the new-address screen, checked in onActivityResult so that only that
     * screen's successful return triggers a refresh.
     */
    public static final int REQ_CODE_NEW_ADDR = 99;

    ImageButton back;
    TextView title, newAddr;
    AddrListFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_list);
        initView();
        initEvent();
    }

    private void initView(){
        back = (ImageButton)findViewById(R.id.back);
        title = (TextView)$(R.id.title);
        fragment = setFragment(R.id.fragment, AddrListFragment.class);
        newAddr = (TextView)$(R.id.new_addr);
    }

    private void initEvent(){

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animFinish();
            }
        });

        newAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddrListActivity.this,EditAddrActivity.class);
                //前往新加活动
                intent.putExtra("paramType", 0);
                startActivityForResult(intent, REQ_CODE_NEW_ADDR);
            }
        });
    }

    private void animFinish(){

        // The transition is overridden after finish() so that this screen slides out while the one
        // below holds still.
        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the key-down stops the default back handling, which would close the screen
        // without the custom animation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the list as it is.
        if(requestCode == REQ_CODE_NEW_ADDR && resultCode == RESULT_OK){
            if(fragment != null)
                fragment.manuallyRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
