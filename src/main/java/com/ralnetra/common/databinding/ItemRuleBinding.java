/*
 * Declares the label and title views (both with ids) and the HomeDataEntity variable of item_rule,
 * and creates that binding. Each inflate or bind overload passes R.layout.item_rule to
 * ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The date TextView has no id and is kept by
 * ItemRuleBindingImpl.
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;

/**
 * Binding for item_rule: a text article row; the date is bound from viewModel.
 */
public abstract class ItemRuleBinding extends ViewDataBinding {
  public final com.ralnetra.common.widget.LabelsView mLabelsView;

  /**
   * executeBindings in ItemRuleBindingImpl writes only the date view and never this title.
   */
  public final android.widget.TextView titleTv;

  /**
   * getViewModel returns this as is, so it is null until setViewModel runs.
   */
  @Bindable
  protected com.ralnetra.common.entity.HomeDataEntity mViewModel;

  protected ItemRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralnetra.common.widget.LabelsView mLabelsView,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLabelsView = mLabelsView;
    this.titleTv = titleTv;
  }

  /**
   * ItemRuleBindingImpl implements this by storing the item, marking it dirty and requesting a
   * rebind that refreshes the date.
   */
  public abstract void setViewModel(@Nullable com.ralnetra.common.entity.HomeDataEntity viewModel);

  @Nullable
  public com.ralnetra.common.entity.HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemRuleBinding>inflateInternal(inflater, R.layout.item_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRuleBinding>inflateInternal(inflater, R.layout.item_rule, null, false, component);
  }

  public static ItemRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view came from item_rule.
    return (ItemRuleBinding)bind(component, view, R.layout.item_rule);
  }
}
