/*
 * Runs the phone-number registration screen in two steps: asking for an SMS verification code,
 * then sending the number together with that code. onClick sends clicks to getVerifyCode, to
 * register or to the terms screen. Each request checks the input first and passes one of two
 * response handlers. The code handler starts a countdown that relabels the code button and
 * disables it. The register handler stores the returned token and opens the next screen with the
 * phone number. The countdown is created in onCreateView and cancelled when the view or the
 * fragment is destroyed.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.CompleteRegisterActivity;
import com.obmerel.room.activity.TermsActivity;
import com.obmerel.room.bean.RegisterResult;
import com.obmerel.room.bean.VerifyCode;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.view.LoadingDialog;

public class RegisterFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.edtAccount)
    EditText edtAccount;
    @Bind(R.id.edtVerify)
    EditText edtVerify;
    @Bind(R.id.getVerifyCode)
    TextView getVerifyCode;
    @Bind(R.id.terms)
    TextView terms;
    @Bind(R.id.register)
    Button register;
    /**
     * Written by both request methods and read by responseHandler, so it holds the number of the
     * last request sent.
     */
    private String mPhoneMunber;
    private String mVerify;
    private TimeCount time;
    private LoadingDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        // Counts down 60000 ms in steps of 1000 ms, so the button shows about 60 seconds before it
        // can be pressed again.
        time = new TimeCount(60000, 1000);
        getVerifyCode.setOnClickListener(this);
        register.setOnClickListener(this);
        terms.setOnClickListener(this);
        return view;
    }


    /**
     * 获取验证码
     */

    private void getVerifyCode() {

        // Trimmed, so a field holding only spaces counts as empty and is rejected.
        mPhoneMunber = edtAccount.getText().toString().trim();
        if (mPhoneMunber.isEmpty()) {
            Toast.makeText(getActivity(),"手机号码不能为空",Toast.LENGTH_SHORT).show();
        } else if (!Comm.checkPhoneNumber(mPhoneMunber)) {
            Toast.makeText(getActivity(),"手机号码格式不正确",Toast.LENGTH_SHORT).show();
        } else {

            try {
                // The reply arrives later in handler. An exception thrown while sending is only
                // printed, and the user sees no message.
                RequsetApi.getRegisterCode(mPhoneMunber, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            // A reply can arrive after onDestroyView has set time to null. Returning here keeps it
            // from starting that timer or touching released views.
            if (getView() == null) {
                return;
            }
            VerifyCode result = JsonUtils.toBean(responseBody, VerifyCode.class);
            if (result.Result_OK()) {
                Toast.makeText(getActivity(), "获取短信验证码成功", Toast.LENGTH_SHORT).show();
                // The countdown starts only once the server confirms the code was sent, so a
                // rejected request leaves the button usable.
                time.start();
            } else {
                Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            Toast.makeText(getActivity(), "获取短信验证码失败", Toast.LENGTH_SHORT).show();

        }

    };

    private void register() {
        // Read again from the field, so the number registered and later passed on is the field's
        // current text.
        mPhoneMunber = edtAccount.getText().toString().trim();
        mVerify = edtVerify.getText().toString().trim();

        if (mPhoneMunber.isEmpty()) {
            Toast.makeText(getActivity(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!Comm.checkPhoneNumber(mPhoneMunber)) {
            Toast.makeText(getActivity(), "手机号码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (mVerify.isEmpty()) {
            // Only an empty code is caught here; whether the code is correct is left to the
            // server.
            Toast.makeText(getActivity(), "短信验证码码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            try {
                RequsetApi.register(mPhoneMunber, mVerify, responseHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    HttpResponseHandler responseHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            if (getView() == null) {
                return;
            }
            RegisterResult result = JsonUtils.toBean(responseBody, RegisterResult.class);
            if (result.Result_OK()) {
                // The token is kept in the ObmerelData singleton, outside this fragment's
                // lifetime.
                ObmerelData.getInstance().setToken(result.getToken());
                Intent intent = new Intent(getActivity(), CompleteRegisterActivity.class);
                // mPhoneMunber was set by register() just before the request, so this is the
                // number that was sent.
                intent.putExtra("phoneNumber", mPhoneMunber);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {

        }
    };

    @Override
    public void onClick(View view) {
        // All three clickable views share this listener and are told apart by their id.
        switch (view.getId()) {
            case R.id.getVerifyCode:
                getVerifyCode();
                break;
            case R.id.register:
                register();
                break;
            case R.id.terms:

                Intent intent = new Intent(getActivity(), TermsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so the timer is cancelled and dropped here as
        // well, and no tick writes to a released view.
        ButterKnife.unbind(this);
        time.cancel();
        time = null;
    }

    @Override
    public void onDestroy() {
        // time is already null if onDestroyView ran, hence the check.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getVerifyCode.setText("获取");
            getVerifyCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it unclickable for the whole countdown;
            // onFinish turns it back on.
            getVerifyCode.setClickable(false);
            // Integer division rounds down to whole seconds; for example, 59400 ms shows as 59.
            String str = String.format(getString(R.string.secondsTip), millisUntilFinished / 1000);
            getVerifyCode.setText(str);
        }
    }
}
