/*
 * Hosts a three-step rental form with one fragment per step: Rental_Fragment_type,
 * Rental_Fragment_information, then PublicFragment. The three radio buttons show the current step
 * but cannot be tapped, so steps change through SwitchEvent messages on EventBus. switchContent
 * hides the current fragment, shows or adds the next one, and records it in fragment. Leaving by
 * back, by the leave dialog, by a SuccessEvent or through onDestroy clears the editing flag and
 * the rental drafts held in ObmerelData. When the "commdata" preference is empty, it also fetches
 * area data and caches it there.
 */
package com.obmerel.room.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.SuccessEvent;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.fragment.PublicFragment;
import com.obmerel.room.fragment.Rental_Fragment_information;
import com.obmerel.room.fragment.Rental_Fragment_type;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.obmerel.room.view.LeaveDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.pm.ActivityInfo;

public class RentalActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.mPublish)
    RadioButton mPublish;
    @Bind(R.id.mMessage)
    RadioButton mMessage;
    @Bind(R.id.mConfirm)
    RadioButton mConfirm;
    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;

    /**
     * The fragment now on screen, set by switchContent. Back handling compares it with
     * typeFragment to choose between leaving at once and asking first.
     */
    private Fragment fragment = null;
    private Rental_Fragment_type typeFragment;
    private Rental_Fragment_information informationFragment;
    private PublicFragment publicFragment;
    /**
     * Raw area data, read from the "commdata" preference or the network response; empty means it
     * has not been fetched yet.
     */
    private String areaString = "";
    private LeaveDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_rental);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two onEvent methods receive step
        // and success events only while the activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.yellow));

        initView();
        init();

        typeFragment = new Rental_Fragment_type();
        // fragment is still null here, so the first step is added without hiding anything.
        switchContent(fragment, typeFragment);
        mPublish.setChecked(true);
        // Taps are disabled, so step changes come only through SwitchEvent handling, which checks
        // the matching button.
        mPublish.setClickable(false);
        mMessage.setClickable(false);
        mConfirm.setClickable(false);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                Comm.closeSoftKeyBoard(RentalActivity.this);
            }
        });
    }

    private void init() {
        areaString = PreferenceUtils.getStringValue("commdata");
        // Requests area data only when the "commdata" preference is empty.
        if (areaString.isEmpty()) {
            try {
                // The response goes to handler below. An exception while starting the request is
                // only printed, which leaves the preference empty, so the next launch tries again.
                RequsetApi.init(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mPublish.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Checking a step button restyles mMessage: radio_select when mPublish is checked and
        // radio_normal when mConfirm is checked. When either one is unchecked, mMessage goes back
        // to radio_middle_bg.
        mPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMessage.setBackground(getResources().getDrawable(R.mipmap.radio_select));
                } else {
                    mMessage.setBackground(getResources().getDrawable(R.drawable.radio_middle_bg));
                }
            }
        });
        mConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMessage.setBackground(getResources().getDrawable(R.mipmap.radio_normal));
                } else {
                    mMessage.setBackground(getResources().getDrawable(R.drawable.radio_middle_bg));
                }
            }
        });
    }

    private void switchContent(Fragment oldFragment, Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Switching to the fragment already shown does nothing, and the transaction begun above is
        // never committed.
        if (oldFragment == newFragment) {
            // 相等，表示将要切换的就是当前正在显示的界面，不需要处理
        } else {
            fragment = newFragment;
            if (oldFragment != null) {
                // Hiding rather than removing keeps each step's fragment and its input alive, so
                // returning to a step shows it unchanged.
                transaction.hide(oldFragment);
            }
            if (newFragment != null) {
                if (!newFragment.isAdded()) { // 判断该fragment是否已经加载过了
                    transaction.add(R.id.content, newFragment).commit();
                } else {
                    transaction.show(newFragment).commit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                // On the first step the screen clears the shared draft state and closes at once.
                // On a later step the leave dialog asks first.
                if (fragment == typeFragment) {
                    ObmerelData.getInstance().setIS_EDITROOM(false);
                    ObmerelData.getInstance().setRental(null);
                    ObmerelData.getInstance().setTempRental(null);
                    typeFragment = null;
                    informationFragment = null;
                    publicFragment = null;
                    finish();
                } else {
                    showLeaveDialog();
                }
                break;
            case R.id.mPublish:
                // Sets the same mMessage background that the mPublish check listener would set.
                mMessage.setBackground(getResources().getDrawable(R.mipmap.radio_select));
                if (typeFragment == null) {
                    typeFragment = new Rental_Fragment_type();
                }
                switchContent(fragment, typeFragment);
                break;
            case R.id.mMessage:
                if (informationFragment == null) {
                    informationFragment = new Rental_Fragment_information();
                }
                switchContent(fragment, informationFragment);
                break;
            case R.id.mConfirm:
                // Sets the same mMessage background that the mConfirm check listener would set.
                mMessage.setBackground(getResources().getDrawable(R.mipmap.radio_normal));
                if (publicFragment == null) {
                    publicFragment = new PublicFragment();
                }
                switchContent(fragment, publicFragment);
                mConfirm.setChecked(true);
                break;
        }
    }

    @Subscribe
    public void onEvent(SwitchEvent event) {
        // Fragments are created on first need and then reused. Checking mPublish or mConfirm also
        // restyles mMessage through the listeners in initView. JUMP_LOCATION_FRAGMENT and
        // RETURN_OUR_FRAGMENT both lead to the information step.
        switch (event.getStatu()) {
            case SwitchEvent.RETURN_TYPE_FRAGMENT:
                if (typeFragment == null) {
                    typeFragment = new Rental_Fragment_type();
                }
                switchContent(fragment, typeFragment);
                mPublish.setChecked(true);
                break;
            case SwitchEvent.JUMP_LOCATION_FRAGMENT:
                if (informationFragment == null) {
                    informationFragment = new Rental_Fragment_information();
                }
                switchContent(fragment, informationFragment);
                mMessage.setChecked(true);
                break;
            case SwitchEvent.RETURN_OUR_FRAGMENT:
                if (informationFragment == null) {
                    informationFragment = new Rental_Fragment_information();
                }
                switchContent(fragment, informationFragment);
                mMessage.setChecked(true);
                break;
            case SwitchEvent.JUMP_PUBLIC_FRAGMENT:
                if (publicFragment == null) {
                    publicFragment = new PublicFragment();
                }
                switchContent(fragment, publicFragment);
                mConfirm.setChecked(true);
                break;
        }
    }

    @Subscribe
    public void onEvent(SuccessEvent event) {
        // AuditEvent and GoToHome end the flow the same way: they clear the shared draft state,
        // drop the fragments, close any open leave dialog and finish.
        switch (event.getStatu()) {
            case SuccessEvent.AuditEvent:
                ObmerelData.getInstance().setIS_EDITROOM(false);
                ObmerelData.getInstance().setRental(null);
                ObmerelData.getInstance().setTempRental(null);
                typeFragment = null;
                informationFragment = null;
                publicFragment = null;
                if (dialog != null){
                    dialog.cancel();
                    dialog = null;
                }
                finish();
                break;
            case SuccessEvent.GoToHome:
                ObmerelData.getInstance().setIS_EDITROOM(false);
                ObmerelData.getInstance().setRental(null);
                ObmerelData.getInstance().setTempRental(null);
                typeFragment = null;
                informationFragment = null;
                publicFragment = null;
                if (dialog != null){
                    dialog.cancel();
                    dialog = null;
                }
                finish();
                break;
        }
    }

    /**
     * Receives the area request started in init. On success the body, decoded with the platform
     * default charset, is stored under "commdata", so later launches skip the request. On failure
     * it only logs, so the preference stays empty and the next launch asks again.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {

        @Override
        public void onResultSuccess(byte[] responseBody) {
            areaString = new String(responseBody);
            PreferenceUtils.setStringValue("commdata", areaString);
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            Log.e("getArea请求------>",String.valueOf(error));
        }
    };

    private void showLeaveDialog(){
        // One dialog is reused while it exists, and the leave listener is set again on each call.
        if (dialog == null){
            dialog = new LeaveDialog(this, "leave");
        }
        dialog.setOnLeaveListener(new LeaveDialog.LeaveListener() {
            @Override
            public void leave() {
                ObmerelData.getInstance().setIS_EDITROOM(false);
                ObmerelData.getInstance().setRental(null);
                ObmerelData.getInstance().setTempRental(null);
                typeFragment = null;
                informationFragment = null;
                publicFragment = null;
                // Resets the same shared state as the other exits, then closes and clears the
                // dialog before finishing.
                dialog.cancel();
                dialog = null;
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On a later step, back shows the leave dialog and is consumed by returning true. On the
        // first step the state is cleared and finish is called, and the key still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragment != typeFragment) {
                showLeaveDialog();
                return true;
            } else {
                ObmerelData.getInstance().setIS_EDITROOM(false);
                ObmerelData.getInstance().setRental(null);
                ObmerelData.getInstance().setTempRental(null);
                typeFragment = null;
                informationFragment = null;
                publicFragment = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Clears the shared draft state once more, so it is reset however the activity ends,
        // including when none of the exit handlers above ran.
        ObmerelData.getInstance().setIS_EDITROOM(false);
        ObmerelData.getInstance().setRental(null);
        ObmerelData.getInstance().setTempRental(null);
        typeFragment = null;
        informationFragment = null;
        publicFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟数据统计页面集成
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
