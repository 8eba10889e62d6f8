/*
 * Feeds a list view with places: each row is inflated from item_poi once, caches its two text
 * views in a ViewHolder stored as the row's tag, and is then filled with the place's name over its
 * address. The list is read through the reference given at construction and is never copied, so
 * the caller changes it in place and then calls notifyDataSetChanged.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.bean.LocationBean;

import java.util.List;

/**
 * Places found by the search: each row shows the place name over its address. The list is kept by
 * reference and refilled by the caller.
 */
public class PoiAdapter extends BaseAdapter {
    private Context mContext;
    private List<LocationBean> mData;

    public PoiAdapter(Context context, List<LocationBean> data) {
        this.mContext = context;
        // Kept by reference; getCount and getView read whatever the list holds at the time they
        // run.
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
        // The position serves as the id, so an id names a row only as long as the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row needs its views looked up; a recycled row already carries
        // its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Position comes from the list view and must be below getCount, which is why the list must
        // not shrink before notifyDataSetChanged runs.
        LocationBean bean = mData.get(position);
        viewHolder.name.setText(bean.getLocName());
        viewHolder.address.setText(bean.getAddStr());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            address = (TextView) view.findViewById(R.id.address);
        }
    }
}
