/*
 * Exposes the RecyclerView and SmartRefreshLayout of frag_subscribe_log as final fields, alongside
 * a BaseViewModel slot. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.frag_subscribe_log, and bind wraps an already inflated tree of that layout. The
 * overloads without a component use DataBindingUtil's default, and the subclass must implement
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for the frag_subscribe_log layout.
 */
public abstract class FragSubscribeLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Returned unchanged by getViewModel; null until setViewModel is called.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Receives views that were already found in the inflated tree.
   */
  protected FragSubscribeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root, its layout parameters apply to the new view; attachToRoot decides
   * whether the view is added to it as well.
   */
  @NonNull
  public static FragSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSubscribeLogBinding>inflateInternal(inflater, R.layout.frag_subscribe_log, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static FragSubscribeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSubscribeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragSubscribeLogBinding>inflateInternal(inflater, R.layout.frag_subscribe_log, null, false, component);
  }

  public static FragSubscribeLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSubscribeLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for views inflated from frag_subscribe_log.
    return (FragSubscribeLogBinding)bind(component, view, R.layout.frag_subscribe_log);
  }
}
