/*
 * Shows the details of one rental listing. onCreate reads a listing id and a whole-rent flag from
 * the Intent, binds the views, hides the content, then runs init before getData. getData requests
 * the listing, and on a successful reply showRoomData fills every section from the parsed
 * TempDetail kept in mTempDetail, then reveals the content. Later clicks read that same
 * mTempDetail to open the map, show a contact dialog, or toggle the collect state through two
 * requests that update mIsCollect. Starting the login screen sets isLogin, so onResume reloads the
 * listing once the user comes back.
 */
package com.obmerel.room.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.adapter.DetailBannerAdapter;
import com.obmerel.room.adapter.DetailConfigAdapter;
import com.obmerel.room.adapter.RentLabelAdapter;
import com.obmerel.room.adapter.RentRoomAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.RoomConfigData;
import com.obmerel.room.bean.TempDetail;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.comm.Config;
import com.obmerel.room.fragment.ImageFragment;
import com.obmerel.room.fragment.RoomFragment;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.ConfigUtils;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.obmerel.room.view.CircleImageView;
import com.obmerel.room.view.ContactDialog;
import com.obmerel.room.view.LabelGridView;
import com.obmerel.room.view.LoginDialog;
import com.obmerel.room.view.RoommateLayout;
import com.obmerel.room.view.ViewPagerIndicator;
import com.obmerel.room.view.WrapContentHeightViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TempDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.roomType)
    TextView roomType;
    @Bind(R.id.houseType)
    TextView houseType;
    @Bind(R.id.payType)
    TextView payType;
    @Bind(R.id.floorText)
    TextView floorText;
    @Bind(R.id.roomMode)
    TextView roomMode;
    @Bind(R.id.roomArea)
    TextView roomArea;
    @Bind(R.id.roomPaint)
    TextView roomPaint;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.mIndicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.roomViewPager)
    WrapContentHeightViewPager roomViewPager;
    @Bind(R.id.mRoomlistLayout)
    LinearLayout mRoomlistLayout;
    @Bind(R.id.mConfigGrid)
    LabelGridView mConfigGrid;
    @Bind(R.id.mConfigLayout)
    LinearLayout mConfigLayout;
    @Bind(R.id.mDescriText)
    TextView mDescriText;
    @Bind(R.id.mDescriLayout)
    LinearLayout mDescriLayout;
    @Bind(R.id.mRentLayout)
    LinearLayout mRentLayout;
    @Bind(R.id.mMateLayout)
    LinearLayout mMateLayout;
    @Bind(R.id.mRequireGrid)
    LabelGridView mRequireGrid;
    @Bind(R.id.mRequireText)
    TextView mRequireText;
    @Bind(R.id.mRequireLayout)
    LinearLayout mRequireLayout;
    @Bind(R.id.mMapImage)
    ImageView mMapImage;
    @Bind(R.id.mapAddress)
    TextView mapAddress;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.sexImg)
    ImageView sexImg;
    @Bind(R.id.avater)
    CircleImageView avater;
    @Bind(R.id.imageLayout)
    LinearLayout imageLayout;
    @Bind(R.id.imageViewPager)
    ViewPager imageViewPager;
    @Bind(R.id.imageNumber)
    TextView imageNumber;
    @Bind(R.id.viewMap)
    TextView viewMap;
    @Bind(R.id.scrollView)
    ScrollView scroview;
    @Bind(R.id.mapLayout)
    RelativeLayout mapLayout;
    @Bind(R.id.cllectImage)
    ImageView cllectImage;
    @Bind(R.id.contactLayout)
    LinearLayout contactLayout;
    @Bind(R.id.contentLayout)
    LinearLayout contentLayout;
    @Bind(R.id.infoLayout)
    LinearLayout infoLayout;
    @Bind(R.id.time)
    TextView time;

    /**
     * Banner pages, one per listing image; its size is the denominator of the "n / total" counter.
     */
    private List<ImageFragment> fragmentList;
    private RentRoomAdapter mAdapter;
    private DetailBannerAdapter mBannerAdapter;
    private DetailConfigAdapter mConfigAdapter;
    /**
     * Parsed reply from the last successful load; showRoomData, the click handlers and the
     * permission callback all read it, and a reload replaces it.
     */
    private TempDetail mTempDetail;
    private List<RoomFragment> mRoomList;
    private List<String> mRoomTitle;
    private List<RoomConfigData> mConfigList;
    private RentLabelAdapter mRentLabAdapter;
    private List<String> mRentLable;
    /**
     * Created lazily in showLoginDialog and dropped to null after its login action, so the next
     * call builds a new one.
     */
    private LoginDialog mDialog;
    private ContactDialog mContactDialog;

    /**
     * Listing id taken from the launching Intent and sent with every detail request, including
     * reloads after login.
     */
    private String id;
    private ClipboardManager clipboardManager;
    /**
     * Mirrors the server's collect state: set from the reply in showRoomData, flipped only after a
     * collect or cancel request succeeds, and read by onClick to choose which request to send.
     */
    private boolean mIsCollect;// 是否收藏
    /**
     * True between starting LoginActivity and the next onResume, which reloads the listing and
     * clears it.
     */
    private boolean isLogin;// 是否跳转到登陆界面

    /**
     * Request code matched in onRequestPermissionsResult to recognise the CALL_PHONE request.
     */
    private final int PhonePermission = 1;
    /**
     * Comes from the Intent extra, not from the reply's house_type, and defaults to false; it
     * picks the facility lists and hides the room and roommate sections.
     */
    private boolean wholeRent;// 是否是整租

    /**
     * Names the listing actually has, from house_allocation plus other_allocation; the config
     * adapter receives it next to the full option list.
     */
    private List<String> mSelectConfigData;//已选配置信息
    private List<String> mWholeRentConfigData;//整租
    private List<String> mRnetConfigData;//合租
    private List<Integer> mWholeSelectImg;//整租选择的图标
    private List<Integer> mWholeUnselect;//整租未选择的图标
    private List<Integer> mRentSelectImg;//合租选择的图标
    private List<Integer> mRnetUnselectImg;//合租未选择的图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_detail);
        // Must run after setContentView, since binding searches the inflated layout, and before
        // any field below is used.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A missing extra leaves id null, and that null is passed straight to the request.
        id = getIntent().getStringExtra("id");
        wholeRent = getIntent().getBooleanExtra("isWholeRent", false);

        // Content, collect icon and info area stay hidden until showRoomData has filled them, so
        // an empty page is never shown. INVISIBLE keeps the content's space in the layout, while
        // GONE removes the info area's.
        contentLayout.setVisibility(View.INVISIBLE);
        cllectImage.setVisibility(View.INVISIBLE);
        infoLayout.setVisibility(View.GONE);
        // init has to come first, because showRoomData calls clear and addAll on the lists it
        // creates.
        init();
        getData();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Every list is created once here and reused: showRoomData clears and refills them on each
        // load instead of replacing them.
        mRoomList = new ArrayList<>();
        mRoomTitle = new ArrayList<>();
        mRentLable = new ArrayList<>();
        fragmentList = new ArrayList<>();
        mWholeRentConfigData = new ArrayList<>();
        mRnetConfigData = new ArrayList<>();
        mWholeSelectImg = new ArrayList<>();
        mWholeUnselect = new ArrayList<>();
        mRentSelectImg = new ArrayList<>();
        mRnetUnselectImg = new ArrayList<>();
        mConfigList = new ArrayList<>();
        mSelectConfigData = new ArrayList<>();

        mBack.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        viewMap.setOnClickListener(this);
        cllectImage.setOnClickListener(this);
        contactLayout.setOnClickListener(this);

        // 图片轮播区域高度为屏幕宽度的3/4
        int w = ObmerelData.getInstance().getWidth();
        // The banner keeps a 4:3 shape whatever the device: a stored width of 1080 gives a height
        // of 1080 * 3 / 4 = 810. Multiplying before dividing keeps integer precision.
        int h = w * 3 / 4;
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.height = h;
        imageLayout.setLayoutParams(params);
    }

    /**
     * 获取房源信息
     */
    private void getData() {
        try {
            // The reply arrives later through the handler; this method returns at once. The catch
            // only covers exceptions thrown while the request is being set up.
            RequsetApi.getRoomDetail(id, new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Log.e("房源详情数据------> ", new String(responseBody));
                    if (isDestroyed()) { // the page was left before the answer came: its views are unbound
                        return;
                    }
                    // A body that cannot be parsed yields null, which gets a generic data-error
                    // toast; a parsed reply whose result is not OK shows the server's own message
                    // instead.
                    mTempDetail = JsonUtils.toBean(responseBody, TempDetail.class);
                    if (mTempDetail == null) {
                        APP.showToast(APP.context().getString(R.string.data_error));
                    } else if (mTempDetail.Result_OK()) {
                        showRoomData();
                    } else {
                        Toast.makeText(TempDetailActivity.this, mTempDetail.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Failures get only the base handler's treatment, so the content stays hidden.
                    super.onResultFailure(statusCode, responseBody, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示房源信息
     */
    private void showRoomData() {
        // The collect icon and mIsCollect are both set from the same reply field, keeping the icon
        // and the next click's action in step.
        mIsCollect = mTempDetail.isIsCollect();
        if (mTempDetail.isIsCollect()) {
            cllectImage.setImageResource(R.mipmap.collection);
        } else {
            cllectImage.setImageResource(R.mipmap.un_collection);
        }

        // Clearing first keeps a reload after login from duplicating tabs.
        mRoomList.clear();
        mRoomTitle.clear();
        if (mTempDetail.getRoom() != null) {
            // The counter lags one step behind the tab: the first room gets "A", and the k-th
            // later room gets Config.TYPE[k-1]. For example, the first room with room_type 1 and
            // rent 1500 becomes "主卧A  1500元"; any room_type other than 1 reads "次卧".
            int i = -1;
            for (TempDetail.RoomBean mRoomBean : mTempDetail.getRoom()) {
                StringBuilder roomTitle = new StringBuilder();
                if (mRoomBean.getRoom_type() == 1) {
                    roomTitle.append("主卧");
                } else {
                    roomTitle.append("次卧");
                }
                if (i == -1) {
                    roomTitle.append("A");
                } else {
                    roomTitle.append(Config.TYPE[i]);
                }
                roomTitle.append("  " + String.valueOf(mRoomBean.getRoom_monthly_rent()) + "元");
                mRoomList.add(RoomFragment.newInstance(mRoomBean));
                mRoomTitle.add(roomTitle.toString());
                i++;
            }
        }
        // Titles and fragments are added in the same loop, so tab k always labels page k.
        mIndicator.setTabItemTitles(mRoomTitle);//设置标题数据
        mIndicator.setViewPager(roomViewPager, 0);//关联ViewPager
        mAdapter = new RentRoomAdapter(getSupportFragmentManager(), mRoomList);
        roomViewPager.setAdapter(mAdapter);
        // An absent or empty room list hides the section; the whole-rent check further down sets
        // its final visibility.
        if (mTempDetail.getRoom() == null || mTempDetail.getRoom().size() == 0) {
            mRoomlistLayout.setVisibility(View.GONE);
        }
        address.setText(mTempDetail.getData().getAddress());

        mDescriText.setText(mTempDetail.getDescription());

        // house_type 1 is the whole-rent case, which has no per-room type, so that label is
        // hidden. Every other value reads as shared rent.
        if (mTempDetail.getData().getHouse_type() == 1) {
            houseType.setText("整租");
            roomType.setVisibility(View.GONE);
        } else {
            houseType.setText("合租");
        }

        time.setText(mTempDetail.getData().getCreate_time());

        // Current over total floor, e.g. cur 3 and total 6 give "3/6层".
        String floor = mTempDetail.getData().getHouse_cur_lvl() + "/" + mTempDetail.getData().getHouse_total_lvl() + "层";
        floorText.setText(floor);

        money.setText(String.valueOf(mTempDetail.getData().getMonthly_rent()) + "元");

        // The counts of rooms, living rooms and bathrooms fill the three placeholders of the
        // roommode string resource, in that order.
        String mode = getString(R.string.roommode, mTempDetail.getData().getRoom_count(), mTempDetail.getData().getLiving_room_count(), mTempDetail.getData().getBathroom_count());
        roomMode.setText(mode);

        roomArea.setText(String.valueOf(mTempDetail.getData().getHouse_size()) + "㎡");

        // Codes 1 to 9 each map to one deposit-and-payment label; any other code, including 0,
        // falls through to the no-deposit label.
        if (mTempDetail.getData().getDeposite_method() == 1) {
            payType.setText("押二付一");
        } else if (mTempDetail.getData().getDeposite_method() == 2) {
            payType.setText("押二付二");
        } else if (mTempDetail.getData().getDeposite_method() == 3) {
            payType.setText("押二付三");
        } else if (mTempDetail.getData().getDeposite_method() == 4) {
            payType.setText("押一付一");
        } else if (mTempDetail.getData().getDeposite_method() == 5) {
            payType.setText("押一付二");
        } else if (mTempDetail.getData().getDeposite_method() == 6) {
            payType.setText("押一付三");
        } else if (mTempDetail.getData().getDeposite_method() == 7) {
            payType.setText("季付");
        } else if (mTempDetail.getData().getDeposite_method() == 8) {
            payType.setText("半年付");
        } else if (mTempDetail.getData().getDeposite_method() == 9) {
            payType.setText("年付");
        } else {
            payType.setText("免押金");
        }

        // Codes 1 to 4 map to renovation levels from bare shell up to fine finish; any other value
        // shows the luxury label.
        if (mTempDetail.getData().getRenavation() == 1) {
            roomPaint.setText("毛坯");
        } else if (mTempDetail.getData().getRenavation() == 2) {
            roomPaint.setText("简单装修");
        } else if (mTempDetail.getData().getRenavation() == 3) {
            roomPaint.setText("中等装修");
        } else if (mTempDetail.getData().getRenavation() == 4) {
            roomPaint.setText("精装修");
        } else {
            roomPaint.setText("豪华装修");
        }

        // Because this comes after the empty-room check, it decides the final visibility of the
        // room list. For shared rent both sections show here, and the roommate section can still
        // be hidden later when there are none.
        if (wholeRent) {
            mRoomlistLayout.setVisibility(View.GONE);
            mMateLayout.setVisibility(View.GONE);

        } else {
            mRoomlistLayout.setVisibility(View.VISIBLE);
            mMateLayout.setVisibility(View.VISIBLE);
        }

        // A null label list hides the label grid, but the adapter is still built over the
        // now-empty list.
        mRentLable.clear();
        if (mTempDetail.getRequire().getLabel() == null) {
            mRequireGrid.setVisibility(View.GONE);
        } else {
            mRentLable.addAll(mTempDetail.getRequire().getLabel());
        }
        mRentLabAdapter = new RentLabelAdapter(this, mRentLable);
        mRequireGrid.setAdapter(mRentLabAdapter);
        // A list holding one empty string counts as having no labels, so the grid is hidden.
        if (mRentLable.size() == 1 && mRentLable.get(0).isEmpty()) {
            mRequireGrid.setVisibility(View.GONE);
        }

        // The requirement block is hidden when the remark is empty and the labels are either none
        // or a single empty string. A null remark hides only the remark text, and the two checks
        // below cover a null remark together with empty or null labels.
        if (mTempDetail.getRequire().getRemark() != null) {
            mRequireText.setText(mTempDetail.getRequire().getRemark());
            if ((mTempDetail.getRequire().getRemark().length() == 0 && mRentLable.size() == 0)
                    || (mTempDetail.getRequire().getRemark().length() == 0 && mRentLable.size() == 1
                    && mRentLable.get(0).length() == 0)) {
                mRequireLayout.setVisibility(View.GONE);
            }
        } else {
            mRequireText.setVisibility(View.GONE);
        }
        if (mTempDetail.getRequire().getLabel() != null && mTempDetail.getRequire().getLabel().size() == 0 &&
                mTempDetail.getRequire().getRemark() == null) {
            mRequireLayout.setVisibility(View.GONE);
        }
        if (mTempDetail.getRequire().getLabel() == null
                && mTempDetail.getRequire().getRemark() == null) {
            mRequireLayout.setVisibility(View.GONE);
        }

        //显示地图小图
        String lat = mTempDetail.getData().getLatitude();
        String lon = mTempDetail.getData().getLongtitude();
        String center = lon + "," + lat;
        String imageSixe = "&width=" + String.valueOf(512) + "&height=" + String.valueOf(512);
        String api = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center=" + center + imageSixe + "&zoom=18&copyright=1&scale=2";

        Glide.with(this).load(api).placeholder(R.drawable.ic_photo_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(mMapImage);
        mapAddress.setText(mTempDetail.getData().getAddress());
        // 125 of 255 makes the address backing about half transparent over the map; the image
        // counter below does the same.
        mapAddress.getBackground().setAlpha(125);

        userName.setText(mTempDetail.getMess().getUsername());
        // Only the exact string "女" selects the female icon; any other value shows the male one.
        if (mTempDetail.getMess().getSex().equals("女")) {
            sexImg.setImageResource(R.mipmap.sex_woman);
        } else {
            sexImg.setImageResource(R.mipmap.sex_man);
        }
        Glide.with(this).load(mTempDetail.getMess().getAvatar()).placeholder(R.drawable.ic_photo_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avater);

        //显示图片轮播
        fragmentList.clear();
        for (String image : mTempDetail.getImages()) {
            fragmentList.add(ImageFragment.newInstance(image));
        }
        mBannerAdapter = new DetailBannerAdapter(getSupportFragmentManager(), fragmentList);
        imageViewPager.setAdapter(mBannerAdapter);
        imageNumber.getBackground().setAlpha(125);
        // Pages are zero-based, so page 0 shows "1 / 5" for five images. The listener keeps the
        // counter in step as the user swipes.
        imageNumber.setText("1 / " + String.valueOf(fragmentList.size()));
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                imageNumber.setText(String.valueOf(position + 1) + " / " + String.valueOf(fragmentList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //显示租客信息
        mRentLayout.removeAllViews();
        for (int i = 0; i < mTempDetail.getRoomate().size(); i++) {
            if (i == 0) {
                RoommateLayout roommate = new RoommateLayout(TempDetailActivity.this, "A", mTempDetail.getRoomate().get(i));
                mRentLayout.addView(roommate);
            } else {
                RoommateLayout roommate = new RoommateLayout(TempDetailActivity.this, Config.TYPE[i - 1], mTempDetail.getRoomate().get(i));
                mRentLayout.addView(roommate);
            }

        }
        if (mTempDetail.getRoomate().size() == 0) {
            mMateLayout.setVisibility(View.GONE);
        }

        //房源配置数据
        String commConfig = PreferenceUtils.getStringValue("commdata");
        if (commConfig == null || commConfig.isEmpty()) {
            commConfig = Comm.getAssetString();
        }
        // These four names are appended after both lists, so they follow the server-supplied
        // options in the grid.
        String configData[] = new String[]{"电梯", "门卫", "停车场", "花园"};
        CommData commData = JsonUtils.toBean(commConfig, CommData.class);

        mWholeRentConfigData.clear();
        mWholeRentConfigData.addAll(commData.getZzcommon_v());
        mWholeRentConfigData.addAll(Arrays.asList(configData));
        mRnetConfigData.clear();
        mRnetConfigData.addAll(commData.getCommon_v());
        mRnetConfigData.addAll(Arrays.asList(configData));
        mWholeSelectImg.clear();
        mWholeSelectImg.addAll(ConfigUtils.getWholeSelectImg());
        mWholeUnselect.clear();
        mWholeUnselect.addAll(ConfigUtils.getWholeUnselectImg());
        mRentSelectImg.clear();
        mRentSelectImg.addAll(ConfigUtils.getRentSelectImg());
        mRnetUnselectImg.clear();
        mRnetUnselectImg.addAll(ConfigUtils.getRnetUnselectImg());
        mSelectConfigData.clear();
        mConfigList.clear();

        // wholeRent picks one name list and its matching selected and unselected icon lists;
        // ConfigUtils combines them into the config entries shown.
        if (wholeRent) {
            mConfigList.addAll(ConfigUtils.getConfigList(mWholeRentConfigData, mWholeSelectImg, mWholeUnselect));
        } else {
            mConfigList.addAll(ConfigUtils.getConfigList(mRnetConfigData, mRentSelectImg, mRnetUnselectImg));
        }
        // The adapter gets every option together with the names this listing has, which lets it
        // tell them apart.
        mSelectConfigData.addAll(mTempDetail.getHouse_allocation());
        mSelectConfigData.addAll(mTempDetail.getOther_allocation());
        mConfigAdapter = new DetailConfigAdapter(this, mConfigList, mSelectConfigData);
        mConfigGrid.setAdapter(mConfigAdapter);

        // Revealed only once every section above has been filled.
        contentLayout.setVisibility(View.VISIBLE);
        cllectImage.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        // The scroll to top is posted to run after the current layout pass. It runs again 250 ms
        // later so the view still sits at the top once late content has been measured; neither
        // runs once the page has been destroyed meanwhile.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    scroview.fullScroll(ScrollView.FOCUS_UP);
                }
            }

        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    scroview.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        }, 250);
    }

    /**
     * 查看地图
     */
    private void lookMap() {
        // MapviewActivity receives the coordinates as the string extras "lat" and "lon", just as
        // they came in the reply.
        String lat = mTempDetail.getData().getLatitude();
        String lon = mTempDetail.getData().getLongtitude();
        Intent intent = new Intent(this, MapviewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        startActivity(intent);
    }

    /**
     * 显示登陆对话框
     */
    private void showLoginDialog() {
        // A dialog left over from an earlier call is reused, and its listener is replaced on each
        // call.
        if (mDialog == null) {
            mDialog = new LoginDialog(this, "login");
        }
        mDialog.setOnLoginListener(new LoginDialog.LoginListener() {
            @Override
            public void login() {
                Intent intent = new Intent(TempDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                mDialog.cancel();
                // Dropping the dialog and setting isLogin makes onResume reload the listing after
                // login, and the next showLoginDialog builds a fresh dialog.
                mDialog = null;
                isLogin = true;
            }
        });
        mDialog.show();
    }

    /**
     * 查看联系方式
     */
    private void viewContact() {
        // ismess 0 means contact details may be shown. 1 means the viewer is not logged in; any
        // other value means the viewer's profile is incomplete.
        if (mTempDetail.getIsmess() == 0) {
            if (mContactDialog == null) {
                // Built only the first time, so it keeps the mobile, QQ and WeChat values from the
                // reply loaded then.
                mContactDialog = new ContactDialog(this, mTempDetail.getMess().getMobile(), mTempDetail.getMess().getQq_account(), mTempDetail.getMess().getWeixin_account());
            }
            mContactDialog.setCanceledOnTouchOutside(false);
            mContactDialog.setContactListener(new ContactDialog.ContactListener() {
                @Override
                public void call(String mobile) {
                    // From Android 6.0 (API 23) on, CALL_PHONE is a runtime permission, so the
                    // call goes through checkPermission. Before that, the dialer opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mContactDialog.cancel();
                        checkPermission();
                    } else {
                        callPhone(mobile);
                        mContactDialog.cancel();
                    }
                }

                @Override
                public void copyQQNumber(String qqnumber) {
                    clipboardManager.setText(qqnumber);
                    mContactDialog.cancel();
                    Toast.makeText(TempDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void copyWechatNunber(String wechatNumber) {
                    clipboardManager.setText(wechatNumber);
                    mContactDialog.cancel();
                    Toast.makeText(TempDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
            });
            mContactDialog.show();

        } else if (mTempDetail.getIsmess() == 1) {
            Toast.makeText(TempDetailActivity.this, "你还没登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TempDetailActivity.this, "你还没有完善资料", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the mobile number from mTempDetail again, not from the dialog's argument. The same
     * happens after a grant in onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestContactsPermissions();
        } else {
            callPhone(mTempDetail.getMess().getMobile());
        }
    }

    private void requestContactsPermissions() {
        String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
        // Both branches send the same request, so the rationale result does not change what
        // happens.
        boolean state = ActivityCompat.shouldShowRequestPermissionRationale(TempDetailActivity.this,
                Manifest.permission.CALL_PHONE);
        if (state) {
            ActivityCompat.requestPermissions(this, mPermissionList, PhonePermission);
        } else {
            ActivityCompat.requestPermissions(this, mPermissionList, PhonePermission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PhonePermission:
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(mTempDetail.getMess().getMobile());
                } else {
                    Toast.makeText(TempDetailActivity.this, "没有拨号权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));//跳转到拨号界面，同时传递电话号码
        phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phone);
    }

    @Override
    public void onClick(View v) {
        // The map tile area and the view-map text both open the same map screen.
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.cllectImage:
                // A null uid counts as logged out, and the user is sent to login with isLogin set.
                // Otherwise mIsCollect decides between cancelling and adding.
                if (ObmerelData.getInstance().getUid() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    isLogin = true;
                } else if (mIsCollect) {
                    cancelCollectRoom();
                } else {
                    clooectRoom();
                }
                break;
            case R.id.contactLayout:
                viewContact();
                break;
            case R.id.mapLayout:
                lookMap();
                break;
            case R.id.viewMap:
                lookMap();
                break;
        }
    }

    /**
     * 收藏房源
     */
    private void clooectRoom() {
        try {
            // The listing is identified by the source_id from the reply, not by the id extra.
            RequsetApi.collectRoom(mTempDetail.getData().getSource_id(), new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Log.e("收藏房源-----> ", new String(responseBody));
                    // The result is ignored once the page is destroyed, because unbind has nulled
                    // cllectImage by then.
                    if (isDestroyed()) {
                        return;
                    }
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    // mIsCollect and the icon change only when the server confirms; on any other
                    // reply both stay as they were.
                    if (result.Result_OK()) {
                        mIsCollect = true;
                        cllectImage.setImageResource(R.mipmap.collection);
                        Toast.makeText(TempDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TempDetailActivity.this, result.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    Toast.makeText(TempDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollectRoom() {
        try {
            // This mirrors clooectRoom: success clears mIsCollect and shows the empty icon, and
            // failure leaves the state unchanged.
            RequsetApi.cancelCollectRoom(mTempDetail.getData().getSource_id(), new HttpResponseHandler() {
                @Override
                public void onResultSuccess(byte[] responseBody) {
                    Log.e("取消收藏房源-----> ", new String(responseBody));
                    if (isDestroyed()) {
                        return;
                    }
                    Result result = JsonUtils.toBean(responseBody, Result.class);
                    if (result.Result_OK()) {
                        mIsCollect = false;
                        cllectImage.setImageResource(R.mipmap.un_collection);
                        Toast.makeText(TempDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TempDetailActivity.this, result.getResult_info(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
                    Toast.makeText(TempDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume also runs on first start, but isLogin is false then, so only the initial
        // getData from onCreate loads data.
        if (isLogin) {
            getData();
            isLogin = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view after super.onDestroy; isDestroyed now returns true, and the
        // pending callbacks test for that before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics session covers exactly the time the
        // page is in front.
        MobclickAgent.onPause(this);
    }
}
