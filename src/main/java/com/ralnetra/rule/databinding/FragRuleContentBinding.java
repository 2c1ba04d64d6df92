/*
 * Declares typed view fields for the frag_rule_content layout, which holds a RecyclerView inside a
 * SmartRefreshLayout, together with factories that inflate or bind that layout. Each inflate
 * overload calls ViewDataBinding.inflateInternal with the layout id from the rule module's R
 * class. The bind overloads go through ViewDataBinding.bind with the same id. Overloads without a
 * component use DataBindingUtil's default component. A concrete subclass supplies the views and
 * implements setViewModel.
 */
package com.ralnetra.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragRuleContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Shared storage for the model; the subclass setter writes it and getViewModel reads it back.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  protected FragRuleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static FragRuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fully qualified to the rule module's R class, so the rule layout resource
    // is the one inflated.
    return ViewDataBinding.<FragRuleContentBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.frag_rule_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragRuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<FragRuleContentBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.frag_rule_content, null, false, component);
  }

  public static FragRuleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRuleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from frag_rule_content.
    return (FragRuleContentBinding)bind(component, view, com.ralnetra.rule.R.layout.frag_rule_content);
  }
}
