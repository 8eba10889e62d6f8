package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.obmerel.room.R;

/**
 * Asks a visitor to log in first. Login calls the listener, which closes the dialog; cancel only
 * closes it.
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    private LoginListener listener;

    public interface LoginListener {
        void login();
    }

    public void setOnLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is not used.
     */
    public LoginDialog(Context context, String tag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm && listener != null) {
            listener.login();
        } else {
            cancel();
        }
    }
}
