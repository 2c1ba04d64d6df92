/*
 * Dialog with the SfrogDialog theme that, each time it starts, docks its window at the bottom at
 * full width and content height, with the SfrogBottomAnim window animation.
 */
package com.sfrog.zcj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.sfrog.zcj.base.R;

/**
 * 底部弹窗：无标题、透明背景、全宽、从底部滑入。子类自行 setContentView。
 */
public class BottomDialog extends AppCompatDialog {

    protected Context mContext;

    public BottomDialog(Context context) {
        super(context, R.style.SfrogDialog);
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Layout is applied only when a window exists; onStart runs on every show, so it is
        // reapplied each time.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.SfrogBottomAnim);
        }
    }
}
