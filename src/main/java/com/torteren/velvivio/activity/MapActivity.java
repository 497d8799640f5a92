package com.torteren.velvivio.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;

/**
 * Shows a shop's name and position ("LAT", "LNG", "TXT" extras) and hands the position to a map
 * app through a geo: link.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    double lat;
    double lng;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        lat = getIntent().getDoubleExtra("LAT", 0);
        lng = getIntent().getDoubleExtra("LNG", 0);
        name = getIntent().getStringExtra("TXT");

        ((TextView) $(R.id.title)).setText("商家位置");
        ((TextView) $(R.id.name)).setText(name);
        ((TextView) $(R.id.addr)).setText(lat + ", " + lng);
        $(R.id.back).setOnClickListener(this);
        $(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                String label = name == null ? "" : "(" + Uri.encode(name) + ")";
                Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + label);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    showToast("未找到地图应用");
                }
                break;
        }
    }
}
