/*
 * Base binding type for the act_search layout: it exposes the layout's five id-bearing views as
 * final fields and holds a bindable ToolbarViewModel. Each static inflate and bind overload passes
 * R.layout.act_search to the ViewDataBinding machinery, which returns the concrete subclass whose
 * constructor fills these fields. Callers inflate or bind once, then hand over a view model
 * through setViewModel.
 */
package com.ralnetra.rule.databinding;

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
import com.ralnetra.rule.R;

public abstract class ActSearchBinding extends ViewDataBinding {
  /**
   * The current toolbar model; getViewModel returns it and the subclass uses it when bindings run.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  public final TextView deleteHistory;

  public final RecyclerView historyRv;

  public final RecyclerView keywordRv;

  public final EditText searchEt;

  public final TextView searchTv;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  protected ActSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteHistory, RecyclerView historyRv, RecyclerView keywordRv, EditText searchEt,
      TextView searchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteHistory = deleteHistory;
    this.historyRv = historyRv;
    this.keywordRv = keywordRv;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
  }

  /**
   * Implementations store the model and decide whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates act_search under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout parameters from a parent are not
    // applied.
    return ViewDataBinding.<ActSearchBinding>inflateInternal(inflater, R.layout.act_search, null, false, component);
  }

  @NonNull
  public static ActSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the view must come from act_search or the cast fails.
    return (ActSearchBinding)bind(component, view, R.layout.act_search);
  }
}
