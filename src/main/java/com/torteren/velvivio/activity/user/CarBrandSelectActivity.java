package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.db.cars.ConfigTmpTable;
import com.torteren.velvivio.msg.VelviVioReceiver;
import com.torteren.velvivio.views.widget.sectionSelector.CarBrandSelectorAdapter;
import com.torteren.velvivio.views.widget.sectionSelector.CarBrandSelectorView;
import com.torteren.velvivio.web.vo.CarBrandItem;

/**
 * Lists the car brands; a tap opens CarSeriesSelectActivity for that brand. The chosen series
 * reaches the caller by CarSeriesSelectActivity's broadcast, which also closes this screen.
 */
public class CarBrandSelectActivity extends BaseActivity implements View.OnClickListener {

    CarBrandSelectorView selectorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand_select);

        selectorView = (CarBrandSelectorView) $(R.id.selector_view);
        selectorView.init(new ConfigTmpTable(this).getCarBrandList(), new BrandAdapter(), true);
        selectorView.hideHeader();
        $(R.id.back).setOnClickListener(this);
        startReciveMessage(new IntentFilter(VelviVioReceiver.ACTION_CAR_SERIES_SELECTED));
    }

    @Override
    protected void onMessageReceive(Intent msg) {
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    class BrandAdapter extends CarBrandSelectorAdapter implements View.OnClickListener {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            view.setTag(getItem(position));
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CarBrandSelectActivity.this, CarSeriesSelectActivity.class);
            intent.putExtra("brandId", ((CarBrandItem) v.getTag()).getId());
            startActivity(intent);
        }
    }
}
