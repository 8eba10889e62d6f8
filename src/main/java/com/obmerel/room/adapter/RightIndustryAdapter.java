package com.obmerel.room.adapter;

import android.content.Context;
import android.view.View;

import com.obmerel.room.R;

import java.util.List;

/**
 * Industries of the chosen career, shown as the careers are. The row at selectItem is highlighted,
 * -1 highlights none. The list is refilled in place by the caller; rows take no clicks of their own.
 */
public class RightIndustryAdapter extends LeftIndustryAdapter {

    public RightIndustryAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_right_industry);
    }

    /**
     * Industry rows keep their background: only the text shows the choice.
     */
    @Override
    protected void highlightRow(View row, boolean selected) {
    }
}
