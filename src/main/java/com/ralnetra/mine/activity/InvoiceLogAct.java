/*
 * Shows the history of issued invoices as a paged list with pull-to-refresh and load-more.
 * initData wires the refresh layout and list, then requests page 1. onRefresh resets pageNum to 1
 * and onLoadMore increments it, and both call getInvoiceList. Its observer passes results to
 * setData, or on error rolls the page back. setData creates the adapter on the first response and
 * afterwards replaces or appends rows, and complete ends both spinners and updates the load status
 * from the adapter's rows.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.InvoiceEntity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.InvoiceLogAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActInvoiceLogBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;

/**
 * 开票记录
 */
public class InvoiceLogAct extends BaseActivity<ActInvoiceLogBinding, ToolbarViewModel> implements OnRefreshLoadMoreListener {

    private InvoiceLogAdapter logAdapter;
    /**
     * The 1-based page the next request asks for; the refresh, load-more and error paths all
     * change it, and setData reads it.
     */
    private int pageNum = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_invoice_log;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("开票历史");
        // The activity handles both pull-down refresh and pull-up load-more.
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_15_bg));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        getInvoiceList();
    }

    /**
     * 获取开票记录列表
     */
    public void getInvoiceList() {
        MineApi.getInvoiceList(pageNum).compose(MineApi.getInstance().applySchedulers(this,
                new BaseObserver<BaseListResponse<InvoiceEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<InvoiceEntity> response, String... msg) {
                        setData(response);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        // This undoes the increment from onLoadMore, so the next scroll asks for
                        // the failed page again. For example, if page 3 fails, pageNum goes back
                        // to 2 and the next load-more requests 3 again; the guard keeps it at 1 or
                        // more.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        complete();
                        ToastUtils.show(e.message);
                    }
                }));
    }

    private void setData(BaseListResponse<InvoiceEntity> response) {
        try {
            // A null response is swapped for an empty one, so the calls below still run.
            if (response == null){
                response = new BaseListResponse<>();
            }
            if (response.isLastPage()) {
                getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
            } else {
                getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
            }
            // The first response creates the adapter whatever page it is.
            if (logAdapter == null) {
                logAdapter = new InvoiceLogAdapter(this, response.getList());
                getDataBinding().mRecyclerView.setAdapter(logAdapter);
            } else {
                // A first page from the server, or a request for page 1 (a refresh), replaces the
                // rows; any other page is appended to the adapter's list.
                if (response.isFirstPage() || pageNum == 1) {
                    logAdapter.setDataSource(response.getList());
                    logAdapter.notifyDataSetChanged();
                } else {
                    logAdapter.getDataSource().addAll(response.getList());
                    logAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Errors are only logged; finally still runs complete so the spinners never stay on.
            e.printStackTrace();
        } finally {
            complete();
        }
    }

    private void complete() {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
        // Null is passed until the first response has created an adapter.
        setLoadSirStatus(logAdapter == null ? null : logAdapter.getDataSource());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        getInvoiceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getInvoiceList();
    }
}
