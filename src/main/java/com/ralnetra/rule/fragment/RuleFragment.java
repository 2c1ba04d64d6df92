/*
 * Hosts the rule tab pager: it loads the category list, builds one page per category and tracks
 * the current page in mPosition. Its buttons broadcast sort changes on the "timeReverse" Messenger
 * channel and filter results on "SearchEvent", both consumed by the content pages. The "keywords"
 * channel keeps the time and correlation toggles in step with the search text. A CheckRuleModel,
 * from the arguments or a "RuleFragmentMode" event, selects the starting tab by id or sends its
 * search key as a keyword event, and the query button opens AdvancedSearchAct only when
 * requestVipRightsType succeeds.
 */
package com.ralnetra.rule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.activity.AdvancedSearchAct;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.FilterPopup;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.CheckRuleModel;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;
import com.ralnetra.rule.adapter.RulePageAdapter;
import com.ralnetra.rule.databinding.FragRuleBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RuleFragment extends BaseFragment<FragRuleBinding, BaseViewModel> implements FilterPopup.FilterCallBack {
    /**
     * Created on the first tap and reused after that.
     */
    private FilterPopup filterPopup;
    /**
     * Categories from getScreen. There is one pager page per entry, and the indexes here are the
     * tab positions that mPosition refers to.
     */
    private List<SccTypeTable> mDataList = new ArrayList<>();
    private RulePageAdapter pagerAdapter;
    private int mPosition;
    /**
     * Optional preset from the arguments or a RuleFragmentMode event, holding the search key and
     * an optional tab id.
     */
    private CheckRuleModel ruleModel;
    private TipDialog tipDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_rule;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            ruleModel = getArguments().getParcelable("ruleModel");
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().filterTv.setOnClickListener(view -> {
            if (filterPopup == null) {
                filterPopup = new FilterPopup(getContext());
                filterPopup.setFilterCallBack(this);
                // The layer view is shown while the popup is open and hidden again when it is
                // dismissed.
                filterPopup.setOnDismissListener(() -> viewDataBinding.layerView.setVisibility(View.GONE));
            }
            // Offset horizontally by 20% of the screen width, for example 216 px on a screen 1080
            // px wide.
            filterPopup.showAsDropDown(viewDataBinding.mSpace, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.2), 0);
            viewDataBinding.layerView.setVisibility(View.VISIBLE);
        });
        getDataBinding().mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition current, so a mode event whose tab id matches nothing stays on
                // the page being viewed.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        getDataBinding().queryTv.setOnClickListener(view -> {
            requestVipRightsType();
        });

        getDataBinding().timeView.setOnClickListener(view -> {
            // The two toggles act as an optional single choice: checking one unchecks the other,
            // and tapping a checked one clears it so that neither is checked.
            if (getDataBinding().timeView.isChecked()) {
                getDataBinding().timeView.setChecked(false);
            } else {
                getDataBinding().timeView.setChecked(true);
                getDataBinding().correlationView.setChecked(false);
            }
            // Sends true only when time ordering ends up checked; content pages copy this value
            // into isReverse and reload page 0.
            Messenger.getDefault().send(getDataBinding().timeView.isChecked(), "timeReverse");
        });

        getDataBinding().correlationView.setOnClickListener(view -> {
            if (getDataBinding().correlationView.isChecked()) {
                getDataBinding().correlationView.setChecked(false);
            } else {
                getDataBinding().correlationView.setChecked(true);
                getDataBinding().timeView.setChecked(false);
            }
            // Always sends false, whether correlation was just checked or just cleared.
            Messenger.getDefault().send(false, "timeReverse");
        });

        // Applies a preset sent from another screen. It shows the preset's search key, then either
        // sends that key as a keyword search with position 0 or selects the tab whose id matches.
        Messenger.getDefault().register(this, "RuleFragmentMode", CheckRuleModel.class, (model) -> {
            if (model == null) {
                return;
            }
            ruleModel = model;
            getDataBinding().mSearchLayout.setText(ruleModel.getSearchKey());
            if (StringUtils.isEmpty(ruleModel.getTabId())) {
                mPosition = 0;
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setKeywords(ruleModel.getSearchKey());
                searchEvent.setFlag("RuleFragment");
                Messenger.getDefault().send(searchEvent, "keywords");
            } else {
                if (mDataList != null && !mDataList.isEmpty()) {
                    // With duplicate ids, the last matching index wins because the loop does not
                    // stop at the first match.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getId().equals(ruleModel.getTabId())) {
                            mPosition = i;
                        }
                    }
                }
            }
            getDataBinding().mViewPager.setCurrentItem(mPosition);

            Handler handler = new Handler();
            // After 300 ms the correlation click handler runs, toggling correlationView and
            // sending false on timeReverse.
            handler.postDelayed(() -> {
                getDataBinding().correlationView.performClick();
            }, 300);
        });

        // Mirrors the content pages' sort rule: empty keywords select time order and any keyword
        // selects correlation. Only events flagged "RuleFragment" are applied.
        Messenger.getDefault().register(this, "keywords", SearchEvent.class, (searchEvent) -> {
            if (searchEvent == null) {
                return;
            }
            if (!(searchEvent.getFlag().equals("RuleFragment"))) {
                return;
            }
            if (StringUtils.isEmpty(searchEvent.getKeywords())) {
                getDataBinding().timeView.setChecked(true);
                getDataBinding().correlationView.setChecked(false);
            } else {
                getDataBinding().timeView.setChecked(false);
                getDataBinding().correlationView.setChecked(true);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Tags searches from this screen so their events carry the "RuleFragment" flag.
        getDataBinding().mSearchLayout.setFromFlag("RuleFragment");
        // Runs the time toggle handler once, which sends its resulting state on timeReverse before
        // the tabs are loaded.
        getDataBinding().timeView.performClick();
        getScreen();
    }


    public void getScreen() {
        // Fetches the categories. A null list leaves the pager without pages, and errors are shown
        // as a toast.
        CommonApi.screening("category").compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
            @Override
            public void onResult(List<SccTypeTable> dataList, String... msg) {
                if (dataList == null) {
                    return;
                }
                mDataList = dataList;
                setData();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (responeThrowable != null) {
                    ToastUtils.show(responeThrowable.message);
                }
            }
        }));
    }

    /**
     * Uses ruleModel from the arguments to pick the starting tab, then builds the pager from
     * mDataList.
     */
    public void setData() {
        if (ruleModel != null) {
            getDataBinding().mSearchLayout.setText(ruleModel.getSearchKey());
            if (StringUtils.isEmpty(ruleModel.getTabId())) {
                mPosition = 0;
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setKeywords(ruleModel.getSearchKey());
                searchEvent.setFlag("RuleFragment");
                Messenger.getDefault().send(searchEvent, "keywords");
            } else {
                if (mDataList != null && !mDataList.isEmpty()) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).getId().equals(ruleModel.getTabId())) {
                            mPosition = i;
                        }
                    }
                }
            }
        }

        pagerAdapter = new RulePageAdapter(getChildFragmentManager(), mDataList);
        viewDataBinding.mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps every page alive; for example, 6
        // categories keep all 6 content fragments, so switching tabs does not recreate them.
        viewDataBinding.mViewPager.setOffscreenPageLimit(mDataList.size());
        viewDataBinding.mSlidingTabLayout.setViewPager(viewDataBinding.mViewPager);
        // Selects the tab chosen above, or the tracked page when no preset applied.
        viewDataBinding.mSlidingTabLayout.setCurrentTab(mPosition);
    }

    /**
     * Receives the filter popup result. A null result is sent as an empty event, and the
     * "RuleFragment" tag limits it to pages with that flag, which then reset to page 0.
     */
    @Override
    public void callBack(SearchEvent searchEvent) {
        if (searchEvent == null) {
            searchEvent = new SearchEvent();
        }
        searchEvent.setFlag("RuleFragment");
        Messenger.getDefault().send(searchEvent, "SearchEvent");
    }

    public void requestVipRightsType() {
        // Opens the advanced search screen on success; on failure, errorTip decides how the error
        // is reported.
        CommonApi.requestVipRightsType("FAGUI_ADVANCED", null).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object response, String... msg) {
                startActivity(new Intent(getContext(), AdvancedSearchAct.class));
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                errorTip(responeThrowable);
            }
        }));
    }

    private void errorTip(ExceptionHandle.ResponeThrowable responeThrowable) {
        if (responeThrowable == null) {
            return;
        }
        // Seven specific codes get a dialog; every other code gets a toast with the error message.
        if (responeThrowable.code.equals("12312") || responeThrowable.code.equals("12313")
                || responeThrowable.code.equals("12314") || responeThrowable.code.equals("12315")
                || responeThrowable.code.equals("12316") || responeThrowable.code.equals("12317")
                || responeThrowable.code.equals("12318")) {
            showTipDialog(responeThrowable.message);
        } else {
            ToastUtils.show(responeThrowable.message);
        }
    }


    private void showTipDialog(String content) {
        // The dialog is created again, with the current content, whenever it is not showing. It
        // is shown only when not already visible, so repeated errors do not stack dialogs.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(getContext(), content);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipCancel() {

                }

                @Override
                public void onTipConfirm() {

                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

}
