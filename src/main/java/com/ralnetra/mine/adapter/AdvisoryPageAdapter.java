/*
 * Supplies one consultation log page per type entry, creating each page from that entry's id and
 * titling its tab with the type name.
 */
package com.ralnetra.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.fragment.AdvisoryLogFrag;

import java.util.List;

public class AdvisoryPageAdapter extends FragmentPagerAdapter {

    private List<SccTypeTable> mDataList;

    public AdvisoryPageAdapter(FragmentManager fm, List<SccTypeTable> dataList) {
        super(fm);
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows no pages instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives only its type's id. The same list must stay in place, because getItem
        // and getPageTitle index into it directly.
        return AdvisoryLogFrag.newInstance(mDataList.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTypeName();
    }
}
