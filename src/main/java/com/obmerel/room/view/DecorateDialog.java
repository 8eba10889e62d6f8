/*
 * Wheel dialog for choosing a decoration level; it returns the label and its position to a
 * DecorateListener when confirm is tapped. Options are read in onCreate from the "commdata"
 * preference JSON, falling back to the asset string. The list stays empty if both sources are
 * empty. The wheel callback keeps decorateString and index current for the click handler.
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
import com.obmerel.room.bean.CommData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DecorateDialog extends AlertDialog implements View.OnClickListener {

	private WheelView decorateWheelview;
	private TextView confirm;
	private List<String> mData;
	private String decorateString = "";
	private Context mContext;
	private DecorateListener decorateListener;
	/**
	 * Defaults to 0 and the label to "", so confirming without any selection reports ("", 0).
	 */
	private int index;
	
	
	public interface DecorateListener {
		void decorateSelect(String decorate,int index);
	}

	public void setDecorateListener(DecorateListener decorateListener) {
		this.decorateListener = decorateListener;
	}

	public DecorateDialog(Context mcontext,String selectedText) {
		super(mcontext);
		this.mContext = mcontext;
	}
	
	public DecorateDialog(Context mcontext) {
		super(mcontext);
		this.mContext = mcontext;
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_decorate);

		confirm = (TextView) findViewById(R.id.confirm);
		decorateWheelview = (WheelView) findViewById(R.id.decorateWheelview);

		confirm.setOnClickListener(this);
		initData();
		initView();

	}

	private void initData() {
		mData = new ArrayList<>();
		String str = PreferenceUtils.getStringValue("commdata");
		if (str.isEmpty()) {
			str = Comm.getAssetString();
		}
		// Parsing is skipped when neither source has text, which leaves the wheel with no items.
		if (!str.isEmpty()) {
			CommData commData = JsonUtils.toBean(str, CommData.class);
			mData.addAll(commData.getRenavation());
		}
	}

	private void initView() {
		decorateWheelview.setWheelAdapter(new ArrayWheelAdapter<>(APP
				.context()));
		decorateWheelview.setSkin(WheelView.Skin.Holo);
		decorateWheelview.setWheelData(mData);
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.selectedTextColor = Color.parseColor("#343434");
		style.textColor = Color.GRAY;
		style.selectedTextSize = 16;
		decorateWheelview.setStyle(style);
		decorateWheelview
				.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

					@Override
					public void onItemSelected(int position, Object o) {
						// The position is read back from the wheel rather than taken from the
						// callback argument.
						index = decorateWheelview .getCurrentPosition();
						decorateString = (String) o;
						Log.e("装修", decorateString);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			// Requires a listener: setDecorateListener must be called before the dialog can be
			// confirmed.
			decorateListener.decorateSelect(decorateString, index );
			this.cancel();
			break;
		}

	}
}
