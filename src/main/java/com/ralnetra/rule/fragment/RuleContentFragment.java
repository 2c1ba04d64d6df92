/*
 * Shows one paged list of articles, questions or videos in a RecyclerView with pull-to-refresh and
 * load-more. The fromFlag argument picks the endpoint: request() routes "share", "collect",
 * "browse", "qALibrary" and "videoLibrary" to their own calls, and sends every other flag to
 * getArticlePage with the filter map maps. Each endpoint callback feeds setData, which replaces or
 * appends to the adapter list depending on pageNum. Search, keyword, clear and sort events from
 * Messenger rewrite maps or isReverse, reset pageNum to 0 and fetch again, so pageNum and maps are
 * shared by all these paths.
 */
package com.ralnetra.rule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;
import com.ralnetra.rule.adapter.RuleContentAdapter;
import com.ralnetra.rule.databinding.FragRuleContentBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingConsumer;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class RuleContentFragment extends BaseFragment<FragRuleContentBinding, BaseViewModel> implements OnRefreshLoadMoreListener {
    private RuleContentAdapter mAdapter;
    /**
     * Tab index in the pager; together with tab it decides in request() between the article list
     * without a category and a category list.
     */
    private int position;
    private SccTypeTable tab;
    /**
     * Query parameters sent with article and question requests. Keys persist across requests, so a
     * value set by one event stays until another event overwrites it.
     */
    private Map<String, Object> maps = new HashMap<>();
    private String keyword;
    /**
     * Zero-based page index. Load-more increments it before the request and a failed request steps
     * it back; for example, a failed load with pageNum 3 returns it to 2, so the next load-more
     * asks for 3 again.
     */
    private int pageNum = 0;
    /**
     * Passed to the article request. The keyword handler sets it to true when keywords are empty
     * and to false otherwise, and the timeReverse event sets it directly.
     */
    private boolean isReverse = true;//是否按照时间排序
    /**
     * Selects the list source and is matched against the flag of incoming search events, so only
     * fragments with the same flag react to those events.
     */
    private String fromFlag;

    /**
     * Stores the values as fragment arguments rather than fields so they are restored when the
     * system re-creates the fragment; initParam reads them back.
     */
    public static RuleContentFragment newInstance(int position, SccTypeTable tab, String fromFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("tab", tab);
        bundle.putString("fromFlag", fromFlag);
        RuleContentFragment fragment = new RuleContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_rule_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        // The RecyclerView is the view handed to the base class for the load-status display that
        // setLoadSirStatus drives.
        return getDataBinding().mRecyclerView;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without arguments, position stays 0 and tab and fromFlag stay null; request() checks tab
        // for null before using it.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            tab = getArguments().getParcelable("tab");
            fromFlag = getArguments().getString("fromFlag");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewDataBinding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Handles the full filter search. Only a resumed fragment whose fromFlag matches resets to
        // the first page, copies every filter field into maps and reloads through getArticlePage,
        // whatever its fromFlag.
        Messenger.getDefault().register(this, "SearchEvent", SearchEvent.class, new BindingConsumer<SearchEvent>() {
            @Override
            public void call(SearchEvent searchEvent) {
                if (searchEvent == null) {
                    return;
                }
                if (searchEvent.getFlag().equals(fromFlag)) {
                    if (isResumed()) {
                        pageNum = 0;
                        maps.put("keywords", searchEvent.getKeywords());
                        maps.put("keywordsType", searchEvent.getKeywordsType());
                        maps.put("referenceNumber", searchEvent.getReferenceNumber());
                        maps.put("referenceYear", searchEvent.getReferenceYear());
                        maps.put("referenceNo", searchEvent.getReferenceNo());
                        maps.put("effectiveness", searchEvent.getEffectiveness());
                        maps.put("isCentral", searchEvent.getIsCentral());
                        maps.put("dispatchTimeStart", searchEvent.getStartTime());
                        maps.put("dispatchTimeEnd", searchEvent.getEndTime());
                        getArticlePage();
                    }
                }
            }
        });

        // Handles a plain keyword search for a matching, resumed fragment. It updates the keyword,
        // switches the sort mode (empty keywords sort by time, otherwise not) and, for
        // "lawLibrary", also copies the reference fields before fetching page 0 from the endpoint
        // that fromFlag selects.
        Messenger.getDefault().register(this, "keywords", SearchEvent.class, (searchEvent) -> {
            if (searchEvent == null) {
                return;
            }
            if (searchEvent.getFlag().equals(fromFlag)) {
                if (isResumed()) {
                    maps.put("keywords", searchEvent.getKeywords());

                    if (StringUtils.isEmpty(searchEvent.getKeywords())) {
                        isReverse = true;
                    } else {
                        isReverse = false;
                    }
                    if (StringUtils.toString(fromFlag).equals("lawLibrary")) {
                        maps.put("referenceNumber", searchEvent.getReferenceNumber());
                        maps.put("referenceYear", searchEvent.getReferenceYear());
                        maps.put("referenceNo", searchEvent.getReferenceNo());
                    }
                    // Reset after maps is updated but before the fetch, so setData replaces the
                    // list instead of appending to it.
                    pageNum = 0;
                    if (StringUtils.toString(fromFlag).equals("videoLibrary")) {
                        getVideoData();
                    } else if (StringUtils.toString(fromFlag).equals("qALibrary")) {
                        searchAskReleaseForApp();
                    } else {
                        getArticlePage();
                    }
                }
            }
        });

        // Not gated by fromFlag or isResumed, so every registered content fragment clears its
        // keyword and reloads from page 0.
        Messenger.getDefault().register(this, "clearKeywords", () -> {
            if (maps != null) {
                maps.put("keywords", "");
            }
            pageNum = 0;
            reload();
        });

        // Also ungated. The lambda parameter shadows the field, hence this.isReverse; sending true
        // switches every registered fragment to time order and refetches page 0.
        Messenger.getDefault().register(this, "timeReverse", Boolean.class, (isReverse) -> {
            this.isReverse = isReverse;
            pageNum = 0;
            reload();
        });

    }

    /**
     * Refetches without rebuilding the article filters. Flags with their own endpoints go through
     * request(), while article flags call getArticlePage directly, so the type and category that
     * the first request() placed in maps are kept.
     */
    private void reload() {
        String flag = StringUtils.toString(fromFlag);
        if (flag.equals("share") || flag.equals("collect") || flag.equals("browse")
                || flag.equals("qALibrary") || flag.equals("videoLibrary")) {
            request();
        } else {
            getArticlePage();
        }
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);

        // First fetch, with pageNum still 0.
        request();
    }

    /**
     * Dispatches on fromFlag. The first matching flag returns, so at most one request is sent per
     * call.
     */
    private void request() {
        if (StringUtils.toString(fromFlag).equals("share")) {
            getUserShareArticlePage();
            return;
        }

        if (StringUtils.toString(fromFlag).equals("collect")) {
            getUserCollectionArticlePage();
            return;
        }

        if (StringUtils.toString(fromFlag).equals("browse")) {
            getUserBrowseArticleHistoryPage();
            return;
        }

        // The question list always uses type 1 and the tab name as category, and falls back to a
        // fixed category name when no tab was given.
        if (StringUtils.toString(fromFlag).equals("qALibrary")) {
            maps.put("type",1);
            if (tab == null) {
                maps.put("category", "热点问答");
            } else {
                maps.put("category", tab.getTypeName());
            }
            searchAskReleaseForApp();
            return;
        }

        if (StringUtils.toString(fromFlag).equals("videoLibrary")) {
            getVideoData();
            return;
        }

        // Article flags need a tab; without one, nothing is requested.
        if (tab == null) {
            return;
        }

        // Only position 0 with that exact tab name requests type 0 and adds no category. The same
        // name at position 2, or a different name at position 0, uses type 1 with the tab name as
        // category.
        if (position == 0 && tab.getTypeName().equals("财税政策")) {
            maps.put("type", 0);
            getArticlePage();
        } else {
            maps.put("type", 1);
            maps.put("category", tab.getTypeName());
            getArticlePage();
        }
    }


    /**
     * Fetches 20 items per page using the current filters and sort flag; both success and error
     * end the refresh and load-more indicators.
     */
    public void getArticlePage() {
        CommonApi.getArticlePage(pageNum, 20, maps, isReverse, fromFlag).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                // finishLoad runs before the null check, so the indicator stops even when no data
                // arrives.
                finishLoad();
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Undoes the increment made by onLoadMore so the failed page is retried next time;
                // a pageNum of 0 is left unchanged.
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }

    public void searchAskReleaseForApp() {
        // Same flow as getArticlePage, but against the question endpoint, which takes maps without
        // a page size or sort flag.
        CommonApi.searchAskReleaseForApp(pageNum,maps).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                finishLoad();
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }
    /**
     * A null response becomes an empty one, so the paging flags and the load status are still
     * updated.
     */
    public void setData(BaseListResponse<HomeDataEntity> response) {
        if (response == null) {
            response = new BaseListResponse();
        }
        // On the last page, load-more is disabled and no-more-data is set. Otherwise both are
        // re-enabled, which matters when a refresh follows a list that had been fully loaded.
        if (response.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        // The first response creates the adapter with its list. Later responses replace the list
        // (first page, or pageNum 0) or append their items after those already shown, as happens
        // for a load-more with pageNum 2.
        if (mAdapter == null) {
            mAdapter = new RuleContentAdapter(response.getList(), fromFlag);
            viewDataBinding.mRecyclerView.setAdapter(mAdapter);
        } else {
            if (response.isFirstPage() || pageNum == 0) {
                mAdapter.setDataSources(response.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.getDataSources().addAll(response.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
        // mAdapter is non-null at this point, and the status is derived from the whole accumulated
        // list.
        setLoadSirStatus(mAdapter == null ? null : mAdapter.getDataSources());
    }


    /**
     * The collection, browse-history and share lists depend only on pageNum, not on maps or
     * isReverse.
     */
    public void getUserCollectionArticlePage() {
        CommonApi.getUserCollectionArticlePage(pageNum).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                finishLoad();
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }

    public void getUserBrowseArticleHistoryPage() {
        CommonApi.getUserBrowseArticleHistoryPage(pageNum).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                finishLoad();
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }

    public void getUserShareArticlePage() {
        CommonApi.getUserShareArticlePage(pageNum).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                finishLoad();
                if (response == null) {
                    return;
                }
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }

    public void getVideoData() {
        // Video search takes only the keyword from maps, or an empty string if no keyword was ever
        // set.
        CommonApi.getVideoData(pageNum, maps.containsKey("keywords") ? (String) maps.get("keywords") : "").compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<HomeDataEntity>>() {
            @Override
            public void onResult(BaseListResponse<HomeDataEntity> response, String... msg) {
                // No null check is needed here because setData turns a null response into an empty
                // list.
                finishLoad();
                setData(response);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (pageNum > 0) pageNum--;
                finishLoad();
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; the error handlers roll it back if the request fails.
        pageNum++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 0, which makes setData replace the list.
        pageNum = 0;
        request();
    }

    /**
     * Calls both finish methods because the callbacks do not know whether a refresh or a load-more
     * started the request.
     */
    private void finishLoad() {
        viewDataBinding.mSmartRefreshLayout.finishRefresh();
        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
    }
}
