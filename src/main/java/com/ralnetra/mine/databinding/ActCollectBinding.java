/*
 * Declares the typed view field and the view model holder for the act_collect layout, plus static
 * factories that inflate or bind that layout. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding with R.layout.act_collect. setViewModel is left to the concrete binding.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_collect layout.
 */
public abstract class ActCollectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mFrameLayout;

  /**
   * Written by the concrete setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFrameLayout = mFrameLayout;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCollectBinding>inflateInternal(inflater, R.layout.act_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a container.
    return ViewDataBinding.<ActCollectBinding>inflateInternal(inflater, R.layout.act_collect, null, false, component);
  }

  public static ActCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated act_collect view; the cast assumes the view came
    // from that layout.
    return (ActCollectBinding)bind(component, view, R.layout.act_collect);
  }
}
