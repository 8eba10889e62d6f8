/*
 * Wheel dialog for choosing a deposit option; it hands the label and wheel position to an optional
 * DepositeListener on confirm. Options come from the "commdata" JSON, falling back to the asset
 * string. onCreate binds the views, loads the list and styles the wheel. The selection callback
 * keeps the label and position that the click handler reads, and confirm then cancels the dialog.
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

public class DepositDialog extends AlertDialog implements View.OnClickListener {

	private WheelView depositWheelview;
	private TextView confirm;
	private List<String> mData;
	private String depositeString = "";
	private DepositeListener depositeListener;
	private Context mContext;
	/**
	 * -1 marks that nothing is selected yet: confirming before the wheel reports a selection sends
	 * ("", -1).
	 */
	private int index = -1;

	public interface DepositeListener {
		void depositeSlect(String deposite,int index);
	}

	public void setDepositeListener(DepositeListener depositeListener) {
		this.depositeListener = depositeListener;
	}

	public DepositDialog(Context mcontext,String selectedText) {
		super(mcontext);
		this.mContext = mcontext;
	}
	
	public DepositDialog(Context mcontext) {
		super(mcontext);
		this.mContext = mcontext;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_deposit);

		depositWheelview = (WheelView) findViewById(R.id.depositWheelview);
		confirm = (TextView) findViewById(R.id.confirm);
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
		// Skips parsing when both sources are empty, so the wheel shows no options.
		if (!str.isEmpty()) {
			CommData commData = JsonUtils.toBean(str, CommData.class);
			mData.addAll(commData.getDeposite());
		}
	}

	private void initView() {

		depositWheelview.setWheelAdapter(new ArrayWheelAdapter<>(APP
				.context()));
		depositWheelview.setSkin(WheelView.Skin.Holo);
		depositWheelview.setWheelData(mData);
		WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
		style.selectedTextColor = Color.parseColor("#343434");
		style.textColor = Color.GRAY;
		style.selectedTextSize = 16;
		depositWheelview.setStyle(style);
		depositWheelview
				.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {

					@Override
					public void onItemSelected(int position, Object o) {
						depositeString = (String) o;
						// Taken from the wheel's current position, not from the callback argument.
						index = depositWheelview.getCurrentPosition();
						Log.e("押金", depositeString);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			if(depositeListener!=null){
				depositeListener.depositeSlect(depositeString,index);
			}
			// cancel runs whether or not a listener is set, so the dialog always closes on
			// confirm.
			this.cancel();
			break;
		}

	}

}
