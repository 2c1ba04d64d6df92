/*
 * Describes the invoice management screen's binding: eight views found by id, held as public final
 * fields, and a BaseViewModel slot. The views are TextViews, an ImageView, a RelativeLayout, a
 * SmartRefreshLayout and a RecyclerView. The constructor only stores the views it is given. The
 * inflate and bind overloads reach it through ViewDataBinding for R.layout.act_invoice_management,
 * and setViewModel is left to subclasses.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Binding for the act_invoice_management layout.
 */
public abstract class ActInvoiceManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView allCheckedTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView invoiceLogTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout mRelativeLayout;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView orderNumTv;

  /**
   * Last model passed to setViewModel, and null until then; getViewModel returns it as is.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views arrive already cast, in this parameter order, and are stored without any null check.
   */
  protected ActInvoiceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allCheckedTv, ImageView backIv, TextView invoiceLogTv, RecyclerView mRecyclerView, RelativeLayout mRelativeLayout, SmartRefreshLayout mSmartRefreshLayout, TextView nextTv, TextView orderNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCheckedTv = allCheckedTv;
    this.backIv = backIv;
    this.invoiceLogTv = invoiceLogTv;
    this.mRecyclerView = mRecyclerView;
    this.mRelativeLayout = mRelativeLayout;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.nextTv = nextTv;
    this.orderNumTv = orderNumTv;
  }

  /**
   * Subclasses decide whether storing a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Attaches the view to root only when attachToRoot is true; otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static ActInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed as this class.
    return ViewDataBinding.<ActInvoiceManagementBinding>inflateInternal(inflater, R.layout.act_invoice_management, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default DataBindingComponent.
   */
  @NonNull
  public static ActInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActInvoiceManagementBinding>inflateInternal(inflater, R.layout.act_invoice_management, null, false, component);
  }

  /**
   * Binds a view already inflated from act_invoice_management.
   */
  public static ActInvoiceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActInvoiceManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActInvoiceManagementBinding)bind(component, view, R.layout.act_invoice_management);
  }
}
