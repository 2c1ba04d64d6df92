package com.ralnetra.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;

/**
 * Binding for frag_content. Both views are fixed at construction and never null.
 */
public abstract class FragContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Set only through setViewModel, which neither notifies observers nor requests a rebind.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  protected FragContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, SmartRefreshLayout mSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  /**
   * Stores the view model; the only variable this layout declares.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; same result as the four-argument form.
   */
  @NonNull
  public static FragContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified by <code>com.ralnetra.home.R.layout.frag_content</code>
   * and binds it to the specified view hierarchy.
   *
   * @param inflater           the inflater used to inflate the layout
   * @param root               the root to inflate within
   * @param attachToRoot       <code>true</code> to attach the view hierarchy to <code>root</code>,
   *                           <code>false</code> otherwise
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_content</code>
   */
  @Deprecated
  @NonNull
  public static FragContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates frag_content and returns its binding. The result type must match that layout or the
    // cast fails.
    return ViewDataBinding.<FragContentBinding>inflateInternal(inflater, com.ralnetra.home.R.layout.frag_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified by <code>com.ralnetra.home.R.layout.frag_content</code>
   * and binds it to the specified view hierarchy.
   *
   * @param inflater           the inflater used to inflate the layout
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_content</code>
   */
  @Deprecated
  @NonNull
  public static FragContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot false, so the view comes back detached and no parent layout
    // params are applied.
    return ViewDataBinding.<FragContentBinding>inflateInternal(inflater, com.ralnetra.home.R.layout.frag_content, null, false, bindingComponent);
  }

  @NonNull
  public static FragContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the specified view to the view hierarchy of <code>com.ralnetra.home.R.layout.frag_content</code>.
   *
   * @param view               the root view of the view hierarchy
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_content</code>
   */
  @Deprecated
  @NonNull
  public static FragContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an inflated frag_content layout; the result is cast to this type.
    return (FragContentBinding) bind(bindingComponent, view, com.ralnetra.home.R.layout.frag_content);
  }
}
