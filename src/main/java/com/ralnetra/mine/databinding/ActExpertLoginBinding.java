/*
 * Exposes the act_expert_login views as public fields: the phoneEt, smsCodeEt and pwdEt inputs,
 * the codeView and pwdView containers, the sendCodeTv, LoginTypeTv and confirmTv text views, a
 * checkbox and a checked text view. It also holds a BaseViewModel. Static inflate and bind methods
 * create or attach the binding for R.layout.act_expert_login, and the short overloads forward with
 * DataBindingUtil's default component.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for the act_expert_login layout.
 */
public abstract class ActExpertLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView LoginTypeTv;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final CheckedTextView privacyTipTv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final LinearLayout pwdView;

  @NonNull
  public final CheckBox seeIv;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final EditText smsCodeEt;

  /**
   * Set through the concrete setViewModel and returned by getViewModel.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The views arrive in this parameter order, not in slot order; the concrete binding matches each
   * one to its slot.
   */
  protected ActExpertLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LoginTypeTv, LinearLayout codeView, TextView confirmTv, EditText phoneEt, CheckedTextView privacyTipTv, EditText pwdEt, LinearLayout pwdView, CheckBox seeIv, TextView sendCodeTv, EditText smsCodeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LoginTypeTv = LoginTypeTv;
    this.codeView = codeView;
    this.confirmTv = confirmTv;
    this.phoneEt = phoneEt;
    this.privacyTipTv = privacyTipTv;
    this.pwdEt = pwdEt;
    this.pwdView = pwdView;
    this.seeIv = seeIv;
    this.sendCodeTv = sendCodeTv;
    this.smsCodeEt = smsCodeEt;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActExpertLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the type parameter gives the result this
    // binding type.
    return ViewDataBinding.<ActExpertLoginBinding>inflateInternal(inflater, R.layout.act_expert_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActExpertLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActExpertLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is not attached to any container.
    return ViewDataBinding.<ActExpertLoginBinding>inflateInternal(inflater, R.layout.act_expert_login, null, false, component);
  }

  public static ActExpertLoginBinding bind(@NonNull View view) {
    // Works on a view already inflated from act_expert_login; a view from another layout fails the
    // cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExpertLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActExpertLoginBinding)bind(component, view, R.layout.act_expert_login);
  }
}
