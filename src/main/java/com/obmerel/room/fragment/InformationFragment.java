/*
 * Inflates the form, binds its views and registers on the default EventBus in onCreateView, then
 * in onActivityCreated builds the tag lists from cached or bundled JSON and, when a room is being
 * edited, refills the fields from the shared Rental. Counts and list indexes picked in the
 * room-mode, decoration and deposit dialogs, and tag picks reported by the indoor adapter, stay in
 * fields until the next button runs saveMessage. saveMessage checks the required values in order,
 * turns the picked tags into comma-separated codes, writes everything to the Rental and posts a
 * SwitchEvent and a ChangeEvent. A ChangeEvent with status 1 swaps the indoor tag set between
 * whole and shared rent.
 */
package com.obmerel.room.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.adapter.IndoorAdapter;
import com.obmerel.room.adapter.OutdoorAdapter;
import com.obmerel.room.bean.CommData;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.event.ChangeEvent;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.utils.JsonUtils;
import com.obmerel.room.utils.PreferenceUtils;
import com.obmerel.room.view.DecorateDialog;
import com.obmerel.room.view.DepositDialog;
import com.obmerel.room.view.LabelGridView;
import com.obmerel.room.view.RoomModeDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Form step for a listing's floor, area, room layout, decoration, deposit and indoor and outdoor
 * configuration tags. It writes into the shared Rental held by ObmerelData, then posts events to
 * move on.
 */
