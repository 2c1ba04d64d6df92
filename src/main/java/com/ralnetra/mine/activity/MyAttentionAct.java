/*
 * Lists the experts the user follows, with paging through pull-to-refresh and load-more and an
 * optional search term. Every request goes through getFocusExpert using the shared pageNum and
 * search fields. Refresh and a search tap reset pageNum to 1, load-more increments it, and a
 * failed page rolls it back. setData decides from each response whether more pages may load and
 * whether to create the adapter, replace its list, or append to it.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.AttentionAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActAttentionBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.widget.LinearLayoutManager;

public class MyAttentionAct extends BaseActivity<ActAttentionBinding, ToolbarViewModel> implements OnRefreshLoadMoreListener {

    /**
     * One-based index of the page being requested, shared by all request paths.
     */
    private int pageNum = 1;
    public AttentionAdapter attentionAdapter;
    /**
     * Current search term. It is null until the user types and is updated on every keystroke, so
     * refresh and load-more use whatever text is in the field even without tapping search.
     */
    private String search;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_attention;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("我的关注");
        getDataBinding().mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        viewDataBinding.mRecyclerView.addItemDecoration(divider);
        getDataBinding().searchTv.setOnClickListener(v->{
            String search = getDataBinding().searchEt.getText().toString();
            // An empty field shows a toast and sends no request.
            if(!StringUtils.isEmpty(search)) {
                this.search = search;
                pageNum = 1;
                getFocusExpert();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
        });
        getDataBinding().searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search = StringUtils.toString(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Initial load with pageNum 1 and no search term.
        getFocusExpert();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        getFocusExpert();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getFocusExpert();
    }

    private void finishLoad() {
        viewDataBinding.mSmartRefreshLayout.finishRefresh();
        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
    }

    public void getFocusExpert() {
        MineApi.getFocusExpert(pageNum, search)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<BaseListResponse<SccExpertInfo>>() {
                    @Override
                    public void onResult(BaseListResponse<SccExpertInfo> sccExpertInfoBaseListResponse, String... args) {
                        finishLoad();
                        setData(sccExpertInfoBaseListResponse);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        finishLoad();
                        // Undoing the increment from onLoadMore lets the next load-more ask for
                        // the same page again; page 1 is never decremented.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                }));
    }

    public void setData(BaseListResponse<SccExpertInfo> response) {
        // A null response is treated as an empty one so the rest of the method runs unchanged.
        if (response == null) {
            response = new BaseListResponse<>();
        }
        // On the last page, load-more is disabled and the footer shows no more data. Otherwise
        // both are re-enabled, which matters when a refresh follows an earlier last page.
        if (response.isLastPage()) {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(false);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(true);
        } else {
            getDataBinding().mSmartRefreshLayout.setEnableLoadMore(true);
            getDataBinding().mSmartRefreshLayout.setNoMoreData(false);
        }
        // There are three cases. The first response creates the adapter, a first page or any
        // response while pageNum is 1 replaces the list, and later pages are appended. For
        // example, refresh sets pageNum to 1, so the list is replaced even if the server does not
        // flag the page as first.
        if (attentionAdapter == null) {
            attentionAdapter = new AttentionAdapter(this, response.getList());
            viewDataBinding.mRecyclerView.setAdapter(attentionAdapter);
        } else if (response.isFirstPage() || pageNum == 1) {
            attentionAdapter.setDataSource(response.getList());
            attentionAdapter.notifyDataSetChanged();
        } else {
            attentionAdapter.getDataSource().addAll(response.getList());
            attentionAdapter.notifyDataSetChanged();
        }
    }
}
