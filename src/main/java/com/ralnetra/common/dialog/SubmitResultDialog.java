/*
 * Centered notice from the dialig_submit_result layout, whose single confirm button only dismisses
 * it.
 */
package com.ralnetra.common.dialog;

import android.content.Context;

import com.ralnetra.common.R;
import com.sfrog.zcj.dialog.CentreDialog;

public class SubmitResultDialog extends CentreDialog {
    public SubmitResultDialog(Context context) {
        super(context);
        setContentView(R.layout.dialig_submit_result);
        findViewById(R.id.confirmTv).setOnClickListener(view -> {
            dismiss();
        });
    }
}
