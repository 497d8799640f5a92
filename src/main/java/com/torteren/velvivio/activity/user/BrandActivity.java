/*
 * Shows the brands linked to the designer id passed in the "designer_id" extra (0 if it is
 * absent), split into a grid of sold brands and a grid of agent brands. One request is sent when
 * the screen is created. On success, each grid's section is shown only if its list has items, and
 * an empty-state image replaces the scroll view when both lists are empty. The back button and the
 * back key both finish with a slide-out animation.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.adapter.BrandAdapter;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.BrandListResult;
import com.torteren.velvivio.web.vo.BrandItem;

import java.util.List;

public class BrandActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton back;
    private GridView mSellView;
    private GridView mAgentView;
    private ImageView mNoContent;
    private int mDesignerId;
    private BrandAdapter mSellAdapter;
    private BrandAdapter mAgentAdapter;
    private ScrollView mScrollView;
    private LinearLayout mSellLayout;
    private LinearLayout mAgentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        Intent intent = getIntent();
        mDesignerId = intent.getIntExtra("designer_id", 0);
        initView();
        initEvent();
        VelviVioBaseClient.interfaces().getBrandList(mDesignerId).enqueue(new callback());
    }

    private void initView(){
        back = (ImageButton)findViewById(R.id.activity_brand_back);
        mSellView = (GridView)findViewById(R.id.activity_brand_sell);
        mAgentView = (GridView)findViewById(R.id.activity_brand_agent);
        mNoContent = (ImageView)findViewById(R.id.activity_brand_no_content);
        mAgentLayout = (LinearLayout)findViewById(R.id.activity_brand_agent_layout);
        mSellLayout = (LinearLayout)findViewById(R.id.activity_brand_sell_layout);
        mScrollView = (ScrollView)findViewById(R.id.activity_brand_layout);
        // The adapters are made here but are attached to the grids only after the data arrives in
        // onSuccess.
        mSellAdapter = new BrandAdapter(this);
        mAgentAdapter = new BrandAdapter(this);

    }

    private void initEvent(){
        back.setOnClickListener(this);
    }

    class callback extends VelviVioBaseClient.Callback<BrandListResult>{

        @Override
        protected void onSuccess(BrandListResult value) {
            List<BrandItem> agentBrands = value.getAgent_brand_list();
            List<BrandItem> sellBrands = value.getBrand_list();
            // A null list and an empty list are treated alike, here and in the per-section checks
            // below.
            if((agentBrands == null || agentBrands.size() == 0) && (sellBrands == null || sellBrands.size() == 0)){
                mNoContent.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
            }else {
                mNoContent.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
            }
            if (agentBrands == null || agentBrands.size() == 0){
                mAgentLayout.setVisibility(View.GONE);
            }else {
                mAgentLayout.setVisibility(View.VISIBLE);
            }
            if (sellBrands == null || sellBrands.size() == 0){
                mSellLayout.setVisibility(View.GONE);
            }else {
                mSellLayout.setVisibility(View.VISIBLE);
            }
            // Both lists are handed over as received, including null or empty ones for sections
            // that are hidden.
            mSellAdapter.setImageItems(sellBrands);
            mAgentAdapter.setImageItems(agentBrands);
            mSellView.setAdapter(mSellAdapter);
            mAgentView.setAdapter(mAgentAdapter);

        }

        @Override
        protected void onFailure(int errorCode, String error) {
            // On failure only a toast appears, and the views keep the visibility they were given
            // in the layout.
            showToast(error);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so its id is the only case handled.
        switch (v.getId()){
            case R.id.activity_brand_back:
                animFinish();
                break;
        }
    }

    private void animFinish(){

        finish();
        overridePendingTransition(R.anim.hold_200, R.anim.slide_out_from_left_200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-down is consumed so that leaving uses the same animated finish as the back
        // button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            animFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
