/*
 * Shows the logged-in user's VIP summary (avatar, name, expiry time and remaining days) from the
 * cached UserInfo. It offers two actions: opening VipListAct to buy a membership, and fetching the
 * VIP rules text to show in a web page. No network request is made until the rules link is tapped.
 */
package com.ralnetra.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActVipDetailBinding;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;

/**
 * @Description VIP明细
 */
public class VipDetailAct extends BaseActivity<ActVipDetailBinding, BaseViewModel> {

    /**
     * Read once in initData from the object cached under "userInfo".
     */
    private UserInfo userInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_vip_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isBarDarkFont() {
        return false;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().ruleTv.setOnClickListener(view -> {
            vipRule();
        });
        getDataBinding().imgBack.setOnClickListener(view -> {
            finish();
        });
        getDataBinding().openTv.setOnClickListener(view -> {
            startActivity(new Intent(VipDetailAct.this, VipListAct.class));
        });
    }

    @Override
    public void initData() {
        super.initData();
        userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        // With no stored user, the header views keep the content the layout gives them.
        if (userInfo != null) {
            GlideUtil.loadHead(userInfo.getAvatar(), getDataBinding().headIv);
            getDataBinding().nameTv.setText(userInfo.getName());
            // Uses getVipExpireTime plus a fixed suffix, and prefixes the remaining day count with
            // a fixed label.
            getDataBinding().timeTv.setText(userInfo.getVipExpireTime() + "到期");
            getDataBinding().remainingDaysTv.setText("剩余天数" + userInfo.getRemainDay());
        }
    }

    /**
     * Requests the setting keyed "app_vip_rule" and passes the returned string as the last
     * argument of TaxJumpUtils.toWeb, with the rules title. A null result or an error does
     * nothing, so the tap then has no visible effect.
     */
    public void vipRule() {
        CommonApi.getAboutSetting("app_vip_rule")
                .compose(CommonApi.getInstance().applySchedulers(VipDetailAct.this, new BaseObserver<String>() {
                    @Override
                    public void onResult(String models, String... msg) {
                        if (models == null) {
                            return;
                        }
                        TaxJumpUtils.toWeb("", "", "会员规则", " ", "", models);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }
}
