/*
 * Gives typed access to the views of the frag_expert layout, one TextView and three LabelsView
 * widgets, and holds a BaseViewModel variable. The static inflate and bind overloads all reach
 * ViewDataBinding, which inflates R.layout.frag_expert or wraps an existing tree and returns the
 * concrete subclass with the fields filled. The overloads taking a component are marked
 * deprecated; the others pass DataBindingUtil's default component to them.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.widget.LabelsView;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragExpertBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final LabelsView mFieldLabels;

  @NonNull
  public final LabelsView mIndustryLabels;

  @NonNull
  public final LabelsView mTaxLabelsView;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The three LabelsView arguments share a type, so passing them in the wrong order would compile
   * yet wire each field to another view.
   */
  protected FragExpertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descTv, LabelsView mFieldLabels, LabelsView mIndustryLabels,
      LabelsView mTaxLabelsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.mFieldLabels = mFieldLabels;
    this.mIndustryLabels = mIndustryLabels;
    this.mTaxLabelsView = mTaxLabelsView;
  }

  /**
   * The subclass supplies the body, and with it whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragExpertBinding>inflateInternal(inflater, R.layout.frag_expert, root, attachToRoot, component);
  }

  @NonNull
  public static FragExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragExpertBinding>inflateInternal(inflater, R.layout.frag_expert, null, false, component);
  }

  @NonNull
  public static FragExpertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragExpertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated frag_expert layout, because the binding is chosen
    // from the layout id and the view's tag.
    return (FragExpertBinding)bind(component, view, R.layout.frag_expert);
  }
}
