/*
 * Shows the user's profile tab in one of three states: a login prompt, a prompt to complete the
 * profile, or the full profile with hometown, age, industry and a tag grid. The tab also offers
 * actions to switch between tenant and landlord, open personal data, and log out. init runs from
 * onActivityCreated, and from onResume while the tab is visible and a token exists. It checks the
 * token, uid and expiry held by ObmerelData and, when they pass, requests user info over HTTP.
 * infoHandler merges the reply into the first stored User, saves it and calls showView, which
 * picks the layout. Role switches and logout are posted on the default EventBus, and the new role
 * is stored in preferences.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.MainActivity;
import com.obmerel.room.R;
import com.obmerel.room.activity.LoginActivity;
import com.obmerel.room.activity.PersonalDataActivity;
import com.obmerel.room.adapter.MineLabelAdapter;
import com.obmerel.room.bean.UserInfo;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.DaoHelper.UserDaoHelper;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.ExitEvent;
import com.obmerel.room.event.IdentityEvent;
import com.obmerel.room.event.UpdateEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields marked with Bind are filled during onCreateView and set to null in onDestroyView, so they
 * may only be touched between those callbacks; infoHandler checks getView before using them.
 */
public class MineFragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.loginLayout)
    LinearLayout loginLayout;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.completeLayout)
    LinearLayout completeLayout;
    @Bind(R.id.completeName)
    TextView completeName;
    @Bind(R.id.completeSex)
    ImageView completeSex;
    @Bind(R.id.completeHeader)
    CircleImageView completeHeader;
    @Bind(R.id.completeBtn)
    TextView completeBtn;
    @Bind(R.id.allLayout)
    LinearLayout allLayout;
    @Bind(R.id.allHeader)
    CircleImageView allHeader;
    @Bind(R.id.allSex)
    ImageView allSex;
    @Bind(R.id.allName)
    TextView allName;
    @Bind(R.id.hometown)
    TextView hometown;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.industry)
    TextView industry;
    @Bind(R.id.labGrid)
    GridView labGrid;
    @Bind(R.id.gridLayout)
    LinearLayout gridLayout;
    @Bind(R.id.contentLayout)
    LinearLayout contentLayout;
    @Bind(R.id.identityLayout)
    LinearLayout identityLayout;
    @Bind(R.id.personalLayout)
    LinearLayout personalLayout;
    @Bind(R.id.exitLayout)
    LinearLayout exitLayout;
    @Bind(R.id.switchIdentity)
    TextView switchIdentity;
    @Bind(R.id.identity)
    TextView identity;
    /**
     * Local store of User rows: infoHandler reads and rewrites its first row, and exit deletes all
     * rows.
     */
    private UserDaoHelper mHelper ;
    private MineLabelAdapter mAdapter;
    /**
     * Backing list of the tag grid; showView clears and refills it before building a new adapter.
     */
    private ArrayList<String> labelList;
    /**
     * Latest merged user record, set by infoHandler just before showView reads it.
     */
    private User mUser ;
    /**
     * True when the current role is tenant: showView sets it from MainActivity.getType, and
     * switchIdentity reads it to choose the direction, then flips it.
     */
    private boolean isRent ;
    /**
     * Lets a -802 reply open LoginActivity only once; later such replies just show the login
     * prompt.
     */
    private boolean IsFirstLogin = true;
    protected boolean isVisible;



    /**
     * mHelper and labelList are created here, so they exist before init runs from
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this,view);
        mHelper = new UserDaoHelper();
        labelList = new ArrayList<>();
        identityLayout.setOnClickListener(this);
        login.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * Runs after onCreateView, so the bound views and mHelper exist when init reads them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * A missing token or uid, or a session that ObmerelData marks as expired, shows only
     * loginLayout. Otherwise the layout stays as it is until the HTTP reply arrives.
     */
    private void init() {
        /**
         * 判断当前是否已登陆
         */
        if(ObmerelData.getInstance().getToken() == null || ObmerelData.getInstance().getUid() == null){
            //未登陆
            loginLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.GONE);
        }else{
            if(ObmerelData.getInstance().ismIsOutdated()){
                //当前登陆已过期
                loginLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                allLayout.setVisibility(View.GONE);
            }else{
                getUserInfo();
            }
        }

    }

    /**
     * An exception while starting the request is only printed, and the current layout stays; the
     * reply is handled later by infoHandler.
     */
    private void getUserInfo() {
        try {
            RequsetApi.getUserInfo(infoHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result_OK, -1 and -802 are tested in separate if statements, so a reply matching none of
     * them changes nothing.
     */
    HttpResponseHandler infoHandler = new HttpResponseHandler() {

        @Override
        public void onResultSuccess(byte[] responseBody) {
            // The reply can arrive after onDestroyView has cleared the bound fields; a null view
            // means they are gone, so the reply is dropped.
            if (getView() == null) {
                return;
            }
            UserInfo userInfo = JsonUtils.toBean(responseBody, UserInfo.class);
                // Only profile fields from the reply are copied onto the first stored User, which
                // keeps its name and avatar. The reply's career fills industry and its industry
                // fills professional, which showView joins into one line. addData writes the
                // record back before showView reads it through mUser.
                if(userInfo.Result_OK()){
                List<User> list = mHelper.getAllData() ;
                User user = list.get(0) ;
                user.setSex(userInfo.getSex());
                user.setAge(userInfo.getAge_interval());
                user.setHometown(userInfo.getHometown());
                user.setIndustry(userInfo.getCareer());
                user.setProfessional(userInfo.getIndustry());
                user.setLabel(userInfo.getTag_name());
                user.setIsFinsh(userInfo.getIs_finsh());
                user.setIdentity(userInfo.getIdentity());
                mHelper.addData(user);
                mUser = user ;
                showView();
            }
            // Code -1 carries only sex and completion state, so just those two fields are merged
            // before showView.
            if(userInfo.getResult_code() == -1){
                List<User> list = mHelper.getAllData() ;
                User user = list.get(0) ;
                user.setSex(userInfo.getSex());
                user.setIsFinsh(userInfo.getIs_finsh());
                mHelper.addData(user);
                mUser = user ;
                showView();
            }
            // -802 is acted on only while the tab is visible to the user; otherwise the screen is
            // left unchanged.
            if (userInfo.getResult_code() == -802) {
                if(getUserVisibleHint()) {
                    // The first such reply opens LoginActivity and clears the flag. A later reply,
                    // such as after returning unsigned-in and onResume requesting again, only
                    // shows the login prompt.
                    if (IsFirstLogin) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        IsFirstLogin = false;
                    } else {
                        loginLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        completeLayout.setVisibility(View.GONE);
                        allLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
        }
    };

    /**
     * mUser must already be set. It is also published to ObmerelData before the layout is drawn.
     */
    private void showView() {
        ObmerelData.getInstance().setmUser(mUser);
        loginLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // getType returning true means the current role is tenant, and the labels offer the
        // opposite role. The cast requires the host activity to be a MainActivity.
        if (((MainActivity) getActivity()).getType()) {
            switchIdentity.setText("切换成房东");
            identity.setText("(当前：租客)");
            isRent = true ;
        } else {
            switchIdentity.setText("切换成租客");
            identity.setText("(当前：房东)");
            isRent = false ;
        }
        // An isFinsh value of -2 shows the short layout with name, avatar, sex and a button to
        // fill in the rest; any other value shows the full profile.
        if (mUser.getIsFinsh() == -2) {
            completeLayout.setVisibility(View.VISIBLE);
            allLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            completeName.setText(mUser.getUserName());
            Glide.with(getActivity())
                    .load(mUser.getAvatar())
                    .placeholder(R.drawable.ic_photo_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(completeHeader);
            if (mUser.getSex().equals("男")) {
                completeSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sex_man));
            } else {
                completeSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sex_woman));
            }
        } else {
            completeLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            allName.setText(mUser.getUserName());
            // Drops everything up to and including the last "省": "AB省CD" gives start 3 and shows
            // "CD". When the character is absent, lastIndexOf returns -1, start becomes 0 and the
            // whole string is shown.
            int start = mUser.getHometown().lastIndexOf("省") + 1;
            String home = mUser.getHometown().substring(start, mUser.getHometown().length());
            hometown.setText(home);
            age.setText(mUser.getAge());
            industry.setText(mUser.getIndustry() + mUser.getProfessional());
            Glide.with(getActivity())
                    .load(mUser.getAvatar())
                    .placeholder(R.drawable.ic_photo_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(allHeader);
            if (mUser.getSex().equals("男")) {
                allSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sex_man));
            } else {
                allSex.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.sex_woman));
            }
            labelList.clear();
            // Tags are stored as one comma-separated string, so "a,b,c" becomes three grid cells.
            // An empty string becomes one empty cell, because split returns a single empty
            // element.
            labelList.addAll(Arrays.asList(mUser.getLabel().split(",")));
            mAdapter = new MineLabelAdapter(getActivity(),labelList);
            labGrid.setAdapter(mAdapter);
            // Alpha runs from 0 to 255, so 60 leaves the grid background at about 24 percent
            // opacity.
            gridLayout.getBackground().setAlpha(60);
        }
    }

    /**
     * Flips the role: the two labels, isRent and the "isRent" preference are updated before an
     * IdentityEvent is posted. The event's status is 1 when the new role is tenant and 2 when it
     * is landlord.
     */
    private void switchIdentity() {
        IdentityEvent event = new IdentityEvent();
        if(isRent){
            switchIdentity.setText("切换成租客");
            identity.setText("(当前：房东)");
            isRent = false;
            event.setStatus(2);
            PreferenceUtils.setBooleanValue("isRent",false);
        }else{
            switchIdentity.setText("切换成房东");
            identity.setText("(当前：租客)");
            isRent = true;
            event.setStatus(1);
            PreferenceUtils.setBooleanValue("isRent",true);
        }
        EventBus.getDefault().post(event);
        Toast.makeText(getActivity(), "切换成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-checks the session on every resume, including after returning from LoginActivity or
     * PersonalDataActivity. With no token or uid the login prompt is shown at once; otherwise
     * init, which may send a request, runs only while the tab is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(ObmerelData.getInstance().getToken() == null || ObmerelData.getInstance().getUid() == null){
            loginLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.GONE);
        }else{
            if (getUserVisibleHint()) {
                init();
            }
        }
    }

    /**
     * One handler serves the five views registered in onCreateView and dispatches on the view id;
     * personalLayout and completeBtn both open PersonalDataActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()){
            case R.id.identityLayout:
                switchIdentity();
                break;
            case R.id.personalLayout:
                intent = new Intent(getActivity(),PersonalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.exitLayout:
                exit();
                break;
            case R.id.completeBtn:
                Intent inten = new Intent(getActivity(),PersonalDataActivity.class);
                startActivity(inten);
                break;
            case R.id.login:
                intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Deletes every stored User and shows only the login prompt. It then clears token and uid, so
     * the next onResume takes the signed-out branch, and finally posts an ExitEvent for other
     * subscribers.
     */
    private void exit() {
        mHelper.deleteAll();
        loginLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.GONE);
        allLayout.setVisibility(View.GONE);
        ObmerelData.getInstance().setToken(null);
        ObmerelData.getInstance().setUid(null);
        EventBus.getDefault().post(new ExitEvent());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Subscribe
    public void onEvent(UpdateEvent event){
        switch (event.getStatu()){
            case UpdateEvent.UPDATE_NAME:
                event.getObjects();
                break;
        }
    }
    /**
     * After unbind the bound fields are null until onCreateView binds a new layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
