/*
 * Portrait-only screen with a white status bar; its back button finishes it.
 */
package com.obmerel.room.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.obmerel.room.R;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the user agreement text (R.string.terms_content).
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_terms);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Paired with onPause so the analytics session counts only the time this screen is in front.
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
