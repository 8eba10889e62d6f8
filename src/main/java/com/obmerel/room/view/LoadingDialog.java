package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.obmerel.room.R;

/**
 * A spinner with a "loading" line, shown while a request runs. The caller closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
