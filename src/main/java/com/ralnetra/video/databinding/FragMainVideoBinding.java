/*
 * Declares the binding type for the frag_main_video layout. It exposes no view fields, only a
 * bindable BaseViewModel read through getViewModel. Static inflate and bind overloads without a
 * component use DataBindingUtil's default component and forward to deprecated overloads that hand
 * this layout id to ViewDataBinding.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragMainVideoBinding extends ViewDataBinding {
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * There are no view references to capture, so only the component, the root and the observable
   * field count reach the base class.
   */
  protected FragMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations decide whether storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragMainVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_main_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate, so the caller must attach the returned root view.
    return ViewDataBinding.<FragMainVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_main_video, null, false, component);
  }

  public static FragMainVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMainVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for this layout on the given view and casts it to this type.
    return (FragMainVideoBinding)bind(component, view, com.ralnetra.video.R.layout.frag_main_video);
  }
}
