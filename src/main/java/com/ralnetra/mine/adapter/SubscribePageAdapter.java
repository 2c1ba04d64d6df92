/*
 * Builds one tab per SccTypeTable entry and hands the whole entry to SubscribeLogFrag.newInstance.
 * The tab title comes from its typeName, and a null list yields zero pages.
 */
package com.ralnetra.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.fragment.SubscribeLogFrag;

import java.util.List;

public class SubscribePageAdapter extends FragmentPagerAdapter {

    private List<SccTypeTable> mDataList;

    public SubscribePageAdapter( FragmentManager fm, List<SccTypeTable> mDataList ) {
        super( fm );
        this.mDataList = mDataList;
    }

    @Override public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override public Fragment getItem( int position ) {
        // The entry is read by index, so the list must keep at least getCount elements while the
        // pager is alive.
        return SubscribeLogFrag.newInstance( mDataList.get( position ) );
    }

    @Override public CharSequence getPageTitle( int position ) {
        return mDataList.get( position ).getTypeName();
    }
}
