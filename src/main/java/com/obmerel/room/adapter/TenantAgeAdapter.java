/*
 * Shows a set of text labels and marks as selected those equal to the current selection string. A
 * tap makes that label the selection through setMselectData, which redraws all cells, and then
 * reports the label to SelectListener. The selection is kept as a string only, so matching is by
 * value, not by position.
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

public class TenantAgeAdapter extends BaseAdapter {
    private List<String> mData;

    private Context mContext;
    /**
     * Current selection. If two entries hold equal text, both are marked selected.
     */
    private String mselectData;
    private SelectListener listener;

    public TenantAgeAdapter(Context context, List<String> data, String selectData) {
        this.mContext = context;
        this.mData = data;
        this.mselectData = selectData;
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the list, so the old selection loses its selected state and the new one gains it.
     */
    public void setMselectData(String mselectData) {
        this.mselectData = mselectData;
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
        ViewHolder viewHolder;
        // Reuses a view only when it carries a holder in its tag; otherwise a new label cell is
        // inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_label, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String label = mData.get(position);
        viewHolder.name.setText(label);
        // equals is called on the list entry, so entries must not be null. A null selection simply
        // matches nothing.
        if (label.equals(mselectData)) {
            viewHolder.name.setSelected(true);
        } else {
            viewHolder.name.setSelected(false);
        }
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the listener runs, so the adapter's state already
                // holds the new label when the listener is called.
                setMselectData(label);
                if (listener != null) {
                    listener.getSelectResult(label);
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

    /**
     * Receives the text of the label the user tapped.
     */
    public interface SelectListener {
        void getSelectResult(String label);
    }
}
