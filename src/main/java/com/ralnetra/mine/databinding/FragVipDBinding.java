/*
 * Exposes the views of frag_vip_d as final fields together with a BaseViewModel slot. The views
 * are three RecyclerViews, two TextViews and a CheckedTextView. The static inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.frag_vip_d, while bind wraps a tree already
 * inflated from that layout. The overloads without a component use DataBindingUtil's default, and
 * setViewModel is defined by the concrete subclass.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for the frag_vip_d layout.
 */
public abstract class FragVipDBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appreciationRv;

  @NonNull
  public final RecyclerView baseRv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final CheckedTextView privacyTipTv;

  /**
   * getViewModel hands back this reference unchanged; it is null until a model is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views arrive already found in the inflated tree; the parameter order, not the layout order,
   * decides which argument fills which field.
   */
  protected FragVipDBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appreciationRv, RecyclerView baseRv, TextView nextTv, RecyclerView priceRv, TextView priceTv, CheckedTextView privacyTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appreciationRv = appreciationRv;
    this.baseRv = baseRv;
    this.nextTv = nextTv;
    this.priceRv = priceRv;
    this.priceTv = priceTv;
    this.privacyTipTv = privacyTipTv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A non-null root gives the new view its layout parameters; attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static FragVipDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragVipDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragVipDBinding>inflateInternal(inflater, R.layout.frag_vip_d, root, attachToRoot, component);
  }

  /**
   * The result has no parent, so the caller must attach the root view itself.
   */
  @NonNull
  public static FragVipDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragVipDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragVipDBinding>inflateInternal(inflater, R.layout.frag_vip_d, null, false, component);
  }

  public static FragVipDBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragVipDBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from frag_vip_d; any other layout fails the cast.
    return (FragVipDBinding)bind(component, view, R.layout.frag_vip_d);
  }
}
