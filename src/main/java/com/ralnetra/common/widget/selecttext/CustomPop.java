/*
 * Popup menu of white text buttons in a dark rounded horizontal bar, shown just above a message
 * view. addItem appends one button that runs its listener and then dismisses the popup. show
 * measures the bar and places it centred over the anchor. Every instance registers for
 * "dismissAllPop" through Messenger and closes itself when that message arrives.
 */
package com.ralnetra.common.widget.selecttext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sfrog.zcj.base.bus.Messenger;

/**
 * 消息上方的操作菜单（如“复制”），收到 "dismissAllPop" 时关闭
 */
public class CustomPop extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mContainer;
    /**
     * Anchor used by show; it can be replaced with setMsgView before each show.
     */
    private View mMsgView;

    public CustomPop(Context context, View anchor, boolean outsideTouchable) {
        super(context);
        mContext = context;
        mMsgView = anchor;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#4C4C4C"));
        bg.setCornerRadius(dp(8));
        mContainer.setBackground(bg);
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(outsideTouchable);
        setFocusable(false);
        Messenger.getDefault().register(this, "dismissAllPop", () -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    public void addItem(@DrawableRes int drawableId, @StringRes int textId, SelectTextHelper.OnItemClickListener listener) {
        TextView item = new TextView(mContext);
        item.setText(textId);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        item.setGravity(Gravity.CENTER);
        item.setPadding(dp(14), dp(8), dp(14), dp(8));
        // 0 means no icon; otherwise the icon sits above the text.
        if (drawableId != 0) {
            item.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        mContainer.addView(item);
    }

    public void setMsgView(View msgView) {
        mMsgView = msgView;
    }

    public void show() {
        // Does nothing without an anchor, or when the anchor has no window token, i.e. is not
        // attached.
        if (mMsgView == null || mMsgView.getWindowToken() == null) {
            return;
        }
        // Measured here because the popup has not been laid out yet; the raw UNSPECIFIED constant
        // gives the bar its natural size.
        mContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        mMsgView.getLocationInWindow(loc);
        // E.g. an anchor at x 100 that is 300 wide, with a bar 200 wide: x = 100 + 50 = 150.
        int x = loc[0] + (mMsgView.getWidth() - mContainer.getMeasuredWidth()) / 2;
        // Places the bar 6dp above the anchor, clamped to 0, so near the top of the window the bar
        // overlaps the anchor instead.
        int y = Math.max(0, loc[1] - mContainer.getMeasuredHeight() - dp(6));
        showAtLocation(mMsgView, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
