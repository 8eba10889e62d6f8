/*
 * Shows one Room's type, area and price in a titleless dialog and hides each amenity row whose
 * name is missing from the room's configuration list. The delete and edit buttons hand the same
 * Room to a RoomListener and then cancel the dialog. The views are built in the constructor, so
 * the shown values are fixed when the dialog is created.
 */
package com.obmerel.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.bean.Room;

import java.util.ArrayList;
import java.util.List;

public class RoomDialog extends Dialog implements View.OnClickListener {

    TextView type, area, money;
    LinearLayout bedLayout, airLayout, warLayout, toitleLayout;
    Button deleteBtn, edtBtn;
    private Context mContext;
    private Room mRoom;
    /**
     * Copy of the room's configuration, used only for the amenity checks.
     */
    private List<String> list;
    private RoomListener roomListener;

    public RoomDialog(Context context, Room room, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mRoom = room;
        list = new ArrayList<>();
        initView();
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    private void initView() {
        // Must come before setContentView, as Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_room, null);
        type = (TextView) view.findViewById(R.id.type);
        area = (TextView) view.findViewById(R.id.area);
        money = (TextView) view.findViewById(R.id.money);
        bedLayout = (LinearLayout) view.findViewById(R.id.bedLayout);
        airLayout = (LinearLayout) view.findViewById(R.id.airLayout);
        warLayout = (LinearLayout) view.findViewById(R.id.warLayout);
        toitleLayout = (LinearLayout) view.findViewById(R.id.toitleLayout);
        deleteBtn = (Button) view.findViewById(R.id.deleteBtn);
        edtBtn = (Button) view.findViewById(R.id.edtBtn);
        type.setText(mRoom.getTyep());
        area.setText(mRoom.getArea());
        money.setText(mRoom.getMoney());
        list.addAll(mRoom.getConfiguration());
        // Matching is by exact string equality, and each of the four rows is checked
        // independently, so a row stays visible only when its exact name is in the list.
        if (!list.contains("空调")) {
            airLayout.setVisibility(View.GONE);
        }
        if (!list.contains("床")) {
            bedLayout.setVisibility(View.GONE);
        }
        if (!list.contains("衣柜")) {
            warLayout.setVisibility(View.GONE);
        }
        if (!list.contains("卫浴")) {
            toitleLayout.setVisibility(View.GONE);
        }
        deleteBtn.setOnClickListener(this);
        edtBtn.setOnClickListener(this);
        setContentView(view);
    }


    @Override
    public void onClick(View v) {
        // setRoomListener must have been called before a button is tapped, since the listener is
        // used here without a check; it is called before cancel.
        switch (v.getId()) {
            case R.id.deleteBtn: //删除房源
                roomListener.deleteRoom(mRoom);
                this.cancel();
                break;

            case R.id.edtBtn: //编辑房源
                roomListener.edtRoom(mRoom);
                this.cancel();
                break;
        }
    }

    public interface RoomListener {
        public void deleteRoom(Room room);

        public void edtRoom(Room room);
    }
}
