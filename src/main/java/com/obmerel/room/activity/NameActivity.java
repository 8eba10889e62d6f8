/*
 * Edits the user's nickname: the save button sends the trimmed text to the server, and the
 * response handler applies it locally. On a successful result, the first stored User is renamed,
 * an UpdateEvent carrying the new name is posted on EventBus, and the screen closes; otherwise a
 * failure toast is shown.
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
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.UpdateEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.edtName)
    EditText edtName;
    @Bind(R.id.mSave)
    Button mSave;

    private UserDaoHelper helper;
    /**
     * Name last sent to the server; the handler reads it when the response arrives, so it must be
     * set before the request goes out.
     */
    private String mNackname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        helper = new UserDaoHelper();
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    private void updateName() {
        mNackname = edtName.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected with a toast before any request is
        // made.
        if (mNackname.isEmpty()) {
            Toast.makeText(this, "修改名称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            try {
                //请求服务器修改
                RequsetApi.updateNackname(mNackname, handler);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Created as a field initializer, so it exists before any save click can use it.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] rawJsonResponse) {
            Result result = JsonUtils.toBean(rawJsonResponse, Result.class);
            // Local data changes only after the server accepts the new name.
            if (result.Result_OK()) {
                List<User> list = helper.getAllData();
                // The first row of the user table is treated as the current user.
                User user = list.get(0);
                user.setUserName(mNackname);
                helper.update(user);
                UpdateEvent event = new UpdateEvent();
                event.setStatu(UpdateEvent.UPDATE_NAME);
                event.setObjects(mNackname);
                EventBus.getDefault().post(event);
                finish();
            } else {
                Toast.makeText(NameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] errorResponse, Throwable e) {
            super.onResultFailure(statusCode, errorResponse, e);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.mSave:
                updateName();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
