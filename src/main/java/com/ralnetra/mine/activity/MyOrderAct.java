/*
 * Builds a tabbed order list. Status tabs are assembled according to the intent extras and handed,
 * together with rightsType, to OrderPageAdapter. The pager and the sliding tab strip are then
 * linked and moved to the requested start tab. When rightsType is present the screen is titled as
 * a purchase record instead of the order list.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.OrderPageAdapter;
import com.ralnetra.mine.databinding.ActOrderBinding;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我的订单
 */

public class MyOrderAct extends BaseActivity<ActOrderBinding, ToolbarViewModel> {

    private List<SccTypeTable> tabs = new ArrayList<>();
    private int position;
    private String rightsType;
    private OrderPageAdapter pageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_order;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // position is an index into the tab list built in initData and defaults to the first
            // tab, 全部; initData relies on both extras already being read here.
            position = getIntent().getIntExtra("position", 0);
            rightsType = getIntent().getStringExtra("rightsType");
        }
    }

    @Override
    public void initData() {
        super.initData();
        tabs.add(new SccTypeTable("", "全部"));
        // Only without rightsType is the UNPAY tab added, giving five tabs instead of four, so the
        // same position lands differently: position 1 opens UNPAY here but WAIT_DISTRIBUTE for a
        // purchase record.
        if (StringUtils.isEmpty(rightsType)) {
            getViewModel().setTitleText("我的订单");
            tabs.add(new SccTypeTable("UNPAY", "待支付"));
        } else {
            getViewModel().setTitleText("购买记录");
        }
        tabs.add(new SccTypeTable("WAIT_DISTRIBUTE", "待接单"));
        tabs.add(new SccTypeTable("IN_SERVICE", "服务中"));
        tabs.add(new SccTypeTable("FINISH", "已完成"));
        // The offscreen limit equals the tab count, so every page stays loaded once it has been
        // created.
        getDataBinding().mViewPager.setOffscreenPageLimit(tabs.size());
        pageAdapter = new OrderPageAdapter(getSupportFragmentManager(), tabs, rightsType);
        getDataBinding().mViewPager.setAdapter(pageAdapter);
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);
        // Both the pager and the tab strip are moved to position so the highlighted tab matches
        // the page shown.
        getDataBinding().mViewPager.setCurrentItem(position);
        getDataBinding().mSlidingTabLayout.setCurrentTab(position);
    }
}
