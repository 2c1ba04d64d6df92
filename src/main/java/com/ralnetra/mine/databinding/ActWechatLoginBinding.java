/*
 * Base binding for act_wechat_login exposing its two container views and a BaseViewModel slot,
 * with static factories keyed by R.layout.act_wechat_login that inflate the layout or attach to an
 * existing view via ViewDataBinding.inflateInternal and ViewDataBinding's bind. The concrete
 * subclass fills both fields through the constructor and implements setViewModel; the root layout
 * is not exposed here.
 */
package com.ralnetra.mine.databinding;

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

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class ActWechatLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout expertLoginIntoView;

  @NonNull
  public final FrameLayout wechatLoginView;

  @Bindable
  protected BaseViewModel mViewModel;

  protected ActWechatLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout expertLoginIntoView, FrameLayout wechatLoginView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expertLoginIntoView = expertLoginIntoView;
    this.wechatLoginView = wechatLoginView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; the caller is responsible for
    // adding the view.
    return ViewDataBinding.<ActWechatLoginBinding>inflateInternal(inflater, R.layout.act_wechat_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActWechatLoginBinding>inflateInternal(inflater, R.layout.act_wechat_login, null, false, component);
  }

  public static ActWechatLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWechatLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast assumes view came from act_wechat_login, since that layout id selects the binding
    // class.
    return (ActWechatLoginBinding)bind(component, view, R.layout.act_wechat_login);
  }
}
