/*
 * Data binding adapters that attach a BindingCommand as a throttled click listener and set a
 * background colour.
 */
package com.sfrog.zcj.base.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.sfrog.zcj.base.binding.command.BindingCommand;

public final class ViewAdapter {
    //防重复点击间隔(毫秒)
    public static final int CLICK_INTERVAL = 1000;

    /**
     * isThrottleFirst 为 false 时，间隔内的重复点击被忽略
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Starting at minus the interval lets the first click pass: for any now of 0 or more,
            // now - last is at least 1000.
            private long last = -CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Example: clicks at 5000 and 5400 ms give 400 < 1000, so the second is dropped.
                // With isThrottleFirst true, every click runs.
                if (!isThrottleFirst && now - last < CLICK_INTERVAL) return;
                last = now;
                clickCommand.execute();
            }
        });
    }

    @BindingAdapter("backgroundColor")
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
