/*
 * Shows a list of string labels as tags the user can toggle, and keeps a selection list in step
 * with the taps. getView inflates a tag_label row, writes the label into it and marks it selected
 * when mselectData contains that label. It then attaches a click listener that adds the label to
 * mselectData or removes it, and flips the selected state to match. The adapter holds the same
 * list object it was given, so the caller sees every change the taps make.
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

import java.util.List;

public class OutdoorAdapter extends BaseAdapter{

    private List<String> mData;
    private Context mContext;
    /**
     * Labels picked by the user, matched with equals; it must support add and remove, or taps
     * throw UnsupportedOperationException.
     */
    private List<String> mselectData;

    public OutdoorAdapter(Context mContext, List<String> mData,List<String> mselectData) {
        super();
        this.mContext = mContext;
        this.mData = mData;
        this.mselectData = mselectData;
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
        ViewHolder viewHolder = null;
        if(convertView == null || convertView.getTag() == null ){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_label,null);
            viewHolder = new ViewHolder(convertView);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final String label = mData.get(position);

        viewHolder.name.setText(label);
        // Selection is looked up by label value, so two equal labels in mData share one selected
        // state.
        if(mselectData.contains(label)){
            viewHolder.name.setSelected(true);
        }else{
            viewHolder.name.setSelected(false);
        }
        final TextView tagConfig = viewHolder.name;

        // The listener is set again on every bind, so a reused row toggles the label it shows now.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mselectData.contains(label)){
                    // remove(Object) drops only the first equal entry, and the add branch runs
                    // only when none is present, so each label appears in the list at most once.
                    mselectData.remove(label);
                    tagConfig.setSelected(false);
                }else{
                    mselectData.add(label);
                    tagConfig.setSelected(true);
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
}
