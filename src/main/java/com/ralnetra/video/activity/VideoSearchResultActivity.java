/*
 * Video search result screen: it puts the keyword from the intent in the search box, records it in
 * video history and hosts the search fragment, passing it every intent extra. Later searches typed
 * here are neither saved nor reopened; they are broadcast on the "searchVideoKey" token to any
 * receiver registered for it. Video playback pauses with the activity, and all players are
 * released on destroy.
 */
package com.ralnetra.video.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.databinding.ActVideoResultBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 视频搜索 结果
 */
public class VideoSearchResultActivity extends BaseActivity<ActVideoResultBinding, BaseViewModel> {

    private String keyword;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_video_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewDataBinding.cancelTv.setOnClickListener(v -> {
            finish();
        });
        getDataBinding().searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = getDataBinding().searchEt.getText().toString();
                // Unlike the entry screen, an empty query here also hides the keyboard before the
                // toast.
                if (StringUtils.isEmpty(key)) {
                    APKUtil.hintKeyBoard(this);
                    ToastUtils.show("请输入搜索内容");
                    return false;
                }
                Messenger.getDefault().send(key, "searchVideoKey");
                return true;
            }
            return false;
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only the keyword that opened this screen reaches history; an empty or missing one is
        // neither shown nor saved.
        if (!StringUtils.isEmpty(keyword)) {
            getDataBinding().searchEt.setText(keyword);
            SaveUtils.putVideoHistory(keyword);
        }

        Fragment mFragment = TaxJumpUtils.getSearchVideoFrag();
        if (getIntent() != null) {
            mFragment.setArguments(getIntent().getExtras());
        }
        // A fragment already in the container, e.g. restored after recreation, is kept and the new
        // one is discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mFrameLayout, mFragment)
                .commitAllowingStateLoss();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses GSYVideoPlayer playback whenever this screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

}
