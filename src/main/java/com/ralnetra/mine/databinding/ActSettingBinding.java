/*
 * Exposes the act_setting layout's single id-bearing view, a phone TextView, along with a bindable
 * ToolbarViewModel. Static inflate and bind factories all route to ViewDataBinding with
 * R.layout.act_setting, so callers receive the concrete subclass for that layout. That subclass
 * implements setViewModel and drives the toolbar include.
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

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_setting layout.
 */
public abstract class ActSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass supplies phoneTv from its mapped binding array together with the count of
   * observable fields it uses.
   */
  protected ActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneTv = phoneTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is returned detached and root only provides layout
    // parameters.
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root view must be attached by the caller.
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, null, false, component);
  }

  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view that was inflated from act_setting.
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }
}
