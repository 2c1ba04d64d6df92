/*
 * Abstract data-binding class for act_advisory_filter, exposing the confirm, start-time and
 * end-time text views and a bindable ToolbarViewModel. Its static inflate and bind methods pass
 * the layout id to ViewDataBinding, which creates ActAdvisoryFilterBindingImpl. The model is
 * applied through that subclass's setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

public abstract class ActAdvisoryFilterBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView startTimeTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * All three views are TextViews, so passing them in the wrong order would still compile; the
   * caller's order must match these parameters exactly.
   */
  protected ActAdvisoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView confirmTv, TextView endTimeTv, TextView startTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.endTimeTv = endTimeTv;
    this.startTimeTv = startTimeTv;
  }

  /**
   * The subclass stores the model, sets a dirty bit and requests a rebind instead of updating
   * views at once.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActAdvisoryFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAdvisoryFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAdvisoryFilterBinding>inflateInternal(inflater, R.layout.act_advisory_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActAdvisoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAdvisoryFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<ActAdvisoryFilterBinding>inflateInternal(inflater, R.layout.act_advisory_filter, null, false, component);
  }

  public static ActAdvisoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAdvisoryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_advisory_filter layout; the result is cast to
    // this type.
    return (ActAdvisoryFilterBinding)bind(component, view, R.layout.act_advisory_filter);
  }
}
