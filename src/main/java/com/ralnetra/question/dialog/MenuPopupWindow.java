/*
 * Shows a small drop-down menu whose three items each report a fixed type key ("customer",
 * "complain" or "advisoryLog") to one registered MenuCallBack and then dismiss the popup. The host
 * builds it once, registers the callback with setWebMenuCallBack, and may toggle the customer and
 * log items before showing it.
 */
package com.ralnetra.question.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.ralnetra.question.R;
import com.sfrog.zcj.util.ScreenUtils;

public class MenuPopupWindow extends PopupWindow {
    private FragmentActivity mContext;
    /**
     * Item views looked up in initView; the two visibility setters do nothing while these are
     * null.
     */
    private View customerTv, complainTv, logTv;
    private MenuCallBack callBack;

    public void setWebMenuCallBack(MenuCallBack callBack) {
        this.callBack = callBack;
    }

    public MenuPopupWindow(FragmentActivity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_web_menu, null);
        initView(view);
        setOutsideTouchable(true);
        // Touches outside the popup are accepted and a background is set, so that an outside tap
        // can close it.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ScreenUtils.dip2px(context, 90));
    }

    private void initView(View view) {
        setContentView(view);

        customerTv = view.findViewById(R.id.customerTv);
        complainTv = view.findViewById(R.id.complainTv);
        logTv = view.findViewById(R.id.logTv);

        customerTv.setOnClickListener((View v) -> {
            // With no callback registered, a tap only closes the menu.
            if (callBack != null) {
                callBack.menuCallBack("customer");
            }
            dismiss();
        });
        complainTv.setOnClickListener((View v) -> {
            if (callBack != null) {
                callBack.menuCallBack("complain");
            }
            dismiss();
        });
        logTv.setOnClickListener((View v) -> {
            if (callBack != null) {
                callBack.menuCallBack("advisoryLog");
            }
            dismiss();
        });
    }

    public void setVisibleCustomer(boolean visible) {
        if (customerTv != null) {
            customerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The sense is inverted compared with setVisibleCustomer: true here hides the log item, and
     * GONE removes it from the layout rather than leaving a gap.
     */
    public void setLogHidden(boolean hidden) {
        if (logTv != null) {
            logTv.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public interface MenuCallBack {
        void menuCallBack(String type);
    }
}
