/*
 * Describes the invoice log screen's binding: a SmartRefreshLayout and a RecyclerView found by id,
 * plus a ToolbarViewModel slot. Every inflate and bind overload ends in ViewDataBinding, which
 * returns the binding object for R.layout.act_invoice_log. Callers then hand it a model through
 * setViewModel, which subclasses implement.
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

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for the act_invoice_log layout.
 */
public abstract class ActInvoiceLogBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that carries this id in the inflated layout.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActInvoiceLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * params and the view is left detached.
   */
  @NonNull
  public static ActInvoiceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActInvoiceLogBinding>inflateInternal(inflater, R.layout.act_invoice_log, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static ActInvoiceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActInvoiceLogBinding>inflateInternal(inflater, R.layout.act_invoice_log, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_invoice_log rather than inflating a new one.
   */
  public static ActInvoiceLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActInvoiceLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActInvoiceLogBinding)bind(component, view, R.layout.act_invoice_log);
  }
}
