/*
 * Search screen showing server-supplied hot keywords in a three-column grid and saved search
 * history in a list below. A search starts either from a click on searchTv, which reads the text
 * box, or from a "showSearchKey" message carrying the keyword. Either way, a non-empty keyword is
 * saved to history, a CheckRuleModel is sent under "CheckHomeRuleModel", and the activity
 * finishes. initData puts any keyword from the "keyword" extra into the text box, and onResume
 * reloads history each time the screen is shown.
 */
package com.ralnetra.rule.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.CheckRuleModel;
import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;
import com.ralnetra.rule.adapter.RuleSearchHistoryAdapter;
import com.ralnetra.rule.adapter.SearchKeyAdapter;
import com.ralnetra.rule.databinding.ActSearchBinding;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ActSearchBinding, ToolbarViewModel> {

    /**
     * Holds the intent's keyword until the search button replaces it with the text box contents.
     */
    private String keyword;

    /**
     * Created on the first successful hot-key fetch and reused after that.
     */
    public SearchKeyAdapter hotAdapter;

    /**
     * Created lazily in onResume, so it stays null until the first resume.
     */
    private RuleSearchHistoryAdapter historyAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().searchTv.setOnClickListener(view -> {
            // Whatever came from the intent is overwritten by the current text box contents.
            keyword = getDataBinding().searchEt.getText().toString();
            if (!StringUtils.isEmpty(keyword)) {
                SaveUtils.putHistory(keyword);
            }
            // The message is sent even for an empty keyword; only the history step skips empty
            // values.
            Messenger.getDefault().send(new CheckRuleModel("", keyword), "CheckHomeRuleModel");
            AppManager.getAppManager().finishActivity(SearchActivity.class);
        });


        // The lambda parameter shadows the field, so the keyword field is not updated on this
        // path.
        Messenger.getDefault().register(this, "showSearchKey", String.class, keyword -> {
            getDataBinding().searchEt.setText(keyword);
            if (!StringUtils.isEmpty(keyword)) {
                SaveUtils.putHistory(keyword);
            }
            Messenger.getDefault().send(new CheckRuleModel("", keyword), "CheckHomeRuleModel");
            AppManager.getAppManager().finishActivity(SearchActivity.class);
        });

        getDataBinding().deleteHistory.setOnClickListener(view -> {
            // Persisted history is cleared first. The adapter then gets an empty list, but only if
            // onResume has already created it.
            SaveUtils.removeAllHistory();
            if (historyAdapter != null) {
                historyAdapter.setDataSource(new ArrayList<>());
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // With no extra, keyword stays null and the text box keeps its default.
        if (getIntent() != null) keyword = getIntent().getStringExtra("keyword");
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("搜索结果");
        if (!StringUtils.isEmpty(keyword))
            getDataBinding().searchEt.setText(keyword);
        // Three columns for the hot-keyword grid.
        viewDataBinding.keywordRv.setLayoutManager(new GridLayoutManager(this, 3));
        viewDataBinding.historyRv.setLayoutManager(new LinearLayoutManager(this));
        homeHotSearchKey();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads history afresh on every resume, so keywords saved while the screen was hidden
        // appear when it returns.
        if (historyAdapter != null) {
            historyAdapter.setDataSource(SaveUtils.getHistory());
            historyAdapter.notifyDataSetChanged();
        } else {
            historyAdapter = new RuleSearchHistoryAdapter(this, SaveUtils.getHistory());
            viewDataBinding.historyRv.setAdapter(historyAdapter);
        }
    }

    public void homeHotSearchKey() {
        // Asks for 10 hot keys. The activity is passed to applySchedulers together with the
        // observer.
        CommonApi.hotSearchKey(10).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<HotKeyEntity>>() {
            @Override
            public void onResult(List<HotKeyEntity> data, String... msg) {
                // A null result leaves any existing grid contents unchanged.
                if (data != null) {
                    if (hotAdapter == null) {
                        hotAdapter = new SearchKeyAdapter(data);
                        getDataBinding().keywordRv.setAdapter(hotAdapter);
                    } else {
                        hotAdapter.setDataSources(data);
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Failures are ignored, so the grid keeps whatever it showed before, or nothing.
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {

            }
        }));


    }
}
