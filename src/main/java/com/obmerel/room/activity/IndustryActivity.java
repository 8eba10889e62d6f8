/*
 * Shows a two-column picker: the left list holds careers from the shared CommData and the right
 * list holds the industries of the chosen career. initView restores any selection passed in the
 * launching intent, wires both adapters and handles clicks. A left click refills the right column,
 * and a right click ends the screen. The chosen pair goes back as an activity result, or as a
 * LiveEvent posted on EventBus when a tag extra is present.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.adapter.LeftIndustryAdapter;
import com.obmerel.room.adapter.RightIndustryAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.LiveEvent;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryActivity extends AppCompatActivity {

    @Bind(R.id.mBack)
    ImageView mBack;

    private LeftIndustryAdapter leftAdapter;
    private RightIndustryAdapter rightAdapter;
    /**
     * Right column content; it is refilled in place whenever the left selection changes, so the
     * reference given to rightAdapter stays the same list object.
     */
    private List<String> mLeftData;
    private List<String> mRightData;
    private String mLeftSelect = "";
    private String mRightSelect = "";
    private CommData commData;

    /**
     * Highlighted positions; -1 on the right means no industry is highlighted.
     */
    private int leftSelectItem = 0;
    private int rightSelctItem = -1;
    /**
     * When non-null, the result is broadcast as a LiveEvent instead of being returned to the
     * caller.
     */
    private String tag;

    @Bind(R.id.listview1)
    ListView listview1;
    @Bind(R.id.listView2)
    ListView listView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_industry);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    private void initView() {
        mLeftSelect = getIntent().getStringExtra("leftSelect");
        mRightSelect = getIntent().getStringExtra("rightSelect");
        tag = getIntent().getStringExtra("tag");
        mLeftData = new ArrayList<>();
        mRightData = new ArrayList<>();

        // Prefers the cached config string and falls back to the bundled asset when the preference
        // is missing or empty.
        String data = PreferenceUtils.getStringValue("commdata");
        if (data == null || data.isEmpty()) {
            data = Comm.getAssetString();
        }
        if (!data.isEmpty()) {
            commData = JsonUtils.toBean(data, CommData.class);
        }
        // Career positions line up with getIndustry(): entry n of the industry list is the column
        // shown for career n.
        mLeftData.addAll(commData.getCareer());
        if (mLeftData.contains(mLeftSelect)) {
            // i starts at -1 and is bumped before each compare, so it stops on the match; for
            // careers A, B, C and leftSelect B it ends at 1.
            int i = -1;
            for (String str : mLeftData) {
                i += 1;
                if (str.equals(mLeftSelect)) {
                    break;
                }
            }
            if (i != -1) {
                leftSelectItem = i;
                mRightData.addAll(commData.getIndustry().get(leftSelectItem));
                // Same search for the right column; j is kept only when the industry is really
                // present, so an unknown rightSelect leaves rightSelctItem at -1 and nothing
                // highlighted.
                int j = -1;
                for (String str : mRightData) {
                    j += 1;
                    if (str.equals(mRightSelect)) {
                        break;
                    }
                }
                if (mRightData.contains(mRightSelect)) {
                    rightSelctItem = j;
                }
            }
        } else {
            // An unknown or absent leftSelect falls back to the first career, and leftSelectItem
            // keeps its default of 0.
            mLeftSelect = mLeftData.get(0);
            mRightData.addAll(commData.getIndustry().get(0));
        }

        rightAdapter = new RightIndustryAdapter(this, mRightData);
        listView2.setAdapter(rightAdapter);
        rightAdapter.setSelectItem(rightSelctItem);
        // Scrolls only when an industry was restored, since -1 is not a list position.
        if (rightSelctItem != -1) {
            listView2.setSelection(rightSelctItem);
        }
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A right-column click completes the choice, pairing it with the current left
                // selection.
                mRightSelect = mRightData.get(position);
                if (tag == null) {
                    Intent data = new Intent();
                    data.putExtra("leftIndustry", mLeftSelect);
                    data.putExtra("rightIndustry", mRightSelect);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    LiveEvent event = new LiveEvent();
                    event.setStatu(LiveEvent.IndustrySatu);
                    event.setLeftIndustry(mLeftSelect);
                    event.setRightIndustry(mRightSelect);
                    event.setTag(tag);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });

        leftAdapter = new LeftIndustryAdapter(this, mLeftData);
        listview1.setAdapter(leftAdapter);
        leftAdapter.setSelectItem(leftSelectItem);
        listview1.setSelection(leftSelectItem);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching career clears the previous industry highlight, since the old position
                // no longer refers to the same entry.
                leftAdapter.setSelectItem(position);
                mLeftSelect = mLeftData.get(position);
                mRightData.clear();
                mRightData.addAll(commData.getIndustry().get(position));
                rightSelctItem = -1;
                rightAdapter.setSelectItem(rightSelctItem);
            }
        });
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
