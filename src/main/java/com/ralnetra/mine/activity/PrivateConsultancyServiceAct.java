/*
 * Shows a two-page pager, pending and served, under a title taken from the "title" extra, and
 * passes the "type" extra to ServicePageAdapter. A two-button segmented header and the pager are
 * kept in step: tapping a button restyles the header through clickTab and moves the pager, and
 * swiping calls clickTab from onPageSelected.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.ServicePageAdapter;
import com.ralnetra.mine.databinding.ActPrivateServiceBinding;

/*
* 私人咨询服务
* */
public class PrivateConsultancyServiceAct extends BaseActivity<ActPrivateServiceBinding, ToolbarViewModel> {

    /**
     * Passed to ServicePageAdapter unchanged to choose what the pages list.
     */
    private String type;
    private String title;
    private ServicePageAdapter pageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_private_service;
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header styling in step when the user swipes between pages.
                clickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //待服务
        getDataBinding().waitingServiceTv.setOnClickListener(view -> {
            // The header is restyled here as well, because selecting the page that is already
            // shown does not go through onPageSelected.
            clickTab(0);
            getDataBinding().mViewPager.setCurrentItem(0);
        });

        //已服务
        getDataBinding().servedTv.setOnClickListener(view -> {
            clickTab(1);
            getDataBinding().mViewPager.setCurrentItem(1);
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if(getIntent() != null){
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText(title);
        pageAdapter = new ServicePageAdapter(getSupportFragmentManager(), type);
        getDataBinding().mViewPager.setAdapter(pageAdapter);
    }

    /**
     * Position 0 highlights the left button with its left-rounded drawable; any other position
     * highlights the right button. The inactive button gets a transparent background and dark
     * text.
     */
    private void clickTab(int position){
        if(position == 0){
            getDataBinding().waitingServiceTv.setBackgroundResource(R.drawable.tab_left_corners_5);
            getDataBinding().waitingServiceTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            getDataBinding().servedTv.setBackgroundColor(ContextCompat.getColor(this, R.color.translucent));
            getDataBinding().servedTv.setTextColor(ContextCompat.getColor(this, R.color.main_black));
        }else{
            getDataBinding().servedTv.setBackgroundResource(R.drawable.tab_right_corners_5);
            getDataBinding().servedTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            getDataBinding().waitingServiceTv.setBackgroundColor(ContextCompat.getColor(this, R.color.translucent));
            getDataBinding().waitingServiceTv.setTextColor(ContextCompat.getColor(this, R.color.main_black));
        }
    }
}
