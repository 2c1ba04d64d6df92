/*
 * Shows a paged, pull-to-refresh list that is either the user's orders or the purchase records of
 * one rights type, chosen by whether the rightsType argument is empty. newInstance packs the
 * arguments, initParam unpacks them, and initData wires up the refresh layout and the list, then
 * makes the first request. Refresh resets pageNum to 1 and load-more raises it, and request then
 * calls the matching API. Its result goes to setData or setLogData, which create, replace or
 * extend the adapter list. Both the success and error paths end in complete, which stops the
 * refresh animations and hands the current list to setLoadSirStatus.
 */
package com.ralnetra.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.BuyLogAdapter;
import com.ralnetra.mine.adapter.OrderAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.FragOrderBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;

public class OrderFrag extends BaseFragment<FragOrderBinding, BaseViewModel> implements OnRefreshLoadMoreListener {

    /**
     * Adapter for order rows. It stays null until the first successful getOrderList response, and
     * while it is null, complete(1) passes null to setLoadSirStatus.
     */
    private OrderAdapter orderAdapter;

    /**
     * Adapter for purchase-record rows, filled only when rightsType is non-empty. It follows the
     * same null rule, through complete(2).
     */
    private BuyLogAdapter logAdapter;

    /**
     * Page to request next: set to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;

    /**
     * Both are read from the arguments in initParam. status is sent with either request, while an
     * empty rightsType selects the order list.
     */
    private String status, rightsType;

    /**
     * The first parameter is stored under the key "status", so it ends up in the status field.
     */
    public static OrderFrag newInstance(String type, String rightsType) {
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        bundle.putString("rightsType", rightsType);
        OrderFrag frag = new OrderFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_order;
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
            status = getArguments().getString("status");
            rightsType = getArguments().getString("rightsType");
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
        request();
    }

    private void request() {
        showDialog();
        // rightsType is only set in initParam, so refresh and load-more keep using the endpoint
        // chosen for the first load.
        if (StringUtils.isEmpty(rightsType)) {
            getOrderList();
        } else {
            getSelectSingleRightsRecords();
        }
    }

    /**
     * 获取订单列表
     */
    public void getOrderList() {
        MineApi.getOrderList(pageNum, status)
                .compose(MineApi.getInstance().applySchedulers(OrderFrag.this, new BaseObserver<BaseListResponse<OrderEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<OrderEntity> result, String... fromPath) {
                        setData(result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        // Undoes the increment from onLoadMore. If page 3 fails, pageNum drops
                        // back to 2, so the next load-more asks for page 3 again; page 1 is never
                        // lowered.
                        if (pageNum > 1) pageNum--;
                        complete(1);
                        ToastUtils.show(error.message);
                    }
                }));
    }

    /**
     * 获取购买记录
     */
    public void getSelectSingleRightsRecords() {
        MineApi.getSelectSingleRightsRecords(pageNum, rightsType, status)
                .compose(MineApi.getInstance().applySchedulers(OrderFrag.this, new BaseObserver<BaseListResponse<OrderEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<OrderEntity> result, String... fromPath) {
                        setLogData(result);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        if (pageNum > 1) pageNum--;
                        // Type 2 makes complete report the purchase-record adapter's list rather
                        // than the order list.
                        complete(2);
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void setData(BaseListResponse<OrderEntity> result) {
        try {
            // A null response is replaced with an empty one so that the paging checks below have
            // an object to read.
            if (result == null) result = new BaseListResponse<>();
            // The server's last-page flag decides whether the refresh layout still offers
            // load-more.
            if (result.isLastPage())
                getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
            else
                getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
            // The first successful response creates the adapter with whatever page it holds. Later
            // responses either replace or extend its list.
            if (orderAdapter == null) {
                orderAdapter = new OrderAdapter(getContext(), result.getList());
                viewDataBinding.mRecyclerView.setAdapter(orderAdapter);
            } else {
                // The pageNum == 1 test catches a pull-to-refresh even when the server does not
                // flag the page as first, so refreshing after several pages replaces the rows
                // instead of appending to them.
                if (result.isFirstPage() || pageNum == 1) {
                    orderAdapter.setDataSource(result.getList());
                    orderAdapter.notifyDataSetChanged();
                } else {
                    // Appends in place to the adapter's own list, so the next page appears below
                    // the rows already shown.
                    orderAdapter.getDataSource().addAll(result.getList());
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so the refresh and load-more animations end even if updating the
            // list throws.
            complete(1);
        }
    }

    private void setLogData(BaseListResponse<OrderEntity> result) {
        try {
            if (result == null) result = new BaseListResponse<>();
            if (result.isLastPage())
                getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
            else
                getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
            if (logAdapter == null) {
                logAdapter = new BuyLogAdapter(getContext(), result.getList());
                viewDataBinding.mRecyclerView.setAdapter(logAdapter);
            } else {
                if (result.isFirstPage() || pageNum == 1) {
                    logAdapter.setDataSource(result.getList());
                    logAdapter.notifyDataSetChanged();
                } else {
                    logAdapter.getDataSource().addAll(result.getList());
                    logAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            complete(2);
        }
    }

    private void complete(int type) {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
        // Any type other than 2 reports the order adapter's list.
        if (type == 2) {
            setLoadSirStatus(logAdapter == null ? null : logAdapter.getDataSource());
        } else {
            setLoadSirStatus(orderAdapter == null ? null : orderAdapter.getDataSource());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        request();
    }
}
