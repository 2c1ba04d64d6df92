/*
 * Base binding type for the act_search_result layout: it exposes the single id-bearing FrameLayout
 * and a bindable ToolbarViewModel. Its static inflate and bind overloads all pass
 * R.layout.act_search_result to ViewDataBinding, which returns the concrete subclass that fills
 * the field.
 */
package com.ralnetra.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.rule.R;

public abstract class ActSearchResultBinding extends ViewDataBinding {
  /**
   * The current toolbar model, read back by getViewModel and used by the subclass when binding.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The container for the results content, found by its id in the layout.
   */
  public final FrameLayout mFrameLayout;

  protected ActSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFrameLayout = mFrameLayout;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActSearchResultBinding>inflateInternal(inflater, R.layout.act_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActSearchResultBinding>inflateInternal(inflater, R.layout.act_search_result, null, false, component);
  }

  @NonNull
  public static ActSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from act_search_result, or the cast fails.
    return (ActSearchResultBinding)bind(component, view, R.layout.act_search_result);
  }
}
