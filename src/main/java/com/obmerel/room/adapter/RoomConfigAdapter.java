package com.obmerel.room.adapter;

import android.content.Context;

import java.util.List;

/**
 * Multi-choice room facilities, chosen as labels are: a tap toggles the facility in the caller's
 * selection list, which therefore always holds the choice, and hands the listener a copy of the
 * whole selection, so the caller may clear its list and refill it.
 */
public class RoomConfigAdapter extends LabelAdapter {

    public RoomConfigAdapter(Context context, List<String> data, List<String> selectData) {
        super(context, data, selectData);
    }

    public void setConfigListener(final ConfigListener listener) {
        setLabelListener(new LabelListener() {
            @Override
            public void selectLabel(List<String> selectLabel) {
                listener.selectConfig(selectLabel);
            }
        });
    }

    public interface ConfigListener {
        void selectConfig(List<String> selectConfig);
    }
}
