/*
 * Declares typed view fields for the frag_ask_tax layout, plus static factories that inflate it or
 * bind an existing view. Every inflate and bind overload goes to ViewDataBinding with this layout
 * id. The overloads without a component argument supply DataBindingUtil's default component. A
 * concrete subclass fills the view fields through the protected constructor and provides the body
 * of setViewModel.
 */
package com.ralnetra.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.sfrog.zcj.base.binding.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.question.R;

public abstract class FragAskTaxBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTv;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The model is kept here so that getViewModel works for every subclass; each subclass decides
   * whether assigning it triggers a rebind.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected FragAskTaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTv,
      FrameLayout mFrameLayout,
      ImageView moreIv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.mFrameLayout = mFrameLayout;
    this.moreIv = moreIv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragAskTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is looked up on each call and then passed to the deprecated overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAskTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragAskTaxBinding>inflateInternal(inflater, R.layout.frag_ask_tax, root, attachToRoot, component);
  }

  @NonNull
  public static FragAskTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAskTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragAskTaxBinding>inflateInternal(inflater, R.layout.frag_ask_tax, null, false, component);
  }

  /**
   * Binds a view that has already been inflated instead of inflating a new one.
   */
  public static FragAskTaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAskTaxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from frag_ask_tax, whose binding class is
    // this type.
    return (FragAskTaxBinding)bind(component, view, R.layout.frag_ask_tax);
  }
}
