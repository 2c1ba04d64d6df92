/*
 * Pays for an order described by intent extras. If there is no "orderId", createOrder creates a
 * new order; otherwise reBuyOrder pays again for the existing one. The radio group sets payType,
 * which the submit button requires. Either request hands its result to payData, which stores
 * paymentSn and passes control to the matching PayUtils helper, or for "balance" queries the
 * status right away. A later "payResult" message triggers queryOrderPayStatus when a paymentSn is
 * held; success shows a toast, closes the screen and broadcasts "checkMine". The agreement text
 * holds a clickable span that fetches and opens the membership rules page.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.PayEntity;
import com.ralnetra.common.entity.PayEvent;
import com.ralnetra.common.entity.PayOrderResultModel;
import com.ralnetra.common.utils.PayUtils;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActPayOrderBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;

/*
* 支付订单
* */
public class PayOrderAct extends BaseActivity<ActPayOrderBinding, ToolbarViewModel> {

    private String orderType;
    private String vipPriceId;
    /**
     * One of "alipay", "wechatPay_app" or "balance", set by the radio group; it stays null until
     * the user picks one.
     */
    private String payType;
    /**
     * A non-empty value sends submit down the repay path instead of creating a new order.
     */
    private String orderId;
    private String amount;
    private String name;
    private String phone;
    private String reserveTime;
    private String question;
    /**
     * Serial returned by the order request. Once set, payment callbacks are checked against the
     * server instead of trusting the event.
     */
    private String paymentSn;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_pay_order;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();



        //提交
        getDataBinding().submitTv.setOnClickListener(view -> {
            // The payment type is checked first because payData branches on it.
            if(StringUtils.isEmpty(payType)){
                ToastUtils.show("请选择支付方式");
                return;
            }

            //购买、重新支付
            if(!StringUtils.isEmpty(orderId))
                reBuyOrder();
            else
                createOrder();
        });

