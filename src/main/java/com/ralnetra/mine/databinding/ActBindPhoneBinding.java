/*
 * Declares the view references and bindable ToolbarViewModel for the act_bind_phone layout, with
 * static inflate and bind helpers that all resolve to R.layout.act_bind_phone through
 * ViewDataBinding. A concrete subclass supplies the views through the protected constructor and
 * implements setViewModel.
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
 * Binding for the act_bind_phone layout.
 */
public abstract class ActBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final EditText smsCodeEt;

  /**
   * Set by the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Only stores the views it is given; the local field count goes straight to ViewDataBinding.
   */
  protected ActBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv, EditText phoneEt, TextView sendCodeTv, EditText smsCodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.phoneEt = phoneEt;
    this.sendCodeTv = sendCodeTv;
    this.smsCodeEt = smsCodeEt;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the inflated view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<ActBindPhoneBinding>inflateInternal(inflater, R.layout.act_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActBindPhoneBinding>inflateInternal(inflater, R.layout.act_bind_phone, null, false, component);
  }

  public static ActBindPhoneBinding bind(@NonNull View view) {
    // Wraps an already inflated act_bind_phone view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActBindPhoneBinding)bind(component, view, R.layout.act_bind_phone);
  }
}
