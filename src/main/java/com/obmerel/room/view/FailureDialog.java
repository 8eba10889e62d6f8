package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

/**
 * Tells that publishing failed; its button closes it.
 */
public class FailureDialog extends Dialog {

    /**
     * The tag is not used.
     */
    public FailureDialog(Context context, String tag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_failure);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
