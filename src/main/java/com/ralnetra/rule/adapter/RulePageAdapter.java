/*
 * Backs a ViewPager with one RuleContentFragment per SccTypeTable category, passing the page
 * index, the category and the tag "RuleFragment". Tab titles come from each category's
 * getTypeName.
 */
package com.ralnetra.rule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.rule.fragment.RuleContentFragment;

import java.util.List;

/**
 * description: 类别分页适配器
 */

public class RulePageAdapter extends FragmentPagerAdapter {
    private List<SccTypeTable> mDataList;
    public RulePageAdapter(FragmentManager fm, List<SccTypeTable> list) {
        super(fm);
        this.mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position){
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // later edits to the list do not rebuild pages already created.
        return RuleContentFragment.newInstance(position,mDataList.get(position),"RuleFragment");

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTypeName();
    }

}
