/*
 * Runs two login routes: phone plus password, and WeChat authorization. For WeChat, onClick calls
 * doOauthVerify, then umAuthListener fetches the profile, then userDataListener calls wechatLogin,
 * which sends the request answered by wechathandler. Both routes end in an HTTP handler that
 * stores the token and uid in ObmerelData. On success it replaces every locally stored User with
 * one new row. It then requests the user info, and infoHandler fills that same row and posts
 * DestroyEvent. Views are bound in onCreateView and unbound in onDestroyView, so the login
 * handlers check getView() before acting.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.AutoLoginActivity;
import com.obmerel.room.activity.ResetPasswordActivity;
import com.obmerel.room.bean.Login;
import com.obmerel.room.bean.UserInfo;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.DestroyEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.edtAccount)
    EditText edtAccount;
    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.mLogin)
    Button mLogin;
    @Bind(R.id.mRegister)
    TextView mRegister;
    @Bind(R.id.wechatLogin)
    LinearLayout wechatLogin;
    @Bind(R.id.sinaLogin)
    LinearLayout sinaLogin;

    /**
     * Captured when the user submits in login(). The success handler reads it later to save the
     * phone number, so it holds the submitted value, not the current text.
     */
    private String mPhoneNumber;//输入的手机号
    private String mPassword;//输入的密码
    /**
     * Created in onCreateView and shared by the login handlers and infoHandler.
     */
    private UserDaoHelper userDaoHelper;
    private UMShareAPI mShareAPI = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Must run before the listener calls below, because the bound fields stay null until this
        // point.
        ButterKnife.bind(this, view);
        userDaoHelper = new UserDaoHelper();
        mShareAPI = UMShareAPI.get(getActivity());

        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        wechatLogin.setOnClickListener(this);
        return view;
    }

    /**
     * 登录系统
     */
    private void login() {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and
        // shows the empty-phone toast without sending a request.
        mPhoneNumber = edtAccount.getText().toString().trim();
        mPassword = edtPassword.getText().toString().trim();
        if (mPhoneNumber.isEmpty()) {
            Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
        } else {
            if (mPassword.isEmpty()) {
                Toast.makeText(getActivity(), "密码为空", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The reply arrives later in handler. An exception thrown while starting the
                    // request is only printed, and the user sees no message.
                    RequsetApi.login(mPhoneNumber, mPassword, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            // After onDestroyView the view is null. Returning here then also skips saving the
            // token and the local user.
            if (getView() == null) {
                return;
            }
            // 响应中含有 token，不写入日志
            Log.e("手机登录---->", "");
            Login result = JsonUtils.toBean(responseBody, Login.class);
            // On a rejected login nothing is stored, and the server's result_info is shown as a
            // toast.
            if (result.Result_OK()) {
                //全局变量保存数据
                ObmerelData.getInstance().setToken(result.getToken());
                ObmerelData.getInstance().setUid(result.getUid());
                //保存手机到本地
                PreferenceUtils.setStringValue("phoneNum", mPhoneNumber);
                //本地持久化保存数据
                userDaoHelper.deleteAll();
                User user = new User();
                user.setUid(result.getUid());
                user.setToken(result.getToken());
                user.setAvatar(result.getAvatar());
                user.setIdentity(result.getIdentity());
                user.setUserName(result.getUsername());

                userDaoHelper.addData(user);
                ObmerelData.getInstance().setmIsOutdated(false);
                // Sent only after the row is written, because infoHandler updates the first stored
                // User.
                getUserInfo();
            } else {
                Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
        }
    };

    /**
     * Only a WEIXIN completion continues the flow. Completions from any other platform are
     * ignored.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // 授权数据含有 access_token，不写入日志
                Log.e("微信授权成功------>", "");
                // Asks for the WeChat profile. The result is delivered to userDataListener.
                mShareAPI.getPlatformInfo(getActivity(), platform, userDataListener);

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getActivity(), "微信授权错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "微信授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Takes the four profile values out of the map by key. A missing key yields null, which is
     * passed on to wechatLogin unchanged.
     */
    UMAuthListener userDataListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            System.out.println("微信用户信息---->" + map.toString());
            System.out.println("昵称-----> " + map.get("nickname"));
            System.out.println("性别-----> " + map.get("sex"));
            System.out.println("openid-----> " + map.get("openid"));
            System.out.println("头像-----> " + map.get("headimgurl"));
            String nickname = map.get("nickname");
            String sex = map.get("sex");
            String openid = map.get("openid");
            String headimgurl = map.get("headimgurl");
            wechatLogin(nickname, sex, openid, headimgurl);
        }

        // Profile errors and cancellations here give the user no feedback, unlike umAuthListener.
        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {

        }
    };

    /**
     * The token and uid go into memory before the result is checked, so every branch leaves them
     * set. OK: the WeChat account has no phone yet; 2: it is bound and logged in.
     */
    HttpResponseHandler wechathandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            if (getView() == null) {
                return;
            }
            // 响应中含有 token，不写入日志
            Log.e("微信登录结果------>", "");
            Login result = JsonUtils.toBean(responseBody, Login.class);
            ObmerelData.getInstance().setToken(result.getToken());
            ObmerelData.getInstance().setUid(result.getUid());

            if (result.Result_OK()) {
                Intent intent = new Intent(getActivity(), AutoLoginActivity.class);
                startActivity(intent);
            } else if (result.getResult_code() == 2) {
                //本地保存数据
                userDaoHelper.deleteAll();
                User user = new User();
                user.setUid(result.getUid());
                user.setToken(result.getToken());
                user.setAvatar(result.getAvatar());
                user.setIdentity(result.getIdentity());
                user.setUserName(result.getUsername());
                userDaoHelper.addData(user);
                ObmerelData.getInstance().setmIsOutdated(false);
                getUserInfo();
            } else {
                // Any other result code only shows the server message as a toast.
                Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
            // Logs the error only. The user sees whatever the base handler shows.
            Log.e("微信登录出错------>", String.valueOf(error));
        }

    };

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in onCreateView can reach this switch.
        switch (v.getId()) {
            case R.id.mLogin:
                login();
                break;
            case R.id.mRegister:
                Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.wechatLogin:
                mShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                // Starts WeChat authorization. The outcome comes back asynchronously in
                // umAuthListener.
                mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }

    }


    /**
     * @param nickname 昵称
     * @param sex      性别
     * @param openid   客户唯一标识符
     * @param avatar   微信头像
     */
    private void wechatLogin(String nickname, String sex, String openid, String avatar) {
        Log.e("微信登录------>", "");
        try {
            // RequsetApi.wechatLogin takes avatar before openid, the reverse of this method's
            // parameter order.
            RequsetApi.wechatLogin(nickname, sex, avatar, openid, wechathandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        try {
            RequsetApi.getUserInfo(infoHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the login handlers, this does not check getView(), so it also runs after the view is
     * destroyed. Both branches copy the same profile fields into the first stored User.
     * current.get(0) throws if the table is empty.
     */
    HttpResponseHandler infoHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            Log.e("获取用户信息-------> ", new String(responseBody));
            UserInfo userInfo = JsonUtils.toBean(responseBody, UserInfo.class);

            // A value of 2 and any other value lead to the same update. The received is_finsh is
            // stored on the row in both cases.
            if (userInfo.getIs_finsh() == 2) {
                List<User> current = userDaoHelper.getAllData();
                User user = current.get(0);
                user.setAge(userInfo.getAge_interval());
                user.setIndustry(userInfo.getCareer());
                user.setProfessional(userInfo.getIndustry());
                user.setHometown(userInfo.getHometown());
                user.setSex(userInfo.getSex());
                user.setLabel(userInfo.getTag_name());
                user.setIsFinsh(userInfo.getIs_finsh());

                userDaoHelper.addData(user);
                // Posted only after the updated row has been saved again.
                EventBus.getDefault().post(new DestroyEvent());

            } else {
                List<User> current = userDaoHelper.getAllData();
                User user = current.get(0);
                user.setAge(userInfo.getAge_interval());
                user.setIndustry(userInfo.getCareer());
                user.setProfessional(userInfo.getIndustry());
                user.setHometown(userInfo.getHometown());
                user.setSex(userInfo.getSex());
                user.setLabel(userInfo.getTag_name());
                user.setIsFinsh(userInfo.getIs_finsh());
                userDaoHelper.addData(user);
                // Posted after the save, matching the other branch.
                EventBus.getDefault().post(new DestroyEvent());
            }


        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
        }
    };


    @Override
    public void onDestroyView() {
        //解绑控件
        super.onDestroyView();
        // Nulls the bound fields through LoginFragment$$ViewBinder.unbind. Callbacks arriving
        // after this must not touch them, which is why the login handlers test getView().
        ButterKnife.unbind(this);
    }

}
