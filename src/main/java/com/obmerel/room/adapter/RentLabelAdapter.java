package com.obmerel.room.adapter;

import android.content.Context;

import java.util.List;

/**
 * The poster's tenant requirements on the detail page, display only.
 */
public class RentLabelAdapter extends UserLabelAdapter {

    public RentLabelAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
