/*
 * Shows experts in a ViewPager with one page per expert category, tabbed by a TabLayout whose tabs
 * carry an icon and a title. initData fetches the categories, and the result builds the adapter,
 * links the tabs and opens the page given by the "mPosition" extra. The tab listener then swaps
 * each icon between its colored and gray URL as the selection moves. A filter popup under the
 * toolbar reports the chosen categories through callBack, which broadcasts them as an
 * ExpertFilter.
 */
package com.ralnetra.video.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.ExpertFilterPw;
import com.ralnetra.common.entity.ExpertFilter;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.video.BR;
import com.ralnetra.video.R;
import com.ralnetra.video.adapter.ExpertPageAdapter;
import com.ralnetra.video.databinding.ActExpertNewBinding;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertNewListAct extends BaseActivity<ActExpertNewBinding, ToolbarViewModel> implements ExpertFilterPw.FilterCallBack {

    /**
     * Holds the categories from the last successful fetch; tab positions index into this list, so
     * it must match the adapter's pages.
     */
    private List<SccTypeTable> typeTables = new ArrayList<>();
    private ExpertPageAdapter pageAdapter;
    /**
     * Page to open first, read from the intent; defaults to 0.
     */
    private int mPosition;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert_new;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            mPosition = getIntent().getIntExtra("mPosition", 0);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is null until carouselList sets it, and setCurrentItem there can
                // select a tab before that happens; the catch swallows such failures so a
                // selection change does not crash the screen.
                try {
                    View view = tab.getCustomView();
                    ImageView iconIv = view.findViewById(R.id.iconIv);
                    GlideUtil.lodeUrl(typeTables.get(tab.getPosition()).getIcon(), iconIv);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View view = tab.getCustomView();
                    ImageView iconIv = view.findViewById(R.id.iconIv);
                    GlideUtil.lodeUrl(typeTables.get(tab.getPosition()).getIconGray(), iconIv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getDataBinding().backIv.setOnClickListener(v -> finish());
        getDataBinding().filterTv.setOnClickListener(v -> {
            // The popup is built once and reused; its dismiss listener hides layerView, which is
            // shown each time the popup opens.
            if (filterPopupWindow == null) {
                filterPopupWindow = new ExpertFilterPw(this);
                filterPopupWindow.setFilterCallBack(this);
                filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        viewDataBinding.layerView.setVisibility(View.GONE);
                    }
                });
            }
            // Shifts the popup right by a fifth of the screen width, e.g. 216 px on a 1080 px wide
            // screen.
            filterPopupWindow.showAsDropDown(viewDataBinding.mToolbar, (int) (0.2 * ScreenUtils.getScreenWidth(ExpertNewListAct.this)), 0);
            viewDataBinding.layerView.setVisibility(View.VISIBLE);
        });
    }

    private ExpertFilterPw filterPopupWindow;

    @Override
    public void initData() {
        super.initData();
        // Height 0 hides the selection underline; the icon swap marks the selected tab instead.
        getDataBinding().mTabLayout.setSelectedTabIndicatorHeight(0);
        carouselList();
    }

    public void carouselList() {
        CommonApi.screening("expertTax")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
                    @Override
                    public void onResult(List<SccTypeTable> typeTables, String... msg) {
                        ExpertNewListAct.this.typeTables = typeTables;
                        pageAdapter = new ExpertPageAdapter(getSupportFragmentManager(), typeTables);
                        getDataBinding().mViewPager.setAdapter(pageAdapter);
                        // Keeping as many offscreen pages as there are categories means no page is
                        // destroyed while swiping between tabs.
                        getDataBinding().mViewPager.setOffscreenPageLimit(typeTables.size());
                        getDataBinding().mTabLayout.setupWithViewPager(getDataBinding().mViewPager);
                        getDataBinding().mViewPager.setCurrentItem(mPosition);
                        // Custom views are set only after setupWithViewPager, which rebuilds the
                        // tabs from the adapter and would drop views set earlier.
                        for (int i = 0; i < getDataBinding().mTabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = getDataBinding().mTabLayout.getTabAt(i);
                            tab.setCustomView(getTabView(i));
                        }
                    }

                    // Errors are shown to the user; the pager and tabs stay empty.
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.message);
                    }
                }));
    }

    /**
     * Builds one tab view from the category at position; only the tab matching the initial
     * mPosition gets the colored icon, the rest start gray, and later changes are left to the tab
     * listener.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.icon_view, null);
        ImageView iconIv = (ImageView) view.findViewById(R.id.iconIv);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        titleTv.setText(typeTables.get(position).getTypeName());
        if (position == mPosition) {
            GlideUtil.lodeUrl(typeTables.get(position).getIcon(), iconIv);
        } else {
            GlideUtil.lodeUrl(typeTables.get(position).getIconGray(), iconIv);
        }
        return view;
    }

    @Override
    public void callBack(SccTypeTable typeTable, SccTypeTable fieldTypeTable) {
        // Either category may be null, which leaves that criterion unset; picking only a research
        // field sends a filter with just researchField set.
        ExpertFilter filter = new ExpertFilter();
        if (fieldTypeTable != null) {
            filter.setResearchField(fieldTypeTable.getId());
        }
        if (typeTable != null) {
            filter.setSkilledTmt(typeTable.getId());
        }
        // Receivers registered on the "ExpertFilter" token get the filter; this screen itself
        // reloads nothing.
        Messenger.getDefault().send(filter, "ExpertFilter");
    }
}
