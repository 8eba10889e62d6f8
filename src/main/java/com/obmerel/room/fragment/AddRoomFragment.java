/*
 * Lets the user fill in a room's type, area, rent, config items and pictures, either editing a
 * Room passed to newInstance or starting blank. After the views are bound, initView loads the
 * config names from the cached "commdata" preference or from the asset text. It then prefills the
 * form from the room and wires two grid adapters whose callbacks keep the fragment's lists, its
 * comma-separated config-key string and its cover index current. Photos are picked in
 * SelectPhotoActivity and come back through onActivityResult. Saving validates the form, writes
 * the values into a Room and posts a SwitchEvent REMOVE_ROOM_DETAIL carrying it; cancelling posts
 * the same status with no room.
 */
package com.obmerel.room.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obmerel.room.activity.SelectPhotoActivity;
import com.obmerel.room.adapter.RoomConfigAdapter;
import com.obmerel.room.adapter.RoomPictureAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.bean.Room;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.utils.EditUtils;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.view.LabelGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:添加房源
 * A simple {@link Fragment} subclass.
 * Use the {@link AddRoomFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddRoomFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the Room and onCreate reads it back.
     */
    private static final String ARG_ROOM = "param1";

    /**
     * Room being edited; null means saveMessage builds a new one. saveMessage sets it back to null
     * after posting.
     */
    private Room mRoom = null;

    /**
     * Label of the chosen room type; while it is empty, saving is refused.
     */
    private String mSelectType = "";

    /**
     * 1 or 2, set by the radio group or copied from the edited room; stays -1 until one of those
     * sets it.
     */
    private int typeData = -1;

    private String mSelectArea = "";

    private String mSelectMoney = "";

    /**
     * Comma-separated config keys: the edited room's, then rebuilt by the config adapter's
     * selection callback.
     */
    private String mconfigData = "";

    /**
     * Index into mSelectPictureList of the cover picture; defaults to 0.
     */
    private int coverIndex = 0;

    /**
     * Picture paths shown in the grid; changed in place, after which mAdapter is notified.
     */
    private List<String> mSelectPictureList;

    /**
     * Names of the config items currently selected; the config adapter callback replaces its whole
     * contents.
     */
    private List<String> mselectConfigData;

    private RoomPictureAdapter mAdapter;

    private RoomConfigAdapter mConfigAdapter;

    /**
     * Request code that links the SelectPhotoActivity launch to its result in onActivityResult.
     */
    private static final int SelectRoomPicture = 1;

    @Bind(R.id.areaEdt)
    EditText areaEdt;

    @Bind(R.id.rentEdt)
    EditText rentEdt;

    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;

    @Bind(R.id.configGrid)
    LabelGridView configGrid;

    @Bind(R.id.pictureRecyle)
    LabelGridView pictureRecyle;

    @Bind(R.id.addPictureLayout)
    LinearLayout addPictureLayout;

    @Bind(R.id.cancel)
    Button cancel;

    @Bind(R.id.save)
    Button save;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;

    /**
     * Parsed common data; stays null if neither the preference nor the asset gave any text.
     */
    private CommData commData;

    /**
     * Config names from allocation_v, in the same order as the allocation_k keys that selectConfig
     * looks up by index.
     */
    private List<String> configList;

    public AddRoomFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AddRoomFragment.
     */
    public static AddRoomFragment newInstance(Room room) {
        // A null room is accepted and means create mode, because onCreate then reads null back.
        AddRoomFragment fragment = new AddRoomFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ROOM, room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments survive recreation, so mRoom is restored from them rather than from
        // savedInstanceState.
        if (getArguments() != null) {
            mRoom = (Room) getArguments().getSerializable(ARG_ROOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_room, container, false);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SelectRoomPicture:
                // Only a successful pick is handled; a cancelled picker leaves the list unchanged.
                if (resultCode == getActivity().RESULT_OK) {
                    // Picked paths are appended, so repeated picks add up.
                    ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                    mSelectPictureList.addAll(result);
                    mAdapter.notifyDataSetChanged();

                    // The add-picture prompt shows only while there are no pictures.
                    if (mAdapter.getCount() == 0) {
                        addPictureLayout.setVisibility(View.VISIBLE);
                    } else {
                        addPictureLayout.setVisibility(View.GONE);
                    }

                    // Posting defers the scroll until after the current message, so the grid can
                    // lay out the new items before the view scrolls to the bottom.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
        }
    }

    private void initView() {
        mSelectPictureList = new ArrayList<String>();
        mselectConfigData = new ArrayList<>();
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        addPictureLayout.setOnClickListener(this);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comm.closeSoftKeyBoard(getActivity());
            }
        });
        configList = new ArrayList<>();
        // Prefer the cached JSON under commdata and fall back to the asset text. If both are
        // empty, configList stays empty and commData stays null.
        String data = PreferenceUtils.getStringValue("commdata");
        if (data.isEmpty()) {
            data = Comm.getAssetString();
        }
        if (!data.isEmpty()) {
            commData = JsonUtils.toBean(data, CommData.class);
            configList.addAll(commData.getAllocation_v());
        }
        // Prefill from the edited room. The change listener is attached only later, so the checks
        // below do not overwrite mSelectType or typeData; any typeData other than 1 checks
        // SecondRoom.
        if (mRoom != null) {
            typeData = mRoom.getTypeData();

            mSelectType = mRoom.getTyep();
            areaEdt.setText(mRoom.getArea());
            rentEdt.setText(mRoom.getMoney());

            mSelectPictureList.addAll(mRoom.getPictureList());
            mselectConfigData.clear();
            mselectConfigData.addAll(mRoom.getConfiguration());
            mconfigData = mRoom.getConfigData();
            coverIndex = mRoom.getCoverIndex();
            if (typeData == 1) {
                typeGroup.check(R.id.mianRoom);
            } else {
                typeGroup.check(R.id.SecondRoom);
            }
        }

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a label and a typeData value: mianRoom gives 1, SecondRoom
                // gives 2.
                switch (checkedId) {
                    case R.id.mianRoom:
                        mSelectType = "主卧";
                        typeData = 1;
                        break;
                    case R.id.SecondRoom:
                        mSelectType = "次卧";
                        typeData = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        mConfigAdapter = new RoomConfigAdapter(getActivity(), configList, mselectConfigData);
        mConfigAdapter.setConfigListener(new RoomConfigAdapter.ConfigListener() {
            @Override
            public void selectConfig(List<String> selectConfig) {
                mselectConfigData.clear();
                mselectConfigData.addAll(selectConfig);
                // Builds a comma-separated list of the keys that belong to the selected config names
                StringBuilder builder = new StringBuilder();
                // With configList [A,B,C] and keys [3,5,7], selecting [C,A] gives "7,3". A name
                // that matches nothing adds no key but still gets its separator.
                for (int i = 0; i < selectConfig.size(); i++) {
                    List<Integer> keyList = commData.getAllocation_k();
                    String config = selectConfig.get(i);
                    // Keys are taken by the index where the name sits in configList, so
                    // allocation_k and allocation_v must stay aligned.
                    for (int k = 0; k < configList.size(); k++) {
                        if (configList.get(k).equals(config)) {
                            builder.append(String.valueOf(keyList.get(k)));
                        }
                    }
                    if (i != selectConfig.size() - 1) {
                        builder.append(",");
                    }
                }
                mconfigData = builder.toString();
            }
        });
        configGrid.setAdapter(mConfigAdapter);

        mAdapter = new RoomPictureAdapter(getActivity(), mSelectPictureList);
        mAdapter.setDeleteListener(new RoomPictureAdapter.DeleteListener() {
            @Override
            public void deletePhoto(int position) {
                // Removing a picture shifts later indices down, and the cover index with them.
                mSelectPictureList.remove(position);
                mAdapter.notifyDataSetChanged();

                if (mAdapter.getCount() == 0) {
                    addPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    addPictureLayout.setVisibility(View.GONE);
                }
                // The cover is recomputed from the old cover, the removed position and the new
                // list size, then pushed to the adapter.
                coverIndex = EditUtils.coverAfterDelete(coverIndex, position, mSelectPictureList.size());
                mAdapter.setmCover(coverIndex);
            }
        });
        pictureRecyle.setAdapter(mAdapter);
        // Only a non-zero cover from the edited room is pushed to the adapter at start.
        if (coverIndex != 0) {
            mAdapter.setmCover(coverIndex);
        }

        pictureRecyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the picture count is the slot after the last picture and
                // opens the picker; a tap anywhere else makes that picture the cover.
                if (position == mSelectPictureList.size()) {
                    Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                    startActivityForResult(intent, SelectRoomPicture);
                } else {
                    coverIndex = position;
                    mAdapter.setmCover(coverIndex);
                }
            }
        });

        // Sets the initial prompt visibility to match the prefilled pictures.
        if (mAdapter.getCount() == 0) {
            addPictureLayout.setVisibility(View.VISIBLE);
        } else {
            addPictureLayout.setVisibility(View.GONE);
        }
    }

    private void saveMessage() {
        // Checks run in the order type, area, rent, pictures; the first missing value shows a
        // toast and nothing is saved.
        mSelectArea = areaEdt.getText().toString().trim();
        mSelectMoney = rentEdt.getText().toString().trim();
        if (mSelectType.isEmpty()) {
            Toast.makeText(getActivity(), "你还没选择卧室类型", Toast.LENGTH_SHORT).show();
        } else if (mSelectArea.isEmpty()) {
            Toast.makeText(getActivity(), "你还没填写卧室面积", Toast.LENGTH_SHORT).show();
        } else if (mSelectMoney.isEmpty()) {
            Toast.makeText(getActivity(), "你还没填写卧室买租金", Toast.LENGTH_SHORT).show();
        } else if (mSelectPictureList.size() == 0) {
            Toast.makeText(getActivity(), "你还没添加卧室图片", Toast.LENGTH_SHORT).show();
        } else {
            // Editing keeps the room's existing tag, while a new room gets the current time in
            // milliseconds, as a decimal string, for its tag.
            if (mRoom != null) {
                mRoom.setTyep(mSelectType);
                mRoom.setTypeData(typeData);
                mRoom.setArea(mSelectArea);
                mRoom.setMoney(mSelectMoney);
                mRoom.setConfiguration(mselectConfigData);
                mRoom.setConfigData(mconfigData);
                mRoom.setPictureList(mSelectPictureList);
                mRoom.setCoverIndex(coverIndex);
            } else {
                mRoom = new Room();
                mRoom.setTag(String.valueOf(System.currentTimeMillis()));
                mRoom.setTyep(mSelectType);
                mRoom.setTypeData(typeData);
                mRoom.setArea(mSelectArea);
                mRoom.setMoney(mSelectMoney);
                mRoom.setConfiguration(mselectConfigData);
                mRoom.setConfigData(mconfigData);
                mRoom.setPictureList(mSelectPictureList);
                mRoom.setCoverIndex(coverIndex);
            }
            // The saved room travels inside the event. mRoom is then cleared, so a later save from
            // this fragment creates a fresh Room.
            SwitchEvent event = new SwitchEvent();
            event.setStatu(SwitchEvent.REMOVE_ROOM_DETAIL);
            event.setRoom(mRoom);
            EventBus.getDefault().post(event);
            mRoom = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Posts REMOVE_ROOM_DETAIL with room left null, unlike the save path.
                SwitchEvent event = new SwitchEvent();
                event.setStatu(SwitchEvent.REMOVE_ROOM_DETAIL);
                EventBus.getDefault().post(event);
                break;
            case R.id.save:
                saveMessage();
                break;
            case R.id.addPictureLayout:
                // Same picker launch and request code as tapping the slot after the last picture.
                Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                startActivityForResult(intent, SelectRoomPicture);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no views after they are destroyed.
        ButterKnife.unbind(this);
    }
}
