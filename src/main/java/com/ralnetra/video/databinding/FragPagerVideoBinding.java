/*
 * Declares the binding type for the frag_pager_video layout. It exposes its ViewPager2 as a final
 * public field, plus a bindable BaseViewModel read through getViewModel. The constructor receives
 * the ViewPager2 once. Inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to deprecated overloads that pass this layout id to
 * ViewDataBinding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragPagerVideoBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 mViewPager;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The ViewPager2 is fixed here for the life of the binding, and the field count goes straight to
   * the base class.
   */
  protected FragPagerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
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
  public static FragPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated view only when attachToRoot is true; otherwise it only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragPagerVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_pager_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragPagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragPagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return ViewDataBinding.<FragPagerVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_pager_video, null, false, component);
  }

  public static FragPagerVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragPagerVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (FragPagerVideoBinding)bind(component, view, com.ralnetra.video.R.layout.frag_pager_video);
  }
}