public class InformationFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;
    @Bind(R.id.doorMode)
    TextView doorMode;
    @Bind(R.id.decorate)
    TextView decorate;
    @Bind(R.id.deposit)
    TextView deposit;
    @Bind(R.id.floorEdt)
    EditText floorEdt;
    @Bind(R.id.totalFloorEdt)
    EditText totalFloorEdt;
    @Bind(R.id.areaEdt)
    EditText areaEdt;
    @Bind(R.id.previouBtn)
    Button previouBtn;
    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.commTagLayout)
    LabelGridView commTagLayout;
    @Bind(R.id.otherTagLayout)
    LabelGridView otherTagLayout;
    @Bind(R.id.moneyLayout)
    LinearLayout moneyLayout;
    @Bind(R.id.moneyEdt)
    EditText moneyEdt;
    @Bind(R.id.roomModeLayout)
    RelativeLayout roomModeLayout;
    @Bind(R.id.decorateLayout)
    RelativeLayout decorateLayout;
    @Bind(R.id.depositLayout)
    RelativeLayout depositLayout;

    /**
     * Indoor tag labels for whole rent, from zzcommon_v, and for shared rent, from common_v; each
     * label's position matches the code at the same position in the matching key list of commData.
     */
    private List<String> mWholeConfigList;
    private List<String> mRentConfigList;
    /**
     * Picks for shared and whole rent are kept in separate lists, so switching the rent way brings
     * back each set's own picks; these same list objects are handed to IndoorAdapter.
     */
    private List<String> mSelectRentIndoorList;
    private List<String> mSelectIndoor;
    /**
     * Outdoor tag labels from otheral; the saved outdoor codes are positions in this list.
     */
    private List<String> other;
    private IndoorAdapter mIndoorAdapter;
    private OutdoorAdapter mOutdoorAdapter;

    /**
     * An empty string means not filled yet, and saveMessage treats empty as missing, so these
     * start empty rather than null.
     */
    private String mSelectFloor = "";
    private String mSelectTotalFloor = "";
    private String mSelectArea = "";
    private String mSelectMode = "";
    private String mSelectDecorate = "";
    private String mSelectDeposit = "";
    /**
     * These hold comma-separated codes built from the picked tags, one string per rent way for
     * indoor tags.
     */
    private String mSelectInRoomConfig = "";
    private String mSelectRentInRoomConfig = "";
    private String mSelectOutRoomConfig = "";
    private String mRentMoney = "";

    /**
     * Stay -1 until a dialog or the edited Rental supplies a value; saveMessage checks the text
     * labels, not these numbers.
     */
    private int roomNum = -1;
    private int livingRoomNum = -1;
    private int bathroomNum = -1;
    /**
     * Positions in the renavation and deposite lists; the Rental stores these indexes, while the
     * text labels are only shown and checked.
     */
    private int decorateSelect = -1;
    private int depositSelect = -1;

    /**
     * Selects the whole-rent tag set and shows the rent amount; initData sets it from the Rental's
     * way, where 1 means whole rent, and onEvent updates it.
     */
    private boolean IS_WHOLE_RENT = false;

    /**
     * Each dialog is made on its first click and reused afterwards.
     */
    private DecorateDialog decorateDialog;
    private DepositDialog depositDialog;
    private RoomModeDialog roomModeDialog;

    /**
     * Parsed shared data; stays null when neither the preference nor the asset gives text, and the
     * indoor code lookups read their key lists from it.
     */
    private CommData commData;
    private List<String> mSelectOutdoor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        ButterKnife.bind(this, view);
        // Registering here pairs with unregistering in onDestroyView, so events arrive only while
        // the bound views exist for onEvent to change.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the view is bound; initView must come before initData because initData builds
        // the adapters over the lists that initView fills.
        super.onActivityCreated(savedInstanceState);
        // The flag read from the arguments only steers the edit branch of initData, which
        // afterwards sets it again from the Rental's way.
        if (getArguments() != null) {
            IS_WHOLE_RENT = getArguments().getBoolean("isWholeRent");
        }
        initView();
        initData();
    }

    /**
     * Wires the click handlers, puts an arrow icon on the three picker rows and loads the tag
     * label lists.
     */
    private void initView() {
        nextBtn.setOnClickListener(this);
        previouBtn.setOnClickListener(this);
        roomModeLayout.setOnClickListener(this);
        decorateLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        // Tapping the form background closes the soft keyboard.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comm.closeSoftKeyBoard(getActivity());
            }
        });
        // The icon is sized to one text line, e.g. a 40 px line height gives a 40 by 40 drawable;
        // setCompoundDrawables draws with these bounds, and the one drawable is shared by all
        // three rows.
        int height = decorate.getLineHeight();
        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_right);
        drawable.setBounds(0, 0, height, height);
        doorMode.setCompoundDrawables(null, null, drawable, null);
        decorate.setCompoundDrawables(null, null, drawable, null);
        deposit.setCompoundDrawables(null, null, drawable, null);

        mWholeConfigList = new ArrayList<>();
        mRentConfigList = new ArrayList<>();
        other = new ArrayList<>();
        mSelectIndoor = new ArrayList<>();
        mSelectOutdoor = new ArrayList<>();
        mSelectRentIndoorList = new ArrayList<>();

        // The cached JSON in preferences comes first and the bundled asset is the fallback when it
        // is empty; if both are empty the lists stay empty and commData stays null.
        String data = PreferenceUtils.getStringValue("commdata");
        if (data.isEmpty()) {
            data = Comm.getAssetString();
        }
        if (!data.isEmpty()) {
            commData = JsonUtils.toBean(data, CommData.class);
            mWholeConfigList.addAll(commData.getZzcommon_v());
            mRentConfigList.addAll(commData.getCommon_v());
            other.addAll(commData.getOtheral());
        }
    }

    /**
     * In edit mode copies the Rental into the fields and views, then chooses the indoor tag set by
     * rent way and builds both adapters.
     */
    private void initData() {
        if (ObmerelData.getInstance().IS_EDITROOM()) {
            Rental rental = ObmerelData.getInstance().getRental();
            mSelectFloor = rental.getFloor();
            mSelectTotalFloor = rental.getTotalFloor();
            mSelectArea = rental.getAcreage();
            roomNum = rental.getRoomNum();
            livingRoomNum = rental.getLivingRoomNum();
            bathroomNum = rental.getBathroomNum();
            // Builds the picker label from the counts, e.g. 2, 1 and 1 give 2室1厅1卫, the same form
            // the room-mode dialog produces.
            mSelectMode = String.valueOf(roomNum) + "室" + String.valueOf(livingRoomNum) + "厅" + String.valueOf(bathroomNum) + "卫";
            decorateSelect = rental.getDecorate();
            depositSelect = rental.getDeposit();
            // The decoration and deposit names are loaded again from the same JSON source so the
            // stored indexes turn back into the shown text, e.g. index 1 gives the second entry of
            // renavation.
            String data = PreferenceUtils.getStringValue("commdata");
            if (data.isEmpty()) {
                data = Comm.getAssetString();
            }
            List<String> decorateList = new ArrayList<>();
            List<String> depositList = new ArrayList<>();
            if (!data.isEmpty()) {
                CommData commData = JsonUtils.toBean(data, CommData.class);
                decorateList.addAll(commData.getRenavation());
                depositList.addAll(commData.getDeposite());
            }
            mSelectDecorate = decorateList.get(decorateSelect);
            mSelectDeposit = depositList.get(depositSelect);
            // The stored picks go to the list for the current rent way, keeping the whole-rent and
            // shared-rent selections apart.
            if (IS_WHOLE_RENT) {
                mSelectIndoor.addAll(rental.getSelectIndoor());
                mSelectInRoomConfig = rental.getIndoorConfig();
            } else {
                mSelectRentIndoorList.addAll(rental.getSelectIndoor());
                mSelectRentInRoomConfig = rental.getIndoorConfig();
            }
            mSelectOutdoor.addAll(rental.getSelectOutdoor());
            mSelectOutRoomConfig = rental.getOutdoorConfig();

            // A null rent amount becomes empty, so the text field and the later empty check both
            // see no value.
            if (rental.getRentMoney() != null) {
                mRentMoney = rental.getRentMoney();
            } else {
                mRentMoney = "";
            }


            floorEdt.setText(mSelectFloor);
            totalFloorEdt.setText(mSelectTotalFloor);
            areaEdt.setText(mSelectArea);
            moneyEdt.setText(mRentMoney);
            doorMode.setText(mSelectMode);
            doorMode.setTextColor(getActivity().getResources().getColor(R.color.black));
            decorate.setText(mSelectDecorate);
            decorate.setTextColor(getActivity().getResources().getColor(R.color.black));
            deposit.setText(mSelectDeposit);
            deposit.setTextColor(getActivity().getResources().getColor(R.color.black));
        }

        // The Rental's way decides the tag set shown: 1 means whole rent, any other value shared
        // rent.
        if (ObmerelData.getInstance().getRental().getWay() == 1) {
            IS_WHOLE_RENT = true;
        } else {
            IS_WHOLE_RENT = false;
        }
        // Only whole rent makes the rent amount row visible here.
        if (IS_WHOLE_RENT) {
            moneyLayout.setVisibility(View.VISIBLE);
        }

        // The adapter gets the label list and the selection list together, and it reports changes
        // to the same selection lists through the listener below.
        if (IS_WHOLE_RENT) {
            mIndoorAdapter = new IndoorAdapter(getActivity(), mWholeConfigList, mSelectIndoor);
        } else {
            mIndoorAdapter = new IndoorAdapter(getActivity(), mRentConfigList, mSelectRentIndoorList);
        }

        mIndoorAdapter.setSelectConfigListener(new IndoorAdapter.SelectConfigListener() {
            // Each call passes the full current selection, which replaces the stored list and
            // rebuilds the code string. For labels [A, B, C] with keys [10, 11, 12], picks [C, A]
            // give 12,10; a label with no match adds only its comma, and an empty pick gives an
            // empty string.
            @Override
            public void select(List<String> data) {
                StringBuilder builder = new StringBuilder();
                if (IS_WHOLE_RENT) {
                    mSelectIndoor.clear();
                    mSelectIndoor.addAll(data);
                    if (data.size() > 0) {
                        // The codes come from commData, which initView parsed from the JSON.
                        List<Integer> keyList = commData.getZzcommon_k();
                        for (int i = 0; i < data.size(); i++) {
                            String config = data.get(i);
                            for (int j = 0; j < mWholeConfigList.size(); j++) {
                                if (mWholeConfigList.get(j).equals(config)) {
                                    builder.append(String.valueOf(keyList.get(j)));
                                }
                            }
                            if (i != data.size() - 1) {
                                builder.append(",");
                            }
                        }
                        mSelectInRoomConfig = builder.toString();
                    } else {
                        mSelectInRoomConfig = "";
                    }
                } else {
                    mSelectRentIndoorList.clear();
                    mSelectRentIndoorList.addAll(data);
                    if (data.size() > 0) {
                        List<Integer> keyList = commData.getCommon_k();
                        for (int i = 0; i < data.size(); i++) {
                            String config = data.get(i);
                            for (int j = 0; j < mRentConfigList.size(); j++) {
                                if (mRentConfigList.get(j).equals(config)) {
                                    builder.append(String.valueOf(keyList.get(j)));
                                }
                            }
                            if (i != data.size() - 1) {
                                builder.append(",");
                            }
                        }
                        mSelectRentInRoomConfig = builder.toString();
                    } else {
                        mSelectRentInRoomConfig = "";
                    }
                }
            }
        });
        commTagLayout.setAdapter(mIndoorAdapter);
        // Outdoor tags use one list for both rent ways, so a change of way needs no swap here.
        mOutdoorAdapter = new OutdoorAdapter(getActivity(), other, mSelectOutdoor);
        otherTagLayout.setAdapter(mOutdoorAdapter);
    }

    /**
     * Reads the text fields, stops at the first missing value with a toast, and otherwise encodes
     * the tags, writes the Rental and asks the host to move on.
     */
    private void saveMessage() {
        mSelectFloor = floorEdt.getText().toString().trim();
        mSelectTotalFloor = totalFloorEdt.getText().toString().trim();
        mSelectArea = areaEdt.getText().toString().trim();
        mRentMoney = moneyEdt.getText().toString().trim();

        // The checks run in the order of the form and only one toast shows per press; the rent
        // amount is required only for whole rent, e.g. a shared listing with an empty moneyEdt
        // passes.
        if (mSelectFloor.isEmpty()) {
            Toast.makeText(getActivity(), "还没填写所在楼层", Toast.LENGTH_SHORT).show();
        } else if (mSelectTotalFloor.isEmpty()) {
            Toast.makeText(getActivity(), "还没填写总楼层", Toast.LENGTH_SHORT).show();
        } else if (mSelectArea.isEmpty()) {
            Toast.makeText(getActivity(), "还没填写面积", Toast.LENGTH_SHORT).show();
        } else if (mSelectMode.isEmpty()) {
            Toast.makeText(getActivity(), "还没选择户型", Toast.LENGTH_SHORT).show();
        } else if (mSelectDecorate.isEmpty()) {
            Toast.makeText(getActivity(), "还没有选择装修", Toast.LENGTH_SHORT).show();
        } else if (IS_WHOLE_RENT && mRentMoney.isEmpty()) {
            Toast.makeText(getActivity(), "还没填写租金", Toast.LENGTH_SHORT).show();
        } else if (mSelectDeposit.isEmpty()) {
            Toast.makeText(getActivity(), "还没选择押金方式", Toast.LENGTH_SHORT).show();
        } else {
            //室内公共配置
            StringBuilder indoorBuilder = new StringBuilder();
            // Codes are rebuilt here from the stored picks, so the saved string matches the
            // current selection list and the key list of commData at the moment of saving.
            if (IS_WHOLE_RENT) {
                for (int i = 0; i < mSelectIndoor.size(); i++) {
                    String mselect = mSelectIndoor.get(i);
                    List<Integer> keyList = commData.getZzcommon_k();
                    for (int k = 0; k < mWholeConfigList.size(); k++) {
                        if (mWholeConfigList.get(k).equals(mselect)) {
                            indoorBuilder.append(String.valueOf(keyList.get(k)));
                        }
                    }
                    if (i != mSelectIndoor.size() - 1) {
                        indoorBuilder.append(",");
                    }
                }
                mSelectInRoomConfig = indoorBuilder.toString();
                Log.e("整租时室内公共配置------> ", mSelectInRoomConfig);
            } else {
                for (int j = 0; j < mSelectRentIndoorList.size(); j++) {
                    String config = mSelectRentIndoorList.get(j);
                    List<Integer> keyList = commData.getCommon_k();
                    for (int k = 0; k < mRentConfigList.size(); k++) {
                        if (mRentConfigList.get(k).equals(config)) {
                            indoorBuilder.append(String.valueOf(keyList.get(k)));
                        }
                    }
                    if (j != mSelectRentIndoorList.size() - 1) {
                        indoorBuilder.append(",");
                    }
                }
                mSelectRentInRoomConfig = indoorBuilder.toString();
                Log.e("合租时室内公共配置------> ", mSelectRentInRoomConfig);
            }

            //室外公共配置
            StringBuilder outdoorBuilder = new StringBuilder();
            // Outdoor codes are positions in other, not keys: for other [X, Y, Z] and picks [Z, X]
            // the string is 2,0.
            for (int i = 0; i < mSelectOutdoor.size(); i++) {
                String mselect = mSelectOutdoor.get(i);
                for (int j = 0; j < other.size(); j++) {
                    if (other.get(j).equals(mselect)) {
                        outdoorBuilder.append(String.valueOf(j));
                    }
                }
                if (i != mSelectOutdoor.size() - 1) {
                    outdoorBuilder.append(",");
                }
            }
            mSelectOutRoomConfig = outdoorBuilder.toString();
            Log.e("室外公共配置------> ", mSelectOutRoomConfig);

            // Each setter writes to the shared Rental that later steps read; only the indoor list
            // and codes for the current rent way are written, so the other set's picks are not
            // saved.
            ObmerelData.getInstance().getRental().setFloor(mSelectFloor);
            ObmerelData.getInstance().getRental().setTotalFloor(mSelectTotalFloor);
            ObmerelData.getInstance().getRental().setAcreage(mSelectArea);
            ObmerelData.getInstance().getRental().setRoomNum(roomNum);
            ObmerelData.getInstance().getRental().setLivingRoomNum(livingRoomNum);
            ObmerelData.getInstance().getRental().setBathroomNum(bathroomNum);
            ObmerelData.getInstance().getRental().setDecorate(decorateSelect);
            ObmerelData.getInstance().getRental().setDeposit(depositSelect);
            if (IS_WHOLE_RENT) {
                ObmerelData.getInstance().getRental().setSelectIndoor(mSelectIndoor);
                ObmerelData.getInstance().getRental().setIndoorConfig(mSelectInRoomConfig);
            } else {
                ObmerelData.getInstance().getRental().setSelectIndoor(mSelectRentIndoorList);
                ObmerelData.getInstance().getRental().setIndoorConfig(mSelectRentInRoomConfig);
            }
            ObmerelData.getInstance().getRental().setOutdoorConfig(mSelectOutRoomConfig);
            // For shared rent this stores whatever moneyEdt holds, which onEvent empties when the
            // way changes away from whole rent.
            ObmerelData.getInstance().getRental().setRentMoney(mRentMoney);
            Log.e("公共配置------> ", new Gson().toJson(ObmerelData.getInstance().getRental()));

            // SwitchEvent asks the host to show the picture step, then ChangeEvent status 2 is
            // posted; this fragment's own onEvent acts only on status 1.
            SwitchEvent event = new SwitchEvent();
            event.setStatu(SwitchEvent.JUMP_PICTURE_FRAGMENT);
            EventBus.getDefault().post(event);

            ChangeEvent changeEvent = new ChangeEvent();
            changeEvent.setStatus(2);
            EventBus.getDefault().post(changeEvent);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the handlers registered in initView.
        switch (v.getId()) {
            case R.id.nextBtn:
                saveMessage();
                break;
            case R.id.roomModeLayout:
                if (roomModeDialog == null) {
                    roomModeDialog = new RoomModeDialog(getContext(), "户型");
                }
                // The listener is set again on every click, so the latest one receives the pick
                // whether or not the dialog was just created.
                roomModeDialog.setCanceledOnTouchOutside(true);
                roomModeDialog.setRoomListener(new RoomModeDialog.RoomModeListener() {
                    @Override
                    public void roomModeSelect(String roomSelect, String hallSelect, String toilet) {
                        String roomMode = roomSelect + "室" + hallSelect + "厅" + toilet + "卫";
                        // Integer.valueOf throws NumberFormatException on text that is not a
                        // number, so the dialog must pass digit strings.
                        roomNum = Integer.valueOf(roomSelect);
                        livingRoomNum = Integer.valueOf(hallSelect);
                        bathroomNum = Integer.valueOf(toilet);
                        doorMode.setText(roomMode);
                        doorMode.setTextColor(getActivity().getResources().getColor(R.color.black));
                        mSelectMode = roomMode;
                    }
                });
                roomModeDialog.show();
                break;
            case R.id.decorateLayout:
                if (decorateDialog == null) {
                    decorateDialog = new DecorateDialog(getContext(), "装修");
                }
                decorateDialog.setDecorateListener(new DecorateDialog.DecorateListener() {
                    @Override
                    public void decorateSelect(String selectDecorate, int index) {
                        // The index is stored for the Rental, while the text is shown on the row
                        // and checked for emptiness in saveMessage.
                        Log.e("装修----->", selectDecorate + "----->" + String.valueOf(index));
                        decorate.setText(selectDecorate);
                        decorate.setTextColor(getActivity().getResources().getColor(R.color.black));
                        mSelectDecorate = selectDecorate;
                        decorateSelect = index;
                    }
                });
                decorateDialog.show();
                break;
            case R.id.depositLayout:
                if (depositDialog == null) {
                    depositDialog = new DepositDialog(getContext(), "押金方式");
                }
                depositDialog.setDepositeListener(new DepositDialog.DepositeListener() {
                    @Override
                    public void depositeSlect(String selectDeposit, int index) {
                        deposit.setText(selectDeposit);
                        deposit.setTextColor(getActivity().getResources().getColor(R.color.black));
                        mSelectDeposit = selectDeposit;
                        depositSelect = index;
                    }
                });
                depositDialog.show();
                break;
            case R.id.previouBtn:
                // Going back posts the return event only; nothing on this form is written to the
                // Rental.
                SwitchEvent event = new SwitchEvent();
                event.setStatu(SwitchEvent.RETURN_LOCATION_FRAGMENT);
                EventBus.getDefault().post(event);
                break;
        }
    }

    @Subscribe
    public void onEvent(ChangeEvent event) {
        switch (event.getStatus()) {
            case 1:
                if (ObmerelData.getInstance().getRental().getWay() == 1) {
                    IS_WHOLE_RENT = true;
                    moneyLayout.setVisibility(View.VISIBLE);
                    mIndoorAdapter.setDatat(mWholeConfigList, mSelectIndoor);
                } else {
                    IS_WHOLE_RENT = false;
                    moneyLayout.setVisibility(View.GONE);
                    mIndoorAdapter.setDatat(mRentConfigList, mSelectRentIndoorList);
                    moneyEdt.setText(null);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Releasing the views and unregistering from the bus together keeps a later ChangeEvent
        // from reaching onEvent while the view fields are null.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
