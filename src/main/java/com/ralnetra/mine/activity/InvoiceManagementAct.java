/*
 * Lists orders that can still be invoiced and lets the user tick them one by one or all at once.
 * It then sends the chosen order ids and their summed amount to the invoice apply screen. Paging
 * matches the invoice log screen: pageNum drives getCanInvoiceList, and setData builds or fills
 * the adapter. After a page arrives or a row is tapped, three checks rebuild the state from the
 * adapter rows. btnStatus enables next when any row is checked, isAllChecked sets the select-all
 * icon, and getAllPrice writes the summary text and the stored total. A "refreshInvoice" message
 * through Messenger reloads from page 1.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.InvoiceManagementAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActInvoiceManagementBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.binding.command.BindingAction;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ArithUtil;
import com.sfrog.zcj.util.StringUtils;

/**
 * 开票管理
 */
public class InvoiceManagementAct extends BaseActivity<ActInvoiceManagementBinding, BaseViewModel> implements OnRefreshLoadMoreListener, InvoiceManagementAdapter.OnInvoiceItemClickListener {

    private InvoiceManagementAdapter managementAdapter;
    private int pageNum = 1;
    /**
     * Tracks whether every row is checked: isAllChecked sets it after a scan, and changeStatus
     * reads it to choose the direction and then flips it.
     */
    private boolean isAllChecked;
    /**
     * The total of checked amounts, written as text by getAllPrice; the next button sends it, so
     * it is only as current as the last getAllPrice call.
     */
    private String allPrice;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_invoice_management;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        // Load status views are shown over this layout and not over the whole screen.
        return getDataBinding().mRelativeLayout;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().backIv.setOnClickListener(v -> finish());
        getDataBinding().invoiceLogTv.setOnClickListener(v -> TaxJumpUtils.toInvoiceLogAct());
        getDataBinding().nextTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The apply screen gets the total under "amount" and the comma-joined ids under
            // "orderIds".
            bundle.putString("amount", allPrice);
            bundle.putString("orderIds", getCheckedIds());
            TaxJumpUtils.toInvoiceApplyAct(bundle);
        });
        getDataBinding().allCheckedTv.setOnClickListener(v -> {
            // changeStatus flips every row and the flag first, so the branch below draws the new
            // state. If there is no adapter yet, the flag is left unchanged.
            changeStatus();
            if (isAllChecked) {
                getDataBinding().allCheckedTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_button_checked, 0, 0, 0);
                getDataBinding().nextTv.setBackgroundResource(R.drawable.btn_bg_3);
                getDataBinding().nextTv.setEnabled(true);
            } else {
                getDataBinding().allCheckedTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_button_normal, 0, 0, 0);
                getDataBinding().nextTv.setBackgroundResource(R.drawable.btn_bg_4);
                getDataBinding().nextTv.setEnabled(false);
            }
            getDataBinding().orderNumTv.setText(getAllPrice());
        });
        // Other screens can post "refreshInvoice" to reload the list from page 1.
        Messenger.getDefault().register(this, "refreshInvoice", new BindingAction() {
            @Override
            public void call() {
                pageNum = 1;
                getCanInvoiceList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_15_bg));
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        // Next stays disabled until btnStatus finds a checked row.
        getDataBinding().nextTv.setEnabled(false);
        getCanInvoiceList();
    }

    /**
     * 获取待开票列表
     */
    public void getCanInvoiceList() {
        MineApi.getCanInvoiceList(pageNum).compose(MineApi.getInstance().applySchedulers(this,
                new BaseObserver<BaseListResponse<OrderEntity>>() {
                    @Override
                    public void onResult(BaseListResponse<OrderEntity> response, String... msg) {
                        setData(response);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        // This rolls back the load-more increment so a retry asks for the same
                        // page.
                        if (pageNum > 1) pageNum--;
                        complete();
                        ToastUtils.show(e.message);
                    }
                }));
    }

    private void setData(BaseListResponse<OrderEntity> response) {
        try {
            // A null response becomes an empty one so the calls below still run.
            if (response == null){
                response = new BaseListResponse<>();
            }
            if (response.isLastPage()) {
                getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
            } else {
                getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
            }
            // On the first response the adapter is created and this activity is set as its row
            // listener; the button and icon checks run only in the else branch.
            if (managementAdapter == null) {
                managementAdapter = new InvoiceManagementAdapter(this, response.getList());
                managementAdapter.setListener(this);
                getDataBinding().mRecyclerView.setAdapter(managementAdapter);
            } else {
                if (response.isFirstPage() || pageNum == 1) {
                    managementAdapter.setDataSource(response.getList());
                    managementAdapter.notifyDataSetChanged();
                } else {
                    managementAdapter.getDataSource().addAll(response.getList());
                    managementAdapter.notifyDataSetChanged();
                }
                // The rows now shown decide the next button and the select-all icon again.
                btnStatus();
                isAllChecked();
            }
            // The summary is refreshed after both the first load and later pages.
            getDataBinding().orderNumTv.setText(getAllPrice());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            complete();
        }
    }

    private void complete() {
        getDataBinding().mSmartRefreshLayout.finishRefresh();
        getDataBinding().mSmartRefreshLayout.finishLoadMore();
        setLoadSirStatus(managementAdapter == null ? null : managementAdapter.getDataSource());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        getCanInvoiceList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getCanInvoiceList();
    }

    @Override
    public void itemClickListener(OrderEntity entity, int position) {
        // Row taps before the adapter exists are ignored.
        if (managementAdapter == null) {
            return;
        }
        btnStatus();
        isAllChecked();
        getDataBinding().orderNumTv.setText(getAllPrice());
    }

    /**
     * 获取选中订单的数量和金额
     */
    public SpannableStringBuilder getAllPrice() {
        double price = 0;
        int count = 0;
        try {
            // Each checked row adds its amount: count goes up by one and the amount string is
            // parsed and summed with ArithUtil.add. For example, checked amounts "12.5" and "7.5"
            // give count 2 and price 20.0. The count and the total are each drawn at size 16 in
            // main_red, between "个订单\t共" and "元". If the adapter is null the exception is caught,
            // an empty text is returned and allPrice keeps its old value.
            for (OrderEntity entity : managementAdapter.getDataSource()) {
                if (entity.isChecked()) {
                    count++;
                    price = ArithUtil.add(price, StringUtils.toDouble(entity.getAmount()));
                }
            }
            allPrice = StringUtils.toString(price);
            return new StringSpanUtils()
                    .append(StringUtils.toString(count))
                    .setFontSize(16, true)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.main_red))
                    .append("个订单" + "\t" + "共")
                    .append(StringUtils.toDecimalString(price))
                    .setFontSize(16, true)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.main_red))
                    .append("元")
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableStringBuilder();
        }

    }


    /**
     * 判断是否全选
     */
    private boolean isAllChecked() {
        // With no adapter or list, the icon and the flag are left as they are.
        if (managementAdapter == null || managementAdapter.getDataSource() == null) {
            return false;
        }
        // An empty list never enters the loop, so it counts as all checked: the icon shows checked
        // and the flag becomes true.
        boolean isChecked = true;
        for (OrderEntity entity : managementAdapter.getDataSource()) {
            // The first unchecked row settles the result, so the loop stops there.
            if (!entity.isChecked()) {
                isChecked = false;
                isAllChecked = false;
                getDataBinding().allCheckedTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_button_normal, 0, 0, 0);
                break;
            }
        }
        if (isChecked) {
            getDataBinding().allCheckedTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.radio_button_checked, 0, 0, 0);
            isAllChecked = true;
        }
        return isChecked;
    }


    /**
     * 按钮状态
     */
    private void btnStatus() {
        if (managementAdapter == null || managementAdapter.getDataSource() == null) {
            return;
        }
        // A single checked row is enough to enable next.
        boolean isCanOperate = false;
        for (OrderEntity entity : managementAdapter.getDataSource()) {
            if (entity.isChecked()) {
                isCanOperate = true;
                break;
            }
        }
        if (!isCanOperate) {
            getDataBinding().nextTv.setBackgroundResource(R.drawable.btn_bg_4);
            getDataBinding().nextTv.setEnabled(false);
        } else {
            getDataBinding().nextTv.setBackgroundResource(R.drawable.btn_bg_3);
            getDataBinding().nextTv.setEnabled(true);
        }
    }

    /**
     * 状态变更
     */
    private void changeStatus() {
        if (managementAdapter == null || managementAdapter.getDataSource() == null) {
            return;
        }
        // If every row was checked, all rows are cleared; otherwise all are checked, so a partly
        // checked list becomes fully checked.
        for (int i = 0; i < managementAdapter.getDataSource().size(); i++) {
            if (isAllChecked) {
                managementAdapter.getDataSource().get(i).setChecked(false);
            } else {
                managementAdapter.getDataSource().get(i).setChecked(true);
            }
        }
        isAllChecked = !isAllChecked;
        // The whole list is redrawn so each row's checkbox matches its new state.
        managementAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中订单id
     */
    public String getCheckedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Checked ids are joined with a comma after each one, and the last comma is cut off
            // below. For example, ids 11 and 15 give "11,15," and then "11,15". If no row is
            // checked the result is the empty string, and an error while looping keeps whatever
            // ids were already collected.
            for (OrderEntity entity : managementAdapter.getDataSource()) {
                if (entity.isChecked()) {
                    stringBuilder.append(entity.getOrderId());
                    stringBuilder.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(stringBuilder.toString())) {
            return "";
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }
}
