/*
 * Supplies amenity icon resource ids in selected and unselected forms, and pairs them with names
 * to build RoomConfigData items. The whole-listing lists hold thirteen icons each. The rent lists
 * hold eleven, leaving out bed and wardrobe. Each selected list is in the same order as its
 * unselected partner, so one index gives both states of one amenity. getConfigList joins a list of
 * names with one such pair of lists by position.
 */
package com.obmerel.room.utils;

import com.obmerel.room.R;
import com.obmerel.room.bean.RoomConfigData;

import java.util.ArrayList;
import java.util.List;

public class ConfigUtils {


    /**
     * Builds a new list on each call, so a caller's changes never reach other callers.
     */
    public static List<Integer> getWholeSelectImg(){
        List<Integer> mWholeSelectImg = new ArrayList<>();
        mWholeSelectImg.add(R.mipmap.air_select);
        mWholeSelectImg.add(R.mipmap.sofa_select);
        mWholeSelectImg.add(R.mipmap.refriger_selct);
        mWholeSelectImg.add(R.mipmap.washing_select);
        mWholeSelectImg.add(R.mipmap.tv_select);
        mWholeSelectImg.add(R.mipmap.wlan_select);
        mWholeSelectImg.add(R.mipmap.water_select);
        mWholeSelectImg.add(R.mipmap.bed_select);
        mWholeSelectImg.add(R.mipmap.wardrobe_select);
        mWholeSelectImg.add(R.mipmap.elevator_select);
        mWholeSelectImg.add(R.mipmap.guard_select);
        mWholeSelectImg.add(R.mipmap.parking_select);
        mWholeSelectImg.add(R.mipmap.garden_selct);
        return mWholeSelectImg;
    }

    /**
     * Index i here is the unselected icon for the same amenity as index i of getWholeSelectImg.
     */
    public static List<Integer> getWholeUnselectImg(){
        List<Integer> mWholeUnselectImg = new ArrayList<>();
        mWholeUnselectImg.add(R.mipmap.air_unselct);
        mWholeUnselectImg.add(R.mipmap.sofa_unselect);
        mWholeUnselectImg.add(R.mipmap.refriger_unselect);
        mWholeUnselectImg.add(R.mipmap.washing_unselect);
        mWholeUnselectImg.add(R.mipmap.tv_unselect);
        mWholeUnselectImg.add(R.mipmap.wlan_unselect);
        mWholeUnselectImg.add(R.mipmap.water_unselect);
        mWholeUnselectImg.add(R.mipmap.ben_unselect);
        mWholeUnselectImg.add(R.mipmap.wardrobe_unselct);
        mWholeUnselectImg.add(R.mipmap.elevator_unselect);
        mWholeUnselectImg.add(R.mipmap.guard_unselect);
        mWholeUnselectImg.add(R.mipmap.parking_unselct);
        mWholeUnselectImg.add(R.mipmap.garden_unselect);
        return mWholeUnselectImg;
    }

    /**
     * Follows the whole-listing order with bed and wardrobe removed, so from elevator onward each
     * index is two lower than in getWholeSelectImg: elevator is 9 there and 7 here.
     */
    public static List<Integer> getRentSelectImg(){
        List<Integer> mRentSelectImg = new ArrayList<>();
        mRentSelectImg.add(R.mipmap.air_select);
        mRentSelectImg.add(R.mipmap.sofa_select);
        mRentSelectImg.add(R.mipmap.refriger_selct);
        mRentSelectImg.add(R.mipmap.washing_select);
        mRentSelectImg.add(R.mipmap.tv_select);
        mRentSelectImg.add(R.mipmap.wlan_select);
        mRentSelectImg.add(R.mipmap.water_select);
        mRentSelectImg.add(R.mipmap.elevator_select);
        mRentSelectImg.add(R.mipmap.guard_select);
        mRentSelectImg.add(R.mipmap.parking_select);
        mRentSelectImg.add(R.mipmap.garden_selct);
        return mRentSelectImg;
    }

    /**
     * Matches getRentSelectImg index for index, with unselected icons.
     */
    public static List<Integer> getRnetUnselectImg(){
        List<Integer> mRentUnselectImg = new ArrayList<>();
        mRentUnselectImg.add(R.mipmap.air_unselct);
        mRentUnselectImg.add(R.mipmap.sofa_unselect);
        mRentUnselectImg.add(R.mipmap.refriger_unselect);
        mRentUnselectImg.add(R.mipmap.washing_unselect);
        mRentUnselectImg.add(R.mipmap.tv_unselect);
        mRentUnselectImg.add(R.mipmap.wlan_unselect);
        mRentUnselectImg.add(R.mipmap.water_unselect);
        mRentUnselectImg.add(R.mipmap.elevator_unselect);
        mRentUnselectImg.add(R.mipmap.guard_unselect);
        mRentUnselectImg.add(R.mipmap.parking_unselct);
        mRentUnselectImg.add(R.mipmap.garden_unselect);
        return mRentUnselectImg;
    }








    /**
     * The names list sets the length: item i takes name i and icons i, so both icon lists need at
     * least config.size() entries or get throws IndexOutOfBoundsException. Example: eleven names
     * with the two rent lists give eleven items, the first pairing the first name with both air
     * icons. An empty names list gives an empty result.
     */
    public static List<RoomConfigData> getConfigList(List<String> config,List<Integer> selectImg,List<Integer> unSelectImg){
        List<RoomConfigData> configList = new ArrayList<>();
        for( int i=0;i<config.size();i++){
            RoomConfigData roomConfigData = new RoomConfigData();
            roomConfigData.setName(config.get(i));
            roomConfigData.setSelectImage(selectImg.get(i));
            roomConfigData.setUnSelectImage(unSelectImg.get(i));
            configList.add(roomConfigData);
        }
        return configList;
    }

}
