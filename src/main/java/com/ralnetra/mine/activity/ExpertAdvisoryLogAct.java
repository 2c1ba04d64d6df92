/*
 * Shows the consultation log by placing one AdvisoryLogFrag in the container view, with back and
 * filter buttons in the header. If the fragment manager has restored a fragment after recreation,
 * that instance is reused instead of adding a second copy on top of it.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActExpertAdvisoryBinding;
import com.ralnetra.mine.fragment.AdvisoryLogFrag;

/**
 * 咨询记录
 */
public class ExpertAdvisoryLogAct extends BaseActivity<ActExpertAdvisoryBinding, ToolbarViewModel> {
    private AdvisoryLogFrag mLogFrag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert_advisory;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // After a configuration change the fragment manager may already hold the fragment in the
        // container, so it is looked up before a new one is made.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.container);
        mLogFrag = restored instanceof AdvisoryLogFrag ? (AdvisoryLogFrag) restored : AdvisoryLogFrag.newInstance("");
        getDataBinding().imgBack.setOnClickListener((view) -> onBackPressed());
        // The filter screen is started with a plain intent, and no result from it is read here.
        getDataBinding().filterView.setOnClickListener((view) -> startActivity(new Intent(this, AdvisoryFilterAct.class)));

        // A new transaction runs only when a fresh instance was created; re-adding the restored
        // fragment would not be needed, since the manager already holds it.
        if (mLogFrag != restored) {
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved, at the cost of the add possibly being lost on a later restore.
            getSupportFragmentManager().beginTransaction().add(R.id.container, mLogFrag).commitAllowingStateLoss();
        }
    }

}
