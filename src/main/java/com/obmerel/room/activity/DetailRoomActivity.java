/*
 * Shows the activity_detail_room layout and nothing else. It binds no views and registers no
 * listeners.
 */
package com.obmerel.room.activity;

import android.os.Bundle;

import com.obmerel.room.R;

public class DetailRoomActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_room);

    }
}
