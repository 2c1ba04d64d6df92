/*
 * Serves a caller-supplied list of fragments as ViewPager pages, naming each tab by index from
 * TITLES.
 */
package com.ralnetra.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 专家主页的两页：简介（ExpertInfoFrag）与视频（FeaturedVideoFrag）。
 */
public class OtherInfoPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"简介", "视频"};
    private List<Fragment> fragments;

    public OtherInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        // A null list yields zero pages; getItem itself does no null check.
        return fragments == null ? 0 : fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        // Indexes past the last title get an empty title instead of an out-of-bounds error.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
