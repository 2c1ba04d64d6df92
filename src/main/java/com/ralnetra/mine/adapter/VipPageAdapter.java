/*
 * Supplies ViewPager2 with one page fragment per benefit model, each given the current membership
 * name. setDataList replaces both the list and the name.
 */
package com.ralnetra.mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralnetra.common.entity.VipEquityModel;
import com.ralnetra.mine.fragment.VipFragment;

import java.util.List;

public class VipPageAdapter extends FragmentStateAdapter {
    private List<VipEquityModel> mDataList;
    private String currentVipName;

    /**
     * Only swaps the fields, so the caller still has to notify the adapter before the pager picks
     * up the change.
     */
    public void setDataList(List<VipEquityModel> mDataList, String vipName) {
        this.mDataList = mDataList;
        this.currentVipName = vipName;
    }

    public VipPageAdapter(FragmentActivity fragment, List<VipEquityModel> list, String vipName) {
        super(fragment);
        this.mDataList = list;
        this.currentVipName = vipName;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return VipFragment.newInstance(mDataList.get(position), currentVipName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }
}
