/*
 * A LinearLayout whose rows come from a RoomListAdapter: setAdapter only passes this view to the
 * adapter's bindListView, and the view itself adds no children.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obmerel.room.adapter.RoomListAdapter;

/**
 * 由适配器填充的列表视图
 */
public class RoomListView extends LinearLayout{

    public RoomListView(Context context) {
        super(context);
    }

    public RoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(RoomListAdapter adapter) {
        adapter.bindListView(this);
    }
}
