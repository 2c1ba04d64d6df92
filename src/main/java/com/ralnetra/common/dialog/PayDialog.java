/*
 * A centred dialog that explains upgrading from the current membership tier to a new one. It shows
 * the current tier, its expiry, the rules text and a support contact line. The confirm button
 * calls the callback and then dismisses.
 */
package com.ralnetra.common.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.databinding.DialogPayBinding;
import com.ralnetra.common.utils.StringSpanUtils;
import com.sfrog.zcj.dialog.CentreDialog;

public class PayDialog extends CentreDialog {

    public String oldVipName;
    public String newVipName;
    public String expireTimeStr;

    /**
     * Field initialisers run after the super constructor returns, so getLayoutInflater already has
     * the dialog's context here and the binding exists before setContentView.
     */
    private DialogPayBinding binding = DialogPayBinding.inflate(getLayoutInflater());
    private onPayDialogCallBack callBack;

    public interface onPayDialogCallBack {
        void confirmCallback();
    }

    public void setCallBack(onPayDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public PayDialog(Context context,String oldVipName,String newVipName,String expireTimeStr) {
        super(context);
        // initData reads the three name fields, so it must run after they are assigned, as it does
        // here.
        setContentView(binding.getRoot());
        this.oldVipName = oldVipName;
        this.newVipName = newVipName;
        this.expireTimeStr = expireTimeStr;
        initData();
    }

    private void initData() {
        binding.titleTv.setText(new StringSpanUtils()
                .append("您正在享受")
                .append(oldVipName)
                .create());
        binding.expireTimeTv.setText(new StringSpanUtils()
                .append("到期时间：")
                .append(expireTimeStr)
                .create());
        // The rules text names the new tier as used first and the old tier's remaining benefits as
        // kept and resumed after the new one expires, so both names must be set for it to read
        // correctly.
        binding.ruleTv.setText(new StringSpanUtils()
                .append(oldVipName)
                .append("用户可通过直接购买升级成为")
                .append(newVipName)
                .append("。\n升级")
                .append(newVipName)
                .append("后，将优先使用")
                .append(newVipName)
                .append("权益，并消耗")
                .append(newVipName)
                .append("日期。\n升级")
                .append(newVipName)
                .append("后，原先未使用完的")
                .append(oldVipName)
                .append("权益将被保留并顺延。在")
                .append(newVipName)
                .append("到期后，再重新使用")
                .append(oldVipName)
                .append("权益，并消耗")
                .append(oldVipName)
                .append("日期。")
                .create());
        binding.callTv.setText(new StringSpanUtils()
                .append("如有疑问可咨询客服：")
                .append("support@help.example")
                .setForegroundColor(ContextCompat.getColor(mContext,R.color.main_blue))
                .create());

        // The callback runs before dismiss, and the dialog closes even when no callback is set.
        binding.confirmTv.setOnClickListener(view -> {
            if (callBack != null){
                callBack.confirmCallback();
            }
            dismiss();
        });
    }
}
