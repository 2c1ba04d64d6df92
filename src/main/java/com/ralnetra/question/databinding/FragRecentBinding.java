/*
 * Declares typed view fields for the frag_recent layout, which holds a search field, a
 * SmartRefreshLayout and a RecyclerView, along with factories that inflate the layout or bind it.
 * Each factory ends in ViewDataBinding.inflateInternal or bind with the frag_recent layout id. The
 * overloads without a component pass DataBindingUtil's default component. A concrete subclass
 * supplies the view instances and the behaviour of setViewModel.
 */
package com.ralnetra.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.question.R;

public abstract class FragRecentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final EditText searchEt;

  /**
   * Kept in the base class so that getViewModel returns whatever the subclass last stored.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected FragRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout,
      EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.searchEt = searchEt;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragRecentBinding>inflateInternal(inflater, R.layout.frag_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the inflated root is not attached
    // anywhere.
    return ViewDataBinding.<FragRecentBinding>inflateInternal(inflater, R.layout.frag_recent, null, false, component);
  }

  public static FragRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from frag_recent.
    return (FragRecentBinding)bind(component, view, R.layout.frag_recent);
  }
}