        //支付方式
        getDataBinding().payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.alipayRb) {
                    payType = "alipay";
                } else if (checkedId == R.id.weiPayRb) {
                    payType = "wechatPay_app";
                } else if (checkedId == R.id.balanceRb) {
                    payType = "balance";
                }
            }
        });

        //同意协议
        getDataBinding().agreementTv.setOnClickListener(view -> {
            // Each tap flips the checked state of the agreement view.
            if(getDataBinding().agreementTv.isChecked()){
                getDataBinding().agreementTv.setChecked(false);
            }else{
                getDataBinding().agreementTv.setChecked(true);
            }
        });

        //接收消息变动(收到支付回调信息)
        Messenger.getDefault().register(this, "payResult", PayEvent.class, payEvent -> {
            //已有支付流水号时查询支付状态
            if(!StringUtils.isEmpty(paymentSn)){
                // When a serial exists, the server's answer decides the result, and the event's
                // own content is not used.
                queryOrderPayStatus();
                return;
            }
            //提示支付结果,并刷新界面
            if(payEvent == null)
                return;
            // Without a serial, this tells other screens to refresh and shows the callback's own
            // message.
            Messenger.getDefault().sendNoMsg("checkMine");
            ToastUtils.show(payEvent.getErrorMsg());
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Extras that are absent stay null.
        if(getIntent() != null){
            orderType = getIntent().getStringExtra("orderType");
            vipPriceId = getIntent().getStringExtra("vipPriceId");
            orderId = getIntent().getStringExtra("orderId");
            amount = getIntent().getStringExtra("amount");
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            reserveTime = getIntent().getStringExtra("reserveTime");
            question = getIntent().getStringExtra("question");
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setTitleText("支付订单");
        getDataBinding().nameTv.setText(name);
        getDataBinding().priceTv.setText("￥"+amount);

        StringSpanUtils utils = new StringSpanUtils();
        utils.append("我已阅读并同意").append("《会员协议》").setForegroundColor(ContextCompat.getColor(this, R.color.main_blue))
                .setClickSpan(new ClickableSpan() {
             @Override
                    public void onClick(View widget) {
                vipRule();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the link blue and removes the default underline and shadow.
                        ds.setColor(ContextCompat.getColor(PayOrderAct.this, R.color.main_blue));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                });
        // A transparent highlight stops the link from flashing a colored background when tapped.
        getDataBinding().agreementTv.setHighlightColor(ContextCompat.getColor(this, R.color.translucent));
        getDataBinding().agreementTv.setText(utils.create());
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        getDataBinding().agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void createOrder(){
        // Sends the type, price id and the contact and reservation fields taken from the extras.
        // The response goes to payData, and an error becomes a toast, which is empty when the
        // error is null.
        MineApi.createPayOrder(orderType, payType, vipPriceId, phone, reserveTime, question).compose(MineApi.getInstance().applySchedulers(PayOrderAct.this, new BaseObserver<PayOrderResultModel>() {
            @Override
            public void onResult(PayOrderResultModel data, String... whats) {
                payData(data);
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e == null ? "" : e.message);
            }
        }));
    }

    public void reBuyOrder(){
        // Pays again for the existing order with the payment type just chosen.
        MineApi.reBuyOrder(orderId, payType).compose(MineApi.getInstance().applySchedulers(PayOrderAct.this, new BaseObserver<PayOrderResultModel>() {
            @Override
            public void onResult(PayOrderResultModel data, String... whats) {
                payData(data);
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e == null ? "" : e.message);
            }
        }));
    }

    //查询订单支付状态
    public void queryOrderPayStatus() {
        // Any successful response counts as paid. On error only a failure toast appears, and the
        // screen stays open so the user can try again.
        MineApi.queryOrderPayStatus(paymentSn).compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object data, String... whats) {
                ToastUtils.show(getString(R.string.tip_pay_success));
                // The screen is closed first, then "checkMine" is broadcast so other screens
                // refresh their state.
                finish();
                Messenger.getDefault().sendNoMsg("checkMine");
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(getString(R.string.label_pay_fail));
            }
        }));
    }

    public void payData(PayOrderResultModel model){
        if(model == null){
            ToastUtils.show("支付失败");
            return;
        }
        // Stored before branching, so that the "payResult" callback arriving later takes the
        // status-query path.
        paymentSn = model.getPaymentSn();
        //支付宝支付
        if(payType.equals("alipay") && !StringUtils.isEmpty(model.getOrderInfo())){
            PayUtils.doAliPay(PayOrderAct.this, model.getOrderInfo());
            return;
        }
        //微信支付
        if (payType.equals("wechatPay_app")) {
            // Copies the signed fields from the response into the PayEntity that
            // PayUtils.doWechatPay takes.
            PayEntity payResp = new PayEntity();
            payResp.setAppid(model.getAppid());
            payResp.setTimestamp(model.getTimestamp());
            payResp.setSign(model.getSign());
            payResp.setPrepayid(model.getPrepayid());
            payResp.setPartnerid(model.getPartnerid());
            payResp.setPackageX(model.getPackageX());
            payResp.setNoncestr(model.getNoncestr());
            PayUtils.doWechatPay(PayOrderAct.this, payResp);
            return;
        }
        //余额支付
        if (payType.equals("balance")) {
            // Balance payment involves no external app, so the status is queried straight away.
            queryOrderPayStatus();
        }
    }

    //会员规则
    public void vipRule(){
        // Fetches the URL stored under "app_vip_TCP" and opens it in the web page screen with the
        // rules title. A null URL and request errors are both ignored.
        CommonApi.getAboutSetting("app_vip_TCP").compose(CommonApi.getInstance().applySchedulers(PayOrderAct.this, new BaseObserver<String>() {
            @Override
            public void onResult(String url, String... whats) {
                if(url == null)
                    return;
                TaxJumpUtils.toWeb("", "", "会员规则", " ", "", url);
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
            }
        }));
    }
}
