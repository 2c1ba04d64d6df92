/*
 * Holds typed references to the act_opinion layout's text input, list and submit label, plus the
 * ToolbarViewModel bound to that layout. Callers get an instance through the static inflate or
 * bind methods, which pass R.layout.act_opinion to ViewDataBinding.inflateInternal or bind. Those
 * calls return the concrete subclass, which implements setViewModel and applies the view updates.
 * This class only keeps the final view fields and the model field read by getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

public abstract class ActOpinionBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEt;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView submitTv;

  /**
   * Only the subclass's setViewModel writes this field; it stays null until a model is supplied,
   * and getViewModel reports it as is.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEt, RecyclerView mRecyclerView, TextView submitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEt = contentEt;
    this.mRecyclerView = mRecyclerView;
    this.submitTv = submitTv;
  }

  /**
   * The subclass stores the model and schedules a rebind so the included toolbar layout receives
   * it.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActOpinionBinding>inflateInternal(inflater, R.layout.act_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the inflated tree is not added to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActOpinionBinding>inflateInternal(inflater, R.layout.act_opinion, null, false, component);
  }

  public static ActOpinionBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActOpinionBinding)bind(component, view, R.layout.act_opinion);
  }
}
