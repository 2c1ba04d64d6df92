/*
 * Exposes the act_subscribe_log layout's tab strip (a SlidingTabLayout) and ViewPager, plus a
 * bindable ToolbarViewModel. Static factories either inflate the layout or bind an existing view,
 * all through ViewDataBinding with R.layout.act_subscribe_log, so callers get the concrete
 * subclass. The tab strip and pager are only exposed here; any linking between them happens in
 * caller code. The subclass implements setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binding for the act_subscribe_log layout.
 */
public abstract class ActSubscribeLogBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass passes the tab layout and pager from its mapped binding array, in that order.
   */
  protected ActSubscribeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout mSlidingTabLayout, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mViewPager = mViewPager;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller attaches the view.
    return ViewDataBinding.<ActSubscribeLogBinding>inflateInternal(inflater, R.layout.act_subscribe_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActSubscribeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root itself.
    return ViewDataBinding.<ActSubscribeLogBinding>inflateInternal(inflater, R.layout.act_subscribe_log, null, false, component);
  }

  public static ActSubscribeLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSubscribeLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from act_subscribe_log.
    return (ActSubscribeLogBinding)bind(component, view, R.layout.act_subscribe_log);
  }
}
