/*
 * Loads recent work orders one page at a time through CommonApi.getRecent and shows them in a
 * RecyclerView inside a SmartRefreshLayout. pageNumber and searchValue are shared state: a search
 * or refresh resets the page to 1, load-more advances it, and each request reads both when it is
 * sent. setData replaces the list for page 1 and appends for later pages, and the response's
 * last-page flag switches load-more on or off. A failed request rolls the page back, or on page 1
 * drops the filter.
 */
package com.ralnetra.question.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.adapter.RecentAdapter;
import com.ralnetra.question.databinding.FragRecentBinding;
import com.luck.picture.lib.decoration.DividerItemDecoration;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.APKUtil;

/**
 * Paged list of recent work orders with pull-to-refresh, load-more and a search filter that
 * load-more keeps until the next refresh.
 */
public class RecentFragment extends BaseFragment<FragRecentBinding, BaseViewModel> implements OnRefreshLoadMoreListener {
    private RecentAdapter recentAdapter;
    /**
     * A 1-based page index sent with every request; onLoadMore increments it before requesting, so
     * the first load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Null means no filter; it is set from the search box and cleared by refresh() or by a failed
     * first-page request.
     */
    private String searchValue;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.frag_recent;
    }

    @Override
    public View getLoadSirView() {
        return getDataBinding().mSmartRefreshLayout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        getDataBinding().searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and returning false leaves other
                // actions to their default handling. The text is copied into searchValue before
                // the box is cleared, so the filter outlives the empty field and is reused by
                // load-more.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    APKUtil.hintKeyBoard(getActivity());
                    searchValue = getDataBinding().searchEt.getText().toString();
                    pageNumber = 1;
                    getRecent();
                    getDataBinding().searchEt.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The layout manager and divider are set once, before the first request; the adapter
        // itself is created lazily in setData.
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.divider_msg_line));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        getRecent();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRecent();
    }

    public void getRecent() {
        CommonApi.getRecent(pageNumber, searchValue).compose(CommonApi.getInstance().applySchedulers(new BaseObserver<BaseListResponse<SccWorkOrder>>() {
            @Override
            public void onResult(BaseListResponse<SccWorkOrder> orderBaseListResponse, String... strings) {
                // The filter is kept for load-more requests and cleared by refresh().
                // Both indicators are stopped because this one request may have been started by
                // either pull-to-refresh or load-more.
                getDataBinding().mSmartRefreshLayout.finishRefresh();
                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                setData(orderBaseListResponse);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the page counter is undone so the next load-more retries the same
                // page; for example, a failed request for page 3 leaves pageNumber at 2. A failed
                // first page instead drops the filter, so the next request is unfiltered.
                if (pageNumber > 1) {
                    pageNumber -= 1;
                } else {
                    searchValue = null;
                }
                getDataBinding().mSmartRefreshLayout.finishRefresh();
                getDataBinding().mSmartRefreshLayout.finishLoadMore();
                ToastUtils.show(responeThrowable.message);
            }
        }));
    }

    private void setData(BaseListResponse<SccWorkOrder> orderBaseListResponse) {
        // A null body is treated as an empty response so that the flag and adapter code below
        // still runs.
        if (orderBaseListResponse == null) {
            orderBaseListResponse = new BaseListResponse<>();
        }
        // When isLastPage is true, load-more is disabled and the footer shows no more data.
        // Otherwise both are re-enabled, which matters when a refresh follows a list that had
        // reached its end.
        if (orderBaseListResponse.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        if (recentAdapter == null) {
            // The first successful response creates the adapter, whatever the value of pageNumber.
            recentAdapter = new RecentAdapter(getContext(), orderBaseListResponse.getList());
            getDataBinding().mRecyclerView.setAdapter(recentAdapter);
        } else {
            // Page 1 replaces the list and later pages append to it; for example, 20 rows followed
            // by a 20-row page 2 gives 40 rows.
            if (pageNumber == 1) {
                recentAdapter.setDataSource(orderBaseListResponse.getList());
                recentAdapter.notifyDataSetChanged();
            } else {
                recentAdapter.getDataSource().addAll(orderBaseListResponse.getList());
                recentAdapter.notifyDataSetChanged();
            }
        }
        //设置加载状态
        setLoadSirStatus(recentAdapter == null ? null : recentAdapter.getDataSource());
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNumber += 1;
        getRecent();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    public void refresh() {
        // Both pull-to-refresh and AskTaxFragment call this; clearing the filter and the page
        // returns the list to its unfiltered first page.
        searchValue = null;
        pageNumber = 1;
        getRecent();
    }
}
