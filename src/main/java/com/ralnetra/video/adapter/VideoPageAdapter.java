/*
 * Supplies a ViewPager with one fragment per tab title. The title list passed in sets the page
 * count and each page title, and matching fixed title strings decides which fragment is built for
 * a position.
 */
package com.ralnetra.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnetra.video.fragment.ExpertListFragment;
import com.ralnetra.video.fragment.FeaturedVideoFrag;
import com.ralnetra.video.fragment.RecommendVideoFrag;

import java.util.ArrayList;
import java.util.List;

public class VideoPageAdapter extends FragmentPagerAdapter {

    //标题集合
    private List<String> mDataList;

    public VideoPageAdapter(FragmentManager fm, List<String> data) {
        super(fm);
        this.mDataList = data;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so getCount and later callers share
     * that same list.
     */
    public List<String> getmDataList() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList;
    }

    public void setmDataList(List<String> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Matching is by exact string equality, so a title outside the four known ones falls
        // through to the final return and still gets a RecommendVideoFrag page; "精选" and "收藏" both
        // build FeaturedVideoFrag and differ only in the argument string.
        if (mDataList.get(position).equals("最新")) {
            return RecommendVideoFrag.newInstance();
        }
        if (mDataList.get(position).equals("精选")) {
            return FeaturedVideoFrag.newInstance("auslese");
        }
        if (mDataList.get(position).equals("专家")) {
            return ExpertListFragment.newInstance();
        }
        if (mDataList.get(position).equals("收藏")) {
            return FeaturedVideoFrag.newInstance("collect");
        }

        return RecommendVideoFrag.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
