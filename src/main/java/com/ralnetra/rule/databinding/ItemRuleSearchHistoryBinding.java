/*
 * Declares typed fields for a search-history row layout, a delete icon and a title text, plus
 * factories that inflate the row or bind an existing row view. Every overload reaches
 * ViewDataBinding with the item_rule_search_history layout id from the rule module's R class. The
 * overloads without a component argument pass DataBindingUtil's default component. The row's model
 * is a BaseCustomViewModel, which a concrete subclass stores through setViewModel.
 */
package com.ralnetra.rule.databinding;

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

import com.sfrog.zcj.base.customview.BaseCustomViewModel;

public abstract class ItemRuleSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Kept in the base class so that getViewModel returns the row model last stored by the subclass.
   */
  @Bindable
  protected BaseCustomViewModel mViewModel;

  /**
   * Parameter order is delete icon and then title; the subclass passes the views in this order.
   */
  protected ItemRuleSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable BaseCustomViewModel viewModel);

  @Nullable
  public BaseCustomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRuleSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRuleSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRuleSearchHistoryBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.item_rule_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRuleSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRuleSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller attaches the returned row view
    // itself.
    return ViewDataBinding.<ItemRuleSearchHistoryBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.item_rule_search_history, null, false, component);
  }

  public static ItemRuleSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRuleSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from item_rule_search_history.
    return (ItemRuleSearchHistoryBinding)bind(component, view, com.ralnetra.rule.R.layout.item_rule_search_history);
  }
}
