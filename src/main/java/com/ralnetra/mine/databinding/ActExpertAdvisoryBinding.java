/*
 * Exposes the container frame, filter text view and back image of the act_expert_advisory layout
 * as public fields, holds a ToolbarViewModel, and offers static ways to inflate that layout or
 * bind an inflated view. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding with R.layout.act_expert_advisory.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_expert_advisory layout.
 */
public abstract class ActExpertAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView filterView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Read back unchanged by getViewModel; the concrete setViewModel decides how a new value is
   * stored.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The concrete binding passes the views in this parameter order, which differs from their slot
   * order in the layout.
   */
  protected ActExpertAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView filterView, ImageView imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.filterView = filterView;
    this.imgBack = imgBack;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are added to root.
    return ViewDataBinding.<ActExpertAdvisoryBinding>inflateInternal(inflater, R.layout.act_expert_advisory, root, attachToRoot, component);
  }

  @NonNull
  public static ActExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActExpertAdvisoryBinding>inflateInternal(inflater, R.layout.act_expert_advisory, null, false, component);
  }

  public static ActExpertAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExpertAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view; the view must be a root of act_expert_advisory.
    return (ActExpertAdvisoryBinding)bind(component, view, R.layout.act_expert_advisory);
  }
}
