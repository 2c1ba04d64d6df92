/*
 * Dialog with the SfrogDialog theme whose window is centred and sized on every start.
 */
package com.sfrog.zcj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.sfrog.zcj.base.R;

/**
 * 居中弹窗：无标题、透明背景，宽度为屏幕的 85%。子类自行 setContentView。
 */
public class CentreDialog extends AppCompatDialog {

    protected Context mContext;

    public CentreDialog(Context context) {
        super(context, R.style.SfrogDialog);
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is 85% of the current display width, truncated, e.g. 1080 px gives 918 px;
            // height wraps the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
