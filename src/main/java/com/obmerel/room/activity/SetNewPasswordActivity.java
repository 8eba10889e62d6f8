/*
 * Screen where a user enters a new password and submits it together with the phone number, uid and
 * token taken from the launching intent. onCreate must bind the views before attaching the click
 * listeners. The reset button runs local validation, then calls RequsetApi.setNewPassword with the
 * shared handler. The handler's success callback parses the response, then either closes the
 * screen or shows the server's message.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.bean.Result;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置新密码
 */
public class SetNewPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.edtAccount)
    EditText edtAccount;
    @Bind(R.id.mReset)
    Button mReset;
    private String mPassword;
    private String mPhone;
    private String uid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_set_new_password);
        // Must run before mReset and mBack are used below, because those fields are filled by the
        // generated binder.
        ButterKnife.bind(this);
        //设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // These extras are read once here and sent unchanged with every reset request; a missing
        // extra leaves its field null.
        mPhone = getIntent().getStringExtra("phoneNum");
        uid = getIntent().getStringExtra("uid");
        token = getIntent().getStringExtra("token");
        mReset.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    /**
     * 重置密码请求
     */
    private void resetPassword() {
        mPassword = edtAccount.getText().toString().trim();
        if (mPassword.isEmpty()) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Only input of 6 or more characters after trimming reaches the request, e.g. "abc12"
            // (5 characters) shows the toast and sends nothing.
            if (mPassword.length() < 6) {
                Toast.makeText(this, "密码长度为6-12个字符", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The outcome arrives asynchronously in handler rather than as a return value; an
                // exception thrown while starting the request is only logged.
                RequsetApi.setNewPassword(mPhone, mPassword, uid, token, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.mReset:
                resetPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            Result result = JsonUtils.toBean(responseBody, Result.class);
            if (result.Result_OK()) {
                Toast.makeText(SetNewPasswordActivity.this, "设置新密码成功", Toast.LENGTH_SHORT).show();
                // Posts the plain string "Destroy" on the default EventBus before this screen
                // closes itself.
                EventBus.getDefault().post("Destroy");
                SetNewPasswordActivity.this.finish();
            } else {
                // On a non-OK result the screen stays open and shows the result info sent by the
                // server.
                Toast.makeText(SetNewPasswordActivity.this, result.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            // Failures are left to the base handler; no toast or finish happens here.
            super.onResultFailure(statusCode, responseBody, error);
        }
    };
}
