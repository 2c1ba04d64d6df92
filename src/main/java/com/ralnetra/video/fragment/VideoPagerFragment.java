/*
 * Shows videos in a vertically swiped ViewPager2. initData sets the vertical orientation, attaches
 * mVideoAdapter and registers a page callback. On each page selection the callback reads the
 * player position from GSYVideoManager. It calls playPosition with the new page only when that
 * position is zero or more and differs from the selected page.
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.VideoAdapter;
import com.ralnetra.video.databinding.FragPagerVideoBinding;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends BaseFragment<FragPagerVideoBinding, BaseViewModel> {
    private VideoAdapter mVideoAdapter;

    /**
     * Attaches an empty Bundle, so getArguments returns a Bundle rather than null.
     */
    public static VideoPagerFragment newInstance() {
        Bundle args = new Bundle();
        VideoPagerFragment fragment = new VideoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_pager_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        List<String> list=new ArrayList<>();
        viewDataBinding.mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewDataBinding.mViewPager.setAdapter(mVideoAdapter);
        viewDataBinding.mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A negative value skips the call; a position equal to the selected page also
                // skips it, so the page already playing is not restarted.
                int lastPosition=GSYVideoManager.instance().getPlayPosition();
                if (lastPosition >= 0) {
                    if (position != lastPosition) {
                        playPosition(position);
                    }
                }
            }
        });
    }

    private void playPosition(int position) {
    }
}
