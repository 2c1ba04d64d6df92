/*
 * Lists the VIP purchase options. initData sets the toolbar title and a layout manager, then
 * getVipPriceSysList fetches the prices and setData binds them to a VipNewAdapter. A null result
 * or an error is ignored, and the list keeps whatever it showed before.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.VipPriceEntity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.VipNewAdapter;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActVipListBinding;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.widget.LinearLayoutManager;

import java.util.List;

/**
 * @Description VIP列表
 */
public class VipListAct extends BaseActivity<ActVipListBinding, ToolbarViewModel> {

    private VipNewAdapter vipAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_vip_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("会员购买");
        // The layout manager is attached before any adapter, so rows can be laid out as soon as
        // data arrives.
        getDataBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getVipPriceSysList();
    }

    /**
     * 获取会员价格
     */
    public void getVipPriceSysList() {
        MineApi.getVipPriceSysList().compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<List<VipPriceEntity>>() {
            @Override
            public void onResult(List<VipPriceEntity> models, String... msg) {
                // A null list leaves the current rows untouched.
                if (models == null) {
                    return;
                }
                setData(models);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        }));
    }

    /**
     * The first call creates the adapter and attaches it. Later calls swap its data source and
     * signal a full change, so one adapter instance is reused across reloads.
     */
    public void setData(List<VipPriceEntity> userVoListt) {
        if (vipAdapter == null) {
            vipAdapter = new VipNewAdapter(this, userVoListt);
            getDataBinding().mRecyclerView.setAdapter(vipAdapter);
        } else {
            vipAdapter.setDataSource(userVoListt);
            vipAdapter.notifyDataSetChanged();
        }
    }
}
