/*
 * Registers a phone number, SMS code and chosen identity through RequsetApi.wechatRegister, then
 * loads the user's profile and closes the screen. The get-code button validates the number,
 * requests a code and, only when the reply is OK, starts a 60-second countdown that locks the
 * button. The submit button checks all inputs before sending. On success registerHandler stores a
 * User row and the token and uid, and infoHandler then copies profile fields into the first stored
 * user. After that it posts DestroyEvent and finishes. The requests must run in this order,
 * because infoHandler reads the row that registerHandler wrote.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.UserInfo;
import com.obmerel.room.bean.WechatLogin;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.DestroyEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, and onClick routes by view id to finish, getVerifyCode
 * or register.
 */
public class AutoLoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.edtAccount)
    EditText edtAccount;
    @Bind(R.id.edtVerify)
    EditText edtVerify;
    @Bind(R.id.getVerifyCode)
    TextView getVerifyCode;
    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;
    @Bind(R.id.completeRegister)
    Button completeRegister;

    /**
     * Built in onCreate and started only after a successful code request. onDestroy cancels it and
     * sets it to null.
     */
    private TimeCount time;

    /**
     * Both getVerifyCode and register read this again from edtAccount, so the number submitted is
     * whatever the field holds at submit time.
     */
    private String mPhoneMunber;
    private String mVerify;
    /**
     * -1 means no identity is chosen yet, and register refuses to submit in that case. The radio
     * listener sets it to 1 for tenants and 2 for landlord.
     */
    private int identity = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_auto_login);
        // Binding has to come before initViw, because the listeners are attached to fields that
        // are null until this call.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        // 60,000 ms in total with a tick every 1,000 ms, so the label counts down in whole seconds
        // from about 60 to 0.
        time = new TimeCount(1000*60,1000);
        initViw();
    }

    private void initViw() {
        mBack.setOnClickListener(this);
        getVerifyCode.setOnClickListener(this);
        completeRegister.setOnClickListener(this);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves identity as it was.
                switch (checkedId){
                    case R.id.tenants:
                        identity = 1;
                        break;
                    case R.id.landlord:
                        identity = 2;
                        break;
                }
            }
        });
    }

    private void getVerifyCode() {
        mPhoneMunber = edtAccount.getText().toString().trim();
        // The checks run in order: empty first, then format through Comm.checkPhoneNumber. Only a
        // number that passes both is sent.
        if (mPhoneMunber.isEmpty()){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
        }else if (!Comm.checkPhoneNumber(mPhoneMunber)){
            Toast.makeText(this,"手机号码格式不正确",Toast.LENGTH_SHORT).show();
        }else {
            // If the request call throws, the exception is only printed, and the user sees no
            // message.
            try {
                RequsetApi.getRegisterCode(mPhoneMunber,handler);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Handles the code-request reply. Only a body whose Result_OK is true starts the countdown. A
     * rejection shows the server's result_info and leaves the button clickable.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            // This returns before anything else because onDestroy sets time to null, so
            // time.start() could not run on a destroyed activity.
            if (isDestroyed()) {
                return;
            }
            Result result = JsonUtils.toBean(responseBody,Result.class);
            if (result.Result_OK()){
                Toast.makeText(AutoLoginActivity.this,"获取短信验证码成功",Toast.LENGTH_SHORT).show();
                time.start();
            }else {
                Toast.makeText(AutoLoginActivity.this,result.getResult_info(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            Toast.makeText(AutoLoginActivity.this,"获取短信验证码失败",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The checks run in order: phone empty, phone format, code empty, identity unset. The first
     * one that fails shows its own toast, and nothing is sent.
     */
    private void register() {

        mPhoneMunber = edtAccount.getText().toString().trim();
        mVerify = edtVerify.getText().toString().trim();

        if (mPhoneMunber.isEmpty()){
            Toast.makeText(this,"手机号码不能为空",Toast.LENGTH_SHORT).show();
        }else if (!Comm.checkPhoneNumber(mPhoneMunber)){
            Toast.makeText(this,"手机号码格式不正确",Toast.LENGTH_SHORT).show();
        }else if (mVerify.isEmpty()){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
        }else  if (identity == -1){
            Toast.makeText(this,"还没选择身份类型",Toast.LENGTH_SHORT).show();
        }else {
            try {
                RequsetApi.wechatRegister(mPhoneMunber,mVerify,identity,registerHandler);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    HttpResponseHandler registerHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            Log.e("微信绑定注册------>",new String(responseBody));

            // On success the session becomes a new local user row and is copied into ObmerelData.
            // Only then is the profile fetched.
            WechatLogin wechatlogin = JsonUtils.toBean(responseBody,WechatLogin.class);
            if (wechatlogin.Result_OK()){
                User user = new User();
                user.setUid(wechatlogin.getUid());
                user.setToken(wechatlogin.getToken());
                user.setUserName(wechatlogin.getUsername());
                user.setIdentity(wechatlogin.getIdentity());
                user.setAvatar(wechatlogin.getAvatar());
                new UserDaoHelper().addData(user);
                ObmerelData.getInstance().setToken(wechatlogin.getToken());
                ObmerelData.getInstance().setUid(wechatlogin.getUid());

                // The token and uid are already in ObmerelData when this call is made.
                getUserInfo();

            }else {
                Toast.makeText(AutoLoginActivity.this,wechatlogin.getResult_info(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            // The base handler's failure handling runs first. The toast then shows the throwable's
            // message.
            super.onResultFailure(statusCode, responseBody, error);
            Log.e("微信绑定注册error------>",String.valueOf(error));
            Log.e("微信绑定注册error------>",String.valueOf(statusCode));
            Toast.makeText(AutoLoginActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * This is the second request of registration. As with the other requests, an exception thrown
     * here is only printed, and the screen stays open.
     */
    private void getUserInfo() {
        try {
            RequsetApi.getUserInfo(infoHandler);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both branches of the is_finsh check do the same work. Each copies the profile into the first
     * stored user, keeps is_finsh on it, saves it, posts DestroyEvent and finishes. So the value 2
     * only picks the branch and does not change the outcome.
     */
    HttpResponseHandler infoHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            Log.e("获取用户信息-------> ",new String(responseBody));

            UserInfo info = JsonUtils.toBean(responseBody,UserInfo.class);

            if (info.getIs_finsh() == 2){
                // The first row from getAllData is taken as the current user. This depends on
                // registerHandler having added a row; an empty list would make get(0) throw.
                List<User> list = new UserDaoHelper().getAllData();
                User user = list.get(0);
                user.setAge(info.getAge_interval());
                user.setIndustry(info.getCareer());
                user.setProfessional(info.getIndustry());
                user.setHometown(info.getHometown());
                user.setSex(info.getSex());
                user.setLabel(info.getTag_name());
                user.setIsFinsh(info.getIs_finsh());
                new UserDaoHelper().addData(user);

                // The event is posted before finish so that any EventBus subscribers to
                // DestroyEvent can react while this screen closes.
                EventBus.getDefault().post(new DestroyEvent());
                finish();
            }else {
                List<User> list = new UserDaoHelper().getAllData();
                User user = list.get(0);
                user.setAge(info.getAge_interval());
                user.setIndustry(info.getCareer());
                user.setProfessional(info.getIndustry());
                user.setHometown(info.getHometown());
                user.setSex(info.getSex());
                user.setLabel(info.getTag_name());
                user.setIsFinsh(info.getIs_finsh());
                new UserDaoHelper().addData(user);
                EventBus.getDefault().post(new DestroyEvent());
                finish();
            }
        }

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
            case R.id.getVerifyCode:
                getVerifyCode();
                break;
            case R.id.completeRegister:
                register();
                break;
        }
    }

    /**
     * onDestroy cancels the timer so no pending tick writes to getVerifyCode. After that, time is
     * null, which is why the code-request handler checks isDestroyed first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        time.cancel();
        time = null;
    }

    /**
     * MobclickAgent.onResume here and MobclickAgent.onPause below are called in pairs, so the
     * analytics session follows this activity's foreground time.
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
    /**
     * This is a non-static inner class so its callbacks can reach getVerifyCode and getString on
     * the activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the 60 seconds are up. It restores the label and makes the button clickable
         * again, so a new code can be requested.
         */
        @Override
        public void onFinish() {
            getVerifyCode.setText("获取");
            getVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, so a second request cannot start until
            // onFinish turns it back on.
            getVerifyCode.setClickable(false);
            // The remaining milliseconds are cut down to whole seconds for the secondsTip format.
            // For example, 42,300 ms gives 42.
            String text = String.format(getString(R.string.secondsTip), millisUntilFinished / 1000);
            getVerifyCode.setText(text);

        }
    }
}
