/*
 * Gives typed access to the views of the frag_advisory layout: a RecyclerView, a LinearLayout and
 * the root SmartRefreshLayout. It also holds a ToolbarViewModel variable. Every static inflate and
 * bind overload reaches ViewDataBinding, which either builds the tree from R.layout.frag_advisory
 * or wraps an existing one, then returns the concrete subclass with these fields filled. Callers
 * read the view fields directly and pass a model through setViewModel, whose effect the subclass
 * decides.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView advisoryRv;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass passes views it has already found in the tree. _localFieldCount tells the base
   * class how many observable fields to track.
   */
  protected FragAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView advisoryRv, LinearLayout mLinearLayout,
      SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advisoryRv = advisoryRv;
    this.mLinearLayout = mLinearLayout;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<FragAdvisoryBinding>inflateInternal(inflater, R.layout.frag_advisory, root, attachToRoot, component);
  }

  @NonNull
  public static FragAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragAdvisoryBinding>inflateInternal(inflater, R.layout.frag_advisory, null, false, component);
  }

  @NonNull
  public static FragAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated frag_advisory layout, since the binding class is
    // looked up from that layout id and the view's tag.
    return (FragAdvisoryBinding)bind(component, view, R.layout.frag_advisory);
  }
}
