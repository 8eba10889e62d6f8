/*
 * Turns a list of strings into label cells inflated from tag_label, reading the caller's list on
 * each call so that changes made in place show after notifyDataSetChanged. Subclasses reuse
 * getView and may restyle the view it returns, as SelectLabelAdapter marks the name view selected.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmerel.room.R;

import java.util.List;

/**
 * Display-only label cells. The list is kept by reference, so a caller that refills it in place
 * only has to call notifyDataSetChanged.
 */
public class UserLabelAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public UserLabelAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder here, so the name view is looked up on every bind, whether the
        // row is new or recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_label, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(mData.get(position));
        return convertView;
    }
}
