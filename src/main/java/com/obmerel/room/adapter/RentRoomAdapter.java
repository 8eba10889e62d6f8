/*
 * Pages through a fixed list of RoomFragment instances. A null list counts as zero pages, and
 * getItem returns the fragment already held at that index instead of creating a new one.
 */
package com.obmerel.room.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obmerel.room.fragment.RoomFragment;

import java.util.List;

public class RentRoomAdapter extends FragmentPagerAdapter {
    private List<RoomFragment> roomList;
    public RentRoomAdapter(FragmentManager fm,List<RoomFragment> roomList) {
        super(fm);
        this.roomList = roomList;
    }
    @Override
    public int getCount() {
        return roomList==null?0:roomList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return roomList.get(position);
    }

}
