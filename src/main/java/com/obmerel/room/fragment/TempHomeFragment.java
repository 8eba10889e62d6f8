/*
 * Home screen that shows a banner, a title and a list of room listings loaded from the server. Its
 * search controls open the search screen. The publish button goes to login or to the rental form,
 * depending on the stored uid and the outdated flag. A list row opens the detail screen.
 * onCreateView binds the views and creates mList before onActivityCreated builds the adapter and
 * starts the request, because both the adapter and the response callback use that list. mIsLogin
 * carries a pending publish across a trip to the login screen, and onResume checks it.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.RentalActivity;
import com.obmerel.room.activity.SearchActivity;
import com.obmerel.room.activity.TempDetailActivity;
import com.obmerel.room.adapter.HomeAdapter;
import com.obmerel.room.bean.HomeData;
import com.obmerel.room.bean.HomeResult;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.view.LoginDialog;
import com.obmerel.room.view.NoScroListview;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TempHomeFragment extends Fragment {
    @Bind(R.id.bannerImg)
    ImageView bannerImg;
    @Bind(R.id.bannerLayout)
    RelativeLayout bannerLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.publicBtn)
    TextView publicBtn;
    @Bind(R.id.mainLayout)
    ScrollView mainLayout;
    @Bind(R.id.listview)
    NoScroListview listview;
    @Bind(R.id.searchRoom)
    TextView searchRoom;
    @Bind(R.id.edtLayout)
    LinearLayout edtLayout;


    private HomeAdapter mAdapter;


    /**
     * The same list object is handed to HomeAdapter in initView. The response callback refills it
     * in place, so a notify call is enough to redraw.
     */
    private List<HomeData> mList;

    /**
     * Set true when the user is sent to log in before publishing. onResume reads it once, always
     * resets it, and opens RentalActivity only if a uid exists by then.
     */
    private boolean mIsLogin;
    /**
     * Built lazily and reused between shows. The login action nulls it, so the next
     * showLoginDialog builds a fresh one.
     */
    private LoginDialog mDialog;
    private HomeResult mHomeResult;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp_home, container, false);
        ButterKnife.bind(this, view);

        // Must exist before onActivityCreated passes it to the adapter.
        mList = new ArrayList<>();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        // initView runs first so that mAdapter exists before the response callback calls
        // notifyDataSetChanged.
        getHomeData();
    }

    private void initView() {
        int width = Comm.getWidth(getActivity());
        // Gives a 4:3 banner from integer maths. For example, a width of 1080 gives 1080*3/4 =
        // 810, and a width of 1001 gives 3003/4 = 750 after truncation.
        int height = width * 3 / 4;
        ViewGroup.LayoutParams imageParams = bannerImg.getLayoutParams();
        imageParams.height = height;
        bannerImg.setLayoutParams(imageParams);


        Glide.with(this)
                .load(R.mipmap.home_banner)
                .placeholder(R.drawable.ic_photo_loading)
                .into(bannerImg);

        // Drawable alpha runs from 0 to 255, so 60 leaves the overlay background about a quarter
        // opaque.
        bannerLayout.getBackground().setAlpha(60);

        searchRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the edit area opens search too, the same as searchRoom.
        edtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        publicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles three cases. With no uid, the user goes to login and the flag is set. If
                // the login is outdated, the user goes to login with no flag, so returning does
                // not jump to the form. Otherwise RentalActivity opens directly.
                if (ObmerelData.getInstance().getUid() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    mIsLogin = true;
                } else if (ObmerelData.getInstance().ismIsOutdated()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RentalActivity.class);
                    startActivity(intent);
                }
            }
        });

        // A tap on the scroll container hides the soft keyboard.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comm.closeSoftKeyBoard(getActivity());
            }
        });


        mAdapter = new HomeAdapter(getActivity(), mList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TempDetailActivity.class);
                // Indexes mList by the row position, which assumes the adapter shows its rows in
                // mList order.
                intent.putExtra("id", mList.get(position).getId());

                // A source_type of "1" sends isWholeRent true and "2" sends false. Any other value
                // sends no extra, so TempDetailActivity falls back to its own default.
                if (mList.get(position).getSource_type().equals("1")) {
                    intent.putExtra("isWholeRent", true);
                }

                if (mList.get(position).getSource_type().equals("2")) {
                    intent.putExtra("isWholeRent", false);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Shows a dialog that offers login. Its listener is set again on every call. The login action
     * opens LoginActivity, cancels and drops the dialog, and sets mIsLogin so onResume can
     * continue to the form.
     */
    private void showLoginDialog() { //未登录点击发布
        if (mDialog == null) {
            mDialog = new LoginDialog(getActivity(), "login");
        }
        mDialog.setOnLoginListener(new LoginDialog.LoginListener() {
            @Override
            public void login() {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                mDialog.cancel();
                mDialog = null;
                mIsLogin = true;
            }
        });
        mDialog.show();
    }

    //获取首页信息
    private void getHomeData() {
        try {
            // The request answers asynchronously. The callbacks below run later, possibly after
            // the view has gone.
            RequsetApi.getHomeData(new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    if (getView() == null) { // the view was destroyed before the answer came: its fields are unbound
                        return;
                    }
                    mHomeResult = JsonUtils.toBean(responseBody, HomeResult.class);


                    if (mHomeResult == null) { //返回的data数据为空或者转换错误
                        APP.showToast(APP.context().getString(R.string.data_error));
                    } else {
                        // A null title leaves the text already shown in place.
                        if (mHomeResult.getTitle() != null) {
                            title.setText(mHomeResult.getTitle());
                        }

                        // Clearing before adding makes each load replace the list rather than
                        // append to it.
                        mList.clear();
                        mList.addAll(mHomeResult.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Failure only defers to the base handler; the list and title keep their
                    // current content.
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the request is printed, and the screen stays
            // empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is consumed on every resume, so it only acts on the first return after login.
        if (mIsLogin) {
            if (ObmerelData.getInstance().getUid() != null) {
                Intent intent = new Intent(getActivity(), RentalActivity.class);
                startActivity(intent);
                mIsLogin = false;
            } else {
                mIsLogin = false;
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The getView() check in the response callback keeps it from
        // touching them afterwards.
        ButterKnife.unbind(this);
    }
}
