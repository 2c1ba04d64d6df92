/*
 * Bottom sheet asking whether a work order was resolved; submit sends that answer with the order
 * id through CommonApi's feedback-and-close call. On success it sends a no-payload
 * "CloseWorkOrder" message through Messenger and dismisses. On failure it shows the error message
 * in a toast and stays open, so the user can submit again.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.ralnetra.common.R;
import com.ralnetra.common.api.CommonApi;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.BottomDialog;

public class SatisfactionDialog extends BottomDialog  {

    private RadioGroup mRadioGroup;
    private View submitTv;
    /**
     * Set to 1 for resolved and 0 for unsolved; it stays 2 until the user picks a radio button, so
     * submitting before choosing sends 2.
     */
    private int isSolve=2;
    private String workOrderId;

    public SatisfactionDialog(Context context, String workOrderId) {
        super(context);
        this.workOrderId=workOrderId;
        setContentView(R.layout.dialog_satisface);
        mRadioGroup=findViewById(R.id.mRadioGroup);
        submitTv=findViewById(R.id.submitTv);
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if(checkedId==R.id.resolvedRa){
                isSolve=1;
            }else if(checkedId==R.id.unsolvedRa){
                isSolve=0;
            }
        });
        submitTv.setOnClickListener(view -> {
            feedbackAndCloseWorkOrder();
        });

    }

    private void feedbackAndCloseWorkOrder(){
        CommonApi.feedbackAndCloseWorkOrder(workOrderId,isSolve)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object obj, String... errCode) {
                        Messenger.getDefault().sendNoMsg("CloseWorkOrder");
                        dismiss();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.message);
                    }
                }));
    }
}
