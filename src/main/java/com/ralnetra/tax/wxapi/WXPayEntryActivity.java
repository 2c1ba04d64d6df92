/*
 * Activity that receives WeChat Pay results through IWXAPI. It sets no content view, and it
 * handles only responses of the pay type. For each such response it turns errCode into a string
 * resource message, wraps the message, the code and the pay type "wechat" in a PayEvent, sends the
 * event through Messenger under "payResult", and finishes.
 */
package com.ralnetra.tax.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnetra.common.entity.PayEvent;
import com.ralnetra.tax.R;
import com.sfrog.zcj.base.bus.Messenger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Parses the launching intent and delivers the result to onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg;
            // 0 maps to success and -2 (user cancel) to pay_cancel, while -1, -3, -4 and -5 all
            // give label_pay_fail; for example, errCode -4 yields the label_pay_fail text.
            if (resp.errCode == 0) {
                msg = getString(R.string.tip_pay_success);
            } else if (resp.errCode == -1) {
                msg = getString(R.string.label_pay_fail);
            } else if (resp.errCode == -2) {
                msg = getString(R.string.pay_cancel);
            } else if (resp.errCode == -3) {
                msg = getString(R.string.label_pay_fail);
            } else if (resp.errCode == -4) {
                msg = getString(R.string.label_pay_fail);
            } else if (resp.errCode == -5) {
                msg = getString(R.string.label_pay_fail);
            } else {
                // An unrecognised code gives an empty message, but the raw code is still put in
                // the event so receivers can tell the cases apart.
                msg = "";
            }
            PayEvent payEvent = new PayEvent();
            payEvent.setPayType("wechat");
            payEvent.setErrorMsg(msg);
            payEvent.setErrorCode(resp.errCode);
            // Delivered to every receiver registered for the "payResult" token.
            Messenger.getDefault().send(payEvent, "payResult");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
