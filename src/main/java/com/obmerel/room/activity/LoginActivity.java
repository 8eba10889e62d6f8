/*
 * Keeps LoginFragment and RegisterFragment in the same container and switches between them with
 * show and hide, so each keeps its entered state while hidden. The two are added once under the
 * tags "login" and "register". When the activity is re-created, they are found again by tag
 * instead of being added twice. The two text tabs are recolored to match whichever page is shown.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.event.DestroyEvent;
import com.obmerel.room.fragment.LoginFragment;
import com.obmerel.room.fragment.RegisterFragment;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts LoginFragment and RegisterFragment behind two tabs, and closes on DestroyEvent (posted
 * after a login or a registration).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginTab;
    private TextView registerTab;
    private Fragment loginFragment;
    private Fragment registerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        EventBus.getDefault().register(this);
        loginTab = (TextView) findViewById(R.id.loginTab);
        registerTab = (TextView) findViewById(R.id.registerTab);
        loginTab.setOnClickListener(this);
        registerTab.setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        // These are null on first open; after re-creation they return the fragments the manager
        // restored.
        loginFragment = getSupportFragmentManager().findFragmentByTag("login");
        registerFragment = getSupportFragmentManager().findFragmentByTag("register");
        // Both fragments are added in one transaction, so checking one of them tells whether both
        // exist.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            registerFragment = new RegisterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.loginContent, loginFragment, "login")
                    .add(R.id.loginContent, registerFragment, "register")
                    .commit();
        }
        // 恢复时保持之前显示的页面, 首次打开显示登录
        showTab(loginFragment.isHidden() && !registerFragment.isHidden());
    }

    /**
     * Shows the register page when true, the login page otherwise.
     */
    private void showTab(boolean register) {
        // Showing one page and hiding the other in a single transaction means both are never shown
        // together. commit() runs later, on the main thread.
        getSupportFragmentManager().beginTransaction()
                .show(register ? registerFragment : loginFragment)
                .hide(register ? loginFragment : registerFragment)
                .commit();
        int yellow = getResources().getColor(R.color.yellow);
        int gray = getResources().getColor(R.color.gray);
        // The tab of the shown page is yellow and the other one is gray.
        loginTab.setTextColor(register ? gray : yellow);
        registerTab.setTextColor(register ? yellow : gray);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.loginTab:
                showTab(false);
                break;
            case R.id.registerTab:
                showTab(true);
                break;
        }
    }

    @Subscribe
    public void onEvent(DestroyEvent event) {
        // Closes the screen once a login or registration has posted DestroyEvent.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to an activity that is gone; paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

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
