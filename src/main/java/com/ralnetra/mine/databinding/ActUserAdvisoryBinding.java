/*
 * Holds the views of the act_user_advisory layout as final fields, together with a
 * ToolbarViewModel slot, and offers static factories that return an instance. The views are a text
 * view, an image view, a SlidingTabLayout and a ViewPager. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.act_user_advisory, and bind wraps a view tree
 * already inflated from that layout. The shorter overloads pass in DataBindingUtil's default
 * component, and a subclass must supply setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for the act_user_advisory layout.
 */
public abstract class ActUserAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Set through setViewModel and returned unchanged by getViewModel; it stays null until a model
   * is supplied.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Takes views already found in the inflated tree; the local field count tells the base class how
   * many observable fields it tracks.
   */
  protected ActUserAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterView, ImageView imgBack, SlidingTabLayout mSlidingTabLayout, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterView = filterView;
    this.imgBack = imgBack;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mViewPager = mViewPager;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflating against a non-null root lets that root's layout parameters apply to the new view;
   * attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static ActUserAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserAdvisoryBinding>inflateInternal(inflater, R.layout.act_user_advisory, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to place the returned root in
   * a hierarchy.
   */
  @NonNull
  public static ActUserAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActUserAdvisoryBinding>inflateInternal(inflater, R.layout.act_user_advisory, null, false, component);
  }

  public static ActUserAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from act_user_advisory.
    return (ActUserAdvisoryBinding)bind(component, view, R.layout.act_user_advisory);
  }
}
