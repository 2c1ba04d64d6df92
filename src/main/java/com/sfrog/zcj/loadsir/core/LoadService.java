/*
 * Wraps one target view in a FrameLayout that takes its place in the hierarchy, and switches
 * between showing the target and a state view stacked on top of it. At most one state view exists
 * at a time, and each is created fresh from the matching Callback on every showCallback.
 */
package com.sfrog.zcj.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sfrog.zcj.loadsir.callback.Callback;

import java.util.List;

/**
 * 一个已注册页面的状态切换：目标 View 放进同位置的 FrameLayout，状态布局盖在其上。
 */
public class LoadService {

    private final View mTarget;
    private final FrameLayout mContainer;
    private final List<Callback> mCallbacks;
    private final Callback.OnReloadListener mListener;
    private View mStateView;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener listener) {
        mTarget = target;
        mCallbacks = callbacks;
        mListener = listener;
        mContainer = new FrameLayout(target.getContext());
        // With a parent, the container takes the target's index and layout params. Without one, it
        // only copies the params and stays detached, available through getLoadLayout.
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(mContainer, index, params);
        } else if (params != null) {
            mContainer.setLayoutParams(params);
        }
        mContainer.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return mContainer;
    }

    public void showSuccess() {
        removeStateView();
        mTarget.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> cls) {
        removeStateView();
        mStateView = findCallback(cls).createView(mContainer, mListener);
        mContainer.addView(mStateView);
        // INVISIBLE keeps the target laid out under the state view, unlike GONE.
        mTarget.setVisibility(View.INVISIBLE);
    }

    private Callback findCallback(Class<? extends Callback> cls) {
        for (Callback callback : mCallbacks) {
            // The class must match exactly, so a subclass of a registered callback is not found
            // here.
            if (callback.getClass() == cls) {
                return callback;
            }
        }
        try {
            // Unknown classes are created through their no-arg constructor and cached in this
            // service's own list; failure becomes IllegalArgumentException.
            Callback callback = cls.newInstance();
            mCallbacks.add(callback);
            return callback;
        } catch (Exception e) {
            throw new IllegalArgumentException("no callback " + cls, e);
        }
    }

    private void removeStateView() {
        if (mStateView != null) {
            mContainer.removeView(mStateView);
            mStateView = null;
        }
    }
}
