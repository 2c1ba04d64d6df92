/*
 * ViewGroup that places visible children left to right, with mSpace between items and between
 * rows. It starts a new row when the next child would pass the right padding edge. onMeasure sizes
 * the rows against the offered width, and onLayout repeats the same wrap test against its actual
 * width. Children come either from direct addView calls or from a FlowAdapter; every adapter
 * change clears and recreates all children.
 */
package com.ralnetra.common.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 按行排列，放不下时换行；可由 FlowAdapter 提供子 View
 */
public class FlowLayout extends ViewGroup {

    /**
     * 8dp, used both as the horizontal gap and as the vertical gap between rows.
     */
    protected final int mSpace;
    private FlowAdapter<?> mAdapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChangedListener(this::fillViews);
        fillViews();
    }

    private void fillViews() {
        removeAllViews();
        if (mAdapter != null) {
            // The generic helper captures the adapter's element type so that getItem, getView and
            // initView share one T.
            addItems(mAdapter);
        }
    }

    private <T> void addItems(FlowAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            T item = adapter.getItem(i);
            View view = adapter.getView(this, item, i);
            adapter.initView(view, item, i);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int avail = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only under a width bound and never before a row's first child, so a child
            // wider than the space gets a row of its own. E.g. avail 300, mSpace 16, widths 120,
            // 120 and 100 give rows 256 and 100 wide, and usedWidth is 256.
            if (bounded && lineWidth > 0 && lineWidth + mSpace + w > avail) {
                totalHeight += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpace : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes.
        totalHeight += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same test as onMeasure, because x already includes the trailing mSpace of the
            // previous child.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
