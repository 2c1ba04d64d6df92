/*
 * Subclass of the flyco SlidingTabLayout that adds no behaviour: each of its three constructors
 * forwards its arguments unchanged to the matching parent constructor.
 */
package com.sfrog.zcj.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滑动标签栏：沿用 flycoTabLayout 的 SlidingTabLayout（setViewPager、setCurrentTab、颜色设置均为继承）。
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
