/*
 * Reports the soft keyboard showing and hiding by measuring a root view's visible area on every
 * global layout pass. The listener fires only when the state changes, and the hide call passes the
 * height recorded when the keyboard showed.
 */
package com.ralnetra.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听: watches the visible frame of a root view. The keyboard counts as open
 * while more than a quarter of the root height is covered.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private OnSoftKeyBoardChangeListener listener;
    private boolean isOpen;
    private int keyboardHeight;

    public SoftKeyBoardListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                SoftKeyBoardListener.this.rootView.getWindowVisibleDisplayFrame(r);
                int rootHeight = SoftKeyBoardListener.this.rootView.getRootView().getHeight();
                // The covered height is the root height minus the bottom of the visible frame. For
                // example, a 2000 px root with a visible bottom of 1200 gives 800, which is above
                // 2000/4 = 500, so the keyboard counts as open and keyBoardShow(800) fires.
                int covered = rootHeight - r.bottom;
                if (!isOpen && covered > rootHeight / 4) {
                    isOpen = true;
                    keyboardHeight = covered;
                    // Without a listener the state still updates, so a listener set later hears
                    // only the next change.
                    if (listener != null) {
                        listener.keyBoardShow(covered);
                    }
                } else if (isOpen && covered <= rootHeight / 4) {
                    isOpen = false;
                    if (listener != null) {
                        listener.keyBoardHide(keyboardHeight);
                    }
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The new instance stays alive through its layout listener, which is never removed from the
     * decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity.getWindow().getDecorView()).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
