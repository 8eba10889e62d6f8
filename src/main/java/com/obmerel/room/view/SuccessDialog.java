package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

/**
 * Tells that a listing was submitted for review. Its two buttons call the listener, which closes
 * the dialog; without a listener they just close it.
 */
public class SuccessDialog extends Dialog implements View.OnClickListener {
    private SuccessListener listener;

    public interface SuccessListener {
        void viewAuditSchedule();

        void goToHome();
    }

    public void setSuccessListener(SuccessListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is not used.
     */
    public SuccessDialog(Context context, String tag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        findViewById(R.id.viewAudit).setOnClickListener(this);
        findViewById(R.id.goHome).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            cancel();
        } else if (v.getId() == R.id.viewAudit) {
            listener.viewAuditSchedule();
        } else {
            listener.goToHome();
        }
    }
}
