/*
 * Gives typed access to the dialog_tip views and creates that binding. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.dialog_tip, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;

/**
 * Binding for dialog_tip: the tip text and the cancel / confirm buttons; no variable.
 */
public abstract class DialogTipBinding extends ViewDataBinding {
  public final android.widget.TextView cancelTv;

  public final android.widget.TextView confirmTv;

  public final android.widget.TextView tipTv;

  /**
   * Called by the concrete subclass with the three views it found; _localFieldCount is the number
   * of observed fields, which is 0 in DialogTipBindingImpl.
   */
  protected DialogTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancelTv,
      android.widget.TextView confirmTv,
      android.widget.TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.tipTv = tipTv;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<DialogTipBinding>inflateInternal(inflater, R.layout.dialog_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogTipBinding>inflateInternal(inflater, R.layout.dialog_tip, null, false, component);
  }

  public static DialogTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_tip; bind looks up that layout id to
    // choose the binding class.
    return (DialogTipBinding)bind(component, view, R.layout.dialog_tip);
  }
}
