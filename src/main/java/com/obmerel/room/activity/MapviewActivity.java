package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a listing's position, given as the String extras "lat" and "lon". The map itself is a
 * renderer that is not part of the app: a plain view stands in for it and shows the coordinates.
 */
public class MapviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mapview);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        double lat = parse(getIntent().getStringExtra("lat"));
        double lon = parse(getIntent().getStringExtra("lon"));
        ((TextView) findViewById(R.id.mapView)).setText("纬度：" + lat + "\n经度：" + lon);
    }

    private double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
