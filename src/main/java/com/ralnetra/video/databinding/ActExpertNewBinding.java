/*
 * Typed view holder for the act_expert_new layout. It exposes backIv, filterTv, layerView, the
 * TabLayout, the Toolbar and the ViewPager as final fields and holds a bindable ToolbarViewModel.
 * Every inflate and bind overload funnels into the ViewDataBinding helpers with
 * R.layout.act_expert_new, so callers get a binding of this type without naming the implementation
 * class.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.video.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActExpertNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final View layerView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Written by the implementation's setViewModel and returned by getViewModel; null until a view
   * model is set.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0.
   */
  protected ActExpertNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView filterTv, View layerView, TabLayout mTabLayout,
      Toolbar mToolbar, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.filterTv = filterTv;
    this.layerView = layerView;
    this.mTabLayout = mTabLayout;
    this.mToolbar = mToolbar;
    this.mViewPager = mViewPager;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActExpertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; the overload below that takes a component
    // is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActExpertNewBinding>inflateInternal(inflater, R.layout.act_expert_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActExpertNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back unattached and without parent layout params.
    return ViewDataBinding.<ActExpertNewBinding>inflateInternal(inflater, R.layout.act_expert_new, null, false, component);
  }

  public static ActExpertNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExpertNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from act_expert_new and casts the result to this type.
    return (ActExpertNewBinding)bind(component, view, R.layout.act_expert_new);
  }
}
