/*
 * Prompt dialog laid out from dialog_sfrog_custom and centred via CentreDialog. The Builder
 * collects a title, a message and up to two buttons. createDialog makes a new dialog, fills its
 * views and wires each button so a click dismisses the dialog first and then calls the optional
 * listener.
 */
package com.sfrog.zcj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sfrog.zcj.base.R;

/**
 * 通用提示框（标题、内容、确定/取消），由 Builder 创建。按钮点击先关闭再回调。
 */
public class CustomDialog extends CentreDialog {

    public CustomDialog(Context context) {
        super(context);
        // Setting the content here lets createDialog look up views right after construction.
        setContentView(R.layout.dialog_sfrog_custom);
    }

    public static class Builder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private View.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog createDialog() {
            CustomDialog dialog = new CustomDialog(context);
            TextView titleTv = dialog.findViewById(R.id.sfrogDialogTitle);
            titleTv.setText(title);
            // The title hides for null or empty text. Buttons, below, hide only for null text, so
            // an empty label still shows a button.
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.sfrogDialogMessage)).setText(message);
            bind(dialog, dialog.findViewById(R.id.sfrogDialogPositive), positiveText, positiveListener);
            bind(dialog, dialog.findViewById(R.id.sfrogDialogNegative), negativeText, negativeListener);
            // The divider shows only when both buttons exist, e.g. a positive-only dialog hides
            // both the negative button and the divider.
            if (positiveText == null || negativeText == null) {
                dialog.findViewById(R.id.sfrogDialogDivider).setVisibility(View.GONE);
            }
            return dialog;
        }

        private void bind(CustomDialog dialog, TextView button, String text, View.OnClickListener listener) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // A null listener still gets a button that just dismisses the dialog.
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }
}
