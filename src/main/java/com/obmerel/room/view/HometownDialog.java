/*
 * Shows a two-wheel province and city picker built from a map of string lists, and reports the
 * chosen pair to a registered listener when the confirm view is tapped. The map keeps the province
 * names under key "0" and the cities of the province at index i under key "0_i". onCreate inflates
 * the layout, then initData regroups the cities by province name, then initView fills the wheels
 * and links them. The two selection fields are written only by the wheel callbacks and read only
 * by onClick.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HometownDialog extends AlertDialog implements View.OnClickListener {

    private WheelView provinceWheelview, cityWheelview;
    /**
     * Raw map passed in by the caller; it must hold key "0" and one "0_i" entry for each province
     * index, because initData and initView read those keys directly.
     */
    private Map<String, List<String>> hometownData;
    private Context mContext;
    private TextView confirm;
    private HometownListener hometownListener;
    private String mSelelctProvince = "";
    private String mSelectCity = "";
    /**
     * Cities keyed by province name instead of by index, which is the form joinDatas is given.
     */
    HashMap<String, List<String>> mCityData;


    public HometownDialog(Context context, Map<String, List<String>> hometownData) {
        super(context);
        mContext = context;
        this.hometownData = hometownData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hometown);
        confirm = (TextView) findViewById(R.id.confirm);
        provinceWheelview = (WheelView) findViewById(R.id.provinceWheelview);
        cityWheelview = (WheelView) findViewById(R.id.cityWheelview);
        confirm.setOnClickListener(this);
        // initData must run first, because initView hands mCityData to the province wheel.
        initData();
        initView();
    }


    public void setHometownListener(HometownListener hometownListener) {
        this.hometownListener = hometownListener;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mCityData = new HashMap<>();
        List<String> list = hometownData.get("0");
        // Rekeys by name: if the province list is [A, B, C], the cities of B move from key "0_1"
        // to key "B".
        for (int i = 0; i < list.size(); i++) {
            mCityData.put(list.get(i), hometownData.get("0_" + i + ""));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        provinceWheelview.setWheelAdapter(new ArrayWheelAdapter(APP.context()));
        provinceWheelview.setSkin(WheelView.Skin.Holo);
        provinceWheelview.setWheelData(hometownData.get("0"));
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#343434");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 16;
        provinceWheelview.setStyle(style);

        provinceWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                mSelelctProvince = (String) o;
                Log.e("省份----> ", mSelelctProvince);
            }
        });

        cityWheelview.setWheelAdapter(new ArrayWheelAdapter(APP.context()));
        cityWheelview.setSkin(WheelView.Skin.Holo);
        // Seeds the city wheel with the cities of the province index currently selected, using the
        // same "0_i" key form as initData.
        cityWheelview.setWheelData(hometownData.get("0_" + provinceWheelview.getSelection()));
        cityWheelview.setStyle(style);

        // Linking the wheels lets a province change refill the city wheel from mCityData under the
        // newly selected province name.
        provinceWheelview.join(cityWheelview);
        provinceWheelview.joinDatas(mCityData);
        cityWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int p, Object o) {
                mSelectCity = (String) o;
                Log.e("市区----> ", mSelectCity);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (hometownListener != null) {
                    // Passes the last values the wheel callbacks stored; each stays an empty
                    // string until its wheel reports a selection.
                    hometownListener.selectHometown(mSelelctProvince, mSelectCity);
                }
                cancel();
                break;
        }
    }

    public interface HometownListener {
        public void selectHometown(String province, String city);
    }
}
