/*
 * Typed references to the views of the dialog_pay layout: a title, rule texts, an expiry time, a
 * call text and a confirm button. It declares no bindable variable, so any values must be set on
 * these views directly. The inflate overloads create the layout together with its binding, and
 * bind wraps a view already inflated from it.
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;

public abstract class DialogPayBinding extends ViewDataBinding {
  public final TextView callTv;

  public final Button confirmTv;

  public final TextView expireTimeTv;

  public final TextView rule;

  public final TextView ruleTv;

  public final TextView titleTv;

  /**
   * Each view is stored once; the parameter order must match what the subclass passes, because
   * most parameters share the TextView type.
   */
  protected DialogPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView callTv, Button confirmTv, TextView expireTimeTv, TextView rule, TextView ruleTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callTv = callTv;
    this.confirmTv = confirmTv;
    this.expireTimeTv = expireTimeTv;
    this.rule = rule;
    this.ruleTv = ruleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<DialogPayBinding>inflateInternal(inflater, R.layout.dialog_pay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayBinding>inflateInternal(inflater, R.layout.dialog_pay, null, false, component);
  }

  public static DialogPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view, which assumes the view came from dialog_pay.
    return (DialogPayBinding)bind(component, view, R.layout.dialog_pay);
  }
}
