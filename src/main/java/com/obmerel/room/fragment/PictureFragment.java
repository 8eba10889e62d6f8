/*
 * Edits the room list and the extra-picture list of the shared Rental, shown in two horizontal
 * lists through two adapters. Views are bound in onCreateView; onActivityCreated then allocates
 * the lists, loads existing data when editing, and builds the adapters, in that order. Room
 * editing happens elsewhere: this fragment posts SwitchEvent requests over EventBus and gets the
 * edited room back as a REMOVE_ROOM_DETAIL event. Extra pictures come from SelectPhotoActivity
 * through onActivityResult. Each change to the room list rebuilds both adapters through
 * initAdapter, while extra-picture changes only notify their adapter.
 */
package com.obmerel.room.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.SelectPhotoActivity;
import com.obmerel.room.adapter.OtherPictureAdapter;
import com.obmerel.room.adapter.PictureAdapter;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.ChangeEvent;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.interfaces.ItemClickListener;
import com.obmerel.room.view.ConfirmDialog;
import com.obmerel.room.view.RoomDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PictureFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.recyleView)
    RecyclerView recyleView;
    @Bind(R.id.addRoomLayout)
    LinearLayout addRoomLayout;
    @Bind(R.id.otherRecyle)
    RecyclerView otherRecyle;
    @Bind(R.id.addOtherLayout)
    LinearLayout addOtherLayout;
    @Bind(R.id.previouBtn)
    Button previouBtn;
    @Bind(R.id.nextBtn)
    Button nextBtn;

    private PictureAdapter mAdapter;
    private ConfirmDialog mConfirmDialog;
    private List<Room> roomList;
    /**
     * Read once when the fragment object is constructed, so the shared Rental must already exist
     * by then; a ChangeEvent with status 2 re-reads it, and it is passed to each new
     * PictureAdapter.
     */
    private int Max_Num = ObmerelData.getInstance().getRental().getRoomNum();
    /**
     * Request code that ties the photo-picker result in onActivityResult back to the extra-picture
     * list.
     */
    private final static int AddOtherPicture = 0x04;
    private List<String> mSelectOtherList;
    OtherPictureAdapter mOtherPictureAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init must come first: it allocates the lists that initData fills and sets the layout
        // managers the adapters rely on.
        init();
        initData();
        initAdapter();

    }

    private void initData() {
        // Only when editing an existing rental are its rooms copied in; otherwise both lists start
        // empty.
        if (ObmerelData.getInstance().IS_EDITROOM()) {
            Rental rental = ObmerelData.getInstance().getRental();
            roomList.clear();
            roomList.addAll(rental.getRoomList());
            // For way 1 nothing is added, so the extra-picture list stays empty even if the rental
            // holds pictures.
            if (rental.getWay() == 1) {
                mSelectOtherList.addAll(new ArrayList());
            } else {
                mSelectOtherList.addAll(rental.getOtherPictureList());
            }
        }
    }

    private void init() {
        roomList = new ArrayList<>();
        mSelectOtherList = new ArrayList<>();
        addRoomLayout.setOnClickListener(this);
        addOtherLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        previouBtn.setOnClickListener(this);

        // Each RecyclerView gets its own manager, since one LayoutManager can be attached to only
        // one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyleView.setLayoutManager(layoutManager);
        otherRecyle.setLayoutManager(manager);
    }

    private void initAdapter() {
        // Called again after every room-list change; it builds fresh adapters over the same two
        // lists and re-applies the visibility of both add placeholders.
        mAdapter = null;
        mAdapter = new PictureAdapter(getActivity(), roomList, Max_Num);
        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A position equal to the room count is the slot after the last room; tapping it
                // asks for the room detail screen with no room attached, while any lower position
                // opens a dialog for that room.
                if (postion == roomList.size()) {
                    SwitchEvent event = new SwitchEvent();
                    event.setStatu(SwitchEvent.JUMP_ROOM_DETAIL);
                    EventBus.getDefault().post(event);
                } else {
                    roomDialog = new RoomDialog(getActivity(), roomList.get(postion), R.style.dialog);
                    roomDialog.setRoomListener(new RoomDialog.RoomListener() {
                        @Override
                        public void edtRoom(Room room) {
                            SwitchEvent event = new SwitchEvent();
                            event.setStatu(SwitchEvent.JUMP_ROOM_DETAIL);
                            // The room goes with the event so the detail screen can edit it; the
                            // edited room comes back through onEvent(SwitchEvent) and replaces the
                            // entry with the same tag.
                            event.setRoom(room);
                            EventBus.getDefault().post(event);
                            if (roomDialog != null) {
                                roomDialog.cancel();
                                roomDialog = null;
                            }
                        }

                        @Override
                        public void deleteRoom(Room room) {
                            if (roomDialog != null) {
                                roomDialog.cancel();
                                roomDialog = null;
                            }
                            showConfirmDialog(room);
                        }
                    });
                    roomDialog.setCanceledOnTouchOutside(true);
                    roomDialog.show();
                    // Dismissal by any route, including a touch outside, clears the field so the
                    // next tap builds a new dialog.
                    roomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            roomDialog = null;
                        }
                    });
                }


            }

            @Override
            public void deleteItem(int postion) {
                // Removal by index is followed by a full rebuild, so adapter positions match the
                // list again.
                roomList.remove(postion);
                initAdapter();
            }
        });
        recyleView.setAdapter(mAdapter);
        // The add-room placeholder shows only while the adapter reports no items.
        if (mAdapter.getItemCount() != 0) {
            addRoomLayout.setVisibility(View.GONE);
        } else {
            addRoomLayout.setVisibility(View.VISIBLE);
        }

        mOtherPictureAdapter = new OtherPictureAdapter(getActivity(), mSelectOtherList);
        mOtherPictureAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // As with rooms, a position equal to the list size is the trailing slot and opens
                // the photo picker.
                if (postion == mSelectOtherList.size()) {
                    Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                    startActivityForResult(intent, AddOtherPicture);
                }
            }

            @Override
            public void deleteItem(int postion) {
                mSelectOtherList.remove(postion);
                mOtherPictureAdapter.notifyDataSetChanged();
                if (mOtherPictureAdapter.getItemCount() == 0) {
                    addOtherLayout.setVisibility(View.VISIBLE);
                } else {
                    addOtherLayout.setVisibility(View.GONE);
                }
            }
        });
        otherRecyle.setAdapter(mOtherPictureAdapter);

        if (mOtherPictureAdapter.getItemCount() == 0) {
            addOtherLayout.setVisibility(View.VISIBLE);
        } else {
            addOtherLayout.setVisibility(View.GONE);
        }
    }

    private RoomDialog roomDialog;

    private void showConfirmDialog(final Room room) {

        // Reused while it exists, but its listener is replaced on each call so delete acts on the
        // room passed this time; after a delete it is cancelled and nulled, so the next call
        // builds a new one.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(getActivity(), "comfirm");
        }
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setComfirmListener(new ConfirmDialog.ComfirmListener() {
            @Override
            public void delete() {
                // Removes by object rather than index, since this room came from the dialog, not
                // from a position.
                roomList.remove(room);
                initAdapter();
                if (mConfirmDialog != null) {
                    mConfirmDialog.cancel();
                    mConfirmDialog = null;
                }
            }
        });
        mConfirmDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing; chosen paths arrive in the picker_result string list
        // and are appended to the current ones.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            switch (requestCode) {
                case AddOtherPicture:
                    mSelectOtherList.addAll(result);
                    mOtherPictureAdapter.notifyDataSetChanged();
                    if (mOtherPictureAdapter.getItemCount() == 0) {
                        addOtherLayout.setVisibility(View.VISIBLE);
                    } else {
                        addOtherLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe
    public void onEvent(SwitchEvent event) {
        switch (event.getStatu()) {
            case SwitchEvent.REMOVE_ROOM_DETAIL:
                if (event.getRoom() != null) {
                    Room room = event.getRoom();
                    Log.e("得到的卧室----> ",new Gson().toJson(room));
                    // Rooms are matched by tag: with tags A, B, C stored, an incoming B replaces
                    // index 1 in place, while an incoming D is appended as a fourth room.
                    String tag = room.getTag();
                    int index = -1;
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getTag().equals(tag)) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        roomList.remove(index);
                        roomList.add(index,room);
                    } else {
                        roomList.add(room);
                    }
                    initAdapter();
                }
                break;
        }
    }

    private void saveMessage() {
        // At least one room is required before moving on; otherwise the toast says so and nothing
        // is saved.
        if (roomList.size() == 0) {
            Toast.makeText(getActivity(), "至少要添加一间卧室", Toast.LENGTH_SHORT).show();
        } else {
            // Both lists are written to the shared Rental before the next page is requested, so
            // whatever handles JUMP_OUR_FRAGMENT finds them there.
            ObmerelData.getInstance().getRental().setRoomList(roomList);
            Log.e("房源数据---A----> ",new Gson().toJson(roomList));
            ObmerelData.getInstance().getRental().setOtherPictureList(mSelectOtherList);
            SwitchEvent event = new SwitchEvent();
            event.setStatu(SwitchEvent.JUMP_OUR_FRAGMENT);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going back posts an event without saving, so changes made here are not written to
            // the Rental.
            case R.id.previouBtn:
                SwitchEvent switchEvent = new SwitchEvent();
                switchEvent.setStatu(SwitchEvent.RETURN_COMM_FRAGMENT);
                EventBus.getDefault().post(switchEvent);
                break;
            case R.id.nextBtn:
                saveMessage();
                break;
            case R.id.addRoomLayout:
                SwitchEvent event = new SwitchEvent();
                event.setStatu(SwitchEvent.JUMP_ROOM_DETAIL);
                EventBus.getDefault().post(event);
                break;
            // Same picker request as tapping the trailing slot of the extra-picture list.
            case R.id.addOtherLayout:
                Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                startActivityForResult(intent, AddOtherPicture);
                break;
        }
    }

    @Subscribe
    public void onEvent(ChangeEvent event) {
        switch (event.getStatus()) {
            // On status 2 the room count is re-read from the Rental and the room adapter is
            // rebuilt with the new value.
            case 2:
                Max_Num = ObmerelData.getInstance().getRental().getRoomNum();
                initAdapter();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // A dialog still open goes with the view, so its window does not outlive the activity.
        if (roomDialog != null) {
            roomDialog.dismiss();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
    }
}
