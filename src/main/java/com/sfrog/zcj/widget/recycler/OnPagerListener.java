package com.sfrog.zcj.widget.recycler;

/**
 * PagerLayoutManager 的翻页回调。
 */
public interface OnPagerListener {

    /** 第一次布局出首个条目 */
    void onInitComplete();

    /** 条目离开屏幕；isNext 为 true 表示向后翻 */
    void onPageRelease(boolean isNext, int position);

    /** 滑动停止后选中的条目；isNext 为 true 表示向后翻 */
    void onPageSelected(int position, boolean isNext);
}
