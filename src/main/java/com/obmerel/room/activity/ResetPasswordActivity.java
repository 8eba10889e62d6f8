/*
 * Lets a user request an SMS verification code for a phone number, then opens
 * SetNewPasswordActivity once the typed code matches the one the server sent back. getVerify
 * checks the number and calls RequsetApi.getVerify. On a successful reply it stores the code, uid
 * and token in fields and starts a 60-second countdown that keeps the request button unclickable.
 * judgeCode compares the typed code with the stored one on the device, so it can only pass after a
 * successful request. Any String posted on the default EventBus closes the screen, and onDestroy
 * stops the timer, unbinds the views, unregisters from the bus and cancels this activity's pending
 * HTTP requests.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.bean.VerifyCode;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.http.ApiHttpClient;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.mBack) ImageView mBack;
  @Bind(R.id.edtAccount) EditText edtAccount;
  @Bind(R.id.edtVerify) EditText edtVerify;
  @Bind(R.id.getVerifyCode) TextView getVerifyCode;
  @Bind(R.id.mReset) Button mReset;

  /**
   * Stays null until a server reply succeeds, and each later success overwrites it, so only the
   * most recent code is accepted.
   */
  private String mTempVerifyCode; //临时验证码
  private String mVerifyCode;
  private String mPhoneMunber;

  /**
   * Both come from the same successful reply and are only passed on as intent extras.
   */
  private String uid, token;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_reset_password);
    ButterKnife.bind(this);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    EventBus.getDefault().register(this);
    // Built before initView wires the click listeners, so a verify reply can always call
    // time.start(); ticks come about once per second over 60000 ms.
    time = new TimeCount(60000, 1000);
    initView();
  }

  private void initView() {
    mBack.setOnClickListener(this);
    getVerifyCode.setOnClickListener(this);
    mReset.setOnClickListener(this);
  }

  /**
   * 获取验证码
   */
  private void getVerify() {
    mPhoneMunber = edtAccount.getText().toString().trim();
    if (mPhoneMunber.isEmpty()) {
      Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
    } else if (!Comm.checkPhoneNumber(mPhoneMunber)) {
      Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
    } else {

      //向服务器获取验证码
      try {

        RequsetApi.getVerify(mPhoneMunber, new HttpResponseHandler() {
          @Override public void onResultSuccess(byte[] responseBody) {
            // The reply can arrive after the screen has closed, so UI work is skipped for a
            // destroyed activity.
            if (isDestroyed()) {
              return;
            }
            Log.e("获取短信验证码------> ", new String(responseBody));
            VerifyCode result = JsonUtils.toBean(responseBody, VerifyCode.class);
            if (result == null) {
              APP.showToast(APP.context().getString(R.string.data_error));
            } else {

              // The code, uid and token are stored only on a positive result; otherwise the
              // server's result_info text is shown and the old values stay.
              if (result.Result_OK()) {
                mTempVerifyCode = result.getCode();
                uid = result.getUid();
                token = result.getToken();
                Toast.makeText(ResetPasswordActivity.this, "获取短信验证码成功", Toast.LENGTH_SHORT).show();
                time.start();
              } else {
                Toast.makeText(ResetPasswordActivity.this, result.getResult_info(),
                    Toast.LENGTH_SHORT).show();
              }
            }
          }

          @Override
          public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            Toast.makeText(ResetPasswordActivity.this, "获取短信验证码失败", Toast.LENGTH_SHORT).show();
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Checks run in a fixed order (empty number, number format, empty code, wrong code), and only
   * the first failure is shown.
   */
  private void judgeCode() {
    mVerifyCode = edtVerify.getText().toString().trim();
    mPhoneMunber = edtAccount.getText().toString().trim();
    if (mPhoneMunber.isEmpty()) {
      Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
    } else if (!Comm.checkPhoneNumber(mPhoneMunber)) {
      Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
    } else if (mVerifyCode.isEmpty()) {
      Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
    } else if (!mVerifyCode.equals(mTempVerifyCode)) {
      Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT).show();
    } else {
      //跳转到设置新密码页
      Intent intent = new Intent(this, SetNewPasswordActivity.class);
      intent.putExtra("phoneNum", mPhoneMunber);
      intent.putExtra("uid", uid);
      intent.putExtra("token", token);
      startActivity(intent);
    }
  }

  /**
   * Dispatches on the clicked view's id, and ids other than the three wired in initView are
   * ignored.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mBack:
        finish();
        break;
      case R.id.getVerifyCode:
        getVerify();
        break;
      case R.id.mReset:
        judgeCode();
        break;
    }
  }

  /**
   * Any String event closes this screen, whatever its content.
   */
  @Subscribe public void onEvent(String message) {
    finish();
  }

  /**
   * The timer is cancelled first so onTick and onFinish can no longer touch getVerifyCode after
   * the views are unbound.
   */
  @Override protected void onDestroy() {
    time.cancel();
    time = null;
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
    ApiHttpClient.cancelAll(this);
    super.onDestroy();
  }

  private TimeCount time;

  /**
   * Drives the countdown label on the activity's getVerifyCode view, so it must not fire after
   * onDestroy.
   */
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    /**
     * Restores the label and makes the button clickable again, so a new code can be requested.
     */
    @Override public void onFinish() {//计时完毕时触发
      getVerifyCode.setText("获取");
      getVerifyCode.setClickable(true);
    }

    @Override public void onTick(long millisUntilFinished) {//计时过程显示
      getVerifyCode.setClickable(false);
      // Integer division drops the remainder, so 45500 ms left becomes 45 in the secondsTip text.
      String msg = String.format(getString(R.string.secondsTip), millisUntilFinished / 1000);
      getVerifyCode.setText(msg);
    }
  }

  /**
   * Reports the page as resumed and paused to MobclickAgent, so analytics can time each visit.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
