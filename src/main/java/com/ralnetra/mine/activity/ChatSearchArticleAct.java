/*
 * Hosts a paged list of articles whose title and pages depend on the "fromFlag" intent extra.
 * "articleLibrary" gets three categories with a visible tab strip. "lawLibrary", "qALibrary" and
 * "videoLibrary" each get one page with the tabs hidden. Any other flag sets no title and leaves
 * the page list empty. The category list is filled before setData builds the adapter, and the same
 * flag goes to the search layout and the adapter.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.ChatArticlePageAdapter;
import com.ralnetra.mine.databinding.ActChatArticleBinding;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章跳转搜索页
 */
public class ChatSearchArticleAct extends BaseActivity<ActChatArticleBinding, ToolbarViewModel> {
    /**
     * Read from the intent in initParam and then used in initData, so it is null when the activity
     * starts without an intent.
     */
    public String fromFlag; //来源

    private List<SccTypeTable> mDataList = new ArrayList<>();
    private ChatArticlePageAdapter pageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_chat_article;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() == null) return;

        fromFlag = getIntent().getStringExtra("fromFlag");
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mSearchLayout.setFromFlag(fromFlag);

        // Only "articleLibrary" shows the sliding tabs, because it is the only source with more
        // than one category.
        if (StringUtils.toString(fromFlag).equals("articleLibrary")) {
            viewModel.setTitleText("文章库");
            getDataBinding().mSlidingTabLayout.setVisibility(View.VISIBLE);
            // Each category is created with an empty first argument and only a display name, for
            // example "政策解读" as the first tab.
            mDataList.add(new SccTypeTable("", "政策解读"));
            mDataList.add(new SccTypeTable("", "图解税收"));
            mDataList.add(new SccTypeTable("", "税查查资讯"));
        } else {
            getDataBinding().mSlidingTabLayout.setVisibility(View.GONE);
            if (StringUtils.toString(fromFlag).equals("lawLibrary")) {
                viewModel.setTitleText("法规库");
                mDataList.add(new SccTypeTable("", "财税政策"));
            } else if (StringUtils.toString(fromFlag).equals("qALibrary")) {
                viewModel.setTitleText("问答库");
                mDataList.add(new SccTypeTable("", "热点问答"));
            } else if (StringUtils.toString(fromFlag).equals("videoLibrary")) {
                viewModel.setTitleText("视频库");
                mDataList.add(new SccTypeTable("", "视频库"));
            }
        }

        setData();
    }

    private void setData() {
        // The offscreen limit of 3 keeps up to three pages on each side alive, so with at most
        // three categories none of the pages is destroyed while swiping.
        getDataBinding().mViewPager.setOffscreenPageLimit(3);
        // The adapter receives the list after initData has filled it; with an unknown fromFlag the
        // list is empty and the pager shows no pages.
        pageAdapter = new ChatArticlePageAdapter(getSupportFragmentManager(), fromFlag, mDataList);
        getDataBinding().mViewPager.setAdapter(pageAdapter);
        // The tab layout is bound to the pager even when it is hidden, so that call runs for every
        // source.
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getAppManager().finishActivity();
    }
}
