/*
 * Builds one tab per SccTypeTable entry. Each page is an OrderFrag made from that entry's id and
 * the rightsType shared by all pages, and the tab title is the entry's typeName. A null list
 * yields zero pages.
 */
package com.ralnetra.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.fragment.OrderFrag;

import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<SccTypeTable> mDataList;
    private String rightsType;

    public OrderPageAdapter( FragmentManager fm, List<SccTypeTable> mDataList, String rightsType ) {
        super( fm );
        this.mDataList = mDataList;
        this.rightsType = rightsType;
    }

    @Override public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override public Fragment getItem( int position ) {
        // The entry is looked up by index with no bounds check, so the list must not shrink after
        // the pager has read getCount.
        return OrderFrag.newInstance( mDataList.get( position ).getId(), rightsType );
    }

    @Override public CharSequence getPageTitle( int position ) {
        return mDataList.get( position ).getTypeName();
    }
}
