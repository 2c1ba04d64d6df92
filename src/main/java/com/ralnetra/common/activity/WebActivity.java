/*
 * Hosts a WebFragment in the container layout and routes the back key to it. On a fresh start the
 * fragment is built from the intent extras and added to the container. After recreation, the
 * fragment the FragmentManager restored is reused instead of adding a second one.
 */
package com.ralnetra.common.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnetra.common.BR;
import com.ralnetra.common.R;
import com.ralnetra.common.databinding.ActivityContainerBinding;
import com.ralnetra.common.fragment.WebFragment;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * 装载WebFragment的Activity
 */
public class WebActivity extends BaseActivity<ActivityContainerBinding, BaseViewModel> {

    private WebFragment mFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_container;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A recreated screen keeps the WebFragment restored into the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.mContainer);
        if (restored instanceof WebFragment) {
            mFragment = (WebFragment) restored;
            return;
        }
        // Reached only on a fresh start. commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        mFragment = WebFragment.getInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mContainer, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // While a fragment exists, back always goes to its goBack, so whether the screen closes is
        // left to the fragment.
        if (mFragment != null) {
            mFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
