/*
 * Declares the binding for the frag_video layout. It has a SlidingTabLayout, a ViewPager, an
 * ImageView and a bindable BaseViewModel. The static factories inflate or bind that layout, and
 * the component-free overloads fill in DataBindingUtil.getDefaultComponent(). A subclass passes
 * the located views to the protected constructor and implements setViewModel.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

public abstract class FragVideoBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final ImageView searchIv;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Fields are assigned by position: tab layout first, then pager, then the image view. Callers
   * must pass the views in that order.
   */
  protected FragVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout mSlidingTabLayout, ViewPager mViewPager, ImageView searchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mViewPager = mViewPager;
    this.searchIv = searchIv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With attachToRoot false and a non-null root, the view
    // gets root's layout parameters but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with the frag_video layout id.
    return ViewDataBinding.<FragVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the inflated root stays detached.
    return ViewDataBinding.<FragVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_video, null, false, component);
  }

  public static FragVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library creates the binding for frag_video from view; the cast narrows its result to
    // this type.
    return (FragVideoBinding)bind(component, view, com.ralnetra.video.R.layout.frag_video);
  }
}
