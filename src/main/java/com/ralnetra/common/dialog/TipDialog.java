/*
 * Centered prompt showing the caller's message followed by a fixed suffix about opening a
 * membership, with cancel and confirm buttons. Each button notifies the optional callback and then
 * dismisses the dialog. Confirm also opens the VIP description screen through TaxJumpUtils.
 */
package com.ralnetra.common.dialog;

import android.content.Context;

import com.ralnetra.common.databinding.DialogTipBinding;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.dialog.CentreDialog;

public class TipDialog extends CentreDialog {

    private onTipCallBack callBack;

    public void setCallBack(onTipCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Field initializers run after super(context) returns, so the dialog's layout inflater is
     * ready when the binding is inflated, before the constructor body uses it.
     */
    private DialogTipBinding binding = DialogTipBinding.inflate(getLayoutInflater());

    public TipDialog(Context context, String tipMsg) {
        super(context);
        setContentView(binding.getRoot());
        binding.tipTv.setText(new StringSpanUtils()
                .append(tipMsg)
                .append(",开通会员畅享更多权益")
                .create());
        binding.cancelTv.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onTipCancel();
            }
            dismiss();
        });
        binding.confirmTv.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onTipConfirm();
            }
            dismiss();
            TaxJumpUtils.toVipDescriptionAct();
        });
    }

    public interface onTipCallBack{
        void onTipCancel();
        void onTipConfirm();
    }
}
