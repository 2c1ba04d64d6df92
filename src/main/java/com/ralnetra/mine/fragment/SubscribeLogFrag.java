/*
 * Shows a paged, pull-to-refresh list of reservation records for one SccTypeTable tab, which is
 * passed in as a Parcelable argument. The list loads from initData, whenever the fragment becomes
 * visible, on a "refreshSubscribe" message, and on pull or load-more. Every one of these goes
 * through getReserveList, sharing pageNum. Results go to setData, which creates, replaces or
 * extends the adapter's list. complete then stops the refresh animations and passes that list to
 * setLoadSirStatus.
 */
package com.ralnetra.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.SubscribeLogEntity;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.SubscribeLogAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.FragSubscribeLogBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;

public class SubscribeLogFrag extends BaseFragment<FragSubscribeLogBinding, BaseViewModel> implements OnRefreshLoadMoreListener {

    /**
     * Page to request next: reset to 1 on refresh, raised on load-more and lowered again if that
     * load fails.
     */
    private int pageNum = 1;

    private SubscribeLogAdapter adapter;

    /**
     * Read from the arguments in initParam. Apart from the page, its id is the only value sent
     * with the reservation query.
     */
    private SccTypeTable tab;

    public static SubscribeLogFrag newInstance(SccTypeTable tab) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("tab", tab);
        SubscribeLogFrag frag = new SubscribeLogFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_subscribe_log;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        return getDataBinding().mRecyclerView;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            tab = getArguments().getParcelable("tab");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Posting "refreshSubscribe" elsewhere reloads this list from page 1. The argument is
        // ignored, so null is passed.
        Messenger.getDefault().register(this, "refreshSubscribe", () -> onRefresh(null));
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_15_bg));
        getDataBinding().mRecyclerView.addItemDecoration(decoration);
        getReserveList();
    }

    /**
     * 获取预约列表
     */
    public void getReserveList() {
        // Without a tab there is no id to query, so no request is sent.
        if (tab == null) {
            return;
        }
        MineApi.getReserveList(pageNum, tab.getId())
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<SubscribeLogEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<SubscribeLogEntity> result, String... fromPath) {
                        setData(result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        // Rolls back the load-more increment so the failed page is requested again
                        // on the next load-more.
                        if (pageNum > 1) pageNum--;
                        complete();
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void setData(BaseListResponse<SubscribeLogEntity> result) {
        // A null response becomes an empty one so the paging checks below have an object to read.
        if (result == null) result = new BaseListResponse<>();
        if (result.isLastPage()) getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        else getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        if (adapter == null) {
            adapter = new SubscribeLogAdapter(getContext(), result.getList());
            getDataBinding().mRecyclerView.setAdapter(adapter);
        } else {
            // The pageNum == 1 test makes a refresh or a visibility reload replace the rows
            // instead of appending them.
            if (result.isFirstPage() || pageNum == 1) {
                adapter.setDataSource(result.getList());
                adapter.notifyDataSetChanged();
            } else {
                adapter.getDataSource().addAll(result.getList());
                adapter.notifyDataSetChanged();
            }
        }
        // Reached only when the adapter update above finishes without throwing, since this method
        // has no finally block.
        complete();
    }

    private void complete() {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
        setLoadSirStatus(adapter == null ? null : adapter.getDataSource());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        getReserveList();
    }

    @Override
    public void onRefresh(@Nullable RefreshLayout refreshLayout) {
        pageNum = 1;
        getReserveList();
    }

    /**
     * Each time the fragment becomes visible to the user, it reloads from page 1. This comes on
     * top of the first load made in initData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            onRefresh(null);
        }
    }
}
