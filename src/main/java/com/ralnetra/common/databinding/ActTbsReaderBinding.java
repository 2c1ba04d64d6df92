/*
 * Typed access to the act_tbs_reader layout, which has a root LinearLayout, a FrameLayout
 * container and a bindable ToolbarViewModel. Its inflate and bind entry points match those of the
 * other layout bindings and all resolve through ViewDataBinding with R.layout.act_tbs_reader.
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;

public abstract class ActTbsReaderBinding extends ViewDataBinding {
  public final LinearLayout rootView;

  /**
   * Container view; this binding puts nothing into it, so any content is added by the caller.
   */
  public final FrameLayout tbsView;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass passes in views from its slot array, and each is stored once.
   */
  protected ActTbsReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, FrameLayout tbsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tbsView = tbsView;
  }

  /**
   * The subclass implementation marks the binding dirty and requests a rebind so the toolbar picks
   * up the new model.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActTbsReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTbsReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActTbsReaderBinding>inflateInternal(inflater, R.layout.act_tbs_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActTbsReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTbsReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<ActTbsReaderBinding>inflateInternal(inflater, R.layout.act_tbs_reader, null, false, component);
  }

  public static ActTbsReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActTbsReaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActTbsReaderBinding)bind(component, view, R.layout.act_tbs_reader);
  }
}
