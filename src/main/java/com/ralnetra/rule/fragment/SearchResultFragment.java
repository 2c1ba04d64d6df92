/*
 * Shows paged search results for a SearchEvent passed in the arguments, with two sort toggles, a
 * filter popup, pull-to-refresh and load-more. Every request reads the shared maps of parameters
 * plus pageNum and isReverse. Each reload path (sort click, filter callback, refresh) resets
 * pageNum to 0 before calling getArticlePage, while load-more advances it. Responses go through
 * setData, which replaces the adapter list on page 0, appends on later pages, then sets whether
 * more pages can load.
 */
package com.ralnetra.rule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.FilterPopup;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;
import com.ralnetra.rule.adapter.RuleContentAdapter;
import com.ralnetra.rule.databinding.FragSearchResultBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件名：SearchResultFragment 检索结果
 */
public class SearchResultFragment extends BaseFragment<FragSearchResultBinding, BaseViewModel> implements OnRefreshLoadMoreListener,FilterPopup.FilterCallBack {

    /**
     * Built on the first successful response rather than in initData; later responses reuse it.
     */
    private RuleContentAdapter mAdapter;
    /**
     * Request parameters shared by every page request: initParam seeds fixed entries, initData
     * copies the search fields, and callBack overwrites the filter keys.
     */
    private Map<String,Object> maps = new HashMap<String,Object>();
    private FilterPopup filterPopup;
    private SearchEvent searchEvent;
    /**
     * Sort flag sent with every request: true only when the time toggle is selected, false for
     * correlation order or no selection.
     */
    private boolean isReverse;
    /**
     * Zero-based page index; 0 means the next result replaces the list instead of being appended.
     */
    private int pageNum = 0;

