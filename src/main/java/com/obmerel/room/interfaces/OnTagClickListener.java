/*
 * Callback for a tag click, passing the FlowTagLayout, clicked view and position.
 */
package com.obmerel.room.interfaces;

import android.view.View;

import com.obmerel.room.view.FlowTagLayout;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
