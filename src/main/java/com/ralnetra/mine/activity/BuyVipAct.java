/*
 * Shows one membership plan passed in through the intent, lets the user pick a payment method and
 * accept the membership agreement, then creates an order and hands it to WeChat Pay or Alipay.
 * initParam reads the plan, and initData renders its name and prices, so initData relies on the
 * plan already being set. Tapping confirm checks the inputs and calls createOrder, whose order id
 * goes to wechatPay or aliPay depending on payType. A WeChat payment result comes back later as a
 * "payResult" message, which closes the screen on success.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.PayEntity;
import com.ralnetra.common.entity.PayEvent;
import com.ralnetra.common.entity.VipPriceEntity;
import com.ralnetra.common.utils.PayUtils;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActBuyVipBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.command.BindingConsumer;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;

/**
 * 购买会员
 */
public class BuyVipAct extends BaseActivity<ActBuyVipBinding, ToolbarViewModel> {
    /**
     * Read from the intent's "checkEntity" extra; null when that extra is missing, in which case
     * the price views stay empty and confirming only shows the choose-a-plan toast.
     */
    private VipPriceEntity checkEntity; //选中会员
    /**
     * Set only by the radio group listener to "alipay", "wechat" or "balance"; it stays null until
     * a button is picked, which the confirm check rejects.
     */
    private String payType; //支付类型

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_buy_vip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //开通会员
        getDataBinding().confirmTv.setOnClickListener(v -> {
            // The checks run in order and each returns after its toast, so the toast names the
            // first missing item and an order is created only once a plan, a payment type and the
            // ticked agreement are all present.
            if (checkEntity == null) {
                ToastUtils.show("请选择会员套餐");
                return;
            }

            if (StringUtils.isEmpty(payType)) {
                ToastUtils.show("请选择支付方式");
                return;
            }

            if (!getDataBinding().agreementTv.isChecked()) {
                ToastUtils.show("请阅读并同意 会员协议 ");
                return;
            }

            // Only the plan id goes to the server here; payType is read later, when the order id
            // arrives, to choose the payment path.
            createOrder(checkEntity.getId());
        });

        //选择支付方式
        getDataBinding().payRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Each radio id maps to a fixed payType string; an id not listed here leaves the
            // previous value unchanged.
            if (checkedId == R.id.alipayRb) { //支付宝
                payType = "alipay";
            } else if (checkedId == R.id.weiPayRb) { //微信
                payType = "wechat";
            } else if (checkedId == R.id.balanceRb) { //余额
                payType = "balance";
            }
        });

        //选中协议
        getDataBinding().agreementTv.setOnClickListener(v -> {
            // Flips the checked state on every tap of the view; the confirm check reads this
            // state.
            if (getDataBinding().agreementTv.isChecked()) {
                getDataBinding().agreementTv.setChecked(false);
            } else {
                getDataBinding().agreementTv.setChecked(true);
            }
        });

        //接收微信支付回调
        Messenger.getDefault().register(this, "payResult", PayEvent.class, new BindingConsumer<PayEvent>() {
            @Override
            public void call(PayEvent payEvent) {
                if (payEvent == null) return;

                if (payEvent.getPayType().equals("wechat")) { //微信
                    if (payEvent.getErrorCode() == 0) {
                        ToastUtils.show(getString(R.string.tip_pay_success));
                        finish();
                    } else {
                        ToastUtils.show(getString(R.string.label_pay_fail));
                    }
                }
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without an intent, checkEntity stays null and the plan-dependent views are skipped in
        // initData.
        if (getIntent() == null) return;

        checkEntity = getIntent().getParcelableExtra("checkEntity");
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("会员购买");

        if (checkEntity != null) { //会员信息
            getDataBinding().titleTv.setText(checkEntity.getVipName());

            // The "￥" sign and the plan's real price are appended, with the 35 size and bold calls
            // chained after the price segment.
            getDataBinding().priceTv.setText(new StringSpanUtils()
                    .append("￥").append(checkEntity.getRealPrice()).setFontSize(35, true).setBold().create());
        }

        //设置会员协议样式
        StringSpanUtils stringSpanUtils = new StringSpanUtils()
                .append("我已阅读并同意")
                .append("会员协议")
                .setForegroundColor(ContextCompat.getColor(BuyVipAct.this, R.color.main_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        vipRule();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overrides the default link look, keeping main_blue and removing the
                        // underline and shadow that a ClickableSpan would otherwise draw.
                        ds.setColor(ContextCompat.getColor(BuyVipAct.this, R.color.main_blue));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                });
        getDataBinding().agreementTv.setText(stringSpanUtils.create());
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod; without it
        // the text is drawn but the agreement link does nothing.
        getDataBinding().agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        if (checkEntity != null) {
            // The amount to pay repeats the plan's real price, styled at size 18 in main_red.
            getDataBinding().moneyTv.setText(new StringSpanUtils()
                    .append("实付金额：").append("￥" + checkEntity.getRealPrice())
                    .setFontSize(18, true).setForegroundColor(ContextCompat.getColor(BuyVipAct.this, R.color.main_red))
                    .create());
        }
    }

    /*
     * 购买会员
     * */
    public void createOrder(String vipPriceId) {
        // The server returns an order id string; an empty id stops here, otherwise "wechat" goes
        // to wechatPay and every other payType, including "balance", goes to aliPay.
        MineApi.createOrder(vipPriceId)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<String>() {

                    @Override
                    public void onResult(String orderId, String... args) {
                        if (StringUtils.isEmpty(orderId)) return;

                        if (payType.equals("wechat")) { //微信支付
                            wechatPay(orderId);
                        } else { //支付宝支付
                            aliPay(orderId);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }

    /*
     * 微信支付
     * */
    public void wechatPay(String orderId) {
        // Fetches the payment parameters for the order and passes them to PayUtils.doWechatPay;
        // the outcome arrives separately through the "payResult" message registered in
        // initViewObservable.
        MineApi.wechatPay(orderId)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<PayEntity>() {

                    @Override
                    public void onResult(PayEntity payEntity, String... args) {
                        if (payEntity == null) return;
                        PayUtils.doWechatPay(BuyVipAct.this, payEntity);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }

    /*
     * 阿里支付
     * */
    public void aliPay(String orderId) {
        // Fetches the order string for the order and passes it to PayUtils.doAliPay; a null string
        // stops here and nothing is launched.
        MineApi.aliPay(orderId)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<String>() {

                    @Override
                    public void onResult(String orderString, String... args) {
                        if (orderString == null) return;
                        PayUtils.doAliPay(BuyVipAct.this, orderString);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }

    /*
     * 查看会员协议
     * */
    public void vipRule() {
        // Looks up the agreement URL by the "app_vip_TCP" setting key and opens it in a web page
        // titled "会员规则"; a null URL opens nothing.
        CommonApi.getAboutSetting("app_vip_TCP")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<String>() {

                    @Override
                    public void onResult(String url, String... args) {
                        if (url == null) return;
                        TaxJumpUtils.toWeb("", "", "会员规则", " ", "", url);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }
}
