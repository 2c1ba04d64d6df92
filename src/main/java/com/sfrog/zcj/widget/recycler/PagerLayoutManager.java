/*
 * LinearLayoutManager that snaps one item per page with PagerSnapHelper and reports paging to an
 * OnPagerListener. Once attached to a RecyclerView, it registers itself for child attach and
 * detach events and keeps the last scroll delta in mDrift to tell the direction. When scrolling
 * goes idle, it reports the snapped item as selected.
 */
package com.sfrog.zcj.widget.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的 LayoutManager（竖向视频流）：PagerSnapHelper 每次停在一页，并回调 OnPagerListener。
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPagerListener mListener;
    private RecyclerView mRecyclerView;
    /** 最近一次滑动的方向和距离，>= 0 表示向后 */
    private int mDrift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // attachToRecyclerView throws if another fling listener is already set, so in that case
        // the existing one stays and no snapping is added.
        if (view.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(view);
        }
        // Removing before adding keeps a reattach from registering the listener twice.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
        mRecyclerView = null;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires whenever a child attaches while it is the only child, such as the first page of
        // the first layout.
        if (mListener != null && getChildCount() == 1) {
            mListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mListener != null && mRecyclerView != null) {
            // The direction comes from the last scroll delta, so a release during layout with no
            // scrolling reuses the previous value.
            mListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildLayoutPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mListener == null) {
            return;
        }
        View snap = mSnapHelper.findSnapView(this);
        if (snap != null) {
            // Reports the page the snap helper settled on, with the direction taken from the final
            // scroll delta.
            mListener.onPageSelected(getPosition(snap), mDrift >= 0);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves toward later items; only the latest delta is kept.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
