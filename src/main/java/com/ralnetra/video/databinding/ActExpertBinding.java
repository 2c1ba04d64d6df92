/*
 * Typed view holder for the act_expert layout. It exposes the back image, filter text and frame
 * container as final fields and keeps a bindable ToolbarViewModel reference. The static inflate
 * and bind overloads all end in the ViewDataBinding helpers with R.layout.act_expert, so callers
 * get a binding of this type without naming the implementation class.
 */
package com.ralnetra.video.databinding;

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
import com.ralnetra.video.R;

public abstract class ActExpertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final FrameLayout mFrameLayout;

  /**
   * Written by the implementation's setViewModel and returned by getViewModel; may be null.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the layout and the fields are final, so they
   * never change after construction.
   */
  protected ActExpertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView filterTv, FrameLayout mFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.filterTv = filterTv;
    this.mFrameLayout = mFrameLayout;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActExpertBinding>inflateInternal(inflater, R.layout.act_expert, root, attachToRoot, component);
  }

  @NonNull
  public static ActExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated unattached, and no layout params from a parent are
    // applied.
    return ViewDataBinding.<ActExpertBinding>inflateInternal(inflater, R.layout.act_expert, null, false, component);
  }

  public static ActExpertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExpertBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from act_expert and casts the result to this
    // type.
    return (ActExpertBinding)bind(component, view, R.layout.act_expert);
  }
}