    public static SearchResultFragment newInstance(SearchEvent searchEvent) {
        Bundle args = new Bundle();
        // This key must match the one read back in initParam.
        args.putParcelable("searchEvent", searchEvent);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLoadSirView() {
        // Returns the refresh layout as the view for load-status display; setData updates that
        // status through setLoadSirStatus.
        return getDataBinding().mSmartRefreshLayout;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewDataBinding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Clicking the checked time toggle unchecks it. Clicking it while unchecked selects it and
        // clears the correlation toggle, so these handlers leave at most one toggle selected.
        getDataBinding().timeView.setOnClickListener(v -> {
            if (getDataBinding().timeView.isChecked()) {
                getDataBinding().timeView.setChecked(false);
            } else {
                getDataBinding().timeView.setChecked(true);
                getDataBinding().correlationView.setChecked(false);
            }
            // isReverse follows the time toggle: selected gives true, cleared gives false. Either
            // way the list restarts from page 0.
            isReverse = getDataBinding().timeView.isChecked();
            pageNum = 0;
            getArticlePage();
        });
        getDataBinding().correlationView.setOnClickListener(v -> {
            if (getDataBinding().correlationView.isChecked()) {
                getDataBinding().correlationView.setChecked(false);
            } else {
                getDataBinding().correlationView.setChecked(true);
                getDataBinding().timeView.setChecked(false);
            }
            // Correlation order always sends false, whether this click selected or cleared the
            // toggle.
            isReverse = false;
            pageNum = 0;
            getArticlePage();
        });
        getDataBinding().filterTv.setOnClickListener(v -> {
            // The popup is created once and reused; its dismiss listener hides the dim layer that
            // is shown below.
            if (filterPopup == null) {
                filterPopup = new FilterPopup(getContext());
                filterPopup.setFilterCallBack(this);
                filterPopup.setOnDismissListener(() -> viewDataBinding.layerView.setVisibility(View.GONE));
            }

            // Pre-fills the popup from searchEvent, which callBack keeps in step with the last
            // applied filter.
            if (searchEvent != null) {
                filterPopup.setTime(searchEvent.getStartTime(), searchEvent.getEndTime());
                filterPopup.setEffectivenessType(searchEvent.getEffectiveness());
                filterPopup.setCentralType(searchEvent.getIsCentral());
            }

            // The horizontal offset is a fifth of the screen width, e.g. 216 px on a screen 1080
            // px wide.
            filterPopup.showAsDropDown(viewDataBinding.mSpace, (int) (ScreenUtils.getScreenWidth(getContext()) * 0.2), 0);
            viewDataBinding.layerView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Falls back to an empty SearchEvent so later code, such as getArticlePage, can
        // dereference searchEvent.
        if (getArguments()!=null) {
            searchEvent = getArguments().getParcelable("searchEvent");
        }
        if (searchEvent==null) {
            searchEvent = new SearchEvent();
        }
        // Fixed parameters sent in every request; initData and callBack add the rest.
        maps.put("isPrecise","1");
        maps.put("type", 0);
    }

    @Override
    public void initData() {
        super.initData();

        if (searchEvent!=null){
            maps.put("keywords", searchEvent.getKeywords());
            maps.put("keywordsType", searchEvent.getKeywordsType());
            maps.put("referenceNumber", searchEvent.getReferenceNumber());
            maps.put("referenceYear", searchEvent.getReferenceYear());
            maps.put("referenceNo", searchEvent.getReferenceNo());
            maps.put("dispatchTimeStart", searchEvent.getStartTime());
            maps.put("dispatchTimeEnd", searchEvent.getEndTime());
            maps.put("effectiveness",searchEvent.getEffectiveness());

            // Sort type "0" selects time order with isReverse true; any other value selects
            // correlation order.
            if (searchEvent.getSortType().equals("0")) {
                isReverse = true;
                getDataBinding().timeView.setChecked(true);
                getDataBinding().correlationView.setChecked(false);
            } else {
                isReverse = false;
                getDataBinding().timeView.setChecked(false);
                getDataBinding().correlationView.setChecked(true);
            }
            maps.put("isCentral", searchEvent.getIsCentral());
        }

        //条目之间的分割线
        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));//资源位置
        viewDataBinding.mRecyclerView.addItemDecoration(divider);
        // The first load runs with pageNum 0, so setData creates the adapter.
        getArticlePage();
    }

    public void getArticlePage() {
        // The keyword is saved to history on every request, including refreshes and load-more
        // pages.
        if (!StringUtils.isEmpty(searchEvent.getKeywords())) {
            SaveUtils.putHistory(searchEvent.getKeywords());//保存数据
        }
        // Page size is fixed at 20. The result arrives in onResult or handlerError, and both first
        // end the refresh or load-more animation.
        CommonApi.getArticlePage(pageNum, 20,maps, isReverse, "AdvancedSearchAct")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<HomeDataEntity> result, String... msg) {
                        finishLoad();
                        // A null result leaves the list and the load-more state unchanged.
                        if (result == null)return;
                        SearchResultFragment.this.setData(result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable errorInfo) {
                        finishLoad();
                        // Undoes the increment from onLoadMore so a retry asks for the same page.
                        // The guard keeps the index from dropping below 0 when a page-0 request
                        // fails.
                        if (pageNum > 0) pageNum--;
                    }
                }));
    }

    public void setData(BaseListResponse<HomeDataEntity> result) {
        if (result == null) {
            result = new BaseListResponse<>();
        }
        // A last page disables load-more and shows the no-more-data state. Otherwise both are
        // re-enabled, e.g. on a refresh after a last page was reached.
        if (result.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        // pageNum 0 or a first-page response replaces the list. A later page, e.g. pageNum 2, is
        // appended to the rows already shown.
        if (mAdapter == null) {
            mAdapter = new RuleContentAdapter(result.getList(), "");
            viewDataBinding.mRecyclerView.setAdapter(mAdapter);
        } else {
            /**
             * 第一页或者是搜索或者是切换栏目，直接更新数据
             */
            if (result.isFirstPage() || pageNum==0) {
                mAdapter.setDataSources(result.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.getDataSources().addAll(result.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
        // Receives the adapter's whole list, not just this page.
        setLoadSirStatus(mAdapter.getDataSources());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page index advances before the request and is rolled back if the request fails.
        pageNum++;
        getArticlePage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from the first page, so setData replaces the list rather than
        // appending.
        pageNum = 0;
        getArticlePage();
    }

    /**
     * Called on both success and error, because either a refresh or a load-more may be running.
     */
    private void finishLoad() {
        viewDataBinding.mSmartRefreshLayout.finishRefresh();
        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void callBack(SearchEvent searchEvent) {
        // New filters restart paging; the keywords and sort order stay as they were.
        pageNum = 0;
        maps.put("dispatchTimeStart", searchEvent.getStartTime());
        maps.put("dispatchTimeEnd", searchEvent.getEndTime());
        maps.put("effectiveness",searchEvent.getEffectiveness());
        maps.put("isCentral",searchEvent.getIsCentral());
        // Copies the filter into this.searchEvent so the popup pre-fills with it the next time it
        // opens.
        if (this.searchEvent!=null){
            this.searchEvent.setEffectiveness(searchEvent.getEffectiveness());
            this.searchEvent.setIsCentral(searchEvent.getIsCentral());
            this.searchEvent.setStartTime(searchEvent.getStartTime());
            this.searchEvent.setEndTime(searchEvent.getEndTime());
        }
        getArticlePage();
    }
}
