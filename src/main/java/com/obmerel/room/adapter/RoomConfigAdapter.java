package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmerel.room.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice room facilities. A tap toggles the facility in the caller's selection list, which
 * therefore always holds the choice, and hands the listener a copy of the whole selection, so the
 * caller may clear its list and refill it.
 */
public class RoomConfigAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    private List<String> mSelectData;
    private ConfigListener mListener;

    public RoomConfigAdapter(Context context, List<String> data, List<String> selectData) {
        this.mContext = context;
        this.mData = data;
        this.mSelectData = selectData;
    }

    public void setConfigListener(ConfigListener listener) {
        this.mListener = listener;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_label, parent, false);
        }
        final TextView name = (TextView) convertView.findViewById(R.id.name);
        final String label = mData.get(position);
        name.setText(label);
        name.setSelected(mSelectData.contains(label));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectData.contains(label)) {
                    mSelectData.remove(label);
                } else {
                    mSelectData.add(label);
                }
                name.setSelected(mSelectData.contains(label));
                if (mListener != null) {
                    mListener.selectConfig(new ArrayList<>(mSelectData));
                }
            }
        });
        return convertView;
    }

    public interface ConfigListener {
        void selectConfig(List<String> selectConfig);
    }
}
