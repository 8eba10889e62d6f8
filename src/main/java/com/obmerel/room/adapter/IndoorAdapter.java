/*
 * Shows a list of text labels as toggleable tags and tracks which labels are selected. The adapter
 * keeps its own copy of the selected labels, seeded by the constructor or by setDatat. Tapping a
 * tag adds its label to that copy or removes it, flips the view's selected state, and hands the
 * whole selection to the registered SelectConfigListener. Selection is matched by string equality,
 * so duplicate labels in the data share one selection entry.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内配置的标签设置
 */
public class IndoorAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * Copied rather than aliased, so toggles never write into the list the caller passed in.
     */
    private List<String> mselectData;
    private SelectConfigListener mSelctListener;

    public IndoorAdapter(Context context, List<String> data, List<String> srotedata) {
        this.mContext = context;
        this.mData = data;
        mselectData = new ArrayList<>();
        mselectData.addAll(srotedata);
    }

    public void setSelectConfigListener(SelectConfigListener selectConfigListener) {
        this.mSelctListener = selectConfigListener;
    }

    /**
     * Replaces the labels by reference but the selection by copying, then redraws every tag.
     */
    public void setDatat(List<String> mData, List<String> mselectData) {
        this.mData = mData;
        this.mselectData.clear();
        this.mselectData.addAll(mselectData);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_label, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String label = mData.get(position);
        viewHolder.name.setText(label);
        // Selection is decided by label text, not by position.
        if (mselectData.contains(label)) {
            viewHolder.name.setSelected(true);
        } else {
            viewHolder.name.setSelected(false);
        }
        final TextView tagConfig = viewHolder.name;
        // The listener is set on every bind so that it captures this row's label. It gives the
        // listener the live selection list, not a copy.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mselectData.contains(label)) {
                    mselectData.remove(label);
                    tagConfig.setSelected(false);
                } else {
                    mselectData.add(label);
                    tagConfig.setSelected(true);
                }if(mSelctListener!=null){
                    mSelctListener.select(mselectData);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface SelectConfigListener {
        void select(List<String> list);
    }
}
