/*
 * Lists the user's appointments in four tabs: all, waiting for acceptance, in service and
 * finished. Each tab's id is a status value handed to SubscribePageAdapter, with an empty id for
 * the all tab. The toolbar's right icon opens AddSubscribeAct.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.SubscribePageAdapter;
import com.ralnetra.mine.databinding.ActSubscribeLogBinding;

import java.util.ArrayList;
import java.util.List;

public class SubscribeLogAct extends BaseActivity<ActSubscribeLogBinding, ToolbarViewModel> {

    /**
     * List order is page order; the adapter and tab layout both read it, so tabs must be filled
     * before the adapter is built.
     */
    private List<SccTypeTable> tabs = new ArrayList<>();
    private SubscribePageAdapter pageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_subscribe_log;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("我的预约");
        getViewModel().setRightIcon(R.mipmap.add_icon);
        viewModel.rightClick.observe(this, o -> {
            startActivity(new Intent(this, AddSubscribeAct.class));
        });
        tabs.add(new SccTypeTable("", "全部"));
        tabs.add(new SccTypeTable("WAIT_DISTRIBUTE", "待接单"));
        tabs.add(new SccTypeTable("IN_SERVICE", "服务中"));
        tabs.add(new SccTypeTable("FINISH", "已完成"));

        // The limit equals the tab count (4), keeping every page alive while switching. It must be
        // read after the tabs are added, or it would be 0.
        getDataBinding().mViewPager.setOffscreenPageLimit(tabs.size());

        pageAdapter = new SubscribePageAdapter(getSupportFragmentManager(), tabs);
        getDataBinding().mViewPager.setAdapter(pageAdapter);
        // The tab strip is bound after the adapter is set so it can read the page titles.
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);
    }


}
