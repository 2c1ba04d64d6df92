/*
 * Message-center screen that shows a fixed list in a RecyclerView with a divider between rows.
 * initData builds the list from seven empty strings and hands it to MsgAdapter; no data is
 * requested. Pull-to-refresh and load-more are wired to this activity, and both callbacks only end
 * the loading animation so the indicator does not stay visible.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.MsgAdapter;
import com.ralnetra.mine.databinding.ActMsgBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MessageAct extends BaseActivity<ActMsgBinding, ToolbarViewModel> implements OnRefreshLoadMoreListener {

    private MsgAdapter msgAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_msg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registers this activity for both refresh and load-more gestures; each callback must
        // reach finishLoad or the indicator keeps spinning.
        viewDataBinding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("消息中心");
        List<String> stringList = new ArrayList<>();
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("");
        stringList.add("");

        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        viewDataBinding.mRecyclerView.addItemDecoration(divider);
        msgAdapter = new MsgAdapter(this, stringList);
        viewDataBinding.mRecyclerView.setAdapter(msgAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        finishLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        finishLoad();
    }

    /**
     * Ends both the refresh and the load-more state, so one helper serves both callbacks whichever
     * gesture started the load.
     */
    private void finishLoad() {
        viewDataBinding.mSmartRefreshLayout.finishRefresh();
        viewDataBinding.mSmartRefreshLayout.finishLoadMore();
    }
}
