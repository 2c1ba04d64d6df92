/*
 * Turns AppBarLayout offset changes into EXPANDED, COLLAPSED or IDLE callbacks for subclasses.
 * onOffsetChanged is final and compares each offset with the bar's total scroll range. It
 * remembers the last state, so EXPANDED and COLLAPSED are reported only on entry, while IDLE is
 * reported for every intermediate offset.
 */
package com.ralnetra.common.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /**
         * 展开
         */
        EXPANDED,

        /**
         * 折叠
         */
        COLLAPSED,

        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Starts as IDLE, so the first offset of 0, or the first full collapse, is reported.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            //修改状态标记为中间:
            onStateChanged(appBarLayout, State.IDLE , verticalOffset);
            mCurrentState = State.IDLE;
        }
    }

    /**
     * 回调抽象方法
     *
     * @param appBarLayout layout
     * @param state        state
     * @param verticalOffset  verticalOffset
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
