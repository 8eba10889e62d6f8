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
 * Career list of the industry picker. The row at selectItem is highlighted; rows take no clicks of
 * their own, so the list's item listener receives them.
 */
public class LeftIndustryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    private int mLayout;
    private int selectItem = -1;

    public LeftIndustryAdapter(Context context, List<String> data) {
        this(context, data, R.layout.item_left_industry);
    }

    protected LeftIndustryAdapter(Context context, List<String> data, int layout) {
        this.mContext = context;
        this.mData = data;
        this.mLayout = layout;
    }

    /**
     * Redraws the list so only the new row stays highlighted.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(mLayout, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(mData.get(position));
        boolean selected = position == selectItem;
        name.setTextColor(mContext.getResources().getColor(selected ? R.color.yellow : R.color.black));
        highlightRow(convertView, selected);
        return convertView;
    }

    /**
     * The chosen career's row also stands out by its background.
     */
    protected void highlightRow(View row, boolean selected) {
        row.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.transparent));
    }
}
