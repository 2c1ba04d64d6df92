/*
 * Abstract binding for the frag_chat_tax layout. It exposes the KJChatKeyboard input box and the
 * RecyclerView as final fields and the viewModel variable as a getter with an abstract setter.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.frag_chat_tax. bind
 * goes through ViewDataBinding's static bind, which reaches DataBinderMapperImpl.getDataBinder and
 * its tag check, and that builds FragChatTaxBindingImpl.
 */
package org.kymjs.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.sfrog.zcj.base.binding.BaseViewModel;
import org.kymjs.chat.widget.KJChatKeyboard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.kymjs.chat.R;

public abstract class FragChatTaxBinding extends ViewDataBinding {
  @NonNull
  public final KJChatKeyboard chatMsgInputBox;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; FragChatTaxBindingImpl
   * passes 0.
   */
  protected FragChatTaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KJChatKeyboard chatMsgInputBox,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMsgInputBox = chatMsgInputBox;
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragChatTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChatTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragChatTaxBinding>inflateInternal(inflater, R.layout.frag_chat_tax, root, attachToRoot, component);
  }

  @NonNull
  public static FragChatTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragChatTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<FragChatTaxBinding>inflateInternal(inflater, R.layout.frag_chat_tax, null, false, component);
  }

  public static FragChatTaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragChatTaxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root carrying its "_0" tag, or the mapper throws.
    return (FragChatTaxBinding)bind(component, view, R.layout.frag_chat_tax);
  }
}
