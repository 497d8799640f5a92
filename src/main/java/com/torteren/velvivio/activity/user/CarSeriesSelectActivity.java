/*
 * Lists the car series of one brand, read from the local ConfigTmpTable by the "brandId" intent
 * extra, and shows them in a CarSeriesSelectorView. When a row is tapped, the chosen series is
 * broadcast to other components and the screen closes. onCreate runs initView, initData and
 * initEvent in that order, because initData fills selectorView and therefore needs it already
 * bound. Each row's click handler reads the row position from the ViewHolder stored as the view
 * tag, so getView must set that tag before any click can be handled.
 */
package com.torteren.velvivio.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.component.db.cars.ConfigTmpTable;
import com.torteren.velvivio.views.widget.sectionSelector.CarSeriesSelectorAdapter;
import com.torteren.velvivio.views.widget.sectionSelector.CarSeriesSelectorView;
import com.torteren.velvivio.web.vo.CarSeriesItem;

import java.util.List;

public class CarSeriesSelectActivity extends BaseActivity implements View.OnClickListener {

    CarSeriesSelectorView selectorView;
    ImageButton backBtn;
    ObjListAdapter adapter;

    /**
     * Brand whose series are listed; 0 is the default when the extra is absent and makes the
     * screen close at once.
     */
    int brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_series_select);

        initView();
        initData();
        initEvent();
    }

    private void initView() {

        backBtn = (ImageButton) $(R.id.back);
        selectorView = (CarSeriesSelectorView) $(R.id.selector_view);
    }

    private void initData() {
        // A missing "brandId" extra yields 0, so the screen finishes before touching the database
        // and the adapter is never created.
        brandId = getIntent().getIntExtra("brandId", 0);
        if (brandId == 0) {
            finish();
            return;
        }
        adapter = new ObjListAdapter();
        ConfigTmpTable constTbl = new ConfigTmpTable(this);
        List<CarSeriesItem> objects = constTbl.getCarSeriesList(brandId);
        // The list and adapter are handed to the view first; hideHeader runs after init so the
        // header is hidden once the view is set up.
        selectorView.init(objects,adapter,false, false);
        selectorView.hideHeader();
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Row adapter: each row shows one series name and, when tapped, reports that series and closes
     * the screen.
     */
    class ObjListAdapter extends CarSeriesSelectorAdapter {


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates item_sort_item only when there is no view to reuse; the holder is stored as
            // the tag so later calls and the click listener can find it again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_sort_item, null);
                holder = new ViewHolder();
                holder.nameTxt = (TextView) convertView.findViewById(R.id.item_sort_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rewritten on every call because a recycled view may have shown another row; the
            // click handler trusts only this value.
            holder.position = position;
            CarSeriesItem object = (CarSeriesItem) getItem(position);

            holder.nameTxt.setText(object.getName());

            // A single listener instance serves every row and tells rows apart only through
            // holder.position in the tag.
            convertView.setOnClickListener(onClickListener);
            return convertView;
        }

        /**
         * On tap, broadcasts the selected-series action with the series id as "carId" and the name
         * as "carName", then finishes; a receiver must register for that exact action string to
         * get the choice.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewHolder holder = (ViewHolder) v.getTag();
                CarSeriesItem item = (CarSeriesItem) getItem(holder.position);

                Intent intent = new Intent();
                intent.setAction("com.torteren.velvivio.car.series.selected");
                intent.putExtra("carId", item.getId());
                intent.putExtra("carName", item.getName());
                sendBroadcast(intent);
                finish();
            }
        };

        class ViewHolder {
            int position;
            TextView nameTxt;
        }
    }


}
