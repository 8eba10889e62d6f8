/*
 * Shows the saved rooms of the logged-in user in a list, or a login or no-data message in a
 * MessageLayout. onCreateView binds the views and subscribes to events. onActivityCreated builds
 * the adapter and listeners, then checks the stored users and ObmerelData to decide whether to
 * fetch. onResume fetches again when the fragment is visible. A successful response refills mList
 * in place for the adapter, and a room is removed only after the server confirms the cancel.
 * onDestroyView unbinds the views and drops the subscription, so network callbacks first check
 * getView().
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.SearchActivity;
import com.obmerel.room.activity.TempDetailActivity;
import com.obmerel.room.adapter.CollectAdapter;
import com.obmerel.room.bean.CollectData;
import com.obmerel.room.bean.Collection;
import com.obmerel.room.bean.Result;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.ExitEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.view.MessageLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionFragment extends Fragment {
    @Bind(R.id.roomList)
    ListView roomList;
    @Bind(R.id.messageLayout)
    MessageLayout messageLayout;

    /**
     * Created once per view in onCreateView and handed to CollectAdapter, so it must be changed in
     * place, never reassigned.
     */
    private List<Collection> mList;
    private CollectAdapter mAdapter;
    private UserDaoHelper mHelper;
    //第一次收到未登录结果时跳转登录页，之后只显示登录提示
    private boolean IsFirstLogin = true;
    private User mUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        mHelper = new UserDaoHelper();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so the bound views exist. initView must run before init,
        // because init may start a request whose handler uses mAdapter.
        super.onActivityCreated(savedInstanceState);
        initView();
        init();
    }

    private void initView() {
        messageLayout.setMessageListener(new MessageLayout.MessageListener() {
            @Override
            public void serachRoom() {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }

            @Override
            public void login() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void publicRoom() {
            }

        });
        mAdapter = new CollectAdapter(getActivity(), mList);
        mAdapter.setCancelCollectionListener(new CollectAdapter.CancelCollectionListener() {
            @Override
            public void cancelCollect(int position, int id) {
                // Integer.parseInt throws if the row's source id is not a decimal integer.
                int sourceId = Integer.parseInt(mList.get(position).getSource_id());
                cancelCollectRoom(position, sourceId);
            }


        });

        roomList.setAdapter(mAdapter);
        roomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TempDetailActivity.class);
                intent.putExtra("id", mList.get(position).getSource_id());
                // A house type of 1 sends isWholeRent true. Any other value, such as 2, sends
                // false.
                if (mList.get(position).getHouse_type() == 1) {
                    intent.putExtra("isWholeRent", true);
                } else {
                    intent.putExtra("isWholeRent", false);
                }
                startActivity(intent);
            }
        });
        // Right after onCreateView the list is new and empty, so this shows the no-data message.
        // init may then replace it with the login view or hide it.
        if (mAdapter.getCount() == 0) {
            messageLayout.showCollectNodata();
        } else {
            messageLayout.setHiden();
        }
    }


    private void init() {
        List<User> list = mHelper.getAllData();
        String token = ObmerelData.getInstance().getToken();
        String uid = ObmerelData.getInstance().getUid();
        // The login view is shown only when token and uid are both null, or when no user is
        // stored. With token null, uid "5" and one stored user, the code moves on to the outdated
        // check.
        if ((token == null && uid == null) || list == null || list.size() == 0) {
            messageLayout.showLoginView();
        } else {
            if (ObmerelData.getInstance().ismIsOutdated()) {
                messageLayout.showLoginView();
            } else {
                // The first stored user is treated as the current one. Its token and uid are
                // copied into ObmerelData for the request.
                mUser = list.get(0);
                ObmerelData.getInstance().setToken(mUser.getToken());
                ObmerelData.getInstance().setUid(mUser.getUid());
                messageLayout.setHiden();
                LoadData();
            }

        }
    }

    /**
     * An exception thrown while starting the request is printed and swallowed. The list and
     * message keep their current state.
     */
    private void LoadData() {
        try {
            RequsetApi.getCollection(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler instance is shared by every load started from init and onResume.
     */
    HttpResponseHandler handler = new HttpResponseHandler() {

        @Override
        public void onResultSuccess(byte[] responseBody) {
            Log.e("房源收藏----> ", new String(responseBody));
            if (getView() == null) { // the view was destroyed before the answer came: its fields are unbound
                return;
            }
            CollectData data = JsonUtils.toBean(responseBody, CollectData.class);
            if (data == null) {
                APP.showToast(APP.context().getString(R.string.data_error));
                messageLayout.showCollectNodata();
            } else {
                // A result code of -802 acts only while the fragment is visible to the user.
                // Control then falls through to the Result_OK check, so a non-OK result also shows
                // its result info as a toast.
                if (data.getResult_code() == -802 && CollectionFragment.this.getUserVisibleHint()) {
                    if (IsFirstLogin) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        IsFirstLogin = false;
                    } else {
                        messageLayout.showLoginView();
                    }
                }

                if (data.Result_OK()) {
                    // The list is refilled in place before notifyDataSetChanged, so the adapter
                    // shows exactly the rooms from this response.
                    mList.clear();
                    mList.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // An empty response list switches to the no-data message instead of showing an
                    // empty list.
                    if (mAdapter.getCount() == 0) {
                        messageLayout.showCollectNodata();
                    } else {
                        messageLayout.setHiden();
                    }
                } else {
                    Toast.makeText(getActivity(), data.getResult_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            // A failure only shows a toast. The rows already shown stay as they are.
            APP.showToast("获取收藏失败");
        }
    };

    private void cancelCollectRoom(final int position, int id) {
        // The row is fetched now, while the position still matches it.
        final Collection collection = mList.get(position);
        try {
            RequsetApi.cancelCollectRoom(id, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    // The view may be gone by the time the answer arrives. Its fields are then
                    // null.
                    if (getView() == null) {
                        return;
                    }
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    if (result.Result_OK()) {
                        // The row tapped is removed only after the server confirms, as itself: its
                        // index may have changed meanwhile (another cancel, a reload).
                        mList.remove(collection);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getCount() == 0) {
                            messageLayout.showCollectNodata();
                        } else {
                            messageLayout.setHiden();
                        }
                    } else {
                        Toast.makeText(getActivity(), result.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    APP.showToast("取消收藏失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads ObmerelData rather than the database. Reloading on each visible resume refreshes the
        // list after returning from login.
        if (ObmerelData.getInstance().getToken()==null||ObmerelData.getInstance().getUid()==null){
            messageLayout.showLoginView();
        }else{
            // While the fragment is not visible, neither the login view nor a reload is triggered.
            if (getUserVisibleHint()) {
                if (ObmerelData.getInstance().ismIsOutdated()) {
                    messageLayout.showLoginView();
                } else {
                    LoadData();
                }
            }
        }
    }

    /**
     * An ExitEvent is delivered only between register in onCreateView and unregister in
     * onDestroyView. It switches the message to the login view.
     */
    @Subscribe
    public void onEvent(ExitEvent event) {
        messageLayout.showLoginView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, roomList and messageLayout are null. This is why the response handlers
        // return early once getView() is null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
