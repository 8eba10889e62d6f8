package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

/**
 * Asks before leaving the publishing flow. Leave calls the listener, which closes the dialog;
 * cancel only closes it.
 */
public class LeaveDialog extends Dialog implements View.OnClickListener {
    private LeaveListener listener;

    public interface LeaveListener {
        void leave();
    }

    public void setOnLeaveListener(LeaveListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is not used.
     */
    public LeaveDialog(Context context, String tag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_leave);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm && listener != null) {
            listener.leave();
        } else {
            cancel();
        }
    }
}
