/*
 * Shows the user's invite screen. On data setup it prepares a vertical list with a divider, then
 * starts two independent requests: one for invited users, which fills or refreshes InviteAdapter,
 * and one for a code image URL, which GlideUtil loads into codeIv. The back icon finishes the
 * activity, and tapping codeView hands the activity to WxShareUtil.WXApplets. The status bar uses
 * a translucent colour and the layout is not fitted to system windows.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.InviteUserEntity;
import com.ralnetra.common.utils.WxShareUtil;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.InviteAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActInviteBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.List;

/**
 * Describe:我的邀请
 */

public class MyInviteAct extends BaseActivity<ActInviteBinding, BaseViewModel> {

    /**
     * Created on the first successful invite-user result and reused afterwards, so later results
     * replace its data instead of attaching a new adapter.
     */
    private InviteAdapter inviteAdapter;

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_invite;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().backIv.setOnClickListener(view -> finish());
        getDataBinding().codeView.setOnClickListener(view ->  WxShareUtil.WXApplets(this, "税查查", "税查查", null));
    }

    @Override
    public void initData() {
        super.initData();
        // The layout manager and divider are set before the two requests start, so the list is
        // ready when the first result arrives.
        viewDataBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_1_bg));
        viewDataBinding.mRecyclerView.addItemDecoration(divider);
        myInviteUser();
        myWxaQrCode();
    }

    public void myWxaQrCode(){
        MineApi.myWxaQrCode().compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<String>() {
            @Override
            public void onResult(String entity, String... args) {
                // A null body leaves codeIv as it was, and the empty handlerError below lets a
                // failed request pass without any message.
                if (entity == null) return;
                GlideUtil.lodeUrl(entity, getDataBinding().codeIv);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable ex) {

            }
        }));
    }

    public void myInviteUser() {
        MineApi.myInviteUser().compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<List<InviteUserEntity>>() {
            @Override
            public void onResult(List<InviteUserEntity> entity, String... args) {
                if (entity == null) return;
                // The first result creates and attaches the adapter; a later run of myInviteUser
                // swaps the new list in and redraws every row.
                if (inviteAdapter == null) {
                    inviteAdapter = new InviteAdapter(MyInviteAct.this, entity);
                    viewDataBinding.mRecyclerView.setAdapter(inviteAdapter);
                } else {
                    inviteAdapter.setDataSource(entity);
                    inviteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                // A failure only shows a toast with the error message, and the list keeps whatever
                // it already showed.
                ToastUtils.show(ex.message);
            }
        }));
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }
}
