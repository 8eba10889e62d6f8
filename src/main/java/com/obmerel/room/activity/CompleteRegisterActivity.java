/*
 * Finishes the registration of the phone number passed in the "phoneNumber" intent extra. It
 * collects a password, nickname, sex and identity type, then sends them with
 * RequsetApi.completeMessage while a LoadingDialog is shown. When that reply is OK, it logs in
 * with the same phone number and password. A successful login replaces the stored users with a new
 * row, puts the token and uid into ObmerelData, posts DestroyEvent and finishes. The two requests
 * run one after the other, because login is only sent from the completeMessage success callback.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.bean.Login;
import com.obmerel.room.bean.Result;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.DestroyEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.obmerel.room.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class CompleteRegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.edtNickname)
    EditText edtNickname;
    @Bind(R.id.completeRegister)
    Button completeRegister;

    /**
     * init overwrites this with the intent extra. If the extra is missing, getStringExtra returns
     * null, and that null is what completeMessage and login receive.
     */
    private String mPhoneNumber = "";
    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;
    @Bind(R.id.sixGroup)
    RadioGroup sixGroup;

    /**
     * -1 means no identity is chosen yet. The listener sets 1 for tenants and 2 for landlord, and
     * completeRegister will not submit while it is -1.
     */
    private int mType = -1;
    /**
     * This stays null until a sex button is checked. It then holds that button's text label, which
     * is sent to the server as it is.
     */
    private String mSix;
    private UserDaoHelper userDaoHelper;
    private LoadingDialog loadingDialog;

    /**
     * Kept in a field because login sends it again after completeMessage succeeds.
     */
    private String mPassword;
    private String mNackName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_complete_register);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        userDaoHelper = new UserDaoHelper();
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        String tvphone = getString(R.string.youAccount,mPhoneNumber);
        account.setText(tvphone);

        mBack.setOnClickListener(this);
        completeRegister.setOnClickListener(this);
        sixGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.man:
                        mSix = "男";
                        break;
                    case R.id.women:
                        mSix = "女";
                        break;
                }
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.tenants:
                        mType = 1;
                        break;
                    case R.id.landlord:
                        mType = 2;
                        break;
                }
            }
        });
    }

    private void completeRegister() {
        mPassword = edtPassword.getText().toString().trim();
        mNackName = edtNickname.getText().toString().trim();

        // The checks run in order: password, nickname, sex, identity. The first one that fails
        // shows its toast and stops the submit.
        if (mPassword.isEmpty()){
            Toast.makeText(this,"登录密码不能为空",Toast.LENGTH_SHORT).show();
        }else if (mNackName.isEmpty()){
            Toast.makeText(this,"昵称不能为空",Toast.LENGTH_SHORT).show();
        }else if (mSix == null){
            Toast.makeText(this,"还没选择性别",Toast.LENGTH_SHORT).show();
        }else if (mType == -1){
            Toast.makeText(this,"还没选择身份类型",Toast.LENGTH_SHORT).show();
        }else {

            // The dialog is created on the first submit and reused on later ones.
            if (loadingDialog == null){
                loadingDialog = new LoadingDialog(this, R.style.loading);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            try {
                RequsetApi.completeMessage(mPhoneNumber,mPassword,mNackName,
                        mSix,mType,completeregisterHandler);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * The dialog is cancelled first on both success and failure. The server's reply then decides
     * whether to log in or show result_info.
     */
    HttpResponseHandler completeregisterHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            Log.e("完善注册信息------>",new String(responseBody));
            loadingDialog.cancel();
            Result result = JsonUtils.toBean(responseBody,Result.class);
            if (result.Result_OK()){
                // This logs in with the phone number and password that were just registered, so
                // the user does not have to type them again.
                login();
            }else {
                Toast.makeText(CompleteRegisterActivity.this,result.getResult_info(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            loadingDialog.cancel();
            Toast.makeText(CompleteRegisterActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 登录
     */
    private void login() {
        try {
            RequsetApi.login(mPhoneNumber,mPassword,loginHandler);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    HttpResponseHandler loginHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            // Skips the reply once the activity is gone. onDestroy sets userDaoHelper to null, and
            // this handler needs it.
            if (isDestroyed()) {
                return;
            }
            Log.e("登录----> ",new String(responseBody));

            Login login = JsonUtils.toBean(responseBody,Login.class);
            if (login.Result_OK()){
                // Every stored user is deleted before the new one is added, so no row from an
                // earlier account is left behind.
                userDaoHelper.deleteAll();
                User user = new User();
                user.setUid(login.getUid());
                user.setToken(login.getToken());
                user.setUserName(login.getUsername());
                user.setAvatar(login.getAvatar());
                user.setIdentity(login.getIdentity());
                userDaoHelper.addData(user);

                ObmerelData.getInstance().setToken(login.getToken());
                ObmerelData.getInstance().setUid(login.getUid());

                // Any EventBus subscribers to DestroyEvent are told before this screen finishes.
                EventBus.getDefault().post(new DestroyEvent());
                finish();


            }else {
                Toast.makeText(CompleteRegisterActivity.this,login.getResult_info(),Toast.LENGTH_SHORT).show();
            }
        }

        // Only the base handler runs here. The loading dialog was already cancelled in the
        // completeMessage reply.
        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mBack:
                finish();
                break;
            case R.id.completeRegister:
                completeRegister();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        userDaoHelper = null;
    }

    /**
     * MobclickAgent.onResume here and MobclickAgent.onPause below are called in pairs, so
     * analytics follows this activity's foreground time.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
