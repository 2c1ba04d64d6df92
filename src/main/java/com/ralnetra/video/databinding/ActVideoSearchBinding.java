/*
 * Declares the binding type for the act_video_search layout. It exposes cancelTv, deleteIv, the
 * keywordRv RecyclerView, the mTBFoldLayout FlowLayout and searchEt as final public fields, plus a
 * bindable BaseViewModel. The constructor receives every view once, and callers then reach the
 * views directly on the binding object. Static inflate and bind overloads without a component use
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding with this layout id.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.widget.flow.FlowLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class ActVideoSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RecyclerView keywordRv;

  @NonNull
  public final FlowLayout mTBFoldLayout;

  @NonNull
  public final EditText searchEt;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of field name, and any subclass must cast its
   * bindings slots to match that order.
   */
  protected ActVideoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, ImageView deleteIv, RecyclerView keywordRv, FlowLayout mTBFoldLayout,
      EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.deleteIv = deleteIv;
    this.keywordRv = keywordRv;
    this.mTBFoldLayout = mTBFoldLayout;
    this.searchEt = searchEt;
  }

  /**
   * Implementations decide whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root supplies layout parameters and receives the
    // view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActVideoSearchBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.act_video_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ActVideoSearchBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.act_video_search, null, false, component);
  }

  public static ActVideoSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVideoSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class result for this view and layout id to this type.
    return (ActVideoSearchBinding)bind(component, view, com.ralnetra.video.R.layout.act_video_search);
  }
}
