/*
 * Binds each RoomConfigData to an item_detail_config row, reusing rows through a ViewHolder kept
 * in the row's tag. A facility counts as selected when the selection list contains its name, which
 * gives it black text; all others get gray text. Both lists are kept by reference, so changes the
 * caller makes show up after notifyDataSetChanged.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.bean.RoomConfigData;

import java.util.List;

/**
 * Facilities of a listing, display only: a facility whose name is in the selected list shows its
 * selected icon, every other one its unselected icon.
 */
public class DetailConfigAdapter extends BaseAdapter {
    private Context mContext;
    private List<RoomConfigData> mData;
    private List<String> mSelectData;

    public DetailConfigAdapter(Context context, List<RoomConfigData> data, List<String> selectData) {
        this.mContext = context;
        this.mData = data;
        this.mSelectData = selectData;
    }

    @Override
    public int getCount() {
        // mData must not be null, because it is read without a check.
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
        ViewHolder viewHolder;
        // Inflating with the parent but not attaching it gives the row its layout params, and the
        // ListView attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_config, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RoomConfigData config = mData.get(position);
        // Matching uses String.equals on the name, so a facility is selected exactly when the same
        // name text is in the list.
        boolean selected = mSelectData.contains(config.getName());
        viewHolder.name.setText(config.getName());
        viewHolder.name.setTextColor(mContext.getResources().getColor(selected ? R.color.black : R.color.gray));
        // The icons are drawable resource ids carried by each RoomConfigData.
        viewHolder.icon.setImageResource(selected ? config.getSelectImage() : config.getUnSelectImage());
        return convertView;
    }

    /**
     * Keeps the two child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
