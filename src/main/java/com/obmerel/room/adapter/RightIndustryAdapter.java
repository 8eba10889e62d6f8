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
 * Industries of the chosen career. The row at selectItem is highlighted, -1 highlights none. The
 * list is refilled in place by the caller; rows take no clicks of their own.
 */
public class RightIndustryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    private int selectItem = -1;

    public RightIndustryAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_right_industry, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(mData.get(position));
        name.setTextColor(mContext.getResources().getColor(position == selectItem ? R.color.yellow : R.color.black));
        return convertView;
    }
}
