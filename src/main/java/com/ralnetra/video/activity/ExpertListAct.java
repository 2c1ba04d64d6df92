/*
 * Hosts one ExpertListFragment in the act_expert layout's container and passes it a "fromFlag"
 * argument of "advisory".
 */
package com.ralnetra.video.activity;

import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.databinding.ActExpertBinding;
import com.ralnetra.video.fragment.ExpertListFragment;

public class ExpertListAct extends BaseActivity<ActExpertBinding, ToolbarViewModel> {

    private ExpertListFragment expertFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void initData() {
        super.initData();
        expertFragment = ExpertListFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putString("fromFlag", "advisory");
        expertFragment.setArguments(arguments);
        // If the container already holds a fragment, such as one the fragment manager restored
        // after recreation, the newly built one is dropped so two lists are never stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mFrameLayout, expertFragment)
                .commitAllowingStateLoss();
    }
}
