/*
 * Declares the binding type for the act_video_result layout: public final references to the views
 * cancelTv, mFrameLayout and searchEt, a bindable BaseViewModel, and static factories. The
 * constructor receives the three views once, and they stay fixed for the life of the binding. The
 * view model is read back through getViewModel. Overloads without a component fall back to
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding's inflate or bind with this layout id.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class ActVideoResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final EditText searchEt;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class as the number of observable fields a subclass
   * tracks.
   */
  protected ActVideoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, FrameLayout mFrameLayout, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.mFrameLayout = mFrameLayout;
    this.searchEt = searchEt;
  }

  /**
   * Implementations decide whether storing the model also marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated view only when attachToRoot is true; otherwise it only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActVideoResultBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.act_video_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<ActVideoResultBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.act_video_result, null, false, component);
  }

  public static ActVideoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVideoResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (ActVideoResultBinding)bind(component, view, com.ralnetra.video.R.layout.act_video_result);
  }
}
