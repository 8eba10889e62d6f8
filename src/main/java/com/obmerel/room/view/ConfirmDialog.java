package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

/**
 * Asks before deleting a room. Delete calls the listener, which closes the dialog; cancel only
 * closes it.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private ComfirmListener listener;

    public interface ComfirmListener {
        void delete();
    }

    public void setComfirmListener(ComfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is not used.
     */
    public ConfirmDialog(Context context, String tag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm && listener != null) {
            listener.delete();
        } else {
            cancel();
        }
    }
}
