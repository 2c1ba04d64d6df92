/*
 * Supplies one expert-list page per category in the given list and titles each tab with that
 * category's name. Each page is a new ExpertListFragment whose arguments carry the category under
 * "checkedData" and the fixed source flag "advisory".
 */
package com.ralnetra.video.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.video.fragment.ExpertListFragment;

import java.util.List;

public class ExpertPageAdapter extends FragmentPagerAdapter {
    private List<SccTypeTable> mDataList;

    public ExpertPageAdapter(FragmentManager fm, List<SccTypeTable> dataList) {
        super(fm);
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getPageTitle or getItem for a
        // position in that case.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // the arguments are attached once, when the page is created.
        Fragment fragment = ExpertListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkedData",mDataList.get(position));
        bundle.putString("fromFlag","advisory");
        fragment.setArguments(bundle);
        return fragment;
    }
}
