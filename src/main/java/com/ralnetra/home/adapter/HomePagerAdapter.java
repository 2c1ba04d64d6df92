/*
 * Supplies one content fragment per title string to a view pager, using the title list for both
 * the page count and the tab labels.
 */
package com.ralnetra.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.home.fragment.HomeContentFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<String> mDataList;

    public HomePagerAdapter(FragmentManager fm, List<String> data) {
        super(fm);
        mDataList = data;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment keyed only by its index; FragmentPagerAdapter calls this
        // only when it has no fragment for that position yet.
        return HomeContentFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

}
