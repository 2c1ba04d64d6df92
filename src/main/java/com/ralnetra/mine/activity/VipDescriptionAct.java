/*
 * Shows the user's profile header and VIP badge, then loads the VIP tiers from the server and
 * shows one page per tier in a ViewPager2 that stays in step with a custom tab view. initData
 * reads the cached user from SaveUtils, fills the header and calls queryVipRightsDesc.
 * Pull-to-refresh runs the same query again. Each non-empty result goes to initFrag, which
 * rebuilds the titles, adapter and selection so that the page matching the user's VIP level is
 * shown first. initFrag reads the userInfo field, which initData assigns before the first query.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.entity.VipEquityModel;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.VipPageAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActVipDescBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description VIP特权
 */
public class VipDescriptionAct extends BaseActivity<ActVipDescBinding, ToolbarViewModel> {

    /**
     * Titles for the tab view. initFrag clears and refills the list on each non-empty load, so a
     * refresh does not append duplicate titles.
     */
    private List<String> tabTitles = new ArrayList<>();
    private VipPageAdapter pageAdapter;
    /**
     * The cached user. If nothing is stored, initData puts an empty UserInfo here so that later
     * reads have an object to work on.
     */
    private UserInfo userInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_vip_desc;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //刷新监听事件
        getDataBinding().mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryVipRightsDesc();
            }
        });
        getDataBinding().imgBack.setOnClickListener(view -> {
            finish();
        });
        // Together with the tab listener below, this keeps the pager and the tab view on the same
        // index: swiping selects the tab, and tapping a tab moves the pager.
        getDataBinding().mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getDataBinding().tabView.setSelectTab(position);
            }
        });
        getDataBinding().tabView.addTabSelectedListener((index) -> {
            getDataBinding().mViewPager.setCurrentItem(index);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the user object saved under the "userInfo" key, which WechatLoginAct writes with
        // putObj after a successful login.
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        GlideUtil.loadHead(userInfo.getAvatar(), getDataBinding().headIv);
        getDataBinding().nameTv.setText(userInfo.getName());
        // The badge shows the stored level only when the flag equals "1"; any other flag value
        // shows the level_1 icon alone.
        if (userInfo.getVipFlag().equals("1")) {
            StringSpanUtils spanUtils = new StringSpanUtils();
            // Each known level string maps to its own icon. A level string that matches none of
            // the four adds no icon.
            if (userInfo.getVipLevel().equals("level_1")) {
                spanUtils.appendImage(R.mipmap.level_1_icon, 2);
            } else if (userInfo.getVipLevel().equals("level_2")) {
                spanUtils.appendImage(R.mipmap.level_2_icon, 2);
            } else if (userInfo.getVipLevel().equals("level_3")) {
                spanUtils.appendImage(R.mipmap.level_3_icon, 2);
            } else if (userInfo.getVipLevel().equals("level_4")) {
                spanUtils.appendImage(R.mipmap.level_4_icon, 2);
            }
            // Every level except level_1 shows the expiry text after the icon. For example,
            // level_3 shows the level_3 icon followed by getVipExpireTimeStr() and the fixed
            // suffix.
            if (!userInfo.getVipLevel().equals("level_1")) {
                spanUtils.append(userInfo.getVipExpireTimeStr()).append("到期");
            }
            getDataBinding().vipTipTv.setText(spanUtils.create());
        } else {
            getDataBinding().vipTipTv.setText(new StringSpanUtils().appendImage(R.mipmap.level_1_icon, 2).create());
        }

        // First load of the tier pages once the header has been filled.
        queryVipRightsDesc();
    }

    /**
     * 会员权益查询
     */
    public void queryVipRightsDesc() {
        MineApi.queryVipRightsDesc()
                .compose(MineApi.getInstance().applySchedulers(VipDescriptionAct.this, new BaseObserver<List<VipEquityModel>>() {
                    @Override
                    public void onResult(List<VipEquityModel> models, String... msg) {
                        // The refresh is finished before the null check, so the indicator also
                        // stops when no data comes back.
                        getDataBinding().mSmartRefreshLayout.finishRefresh();
                        if (models == null) {
                            return;
                        }
                        initFrag(models);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        getDataBinding().mSmartRefreshLayout.finishRefresh();
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    /**
     * An empty list leaves the current pages as they are. Otherwise position is the last index
     * whose vipCode equals the user's level, and it stays 0 with vipName "" if none matches. For
     * example, with codes [level_1, level_2, level_3] and a user at level_2, position becomes 1,
     * and both the tab and the pager are set to 1.
     */
    private void initFrag(List<VipEquityModel> models) {
        if (models.isEmpty()) {
            return;
        }
        tabTitles.clear();
        String vipName = "";
        int position = 0;
        for (int i = 0; i < models.size(); i++) {
            tabTitles.add(models.get(i).getVipName());
            if (userInfo.getVipLevel().equals(models.get(i).getVipCode())) {
                vipName = models.get(i).getVipName();
                position = i;
            }
        }
        // A new adapter is built on every load, and it receives the matched tier name.
        pageAdapter = new VipPageAdapter(this, models, vipName);
        // The offscreen limit is set to the number of tiers, so the tier pages stay attached
        // instead of being rebuilt while swiping.
        getDataBinding().mViewPager.setOffscreenPageLimit(models.size());
        getDataBinding().mViewPager.setAdapter(pageAdapter);
        getDataBinding().tabView.setTabTextList(tabTitles);
        getDataBinding().tabView.setSelectTab(position);
        getDataBinding().mViewPager.setCurrentItem(position);
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }
}
