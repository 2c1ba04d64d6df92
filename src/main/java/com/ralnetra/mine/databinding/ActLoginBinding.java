/*
 * Describes the login screen's binding: seven views found by id, exposed as public final fields,
 * plus a BaseViewModel slot. The views are two EditTexts, two TextViews, a CheckedTextView and two
 * ImageViews. Each inflate and bind overload ends in ViewDataBinding with R.layout.act_login, and
 * setViewModel is left to subclasses.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for the act_login layout.
 */
public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView expertLoginIv;

  @NonNull
  public final EditText phoneEt;

  /**
   * A CheckedTextView keeps its checked state on the view itself; nothing in this binding reads or
   * changes it.
   */
  @NonNull
  public final CheckedTextView privacyTipTv;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final EditText smsCodeEt;

  @NonNull
  public final ImageView wechatLoginIv;

  /**
   * Holds the last model passed to setViewModel, and is null until one is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Stores each view as given, in this parameter order, with no null checks.
   */
  protected ActLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv, ImageView expertLoginIv, EditText phoneEt, CheckedTextView privacyTipTv, TextView sendCodeTv, EditText smsCodeEt, ImageView wechatLoginIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.expertLoginIv = expertLoginIv;
    this.phoneEt = phoneEt;
    this.privacyTipTv = privacyTipTv;
    this.sendCodeTv = sendCodeTv;
    this.smsCodeEt = smsCodeEt;
    this.wechatLoginIv = wechatLoginIv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default DataBindingComponent. Root, if given, supplies layout params, and
   * attachToRoot decides whether the view is added to it.
   */
  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, root, attachToRoot, component);
  }

  /**
   * Inflates the view detached, with a null root and attachToRoot false.
   */
  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, null, false, component);
  }

  /**
   * Binds an existing act_login view instead of inflating a new one.
   */
  public static ActLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActLoginBinding)bind(component, view, R.layout.act_login);
  }
}
