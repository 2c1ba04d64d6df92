/*
 * Exposes the back image, code image, its container and the recycler view of act_invite as public
 * fields, holds a BaseViewModel, and offers static inflate and bind methods for
 * R.layout.act_invite. Overloads without a component supply DataBindingUtil's default one and
 * forward to the deprecated overloads that call ViewDataBinding.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for the act_invite layout.
 */
public abstract class ActInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView codeIv;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Filled by the concrete setViewModel; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The concrete binding passes slots 1, 3, 2 and 4 to these parameters, in that order.
   */
  protected ActInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView codeIv, LinearLayout codeView, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.codeIv = codeIv;
    this.codeView = codeView;
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActInviteBinding>inflateInternal(inflater, R.layout.act_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container itself.
    return ViewDataBinding.<ActInviteBinding>inflateInternal(inflater, R.layout.act_invite, null, false, component);
  }

  public static ActInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an act_invite layout for the cast to succeed.
    return (ActInviteBinding)bind(component, view, R.layout.act_invite);
  }
}
