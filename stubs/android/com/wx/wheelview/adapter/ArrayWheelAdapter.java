// Stand-in for the WheelView widget library (com.wx.wheelview, not served by any registry): holds
// the items a WheelView shows, each shown as String.valueOf(item).
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
    }

    /** Replaces the items with a copy of data (none for null). */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) items.addAll(data);
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public String getText(int position) {
        return String.valueOf(items.get(position));
    }
}
