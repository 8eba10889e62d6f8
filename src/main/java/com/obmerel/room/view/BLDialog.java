/*
 * Untitled dialog that only shows the static layout dailog_bl; both constructors inflate it
 * immediately, and the second applies a given theme.
 */
package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

public class BLDialog  extends Dialog{

	private Context mContext;

	public BLDialog(Context context) {
		super(context); 
		mContext=context;
		initView();
	}

	public BLDialog(Context context, int themeResId) {
		super(context,themeResId );
		mContext=context;
		initView();
	}

	private void initView() {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		View view=LayoutInflater.from(getContext()).inflate(R.layout.dailog_bl, null);
		setContentView(view);
		
	}
	
	
}
