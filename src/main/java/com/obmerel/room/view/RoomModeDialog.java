/*
 * Shows a dialog with three wheel pickers for the number of rooms, halls and toilets, each
 * offering 0 to 10, and reports the three chosen values to a registered listener. onCreate
 * inflates the layout and looks up the views, then fills the lists, and only after that configures
 * the wheels, which read those lists. Each wheel's selection callback stores its value in a string
 * field. The confirm button checks those fields and, once all three are set, notifies the listener
 * and closes the dialog.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class RoomModeDialog extends AlertDialog implements View.OnClickListener{

    /**
     * Kept from the constructor and used for the hall and toilet adapters and for the confirm
     * toasts, while the room adapter uses the application context instead.
     */
    private Context mContext;

    private WheelView roomWheelView;
    private WheelView hallWheelView;
    private WheelView toiletWheelView;
    private TextView confirm;

    private List<String> roomList;
    private List<String> hallList;
    private List<String> toiletList;

    /**
     * Empty until the matching wheel reports a selection; onClick treats an empty value as not yet
     * chosen, so these three fields decide whether confirm succeeds.
     */
    private String roomString = "";
    private String hallmString = "";
    private String toiletString = "";

    /**
     * May stay null, in which case onClick still closes the dialog but reports nothing.
     */
    private RoomModeListener listener;

    public RoomModeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public RoomModeDialog(Context context, int themeId) {
        super(context, themeId);
        this.mContext = context;
    }

    public RoomModeDialog(Context context, String title) {
        super(context);
        this.mContext = context;
    }

    public void setRoomListener(RoomModeListener listener) {
        this.listener = listener;
    }

    private void initData() {
        roomList = new ArrayList<>();
        hallList = new ArrayList<>();
        toiletList = new ArrayList<>();

        // Eleven entries per list, "0" through "10", so a wheel position equals the number it
        // shows.
        for (int i=0; i<11; i++) {
            roomList.add(String.valueOf(i));
            hallList.add(String.valueOf(i));
            toiletList.add(String.valueOf(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_mode);

        roomWheelView = (WheelView) findViewById(R.id.roomWheelview);
        hallWheelView = (WheelView) findViewById(R.id.hallWheelview);
        toiletWheelView = (WheelView) findViewById(R.id.toiletWheelview);
        confirm = (TextView) findViewById(R.id.confirm);

        // initData must run before initView, since setWheelData receives these lists.
        initData();
        initView();
    }

    private void initView() {
        // getDimension returns pixels as a float and the cast drops the fraction, so 14.7 becomes
        // 14.
        int text_size = (int) APP.context().getResources().getDimension(R.dimen.text_size);
        int text_margin = (int) APP.context().getResources().getDimension(R.dimen.text_margin);

        roomWheelView.setWheelAdapter(new ArrayWheelAdapter(APP.context()));
        roomWheelView.setSkin(WheelView.Skin.Holo);
        roomWheelView.setWheelData(roomList);
        // One style object is given to all three wheels, so changing it alters every wheel.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#343434");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 16;
        roomWheelView.setStyle(style);
        // Index 1 is the entry "1" in the list built by initData.
        roomWheelView.setSelection(1);
        roomWheelView.setExtraText("室", Color.parseColor("#343434") , text_size, text_margin);
        roomWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The adapter holds strings, so the selected item is cast back to String; the
                // position argument is not used.
                roomString = (String) o;
                Log.e("室", roomString);
            }
        });

        hallWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        hallWheelView.setSkin(WheelView.Skin.Holo);
        hallWheelView.setWheelData(hallList);
        hallWheelView.setStyle(style);
        hallWheelView.setSelection(1);
        hallWheelView.setExtraText("厅", Color.parseColor("#343434") , text_size, text_margin);
        hallWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                hallmString = (String) o;
                Log.e("厅", hallmString);
            }
        });

        toiletWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        toiletWheelView.setSkin(WheelView.Skin.Holo);
        toiletWheelView.setWheelData(toiletList);
        toiletWheelView.setStyle(style);
        toiletWheelView.setSelection(1);
        toiletWheelView.setExtraText("卫", Color.parseColor("#343434") , text_size, text_margin);
        toiletWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                toiletString = (String) o;
                Log.e("卫", toiletString);
            }
        });

        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Checks run in room, hall, toilet order, so only the first missing value gets a
                // toast, and the dialog stays open.
                if (roomString.isEmpty()) {
                    Toast.makeText(mContext, "你还没有选择房间数量", Toast.LENGTH_SHORT).show();
                } else if (hallmString.isEmpty()) {
                    Toast.makeText(mContext, "你还没有选择客厅数量", Toast.LENGTH_SHORT).show();
                } else if (toiletString.isEmpty()) {
                    Toast.makeText(mContext, "你还没有选择卫生间数量", Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.roomModeSelect(roomString, hallmString, toiletString);
                    }
                    // Runs after the listener call, so the listener sees the dialog still showing.
                    cancel();
                }
                break;
        }
    }

    public interface RoomModeListener {
        void roomModeSelect(String roomNum, String hallNum, String toiletNum);
    }

}
