/*
 * Declares the binding type for the item_search_key layout: a bindable HotKeyEntity view model
 * with an abstract setter, plus static factories that inflate the layout or attach to an existing
 * view. Each overload without a component argument delegates to its deprecated sibling with
 * DataBindingUtil's default component. Those siblings call ViewDataBinding's internal inflate or
 * bind with the item_search_key layout id.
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

import com.ralnetra.common.entity.HotKeyEntity;

public abstract class ItemSearchKeyBinding extends ViewDataBinding {
  @Bindable
  protected HotKeyEntity mViewModel;

  protected ItemSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and decide whether storing it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable HotKeyEntity viewModel);

  @Nullable
  public HotKeyEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root receives the inflated view only when attachToRoot is true; otherwise it only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchKeyBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.item_search_key, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ItemSearchKeyBinding>inflateInternal(inflater, com.ralnetra.rule.R.layout.item_search_key, null, false, component);
  }

  public static ItemSearchKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (ItemSearchKeyBinding)bind(component, view, com.ralnetra.rule.R.layout.item_search_key);
  }
}
