/*
 * Exposes the act_cancel_service layout's remark input, its numTv and submitTv text views and a
 * bindable ToolbarViewModel. Its static inflate and bind methods all load or look up
 * R.layout.act_cancel_service through ViewDataBinding. The protected constructor only stores views
 * handed in by a concrete subclass, which also implements setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_cancel_service layout.
 */
public abstract class ActCancelServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView numTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView submitTv;

  /**
   * Null until setViewModel in the subclass assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActCancelServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numTv, EditText remarkEt, TextView submitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numTv = numTv;
    this.remarkEt = remarkEt;
    this.submitTv = submitTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActCancelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCancelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCancelServiceBinding>inflateInternal(inflater, R.layout.act_cancel_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActCancelServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCancelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout parameters are applied to the
    // root view.
    return ViewDataBinding.<ActCancelServiceBinding>inflateInternal(inflater, R.layout.act_cancel_service, null, false, component);
  }

  public static ActCancelServiceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from act_cancel_service instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCancelServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCancelServiceBinding)bind(component, view, R.layout.act_cancel_service);
  }
}
