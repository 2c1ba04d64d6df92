/*
 * Declares the binding for the frag_recommend_video layout: a RecyclerView reference and a
 * bindable BaseViewModel. Static factories either inflate that layout or bind an existing view.
 * Each factory without a component argument forwards to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). That overload calls inflateInternal or bind with the
 * layout id. A subclass supplies setViewModel and passes the located view to the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragRecommendVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields this binding watches. The
   * RecyclerView has to be located by the caller before this runs.
   */
  protected FragRecommendVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters, and a null root gives a detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragRecommendVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_recommend_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragRecommendVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.frag_recommend_video, null, false, component);
  }

  public static FragRecommendVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRecommendVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the result is then
    // cast to this type.
    return (FragRecommendVideoBinding)bind(component, view, com.ralnetra.video.R.layout.frag_recommend_video);
  }
}
