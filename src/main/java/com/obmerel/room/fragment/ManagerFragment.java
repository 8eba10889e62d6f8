/*
 * Shows the signed-in user's rental listings and lets them delete or edit a whole listing or a
 * single room through server requests. onCreateView binds the views and registers for events.
 * onActivityCreated wires the message layout and then uses the stored user and the shared
 * ObmerelData session to choose between a login prompt and loading listings, and onResume reloads
 * while a token and uid are set. Every success callback first returns if messageLayout is null.
 * Loads and deletes change mRoomDataList, which backs the adapter, and edits pass data to other
 * activities through ObmerelData or an intent extra.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.EditRoomActivity;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.RentalActivity;
import com.obmerel.room.adapter.ManagerAdapter;
import com.obmerel.room.bean.PublicRoom;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.Room;
import com.obmerel.room.bean.RoomData;
import com.obmerel.room.bean.RoomDetail;
import com.obmerel.room.bean.RoomManger;
import com.obmerel.room.bean.RoomMessage;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.ExitEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.interfaces.MangerListener;
import com.obmerel.room.utils.EditUtils;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.view.MessageLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ManagerFragment extends Fragment {
    @Bind(R.id.toolbarLayout)
    LinearLayout toolbarLayout;
    @Bind(R.id.roomList)
    ListView roomList;
    @Bind(R.id.messageLayout)
    MessageLayout messageLayout;
    /**
     * First stored user, set only in init when a stored user exists and the session is not
     * outdated.
     */
    private User mUser;
    private UserDaoHelper mHelper;
    /**
     * Passed to every ManagerAdapter that is built. Deletes change this list in place and then
     * call notifyDataSetChanged, and reloads clear and refill it.
     */
    private List<RoomData> mRoomDataList;
    private ManagerAdapter mAdapter;
    /**
     * Only the first -802 reply opens LoginActivity, and later ones just show the login view.
     * Returning from LoginActivity without signing in runs onResume, which reloads and gets -802
     * again, so without this flag the login screen would keep reopening.
     */
    private boolean IsFirstLogin = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        // Binding has to follow inflation because the finder looks the ids up inside the new view.
        ButterKnife.bind(this, view);
        // Lets onEvent receive ExitEvent. onDestroyView unregisters, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        mRoomDataList = new ArrayList<>();
        mHelper = new UserDaoHelper();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and mHelper already exist. initView attaches
        // the listener before init can change what messageLayout shows.
        initView();
        init();
    }

    private void initView() {
        // The login action opens LoginActivity and the publish action opens RentalActivity without
        // setting the edit flag that edtHandler sets. Search does nothing.
        messageLayout.setMessageListener(new MessageLayout.MessageListener() {
            @Override
            public void login() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void publicRoom() {
                Intent intent = new Intent(getActivity(), RentalActivity.class);
                startActivity(intent);
            }

            @Override
            public void serachRoom() {

            }
        });
    }

    /**
     * No stored user, or a stored user with an outdated session, shows the login prompt. Otherwise
     * the session is filled in and listings are loaded. For example, with one stored user and
     * ismIsOutdated false, its token and uid go into ObmerelData and getData runs.
     */
    private void init() {
        List<User> list = mHelper.getAllData();
        if (list == null || list.size() == 0) {
            messageLayout.showLoginView();
        } else {
            if (ObmerelData.getInstance().ismIsOutdated()) {
                messageLayout.showLoginView();
            } else {
                // Only the first stored user is used, even if more than one is stored.
                mUser = list.get(0);
                // onResume checks these two session values to decide between the login view and a
                // reload.
                ObmerelData.getInstance().setToken(mUser.getToken());
                ObmerelData.getInstance().setUid(mUser.getUid());
                messageLayout.setHiden();
                getData();
            }

        }
    }

    /**
     * 获取房间列表,发网络请求
     */
    private void getData() {
        try {
            // An exception thrown while sending is only printed, and nothing on screen changes.
            // The reply arrives later in handler.
            RequsetApi.getRoomData(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every load. An unparsable body shows data_error. A success replaces the list
     * contents and rebuilds the adapter. Code -802 triggers a login as described at IsFirstLogin,
     * and any other code shows the server's result_info.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            if (messageLayout == null) {//界面已销毁
                return;
            }
            Log.e("房源管理----> ", new String(responseBody));
            RoomManger roomManger = JsonUtils.toBean(responseBody, RoomManger.class);
            if (roomManger == null) {
                Toast.makeText(getActivity(), R.string.data_error, Toast.LENGTH_SHORT).show();
            } else if (roomManger.Result_OK()) {
                // Clearing and refilling in place keeps the same list object, which the delete
                // callbacks also change.
                mRoomDataList.clear();
                mRoomDataList.addAll(roomManger.getData());
                // Each successful load builds a new adapter and listener over the same list.
                initAdapter(); //给适配器设置数据
            } else if (roomManger.getResult_code() == -802) {//用户未登陆,或token已过期
                if (IsFirstLogin) {
                    IsFirstLogin = false;
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    messageLayout.showLoginView();
                }
            } else {
                Toast.makeText(getActivity(), roomManger.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            // A failed load is only logged, and the list and views keep their previous state.
            Log.e("------->", String.valueOf(error));
        }
    };

    /**
     * 初始化适配器,并设置监听
     */
    private void initAdapter() {
        // The adapter reports a listing by its group position and a room by its child position
        // within that listing. Both index mRoomDataList at the moment the callback fires.
        mAdapter = new ManagerAdapter(getActivity(), mRoomDataList);
        mAdapter.setMangerListener(new MangerListener() {
            @Override
            public void deleteWholeRoom(int group) {
                removeWholeRoom(group);
            }

            @Override
            public void edtWholeRoom(int group) {
                edtWholeRooms(group);
            }

            @Override
            public void deleteRentRoom(int group, int child) {
                removeRenttRoom(group, child);
            }

            @Override
            public void edtRentRoom(int group, int child) {
                edtRoom(group, child);
            }

            // Closing and opening a rented room have no effect.
            @Override
            public void closeRentRoom(int group, int child) {

            }

            @Override
            public void openRentRoom(int group, int child) {

            }
        });
        // The empty-state message depends on the adapter's count, so a reply with no listings
        // shows the no-data view instead of an empty list.
        if (mAdapter.getCount() == 0) {
            messageLayout.showMangerNoData();
        } else {
            messageLayout.setHiden();
        }
        // The adapter is set only after its listener is attached.
        roomList.setAdapter(mAdapter);
    }

    /**
     * 删除单间
     */
    private void removeRenttRoom(final int parent, final int child) {
        // The listing and the room themselves are kept, not their positions: another delete or a
        // reload before the reply arrives may move them in the list.
        final RoomData roomData = mRoomDataList.get(parent);
        final RoomDetail roomDetail = roomData.getRoomlist().get(child);
        // The listing id and room id are the only values sent with the delete request.
        final int hid = roomData.getSource_id();
        final int roomId = roomDetail.getRoom_id();
        try {
            RequsetApi.deleteRoom(hid, roomId, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    if (messageLayout == null) {//界面已销毁
                        return;
                    }
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    if (result.Result_OK()) {
                        // Removing by object still finds the right room after other deletes have
                        // shifted positions.
                        roomData.getRoomlist().remove(roomDetail);
                        // A listing with no rooms left is removed too. If a listing has two rooms
                        // and one is deleted, it stays with one; deleting that last room also
                        // removes the listing.
                        if (roomData.getRoomlist().size() == 0) {
                            mRoomDataList.remove(roomData);
                        }
                        // The adapter only redraws after this call, because the list was changed
                        // directly.
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getCount() == 0) {
                            messageLayout.showMangerNoData();
                        } else {
                            messageLayout.setHiden();
                        }
                    } else {
                        Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Failures go to the base handler's default handling, and the list is left
                    // unchanged.
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除一整套
     */
    private void removeWholeRoom(final int position) {
        Log.e("删除整套----->", "BB");
        // Captured before the request so the callback removes this listing even if positions
        // change meanwhile.
        final RoomData roomData = mRoomDataList.get(position);
        final int hid = roomData.getSource_id();
        try {
            RequsetApi.deleteWholeRoom(hid, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    if (messageLayout == null) {//界面已销毁
                        return;
                    }
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    if (result.Result_OK()) {
                        // Removes the listing itself, as removeRenttRoom does, not its position.
                        mRoomDataList.remove(roomData);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getCount() == 0) {
                            messageLayout.showMangerNoData();
                        } else {
                            messageLayout.setHiden();
                        }
                    } else {
                        Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑整套房源信息
     */
    private void edtWholeRooms(final int position) {
        // Only the listing id is sent, and the reply is handled by the shared edtHandler.
        final int hid = mRoomDataList.get(position).getSource_id();
        try {
            RequsetApi.edtWholeRoom(hid, edtHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a fetched listing into a Rental, marks the session as editing and opens
     * RentalActivity. Errors are shown as toasts the same way as in handler.
     */
    HttpResponseHandler edtHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            if (messageLayout == null) {//界面已销毁
                return;
            }
            Log.e("得到的编辑信息----->", new String(responseBody));
            PublicRoom result = JsonUtils.toBean(responseBody, PublicRoom.class);
            if(result==null){
                Toast.makeText(getActivity(),R.string.data_error, Toast.LENGTH_SHORT).show();
            }else if (result.Result_OK()) {
                Rental rental = EditUtils.getEditData(result);
                Log.e("还原信息----->", new Gson().toJson(rental));
                // The edit flag tells the session that the next RentalActivity is an edit. The
                // publish action in initView does not set it.
                ObmerelData.getInstance().setIS_EDITROOM(true);
                // The same Rental object is passed to both setRental and setTempRental.
                ObmerelData.getInstance().setRental(rental);
                ObmerelData.getInstance().setTempRental(rental);
                Intent intent = new Intent(getActivity(), RentalActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
        }
    };


    /**
     * 编辑房间
     *
     * @param parent 父
     * @param child  儿子
     */
    private void edtRoom(final int parent, final int child) {
        final int hid = mRoomDataList.get(parent).getSource_id();
        // Both ids are read before the request, and the callback uses these captured values, not
        // later list positions.
        final int roomId = mRoomDataList.get(parent).getRoomlist().get(child).getRoom_id();

        try {
            RequsetApi.getRoomDetail(hid, roomId, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    if (messageLayout == null) {//界面已销毁
                        return;
                    }
                    Log.e("编辑某个房间------> ", new String(responseBody));
                    RoomMessage roomMessage = JsonUtils.toBean(responseBody, RoomMessage.class);
                    if(roomMessage==null){
                        Toast.makeText(getActivity(),R.string.data_error, Toast.LENGTH_SHORT).show();
                    }else if (roomMessage.Result_OK()) {
                        // The listing id and room id go into the session as hid and rid before
                        // EditRoomActivity starts, and the room itself goes in the "room" extra.
                        ObmerelData.getInstance().setHid(hid);
                        ObmerelData.getInstance().setRid(roomId);
                        Room room = EditUtils.getOriginalRoom(roomMessage);
                        Intent intent = new Intent(getActivity(), EditRoomActivity.class);
                        intent.putExtra("room", room);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), roomMessage.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing token or uid shows the login prompt. With both set, a reload happens only if
        // the session is not outdated, and an outdated session leaves the screen as it is.
        if (ObmerelData.getInstance().getToken() == null || ObmerelData.getInstance().getUid() == null) {
            messageLayout.showLoginView();
        } else {
            if (!ObmerelData.getInstance().ismIsOutdated()) {
                // Also runs when returning from the login, rental or room-editing screens, so new
                // sign-ins and edits are reloaded.
                getData();
            }
        }


    }

    /**
     * 用户退出
     */
    @Subscribe
    public void onEvent(ExitEvent event) {
        // Only the view switches to the login prompt. mRoomDataList and the adapter are not
        // cleared.
        messageLayout.showLoginView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. Network callbacks that arrive later find
        // messageLayout null and return without touching the views.
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreateView, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works only while the views are bound. Before onCreateView or after onDestroyView,
     * toolbarLayout is null.
     */
    public void setBackgroundColor(int color) {
        toolbarLayout.setBackgroundColor(color);
    }
}
