/*
 * Video detail screen that draws under a transparent status bar and hosts a RecommendVideoFrag,
 * giving it every intent extra as its arguments.
 */
package com.ralnetra.video.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.databinding.ActVideoDetailBinding;
import com.ralnetra.video.fragment.RecommendVideoFrag;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * @desc 视频详情
 */

public class VideoDetailAct extends BaseActivity<ActVideoDetailBinding, BaseViewModel> {

    private Bundle bundle;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_video_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * false requests light status-bar icons; with the translucent color and no system-window
     * fitting below, the content draws under the bar.
     */
    @Override
    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public void initViewObservable() {
        getDataBinding().imgBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // All extras are kept as one Bundle and handed unchanged to the fragment; with no
            // extras it stays null and the fragment gets no arguments.
            bundle = getIntent().getExtras();
        }
    }

    @Override
    public void initData() {
        super.initData();
        Fragment mFragment = RecommendVideoFrag.newInstance();
        if (bundle != null) {
            mFragment.setArguments(bundle);
        }
        // A fragment already in the container, e.g. one restored after recreation, is kept and the
        // new one is discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mFrameLayout, mFragment)
                .commitAllowingStateLoss();

    }
}
