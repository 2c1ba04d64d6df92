/*
 * Shows advisory records in three tabs (tax expert, human support, smart robot), starting on the
 * tab index passed as "position". A page listener keeps lastServiceType equal to the selected
 * tab's id, and the filter screen is opened with that value.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.AdvisoryPageAdapter;
import com.ralnetra.mine.databinding.ActUserAdvisoryBinding;

import java.util.ArrayList;
import java.util.List;

public class UserAdvisoryLogAct extends BaseActivity<ActUserAdvisoryBinding, ToolbarViewModel> {

    private List<SccTypeTable> tabs = new ArrayList<>();
    private AdvisoryPageAdapter pageAdapter;
    /**
     * Index of the first tab to show, 0 if absent; it must be 0 to 2, because initData calls
     * tabs.get(position) with no bounds check.
     */
    private int position;
    /**
     * Holds the id of the tab on screen and is passed to AdvisoryFilterAct as "lastServiceType".
     */
    private String lastServiceType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_user_advisory;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        getDataBinding().mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Bounds check so that an index past the list never throws here.
                if (tabs != null && tabs.size() > index) {
                    lastServiceType = tabs.get(index).getId();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }

        // Ids do not follow tab order: index 0 is "2", 1 is "1" and 2 is "3", so position 1
        // selects id "1". initData reads this list, so it must be filled before initData runs.
        tabs.add(new SccTypeTable("2", "财税专家"));
        tabs.add(new SccTypeTable("1", "人工客服"));
        tabs.add(new SccTypeTable("3", "智能机器人"));
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().imgBack.setOnClickListener(view -> onBackPressed());
        getDataBinding().filterView.setOnClickListener(view -> {
            Intent toFilter = new Intent(this, AdvisoryFilterAct.class);
            toFilter.putExtra("lastServiceType", lastServiceType);
            startActivity(toFilter);
        });
        pageAdapter = new AdvisoryPageAdapter(getSupportFragmentManager(), tabs);
        // 3 matches the tab count, so all pages stay alive.
        getDataBinding().mViewPager.setOffscreenPageLimit(3);
        getDataBinding().mViewPager.setAdapter(pageAdapter);
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);
        getDataBinding().mViewPager.setCurrentItem(position);
        getDataBinding().mSlidingTabLayout.setCurrentTab(position);
        // Set directly because selecting page 0 on a fresh pager does not change the page, so
        // onPageSelected would not fire for it.
        lastServiceType = tabs.get(position).getId();
    }
}
