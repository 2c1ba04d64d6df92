/*
 * Binding base for act_vip_list exposing its RecyclerView and a ToolbarViewModel slot, with static
 * factories that inflate act_vip_list or attach to an already-inflated view through
 * ViewDataBinding.inflateInternal and ViewDataBinding's bind. The concrete subclass supplies the
 * RecyclerView through the constructor and implements setViewModel; the included toolbar is held
 * only by that subclass, not here.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

public abstract class ActVipListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVipListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActVipListBinding>inflateInternal(inflater, R.layout.act_vip_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActVipListBinding>inflateInternal(inflater, R.layout.act_vip_list, null, false, component);
  }

  public static ActVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVipListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class to build, so the cast assumes view came from
    // act_vip_list.
    return (ActVipListBinding)bind(component, view, R.layout.act_vip_list);
  }
}
