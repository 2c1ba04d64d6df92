/*
 * Typed binding for the act_customer_chat layout. It exposes the toolbar, back icon, title, right
 * icon and fragment container as final fields, plus a bindable ToolbarViewModel. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with this layout
 * id; the short forms fill in DataBindingUtil.getDefaultComponent(). The activity uses imgBack and
 * rightIv for clicks and the container's id for the chat fragment.
 */
package com.ralnetra.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.question.R;

public abstract class ActCustomerChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView txvTitle;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The views are looked up once by the subclass and fixed for the binding's life;
   * _localFieldCount is the number of observable fields it watches.
   */
  protected ActCustomerChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, FrameLayout mFrameLayout, Toolbar mToolbar, ImageView rightIv,
      TextView txvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.mFrameLayout = mFrameLayout;
    this.mToolbar = mToolbar;
    this.rightIv = rightIv;
    this.txvTitle = txvTitle;
  }

  /**
   * Implemented by ActCustomerChatBindingImpl, which only stores the value.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActCustomerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; whether the view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCustomerChatBinding>inflateInternal(inflater, R.layout.act_customer_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActCustomerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActCustomerChatBinding>inflateInternal(inflater, R.layout.act_customer_chat, null, false, component);
  }

  public static ActCustomerChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCustomerChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of act_customer_chat.
    return (ActCustomerChatBinding)bind(component, view, R.layout.act_customer_chat);
  }
}
