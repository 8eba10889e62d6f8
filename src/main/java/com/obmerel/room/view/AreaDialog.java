/*
 * Two linked wheels pick a district and a sub-area within it, and return both strings to an
 * AreaListener on confirm. Option lists come from the "commdata" JSON stored in preferences, or
 * from the bundled asset string when that value is empty. Areas and their sub-area lists are
 * paired by index. In onCreate, the strings passed to the constructor are resolved to wheel
 * positions, then the wheels are joined so that changing the district swaps the sub-area list.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaDialog extends AlertDialog implements View.OnClickListener {

	
	private List<String> mAreaData;
	/**
	 * Maps each district name to its sub-area list; a duplicate district name keeps only the last
	 * list.
	 */
	HashMap<String, List<String>> mAddressData;
	
	private TextView confirm;
	private String mSelelctArea = "";
	private String mSelectAddress = "";
	private WheelView areaWheelview;
	private WheelView addressWheelview;
	private AreaListener areaListener;

	private Context mContext;
	/**
	 * Wheel positions for the preselected values; they stay 0 when no match is found.
	 */
	private int areaIndex = 0;
	private int addressindex = 0;

	public interface AreaListener {
		void selectArea(String area, String adress);
	}

	public void setAreaListener(AreaListener areaListener) {
		this.areaListener = areaListener;
	}

	/**
	 * Empty strings mean no preselection. Both values are also what confirm returns if the user
	 * never moves a wheel.
	 */
	public AreaDialog(Context context, String slectedArea, String selectAddress) {
		super(context);
		mContext = context;
		mSelelctArea = slectedArea;
		mSelectAddress = selectAddress;
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_area);
		confirm = (TextView) findViewById(R.id.confirm);
		areaWheelview = (WheelView) findViewById(R.id.areaWheelview);
		addressWheelview = (WheelView) findViewById(R.id.addressWheelview);
		confirm.setOnClickListener(this);
		
		initData();
		initView();
	}

	private void initData() {

		mAreaData = new ArrayList<>();
		mAddressData = new HashMap<>();
		String str = PreferenceUtils.getStringValue("commdata");
		if (str.isEmpty()) {
			str = Comm.getAssetString();
		}
		
		
		CommData commData = JsonUtils.toBean(str, CommData.class);
		mAreaData.addAll(commData.getArea());
		
		//行政区和区县的map
		for(int i=0;i<commData.getArea().size();i++){
			// Pairs area i with district list i, so area 2 maps to getDistrict().get(2). The
			// district list must be at least as long as the area list.
			mAddressData.put(commData.getArea().get(i),
					commData.getDistrict().get(i));
		}
		
		// Linear search by exact string match; the first equal entry wins.
		if (!mSelelctArea.isEmpty()) {
			for (int i = 0; i < mAreaData.size(); i++) {
				if (mAreaData.get(i).equals(mSelelctArea)) {
					areaIndex = i;
					break;
				}
			}
		}
			
		if (!mSelectAddress.isEmpty()) {
			// Looks only among the resolved district's sub-areas, so a preselected sub-area is
			// found only if it belongs to that district.
			List<String> address = mAddressData.get(mAreaData
					.get(areaIndex));
			for (int j = 0; j < address.size(); j++) {
				if (address.get(j).equals(mSelectAddress)) {
					addressindex = j;
					break;
				}
			}
		}

	}

	private void initView() {

		areaWheelview.setWheelAdapter(new ArrayWheelAdapter<>(APP.context()));
		areaWheelview.setSkin(WheelView.Skin.Holo);
		areaWheelview.setWheelData(mAreaData);
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.selectedTextColor = Color.parseColor("#343434");
		style.textColor = Color.GRAY;
		style.selectedTextSize = 16;
		areaWheelview.setStyle(style);
		areaWheelview.setSelection(areaIndex);
		areaWheelview
				.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

					@Override
					public void onItemSelected(int position, Object o) {
						mSelelctArea = (String) o;
						
						
						Log.e("区域", mSelelctArea);

					}
				});

		addressWheelview.setWheelAdapter(new ArrayWheelAdapter<>(APP.context()));
		addressWheelview.setSkin(WheelView.Skin.Holo);
		addressWheelview.setWheelData(mAddressData.get(mAreaData.get(areaIndex)));
		addressWheelview.setStyle(style);
		// join plus joinDatas makes the sub-area wheel reload from mAddressData whenever the
		// district wheel changes.
		areaWheelview.join(addressWheelview);
		areaWheelview.joinDatas(mAddressData);
		addressWheelview.setSelection(addressindex);

		addressWheelview
				.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

					@Override
					public void onItemSelected(int position, Object o) {
						mSelectAddress = (String) o;
						Log.e("地段", mSelectAddress);
					}
				});
		
		
		// The sub-area position is applied again 450 ms later, through a Handler bound to the
		// thread running onCreate.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				addressWheelview.setSelection(addressindex);
			}
		}, 450);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:

			if (areaListener != null) {
				// Passes whatever the wheels last reported, or the constructor values if nothing
				// was selected.
				areaListener.selectArea(mSelelctArea, mSelectAddress);
			}
			this.cancel();
			break;
		}

	}
}
