/*
 * Bottom dialog with two choices: one opens the advisory screen, the other the expert screen with
 * argument 0. Either choice, like the close icon, then dismisses the dialog.
 */
package com.ralnetra.common.dialog;

import android.content.Context;

import com.ralnetra.common.R;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.dialog.BottomDialog;

public class CustomerDialog extends BottomDialog {

    public CustomerDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_customer);
        findViewById(R.id.customerView).setOnClickListener(v -> {
            TaxJumpUtils.toAdvisoryAct();
            dismiss();
        });

        findViewById(R.id.expertView).setOnClickListener(v -> {
            TaxJumpUtils.toExpertAct(0);
            dismiss();
        });
        findViewById(R.id.closeIv).setOnClickListener(v -> dismiss());
    }
}
