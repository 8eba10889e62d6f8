/*
 * Callback passing a FlowTagLayout and the positions of its selected tags.
 */
package com.obmerel.room.interfaces;

import com.obmerel.room.view.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
