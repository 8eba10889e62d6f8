/*
 * Untitled dialog that lets the user pick an age bracket from a wheel of six fixed labels and
 * hands the chosen label to a ChangListener when confirm is pressed. The constructor builds the
 * whole view, so the dialog is ready as soon as it is created. The wheel's selection callback
 * updates mAge, and the confirm click reads it.
 */
package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AgeDialog extends Dialog implements View.OnClickListener {

	private Button confirm;
	private WheelView ageWheelview;
	private List<String> mData;
	/**
	 * Set only by the wheel's selection callback; it stays null if that callback never fires
	 * before confirm.
	 */
	private String mAge;
	private ChangListener listener;

	public interface ChangListener {
		void selectResult(String age);
	}

	public void setChangListener(ChangListener listener) {
		this.listener = listener;
	}

	public AgeDialog(Context context, int styleResId) {
		super(context, styleResId);
		initData();
		initView();
	}

	private void initData() {
		mData = new ArrayList<>();
		mData.clear();
		mData.add("70后");
		mData.add("75后");
		mData.add("80后");
		mData.add("85后");
		mData.add("90后");
		mData.add("95后");
	}

	private void initView() {
		// Android requires window features to be requested before content is set, so this call
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.age_layout, null);
		ageWheelview = (WheelView) view.findViewById(R.id.ageWheelview);
		confirm = (Button) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		ageWheelview.setWheelAdapter(new ArrayWheelAdapter<>(APP.context()));
		ageWheelview.setSkin(WheelView.Skin.Holo);
		ageWheelview.setWheelData(mData);
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.selectedTextColor = Color.parseColor("#343434");
		style.textColor = Color.GRAY;
		style.selectedTextSize = 16;
		ageWheelview.setStyle(style);
		ageWheelview
				.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

					@Override
					public void onItemSelected(int position, Object o) {
						mAge = (String) o;
						Log.e("年龄段", mAge);
					}
				});
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener is optional; the dialog closes either way.
		case R.id.confirm:
			if (listener != null) {
				listener.selectResult(mAge);
			}
			this.dismiss();
			break;

		default:
			break;
		}
	}

}
