package com.obmerel.room.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Banner of the detail page: each page is the image fragment held in the list at that index.
 */
public class DetailBannerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mList;

    public DetailBannerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }
}
