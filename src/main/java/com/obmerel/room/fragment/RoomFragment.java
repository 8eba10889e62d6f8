/*
 * Shows one room's details: four amenities and the room's area. Each amenity gets an icon and
 * label, in normal style if the room's allocation list names it and in struck-through gray if it
 * does not. The room data travels as a Serializable argument set by newInstance. It is read back
 * in onActivityCreated, after the views are bound in onCreateView, and then rendered once by
 * showView.
 */
package com.obmerel.room.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.bean.TempDetail;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends Fragment {

    @Bind(R.id.bedImage)
    ImageView bedImage;
    @Bind(R.id.bedText)
    TextView bedText;
    @Bind(R.id.airImage)
    ImageView airImage;
    @Bind(R.id.airText)
    TextView airText;
    @Bind(R.id.wardrobeImage)
    ImageView wardrobeImage;
    @Bind(R.id.wardrobeText)
    TextView wardrobeText;
    @Bind(R.id.toiletImage)
    ImageView toiletImage;
    @Bind(R.id.toiletText)
    TextView toiletText;
    @Bind(R.id.roomArea)
    TextView roomArea;

    /**
     * Set from the arguments in onActivityCreated. showView reads it directly, so the fragment has
     * to be created through newInstance.
     */
    private TempDetail.RoomBean mRoomData;

    public RoomFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Keeping the data in arguments rather than a plain field lets it survive the system
     * recreating the fragment, because arguments are restored along with it.
     */
    public static RoomFragment newInstance(TempDetail.RoomBean roomData){
        RoomFragment fragment = new RoomFragment();
        Bundle args = new Bundle();
        args.putSerializable("roomData",roomData);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null){
            mRoomData = (TempDetail.RoomBean) getArguments().getSerializable("roomData");
        }
        showView();
    }

    private void showView(){
        // Copies the allocation list, then tests each amenity by exact string match, since
        // contains compares with equals.
        List<String> configList = new ArrayList<>();
        configList.addAll(mRoomData.getRoom_allocation());
        if (configList.contains("床")){
            bedImage.setImageResource(R.mipmap.bed);
            bedText.setTextColor(getActivity().getResources().getColor(R.color.black));
            // setFlags(0) clears every paint flag, including anti-aliasing and any strike-through
            // left from an earlier pass, so anti-aliasing is switched back on right after.
            bedText.getPaint().setFlags(0);
            bedText.getPaint().setAntiAlias(true);
        }else{
            bedImage.setImageResource(R.mipmap.ben_unselect);
            bedText.setTextColor(getActivity().getResources().getColor(R.color.gray));
            bedText.getPaint().setAntiAlias(true);
            // STRIKE_THRU_TEXT_FLAG crosses out the label. ANTI_ALIAS_FLAG is included because
            // setFlags replaces all flags rather than adding to them.
            bedText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (configList.contains("空调")){
            airImage.setImageResource(R.mipmap.air);
            airText.setTextColor(getActivity().getResources().getColor(R.color.black));
            airText.getPaint().setFlags(0);
            airText.getPaint().setAntiAlias(true);
        }else{
            airImage.setImageResource(R.mipmap.air_unselct);
            airText.setTextColor(getActivity().getResources().getColor(R.color.gray));
            airText.getPaint().setAntiAlias(true);
            airText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (configList.contains("衣柜")){
            wardrobeImage.setImageResource(R.mipmap.wardrobe);
            wardrobeText.setTextColor(getActivity().getResources().getColor(R.color.black));
            wardrobeText.getPaint().setFlags(0);
            wardrobeText.getPaint().setAntiAlias(true);
        }else{
            wardrobeImage.setImageResource(R.mipmap.wardrobe_unselct);
            wardrobeText.setTextColor(getActivity().getResources().getColor(R.color.gray));
            wardrobeText.getPaint().setAntiAlias(true);
            wardrobeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (configList.contains("卫生间")){
            toiletImage.setImageResource(R.mipmap.toilet);
            toiletText.setTextColor(getActivity().getResources().getColor(R.color.black));
            toiletText.getPaint().setFlags(0);
            toiletText.getPaint().setAntiAlias(true);
        }else{
            toiletImage.setImageResource(R.mipmap.toilet_unselect);
            toiletText.setTextColor(getActivity().getResources().getColor(R.color.gray));
            toiletText.getPaint().setAntiAlias(true);
            toiletText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // The room size is turned into text by String.valueOf and the square-metre suffix is
        // appended, so the number's format depends on the getter's numeric type.
        roomArea.setText(String.valueOf(mRoomData.getRoom_size()) + "m²");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder, so showView must not run after this
        // point.
        ButterKnife.unbind(this);
    }
}
