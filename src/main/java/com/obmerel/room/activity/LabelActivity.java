/*
 * Lets the user pick labels from groups loaded from the shared CommData. One group at a time is
 * shown in labelGridview, and the current picks are shown in selectLabel. initView reads any
 * preselected labels from the intent, loads the groups and wires the adapters. The switch text
 * cycles through the groups, and the next button returns the picks as an activity result, or as a
 * LiveEvent on EventBus when a tag extra was supplied.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.adapter.LabelAdapter;
import com.obmerel.room.adapter.SelectLabelAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.LiveEvent;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.labelGridview)
    GridView labelGridview;
    @Bind(R.id.selectLabel)
    GridView selectLabel;
    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.switchLabel)
    TextView switchLabel;

    private LabelAdapter labelAdapter;
    private SelectLabelAdapter mAdapter;
    /**
     * All label groups from CommData; mShowList holds the one group currently displayed.
     */
    private List<List<String>> mTotalList;
    private List<String> mShowList;
    /**
     * Current picks, seeded from the 'list' extra and later replaced by what LabelAdapter reports.
     */
    private ArrayList<String> mSelectData;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        switchLabel.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mTotalList = new ArrayList<>();
        mShowList = new ArrayList<>();
        mSelectData = new ArrayList<>();
        tag = getIntent().getStringExtra("tag");
        // A null or empty extra leaves the selection empty.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        if (list != null && list.size() > 0) {
            mSelectData.addAll(list);
        }
        // Uses the cached config first and the bundled asset second, as in the industry picker.
        String data = PreferenceUtils.getStringValue("commdata");
        if (data == null || data.isEmpty()) {
            data = Comm.getAssetString();
        }
        if (!data.isEmpty()) {
            CommData commData = JsonUtils.toBean(data, CommData.class);
            mTotalList.addAll(commData.getUlabel());
            Log.e("lab-->", new Gson().toJson(commData.getUlabel()));
        }
        // After group 0 is shown, selectItem points at the next group, so the first switch moves
        // to group 1, or back to group 0 when there is only one.
        if (mTotalList.size() != 0) {
            mShowList.addAll(mTotalList.get(selectItem));
            selectItem = (selectItem + 1) % mTotalList.size();
        }
        // The adapter receives the current picks alongside the displayed group.
        labelAdapter = new LabelAdapter(this, mShowList, mSelectData);
        labelAdapter.setLabelListener(new LabelAdapter.LabelListener() {
            @Override
            public void selectLabel(List<String> selectLabel) {
                // Refills mSelectData in place, keeping the list object that SelectLabelAdapter
                // was built with, then redraws the grid of picks.
                mSelectData.clear();
                mSelectData.addAll(selectLabel);
                mAdapter.notifyDataSetChanged();
            }
        });
        labelGridview.setAdapter(labelAdapter);

        mAdapter = new SelectLabelAdapter(this, mSelectData);
        selectLabel.setAdapter(mAdapter);
    }

    /**
     * Index of the group the next switch will show; because it is a field initializer, it is
     * already 0 when onCreate runs initView.
     */
    private int selectItem = 0;

    private void switchData() {
        // Shows group selectItem and advances the index, wrapping to 0 after the last group; with
        // three groups, successive switches show 1, 2, 0, 1.
        mShowList.clear();
        mShowList.addAll(mTotalList.get(selectItem));
        if (selectItem == mTotalList.size() - 1) {
            selectItem = 0;
        } else {
            selectItem += 1;
        }
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.switchLabel:
                switchData();
                break;
            case R.id.nextBtn:
                // Continuing needs at least one picked label; otherwise a toast asks for one and
                // the screen stays open.
                if (mSelectData.size() != 0) {
                    if (tag == null) {
                        Intent data = new Intent();
                        // mSelectData is declared as an ArrayList, which putStringArrayListExtra
                        // requires.
                        data.putStringArrayListExtra("label", mSelectData);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        LiveEvent event = new LiveEvent();
                        event.setStatu(LiveEvent.LabelStatu);
                        event.setLabList(mSelectData);
                        event.setTag(tag);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                } else {
                    Toast.makeText(this, "至少选择一个标签", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        ButterKnife.unbind(this);
    }
}
