package com.obmerel.room.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmerel.room.R;

import java.util.List;

/**
 * The labels chosen so far, drawn selected. The list is kept by reference.
 */
public class SelectLabelAdapter extends UserLabelAdapter {

    public SelectLabelAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.name).setSelected(true);
        return view;
    }
}
