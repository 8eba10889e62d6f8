package com.obmerel.room.adapter;

import android.content.Context;

import java.util.List;

/**
 * The user's labels on the mine tab, display only.
 */
public class MineLabelAdapter extends UserLabelAdapter {

    public MineLabelAdapter(Context context, List<String> data) {
        super(context, data);
    }
}
