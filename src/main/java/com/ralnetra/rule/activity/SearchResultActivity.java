/*
 * Hosts a single SearchResultFragment built from the SearchEvent passed in the "searchEvent"
 * extra, under a fixed title.
 */
package com.ralnetra.rule.activity;

import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;
import com.ralnetra.rule.databinding.ActSearchResultBinding;
import com.ralnetra.rule.fragment.SearchResultFragment;

public class SearchResultActivity extends BaseActivity<ActSearchResultBinding, ToolbarViewModel> {

    private SearchEvent searchEvent;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without the extra, searchEvent stays null and is passed on to the fragment as null.
        if (getIntent() != null) searchEvent = getIntent().getParcelableExtra("searchEvent");
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("搜索结果");
        // When the activity is recreated, the fragment manager already holds the earlier fragment,
        // and this check keeps a second one from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) == null) {
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved; the add may then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.mFrameLayout, SearchResultFragment.newInstance(searchEvent)).commitAllowingStateLoss();
        }
    }
}
