/*
 * Hosts the tabbed video section: a tab strip bound to a ViewPager whose pages come from
 * VideoPageAdapter over a list of tab titles built in initData from the saved user record and
 * login state. lastPosition links the parts: it is read from the "mPosition" argument, applied
 * when the pager is set up, and updated on each page change. Selecting the first page shows the
 * search icon, uses white tab styling, sets video resume on the application and sends true on
 * "videoBackground"; any other page hides the icon, uses dark styling and sends false. Other
 * components can switch tabs by sending an Integer on "videoPosition".
 */
package com.ralnetra.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.VideoPageAdapter;
import com.ralnetra.video.databinding.FragVideoBinding;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingConsumer;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<FragVideoBinding, BaseViewModel> {
    /**
     * Replaced with a new adapter each time setPageData runs.
     */
    private VideoPageAdapter pagerAdapter;
    /**
     * Tab titles in display order; the adapter is built from this list, so the order fixes each
     * page's index.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Index of the selected page, seeded from the arguments and overwritten by every page
     * selection.
     */
    private int lastPosition;
    /**
     * Saved user record read under "userInfo"; null when none is stored, which leaves out the
     * third tab.
     */
    private UserInfo userInfo;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The icon is shown only while the first page is selected, as set by the page listener
        // below.
        viewDataBinding.searchIv.setOnClickListener(v -> {
            TaxJumpUtils.toVideoSearchAct();
        });
        viewDataBinding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so getLastPosition reports the page the user is on.
                lastPosition = position;
                if (position == 0) {
                    BaseApplication.getInstance().setVideoResume(true);
                    getDataBinding().searchIv.setVisibility(View.VISIBLE);
                    getDataBinding().searchIv.setImageResource(R.mipmap.search_icon);
                    getDataBinding().mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white));
                    getDataBinding().mSlidingTabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.white));
                    getDataBinding().mSlidingTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.white));
                    // Listeners on "videoBackground" get true for the first page and false for
                    // every other page.
                    Messenger.getDefault().send(true, "videoBackground");
                } else {
                    BaseApplication.getInstance().setVideoResume(false);
                    getDataBinding().searchIv.setVisibility(View.GONE);
                    getDataBinding().searchIv.setImageResource(R.mipmap.search_black);
                    getDataBinding().mSlidingTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.main_blue));
                    getDataBinding().mSlidingTabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.black));
                    getDataBinding().mSlidingTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.black));
                    Messenger.getDefault().send(false, "videoBackground");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An Integer sent on "videoPosition" selects that page; a null message is ignored.
        Messenger.getDefault().register(this, "videoPosition", Integer.class,
                new BindingConsumer<Integer>() {
                    @Override
                    public void call(Integer position) {
                        if (position == null) {
                            return;
                        }
                        viewDataBinding.mViewPager.setCurrentItem(position);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always pauses the player, but showing resumes it only when the first page is
        // current, so playback stays paused behind other tabs.
        if (hidden)
            GSYVideoManager.onPause();
        else if (viewDataBinding.mViewPager.getCurrentItem() == 0)
            GSYVideoManager.onResume();
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // Falls back to 0, the first tab, when the "mPosition" key is absent.
            lastPosition = getArguments().getInt("mPosition", 0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        // Two tabs are fixed. A third is added for a saved user whose type is not "1", and a
        // fourth only when logged in. For example, a logged-in user of type "1" gets three tabs,
        // with the last at index 2.
        mDataList.add("最新");
        mDataList.add("精选");
        if (userInfo != null && !userInfo.getType().equals("1")) {
            mDataList.add("专家");
        }
        if (isLogin()) {
            mDataList.add("收藏");
        }
        setPageData();
    }


    private void setPageData() {
        pagerAdapter = new VideoPageAdapter(getChildFragmentManager(), mDataList);
        viewDataBinding.mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so pages stay alive once created instead of being
        // destroyed when the user swipes away; with four tabs the limit is 4.
        viewDataBinding.mViewPager.setOffscreenPageLimit(mDataList.size());
        // Bound after the adapter is set so the strip can read the pager's pages.
        viewDataBinding.mSlidingTabLayout.setViewPager(viewDataBinding.mViewPager);
        // Restores the page held in lastPosition, which is 0 unless the arguments gave another
        // index.
        viewDataBinding.mViewPager.setCurrentItem(lastPosition);
    }

    public int getLastPosition() {
        return lastPosition;
    }

    private boolean isLogin() {
        // Logged in means both a token and a user id are saved and non-empty; either one missing
        // gives false.
        String token = SaveUtils.getString("token");
        String userId = SaveUtils.getString("userId");
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(userId)) {
            return false;
        }
        return true;
    }

}
