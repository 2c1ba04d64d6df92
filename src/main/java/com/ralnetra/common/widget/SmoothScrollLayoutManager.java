/*
 * LinearLayoutManager whose smoothScrollToPosition drives a LinearSmoothScroller with a fixed
 * speed per pixel instead of the density-based default.
 */
package com.ralnetra.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动较慢的 LinearLayoutManager，聊天列表滚到底部用
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The display metrics are ignored, so the speed is the same on every screen: covering 1000
        // px takes about 200 ms.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 每像素 0.2ms，比默认的 25ms/英寸 慢
                return 0.2f;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
