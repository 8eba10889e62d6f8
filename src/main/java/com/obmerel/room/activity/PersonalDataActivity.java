/*
 * Shows the signed-in user's profile and lets them change sex, age, hometown, industry and labels,
 * each saved to the server before the screen changes. onCreate binds the views and registers with
 * EventBus. initData then reads the user from ObmerelData, splits its labels and loads the
 * area.json hometown map, and initView fills the rows and wires the clicks. Each tap opens a
 * dialog or starts another activity. The chosen value is stored in an mSelect field and sent
 * through RequsetApi, and the visible text changes only when the response parses to a successful
 * Result. Name changes arrive as an UpdateEvent instead.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.adapter.UserLabelAdapter;
import com.obmerel.room.bean.Result;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.db.greendao.User;
import com.obmerel.room.event.UpdateEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.obmerel.room.view.AgeDialog;
import com.obmerel.room.view.CircleImageView;
import com.obmerel.room.view.HometownDialog;
import com.obmerel.room.view.LabelGridView;
import com.obmerel.room.view.UpdateSexDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人资料修改
 */

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes that onActivityResult uses to tell the industry picker's result apart from the
     * label picker's.
     */
    private static final int SelectIndustry = 1;
    private static final int SelectLabel = 2;

    @Bind(R.id.headerImg)
    CircleImageView headerImg;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.hometown)
    TextView hometown;
    @Bind(R.id.industry)
    TextView industry;
    @Bind(R.id.labelTag)
    LabelGridView labelTag;
    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.nameLayout)
    RelativeLayout nameLayout;
    @Bind(R.id.sexLayout)
    RelativeLayout sexLayout;
    @Bind(R.id.ageLayout)
    RelativeLayout ageLayout;
    @Bind(R.id.homeLayout)
    RelativeLayout homeLayout;
    @Bind(R.id.industryLayout)
    RelativeLayout industryLayout;
    @Bind(R.id.labImg)
    ImageView labImg;

    /**
     * Profile snapshot read once in initData. The screen is initialised from it, but the update
     * methods change only views and local fields, never this object.
     */
    private User mUser;

    /**选择的性别*/
    private String mselectSex;

    /**选择的年龄*/
    private String mSelectAge;

    /**选择的家乡*/
    private String mSelectHomeTown;
    /**选择的行业*/
    private String mSelectIndustry;
    /**选择的职业*/
    private String mSelectProfessional;

    /**
     * Labels joined with commas in onActivityResult, for example a, b, c becomes "a,b,c". They are
     * split back into mCurrentLabel after a successful save.
     */
    private String mSelectLabel;
    /**
     * Industry and profession as last shown and saved, empty when the user has none. They are
     * passed to IndustryActivity as leftSelect and rightSelect and replaced only after a
     * successful update.
     */
    private String mLeftIndustry = "";
    private String mRightIndustry = "";

    /**用户标签*/
    private ArrayList<String> mCurrentLabel;
    /**
     * Wraps mCurrentLabel itself, so updateLabel edits that list in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private UserLabelAdapter mAdapter;

    /**
     * Dialogs are built on the first tap and kept in these fields. The sex dialog is cleared after
     * each choice; the age and hometown dialogs are reused.
     */
    private UpdateSexDialog sexDialog;
    private AgeDialog ageDialog;
    /**选择家乡*/
    private Map<String, List<String>> hometownData;
    HometownDialog hometownDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_personal_data);
        // Needs the layout already inflated by setContentView, and fills every @Bind field through
        // the generated view binder.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // Paired with unregister in onDestroy. onEvent is the subscriber this enables.
        EventBus.getDefault().register(this);
        // initData must come first because initView reads mUser and hands mCurrentLabel to the
        // adapter.
        initData();
        initView();
    }

    private void initData() {
        // Taken from the ObmerelData singleton. initData and initView dereference it without a null
        // check.
        mUser = ObmerelData.getInstance().getmUser();
        mCurrentLabel = new ArrayList<>();
        // A null or empty label string leaves the list empty. Otherwise the comma-separated value
        // is split, for example "a,b" gives two labels, a and b.
        if (mUser.getLabel()!=null && !mUser.getLabel().isEmpty()){
            //拆分成的String数组,当前用户的标签
            mCurrentLabel.addAll(Arrays.asList(mUser.getLabel().split(",")));
        }
        //加载省市JSON数据
        String data = "";
        try {
            InputStreamReader inputReader = null;
            BufferedReader bufReader = null;
            // Reads the bundled area.json asset as UTF-8. Lines are appended without separators
            // before parsing.
            inputReader = new InputStreamReader(getAssets().open("area.json"), "UTF-8");
            bufReader = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            for (String line = ""; (line = bufReader.readLine()) != null; ) {
                builder.append(line);
            }
            bufReader.close();
            inputReader.close();
            data = builder.toString();

            hometownData = new HashMap<>();
            // The TypeToken keeps the generic type, so JsonUtils can parse into a map from each
            // key to a list of strings, the shape HometownDialog receives.
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            hometownData = JsonUtils.toBean(data, type);

        } catch (Exception e) {
            // Read and parse errors are only printed. If the asset cannot be opened, hometownData
            // is never assigned and stays null.
            e.printStackTrace();
        }
    }

    private void initView() {
        //头像名字首先加载
        Glide.with(this).load(mUser.getAvatar()).placeholder(R.drawable.ic_photo_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(headerImg);
        name.setText(mUser.getUserName());
        sex.setText(mUser.getSex());

        //年龄
        if (mUser.getAge()==null){
            age.setText("请选择");
            age.setTextColor(getResources().getColor(R.color.gray));
        }else {
            age.setText(mUser.getAge());
            age.setTextColor(getResources().getColor(R.color.black));
        }

        //家乡
        if (mUser.getHometown()==null){
            hometown.setText("请选择");
            hometown.setTextColor(getResources().getColor(R.color.gray));
        }else {
            hometown.setText(mUser.getHometown());
            hometown.setTextColor(getResources().getColor(R.color.black));
        }

        //行业
        if (mUser.getIndustry()==null){
            industry.setText("请选择");
            industry.setTextColor(getResources().getColor(R.color.gray));
        }else {
            //用户行业不为空，显示行业和职业
            industry.setText(mUser.getIndustry()+"  "+mUser.getProfessional());
            industry.setTextColor(getResources().getColor(R.color.black));
            // Seeds the saved pair so that tapping the industry row sends it to the picker.
            // Without an industry, both stay empty strings.
            mLeftIndustry = mUser.getIndustry();
            mRightIndustry = mUser.getProfessional();
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new UserLabelAdapter(this, mCurrentLabel);
        labelTag.setAdapter(mAdapter);

        // Every row and the label image route to this activity's onClick, which switches on the
        // view id.
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        labImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nameLayout:
                Intent intent = new Intent(this, NameActivity.class);
                startActivity(intent);
                break;

            case R.id.sexLayout:
                // The dialog is built with the sex text currently on screen. Clearing it after a
                // choice makes the next tap rebuild it from the new text.
                if (sexDialog==null) {
                    sexDialog = new UpdateSexDialog(this, sex.getText().toString(),
                            R.style.dialog);
                }
                // Set on every tap, replacing any earlier listener.
                sexDialog.setChangeListener(new UpdateSexDialog.ChangeListener() {
                    @Override
                    public void selectResult(String result) {
                        mselectSex = result;
                        sexDialog = null;
                        //更新性别
                        updateSex();
                    }
                });
                sexDialog.show();
                break;

            case R.id.ageLayout:
                //年龄
                if (ageDialog==null) {
                    ageDialog = new AgeDialog(this, R.style.dialog);
                }
                // The age dialog survives between taps; only its listener is replaced each time.
                ageDialog.setChangListener(new AgeDialog.ChangListener() {
                    @Override
                    public void selectResult(String result) {
                        mSelectAge = result;
                        updateAge();
                    }
                });
                ageDialog.show();
                break;

            case R.id.homeLayout:
                //家乡
                if (hometownDialog==null) {
                    // Built once from hometownData as loaded in initData.
                    hometownDialog = new HometownDialog(this, hometownData);
                }
                hometownDialog.setHometownListener(new HometownDialog.HometownListener() {
                    @Override
                    public void selectHometown(String selelctProvince, String SelectCity) {
                        // When province and city are the same name only one is kept. Otherwise
                        // they are joined with no separator, so province P and city C give "PC".
                        if (selelctProvince.equals(SelectCity)) {
                            mSelectHomeTown = selelctProvince;
                            updateHometown();
                        } else {
                            //当前选择市和省  所以拼接
                            mSelectHomeTown = selelctProvince + SelectCity;
                            //更新家乡
                            updateHometown();
                        }
                    }
                });
                hometownDialog.show();
                break;

            case R.id.industryLayout:
                //行业
                Intent industryIntent = new Intent(this, IndustryActivity.class);
                // The current saved pair goes to IndustryActivity, and the answer returns to
                // onActivityResult under SelectIndustry.
                industryIntent.putExtra("leftSelect",mLeftIndustry);
                industryIntent.putExtra("rightSelect",mRightIndustry);
                startActivityForResult(industryIntent,SelectIndustry);
                break;

            case R.id.labImg:
                Intent labelIntent = new Intent(this,LabelActivity.class);
                // Passes the live label list. The chosen labels come back in the "label" extra
                // under SelectLabel.
                labelIntent.putStringArrayListExtra("list",mCurrentLabel);
                startActivityForResult(labelIntent,SelectLabel);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the displayed values stay as they were.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case SelectIndustry:
                    //左侧数据
                    mSelectIndustry = data.getStringExtra("leftIndustry");
                    //右侧数据
                    mSelectProfessional = data.getStringExtra("rightIndustry");
                    // Both values are sent in one request. The row text and
                    // mLeftIndustry/mRightIndustry change only on success.
                    updateIndustry();
                    break;

                case SelectLabel:
                    //拼接好的用户标签字符串
                    StringBuilder builder = new StringBuilder();
                    // Joins the returned list with commas and no trailing comma. For x, y, z the
                    // check i != size - 1 skips the comma after z, giving "x,y,z". An empty list
                    // gives an empty string.
                    for (int i = 0; i < data.getStringArrayListExtra("label").size(); i++) {
                        builder.append(data.getStringArrayListExtra("label").get(i));
                        if (i != data.getStringArrayListExtra("label").size() - 1) {
                            builder.append(",");
                        }
                    }
                    mSelectLabel = builder.toString();
                    updateLabel();
                    break;

            }
        }
    }

    //修改性别
    private void updateSex(){
        try {
            // mselectSex is read again inside the callback, so the text shown is whatever the
            // field holds when the response arrives.
            RequsetApi.updateSex(mselectSex, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    // Only a Result_OK response changes the view. Any other parsed result shows a
                    // short failure toast and leaves the old value.
                    if (result.Result_OK()){
                        sex.setText(mselectSex);
                    }else {
                        Toast.makeText(PersonalDataActivity.this, "修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Failures go to the base handler, and the displayed sex is left unchanged.
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        }catch (Exception e){
            // Exceptions thrown by the request call are printed, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    //更新年龄
    private void updateAge(){
        try {
            // Same pattern as updateSex. On success the age also turns black, replacing the gray
            // prompt initView may have set.
            RequsetApi.updateAge(mSelectAge, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Result result = JsonUtils.toBean(responseBody,Result.class);
                    if (result.Result_OK()){
                        age.setText(mSelectAge);
                        age.setTextColor(getResources().getColor(R.color.black));
                    }else {
                        Toast.makeText(PersonalDataActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

                // This handler is empty and does not call the base handler, so a failed age
                // request only leaves the screen unchanged.
                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //更新家乡
    private void updateHometown(){
        try {
            // Sends the joined province and city string built in onClick. On success it replaces
            // the gray prompt in black.
            RequsetApi.updateHometown(mSelectHomeTown, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Result result = JsonUtils.toBean(responseBody,Result.class);
                    if (result.Result_OK()){
                        hometown.setText(mSelectHomeTown);
                        hometown.setTextColor(getResources().getColor(R.color.black));
                    }else {
                        Toast.makeText(PersonalDataActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //更新行业
    private void updateIndustry(){
        try {
            // Profession goes with industry in one request, so they are saved as a pair.
            RequsetApi.updateIndustry(mSelectIndustry, mSelectProfessional,
                    new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Result result = JsonUtils.toBean(responseBody,Result.class);
                    if (result.Result_OK()){
                        // Shows industry and profession separated by two spaces, as initView does.
                        // It records the pair so the next launch of the picker receives it.
                        industry.setText(mSelectIndustry+"  "+mSelectProfessional);
                        industry.setTextColor(getResources().getColor(R.color.black));
                        mLeftIndustry = mSelectIndustry;
                        mRightIndustry = mSelectProfessional;
                    }else {
                        Toast.makeText(PersonalDataActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Saves mSelectLabel, the comma-joined string from onActivityResult. The local label list is
     * rebuilt from it only after the server accepts it.
     */
    private void updateLabel(){
        try {
            RequsetApi.updateLabel(mSelectLabel, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Result result = JsonUtils.toBean(responseBody,Result.class);
                    if (result.Result_OK()){
                        // Rebuilds the shared list in place so the adapter, which holds this same
                        // list, redraws the saved labels. Splitting an empty string yields one
                        // empty label.
                        mCurrentLabel.clear();
                        mCurrentLabel.addAll(Arrays.asList(mSelectLabel.split(",")));
                        mAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(PersonalDataActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //接受事件
    @Subscribe
    public void onEvent(UpdateEvent event){
        // Only UPDATE_NAME is handled; any other status has no effect here.
        switch (event.getStatu()){
            case UpdateEvent.UPDATE_NAME:
                String updateName = event.getObjects();
                name.setText(updateName);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Unregistering stops EventBus delivering events to this
        // finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics calls, paired with the onPause call below for each time the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
