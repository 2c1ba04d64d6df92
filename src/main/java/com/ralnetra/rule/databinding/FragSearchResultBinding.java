/*
 * Declares typed view fields for the frag_search_result layout: two CheckedTextViews, a filter
 * text, a plain overlay View, a refresh layout, a list and an image. It also provides factories
 * that inflate the layout or bind it. Every overload reaches ViewDataBinding with the
 * frag_search_result id from the rule module's R class. The overloads without a component argument
 * use DataBindingUtil's default component. A concrete subclass fills the fields through the
 * protected constructor and implements setViewModel.
 */
package com.ralnetra.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView correlationView;

  @NonNull
  public final TextView filterTv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layerView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ImageView mSpace;

  @NonNull
  public final CheckedTextView timeView;

  /**
   * The base class holds the model so that getViewModel works regardless of how the subclass sets
   * it.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Parameter order is correlation, filter, layer, list, refresh layout, space and time; the
   * subclass must pass the views in exactly this order, because the two CheckedTextViews would
   * otherwise be swapped without any type error.
   */
  protected FragSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView correlationView, TextView filterTv, View layerView, RecyclerView
      mRecyclerView, SmartRefreshLayout mSmartRefreshLayout, ImageView mSpace, CheckedTextView
      timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correlationView = correlationView;
    this.filterTv = filterTv;
    this.layerView = layerView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mSpace = mSpace;
    this.timeView = timeView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload that performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSearchResultBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.frag_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is left unattached.
    return ViewDataBinding.<FragSearchResultBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.frag_search_result, null, false, component);
  }

  public static FragSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding belongs to frag_search_result.
    return (FragSearchResultBinding)bind(component, view, com.ralnetra.rule.R.layout.frag_search_result);
  }
}
