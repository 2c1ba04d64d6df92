/*
 * Hosts a content fragment under a toolbar title chosen by the fromFlag intent extra, so one
 * screen serves the share, favourites and browsing-history lists.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActCollectBinding;
import com.sfrog.zcj.util.StringUtils;

public class MyCollectAct extends BaseActivity<ActCollectBinding, ToolbarViewModel> {

    /**
     * Read from the intent. Only "share", "collect" and "browse" set a title; any other value
     * leaves the toolbar title unset by this class.
     */
    public String fromFlag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_collect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            fromFlag = getIntent().getStringExtra("fromFlag");
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (StringUtils.toString(fromFlag).equals("share")) {
            viewModel.setTitleText("我的分享");
        } else if (StringUtils.toString(fromFlag).equals("collect")) {
            viewModel.setTitleText("我的收藏");
        } else if (StringUtils.toString(fromFlag).equals("browse")) {
            viewModel.setTitleText("浏览记录");
        }
        Fragment fragment = TaxJumpUtils.getRuleContentFragment();
        if (getIntent() != null) {
            // The fragment receives the full intent extras, including fromFlag, as its arguments.
            fragment.setArguments(getIntent().getExtras());
        }
        // If a fragment already occupies the container, for instance after the activity is
        // recreated, no second one is added. commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) != null) return;
        getSupportFragmentManager().beginTransaction().
                add(R.id.mFrameLayout, fragment).commitAllowingStateLoss();
    }
}
