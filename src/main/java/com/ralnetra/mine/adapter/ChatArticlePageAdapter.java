/*
 * Supplies article tab pages. Each page is a fragment obtained from TaxJumpUtils and given its
 * position, its tab entry and the fromFlag passed in at construction.
 */
package com.ralnetra.mine.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.utils.TaxJumpUtils;

import java.util.List;

public class ChatArticlePageAdapter extends FragmentPagerAdapter {

    private List<SccTypeTable> mDataList;
    private String fromFlag;

    public ChatArticlePageAdapter(FragmentManager fm, String fromFlag, List<SccTypeTable> dataList) {
        super(fm);
        this.mDataList = dataList;
        this.fromFlag = fromFlag;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is fetched for each call, so arguments are always set before it is
        // returned.
        Fragment fragment = TaxJumpUtils.getRuleContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The whole tab entry is passed as a Parcelable, so the fragment receives every field of
        // the type and not just its id.
        bundle.putParcelable("tab", mDataList.get(position));
        // The same fromFlag goes to every page of this adapter.
        bundle.putString("fromFlag", fromFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTypeName();
    }
}
