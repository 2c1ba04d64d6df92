/*
 * Shows a paged, pull-to-refresh list of expert service orders filtered by the type and status
 * arguments. initParam reads the arguments, and initData sets up the list and loads page 1.
 * Pulling, loading more and a "refreshService" message all go through selectAppExpertOrder,
 * sharing pageNum. Each response creates, replaces or extends the single adapter's list in
 * setData. complete then stops the refresh animations and passes that list to setLoadSirStatus.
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

import com.ralnetra.common.entity.ServiceEntity;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.ServiceAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.FragPrivateServiceBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingAction;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;

public class PrivateConsultancyServiceFrag extends BaseFragment<FragPrivateServiceBinding, BaseViewModel> implements OnRefreshLoadMoreListener {

    /**
     * Stays null until the first successful response, so complete may pass null to
     * setLoadSirStatus after an early error.
     */
    private ServiceAdapter adapter;

    /**
     * Page to request next: reset to 1 on refresh, raised on load-more and lowered again if that
     * load fails.
     */
    private int pageNum = 1;

    private String type, status;

    /**
     * The parameters come in as type then status, the reverse of the bundle puts; initParam reads
     * both back by key, so the order does not matter.
     */
    public static PrivateConsultancyServiceFrag newInstance(String type, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("type", type);
        PrivateConsultancyServiceFrag frag = new PrivateConsultancyServiceFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_private_service;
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
    public void initViewObservable() {
        super.initViewObservable();
        // Another screen can post the "refreshService" token to reload from page 1. onRefresh
        // never reads its argument, which is why null is passed.
        Messenger.getDefault().register(this, "refreshService", new BindingAction() {
            @Override
            public void call() {
                onRefresh(null);
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            type = getArguments().getString("type");
            status = getArguments().getString("status");
        }
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_15_bg));
        getDataBinding().mRecyclerView.addItemDecoration(decoration);
        selectAppExpertOrder();
    }

    /**
     * 查询个人专家服务
     */
    public void selectAppExpertOrder() {
        MineApi.selectAppExpertOrder(pageNum, type, status)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<ServiceEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<ServiceEntity> result, String... fromPath) {
                        setData(result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        // Rolls back the load-more increment, so a failed page 4 leaves pageNum at
                        // 3 and the next load-more retries page 4.
                        if (pageNum > 1) pageNum--;
                        complete();
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void setData(BaseListResponse<ServiceEntity> result) {
        try {
            // A null response becomes an empty one so the last-page and first-page checks have an
            // object to read.
            if (result == null) result = new BaseListResponse<>();
            if (result.isLastPage()) getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
            else getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
            if (adapter == null) {
                adapter = new ServiceAdapter(getContext(), result.getList());
                getDataBinding().mRecyclerView.setAdapter(adapter);
            } else {
                // The pageNum == 1 test makes a refresh replace the list even if the server does
                // not mark the page as first; other pages are appended.
                if (result.isFirstPage() || pageNum == 1) {
                    adapter.setDataSource(result.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getDataSource().addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the animations stop and the list state is reported even when the
            // adapter update throws.
            complete();
        }
    }

    private void complete() {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
        setLoadSirStatus(adapter == null ? null : adapter.getDataSource());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        selectAppExpertOrder();
    }

    @Override
    public void onRefresh(@Nullable RefreshLayout refreshLayout) {
        pageNum = 1;
        selectAppExpertOrder();
    }
}
