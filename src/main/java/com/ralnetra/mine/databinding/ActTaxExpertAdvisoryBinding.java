/*
 * Exposes the act_tax_expert_advisory layout's id-bearing views (a TextView and an ImageView) and
 * a bindable ToolbarViewModel. Static inflate and bind factories all call into ViewDataBinding
 * with R.layout.act_tax_expert_advisory, so callers receive the concrete subclass for that layout.
 * The subclass implements setViewModel, which marks it dirty and schedules a rebind.
 */
package com.ralnetra.mine.databinding;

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

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_tax_expert_advisory layout.
 */
public abstract class ActTaxExpertAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyLogsTv;

  @NonNull
  public final ImageView contentIv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass supplies the TextView and ImageView from its mapped array, in that order, after
   * the observable-field count.
   */
  protected ActTaxExpertAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyLogsTv, ImageView contentIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyLogsTv = buyLogsTv;
    this.contentIv = contentIv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActTaxExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTaxExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view comes back detached and root only lends layout parameters.
    return ViewDataBinding.<ActTaxExpertAdvisoryBinding>inflateInternal(inflater, R.layout.act_tax_expert_advisory, root, attachToRoot, component);
  }

  @NonNull
  public static ActTaxExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTaxExpertAdvisoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must attach the returned root.
    return ViewDataBinding.<ActTaxExpertAdvisoryBinding>inflateInternal(inflater, R.layout.act_tax_expert_advisory, null, false, component);
  }

  public static ActTaxExpertAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActTaxExpertAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only for a view inflated from act_tax_expert_advisory.
    return (ActTaxExpertAdvisoryBinding)bind(component, view, R.layout.act_tax_expert_advisory);
  }
}
