/*
 * Abstract data-binding class for act_attention. It exposes a RecyclerView, a SmartRefreshLayout,
 * a search EditText and a search TextView, plus a bindable ToolbarViewModel. The static inflate
 * and bind methods give the act_attention layout id to ViewDataBinding, which builds the concrete
 * subclass. The model reaches the views only through that subclass's setViewModel.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActAttentionBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The concrete subclass looks up these views from the layout before passing them in, and they
   * are kept for the binding's lifetime.
   */
  protected ActAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayout, EditText searchEt,
                                TextView searchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
  }

  /**
   * Left abstract so the concrete binding can record the change and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActAttentionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAttentionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAttentionBinding>inflateInternal(inflater, R.layout.act_attention, root, attachToRoot, component);
  }

  @NonNull
  public static ActAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAttentionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached and
    // without LayoutParams from any parent.
    return ViewDataBinding.<ActAttentionBinding>inflateInternal(inflater, R.layout.act_attention, null, false, component);
  }

  public static ActAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_attention layout; the base-class result is cast
    // to this type.
    return (ActAttentionBinding)bind(component, view, R.layout.act_attention);
  }
}
