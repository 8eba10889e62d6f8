/*
 * Lets the user edit an existing room passed in the "room" intent extra, covering bedroom type,
 * area, rent, configuration items and a picture list with a chosen cover, then sends the changes
 * to the server. onCreate keeps a separate snapshot of the incoming room, and saving compares the
 * edited room against that snapshot before any network work. When a change is found, the steps run
 * in this order: picture compression, upload token request, picture upload, then room commit.
 * Compression and upload results arrive as CompreEvent and ImageEvent through EventBus. Each
 * handler collects paths in listMap under the room's tag and moves to the next step only once the
 * count equals photoSize.
 */
package com.obmerel.room.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.adapter.RoomConfigAdapter;
import com.obmerel.room.adapter.RoomPictureAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.bean.QiToken;
import com.obmerel.room.bean.Result;
import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.CompreEvent;
import com.obmerel.room.event.ImageEvent;
import com.obmerel.room.http.HttpResponseHandler;
import com.obmerel.room.http.RequsetApi;
import com.obmerel.room.utils.CompreUtils;
import com.obmerel.room.utils.EditUtils;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.utils.StatusBarUtil;
import com.obmerel.room.utils.UploadUtils;
import com.obmerel.room.view.LabelGridView;
import com.obmerel.room.view.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditRoomActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;

    @Bind(R.id.areaEdt)
    EditText areaEdt;
    @Bind(R.id.rentEdt)
    EditText rentEdt;

    @Bind(R.id.configGrid)
    LabelGridView configGrid;//房间配置

    @Bind(R.id.pictureRecyle)
    LabelGridView pictureRecyle;//房间图片gridview

    @Bind(R.id.addPictureLayout)
    LinearLayout addPictureLayout;//添加房间图片

    @Bind(R.id.scrollView)
    ScrollView scrollView;//滚动布局

    @Bind(R.id.cancel)
    Button cancel;

    @Bind(R.id.save)
    Button save;

    /**
     * Created on save and set to null each time it is cancelled, so the next save builds a new
     * one.
     */
    private LoadingDialog loadingDialog;//加载dialog

    /**
     * The room being edited; saveMesage writes the edits into it, and later steps replace its
     * picture list with the compressed and then the uploaded paths.
     */
    private Room mRoom = null;

    private String mSelectType = "";//选择的主、次卧

    /**
     * 1 for mianRoom, 2 for SecondRoom; -1 means no type, and saveMesage refuses to save while it
     * holds -1.
     */
    private int typeData = -1;

    private String mSelectArea = "";//选择的面积

    private String mSelectMoney = "";//选择的租金

    private RoomConfigAdapter mConfigAdapter;

    private List<String> configList;//配套数组

    private List<String> allConfigList;//配置字符串数组

    private List<String> mselectConfigData;//已选择配套数组

    /**
     * Comma-separated configuration keys rebuilt by the adapter listener; compareRoom compares
     * this string, not the list of labels.
     */
    private String mconfigData = "";

    private RoomPictureAdapter mAdapter;//房间图片适配器

    private List<String> mSelectPictureList;//选择房间图片数组

    /**
     * Position in mSelectPictureList of the picture used as the cover.
     */
    private int coverIndex = 0;

    private static final int SelectRoomPicture = 1;//选择房间图片的请求码

    /**
     * Snapshot of the room as it was received, used only by compareRoom.
     */
    private Room tempRoom = null;

    /**
     * Number of paths the current compression or upload step must deliver before the chain moves
     * on.
     */
    private int photoSize = 0;

    private CommData commData;

    /**
     * Maps a room tag to the paths collected so far in the current step.
     */
    private HashMap<String, List<String>> listMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_room);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(EditRoomActivity.this, this.getResources().getColor(R.color.yellow));

        // Registered before any save can start, so no compression or upload event is missed;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mRoom = (Room) getIntent().getSerializableExtra("room");
        // The Gson round trip gives tempRoom its own objects, so edits written into mRoom later
        // don't change the snapshot.
        String roomString = new Gson().toJson(mRoom);
        tempRoom = JsonUtils.toBean(roomString, Room.class);


        listMap = new HashMap<>();

        initView();
    }

    private void initView() {
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);

        configList = new ArrayList<>();

        allConfigList = new ArrayList<>();

        mselectConfigData = new ArrayList<>();
        mSelectPictureList = new ArrayList<>();


        mSelectType = mRoom.getTyep();
        typeData = mRoom.getTypeData();
        mSelectArea = mRoom.getArea();
        mSelectMoney = mRoom.getMoney();
        // The room's lists are copied into local lists, so the adapters edit these copies and the
        // room stays unchanged until saveMesage writes them back.
        mselectConfigData.addAll(mRoom.getConfiguration());
        mconfigData = mRoom.getConfigData();
        coverIndex = mRoom.getCoverIndex();
        mSelectPictureList.addAll(mRoom.getPictureList());


        // Any typeData other than 1 checks SecondRoom. The check runs before the listener is
        // attached, so it doesn't reset typeData or mSelectType.
        if (mRoom.getTypeData() == 1) {
            typeGroup.check(R.id.mianRoom);
        } else {
            typeGroup.check(R.id.SecondRoom);
        }
        //实现单选框的回调
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mianRoom://主卧
                        typeData = 1;
                        mSelectType = "主卧";
                        break;
                    case R.id.SecondRoom://次卧
                        typeData = 2;
                        mSelectType = "次卧";
                        break;
                }
            }
        });

        areaEdt.setText(mRoom.getArea());
        rentEdt.setText(mRoom.getMoney());

        //获取配套信息
        String data = PreferenceUtils.getStringValue("commdata");
        if (data.isEmpty()) {
            data = Comm.getAssetString();
        }
        if (!data.isEmpty()) {
            commData = JsonUtils.toBean(data, CommData.class);
            configList.addAll(commData.getAllocation_v());
        }


        mConfigAdapter = new RoomConfigAdapter(EditRoomActivity.this, configList, mselectConfigData);
        mConfigAdapter.setConfigListener(new RoomConfigAdapter.ConfigListener() {
            @Override
            public void selectConfig(List<String> selectConfig) {
                // Maps each selected label to the key at the same index in getAllocation_k and
                // joins the keys with commas. For example, labels [A,B,C] with keys [3,5,9] and
                // the selection [C,A] give "9,3". A label matching no entry adds only its
                // separator.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectConfig.size(); i++) {
                    List<Integer> keyList = commData.getAllocation_k();
                    String config = selectConfig.get(i);
                    for (int k = 0; k < configList.size(); k++) {
                        if (configList.get(k).equals(config)) {
                            builder.append(String.valueOf(keyList.get(k)));
                        }

                    }
                    // A comma follows every entry but the last, so a single selection gives no
                    // comma.
                    if (i != selectConfig.size() - 1) {
                        builder.append(",");
                    }
                }
                mconfigData = builder.toString();
            }
        });
        configGrid.setAdapter(mConfigAdapter);


        addPictureLayout.setOnClickListener(this);
        mAdapter = new RoomPictureAdapter(EditRoomActivity.this, mSelectPictureList);
        mAdapter.setDeleteListener(new RoomPictureAdapter.DeleteListener() {
            @Override
            public void deletePhoto(int position) {
                mSelectPictureList.remove(position);
                mAdapter.notifyDataSetChanged();
                // The add-picture layout is shown only when the list is empty, so it stands in for
                // an empty grid.
                if (mAdapter.getCount() == 0) {
                    addPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    addPictureLayout.setVisibility(View.GONE);
                }
                // The cover is recomputed from the old cover, the removed position and the new
                // list size.
                coverIndex = EditUtils.coverAfterDelete(coverIndex, position, mSelectPictureList.size());
                mAdapter.setmCover(coverIndex);
            }
        });
        pictureRecyle.setAdapter(mAdapter);
        //图片点击事件
        if (coverIndex != 0) {
            mAdapter.setmCover(coverIndex);
        }
        pictureRecyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the list size is the cell after the last picture. For
                // example, with 3 pictures, position 3 opens the picker and positions 0 to 2 set
                // the cover.
                if (position == mSelectPictureList.size()) {
                    Intent intent = new Intent(EditRoomActivity.this, SelectPhotoActivity.class);
                    startActivityForResult(intent, SelectRoomPicture);
                } else {
                    coverIndex = position;
                    mAdapter.setmCover(coverIndex);
                }
            }
        });

        if (mAdapter.getCount() == 0) {
            addPictureLayout.setVisibility(View.VISIBLE);
        } else {
            addPictureLayout.setVisibility(View.GONE);
        }
    }

    private void saveMesage() {
        // Text is trimmed, so input made only of whitespace counts as empty.
        mSelectArea = areaEdt.getText().toString().trim();
        mSelectMoney = rentEdt.getText().toString().trim();

        //效验类型
        if (typeData == -1) {
            Toast.makeText(EditRoomActivity.this, "还没选择卧室类型", Toast.LENGTH_SHORT).show();
        } else if (mSelectArea.isEmpty()) {//面积
            Toast.makeText(EditRoomActivity.this, "还没选择卧室面积", Toast.LENGTH_SHORT).show();
        } else if (mSelectMoney.isEmpty()) {//租金
            Toast.makeText(EditRoomActivity.this, "还没选择卧室租金", Toast.LENGTH_SHORT).show();
        } else if (mselectConfigData.size() == 0) {//配置
            Toast.makeText(EditRoomActivity.this, "还没选择卧室配置", Toast.LENGTH_SHORT).show();
        } else if (mSelectPictureList.size() == 0) {//图片
            Toast.makeText(EditRoomActivity.this, "还没选择卧室图片", Toast.LENGTH_SHORT).show();
        } else {
            // Edits reach mRoom only after every check passes, so a rejected save leaves it as
            // loaded.
            mRoom.setTypeData(typeData);
            mRoom.setTyep(mSelectType);
            mRoom.setArea(mSelectArea);
            mRoom.setMoney(mSelectMoney);
            mRoom.setConfiguration(mselectConfigData);
            mRoom.setConfigData(mconfigData);
            mRoom.setPictureList(mSelectPictureList);
            mRoom.setCoverIndex(coverIndex);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(EditRoomActivity.this, R.style.dialog);
            }
            // The dialog can't be dismissed by touch while the save chain runs.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            compareRoom();
        }
    }

    /**
     * 比较一下房间是否修改过
     */
    private void compareRoom() {
        // Comparing the JSON of both rooms covers every serialized field at once. When they are
        // equal, the dialog closes and nothing is sent.
        if (new Gson().toJson(mRoom).equals(new Gson().toJson(tempRoom))) {
            loadingDialog.cancel();
            loadingDialog = null;
            Toast.makeText(EditRoomActivity.this, "房间信息没有改变过", Toast.LENGTH_SHORT).show();
        } else {
            //房型
            if (mRoom.getTypeData() != tempRoom.getTypeData()) {
                dealMessage();
            } else if (!mRoom.getArea().equals(tempRoom.getArea())) {//面积
                dealMessage();
            } else if (!mRoom.getMoney().equals(tempRoom.getMoney())) {//租金
                dealMessage();
            } else if (!mRoom.getConfigData().equals(tempRoom.getConfigData())) {
                dealMessage();
            } else {
                List<String> newPictures = mRoom.getPictureList();
                List<String> oldPictures = tempRoom.getPictureList();
                // List.equals compares elements in order, so reordering pictures alone also counts
                // as a change, as does moving the cover.
                if (!newPictures.equals(oldPictures) || mRoom.getCoverIndex() != tempRoom.getCoverIndex()) {
                    dealMessage();
                }
            }
        }
    }

    /**
     * When getRoomPictureNum is positive, an empty list is placed under the room's tag and
     * photoSize is set to the whole list size rather than imageNum, so the CompreEvent handler
     * waits for one path per picture. Otherwise the chain skips compression.
     */
    private void dealMessage() {
        String tag = mRoom.getTag();
        int imageNum = Comm.getRoomPictureNum(mRoom.getPictureList());
        //先压缩图片，然后在将图片地址转换为云端图片地址
        if (mRoom.getPictureList() != null && imageNum > 0) {
            listMap.put(tag, new ArrayList<>());
            photoSize = mRoom.getPictureList().size();
            CompreUtils.compreRoomPicture(mRoom);
        } else {
            uploadImage();
        }
    }

    private void uploadImage() {
        String tag = mRoom.getTag();
        // The count is taken from the current list, which after compression holds the compressed
        // paths; a count of zero goes straight to commitRoom.
        int imageNum = Comm.getRoomPictureNum(mRoom.getPictureList());
        //有图片时先获取token再上传，否则直接提交
        if (mRoom.getPictureList() != null && imageNum > 0) {
            getToken();
        } else {
            commitRoom();
        }
    }

    private void getToken() {
        try {
            // The reply arrives in tokenHandler.
            RequsetApi.getQiNiuToken(tokenHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取token
    HttpResponseHandler tokenHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            QiToken token = JsonUtils.toBean(responseBody, QiToken.class);
            if (token.Result_OK()) {//成功
                ObmerelData.getInstance().setmQiNiuToken(token.getToken());//七牛云token
                listMap.clear();
                listMap.put(mRoom.getTag(), new ArrayList<String>());
                photoSize = mRoom.getPictureList().size();
                UploadUtils.uploadRoomPicture(mRoom);
            } else {
                // When the server refuses the token, the dialog closes and the server's info text
                // is shown.
                loadingDialog.cancel();
                loadingDialog = null;
                Toast.makeText(EditRoomActivity.this, token.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
            // A failed token request closes the dialog and leaves the room unsent.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    };

    private void commitRoom() {
        try {
            RequsetApi.commitRoom(mRoom, roomHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交房间信息
    HttpResponseHandler roomHandler = new HttpResponseHandler() {
        @Override
        public void onResultSuccess(byte[] responseBody) {
            loadingDialog.cancel();
            loadingDialog = null;
            Result result = JsonUtils.toBean(responseBody, Result.class);
            if (result.Result_OK()) {
                Toast.makeText(EditRoomActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(EditRoomActivity.this, result.getResult_info(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResultFailure(int statusCode, byte[] responseBody, Throwable error) {
            super.onResultFailure(statusCode, responseBody, error);
            // A failed commit closes the dialog and shows a failure toast, and the activity stays
            // open.
            loadingDialog.cancel();
            loadingDialog = null;
            Toast.makeText(EditRoomActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Appends each compressed path under the event's tag in arrival order. When the list reaches
     * photoSize, the room's pictures become that list and the chain moves to uploadImage.
     */
    @Subscribe
    public void onEvent(CompreEvent event) {
        String tag = event.tag;

        List<String> list = listMap.get(tag);
        list.add(event.path);
        listMap.put(tag, list);
        // The equality check makes the move happen once. For example, with photoSize 3 it fires on
        // the third event.
        if (list.size() == photoSize) {
            mRoom.setPictureList(listMap.get(tag));
            uploadImage();
        }
    }

    /**
     * Same collection step as for CompreEvent, but for uploaded paths; the photoSize-th path
     * replaces the room's pictures and triggers commitRoom.
     */
    @Subscribe
    public void onEvent(ImageEvent event) {
        String tag = event.tag;

        List<String> list = listMap.get(tag);
        list.add(event.path);
        listMap.put(tag, list);
        if (list.size() == photoSize) {
            mRoom.setPictureList(listMap.get(tag));
            commitRoom();
        }
    }


    @Override
    public void onClick(View v) {
        // Cancel closes without saving, save starts validation, and the add-picture layout opens
        // the same picker as the grid's add cell.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                saveMesage();
                break;
            case R.id.addPictureLayout:
                Intent intent = new Intent(EditRoomActivity.this, SelectPhotoActivity.class);
                startActivityForResult(intent, SelectRoomPicture);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SelectRoomPicture && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            // Picked paths go after the existing ones, so the current cover index still points at
            // the same picture.
            mSelectPictureList.addAll(result);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getCount() == 0) {
                addPictureLayout.setVisibility(View.VISIBLE);
            } else {
                addPictureLayout.setVisibility(View.GONE);
            }
            // Posting the scroll lets the grid lay out its new rows first, so fullScroll reaches
            // the real bottom.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, and after unregister no later event reaches this
        // activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is told when the activity resumes and pauses, so its time on screen
        // is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
