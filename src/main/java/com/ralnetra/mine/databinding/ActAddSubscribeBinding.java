/*
 * Abstract data-binding class for the act_add_subscribe layout, holding the six views that have
 * ids there plus a bindable ToolbarViewModel. Its static inflate and bind methods hand the layout
 * id to ViewDataBinding, which builds the concrete ActAddSubscribeBindingImpl. Callers read the
 * view fields directly and pass the toolbar model in through setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

public abstract class ActAddSubscribeBinding extends ViewDataBinding {

  @NonNull
  public final TextView numTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final Button submitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typeTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The views arrive already looked up by the subclass and are held in final fields for the
   * binding's lifetime.
   */
  protected ActAddSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView numTv, EditText phoneEt, EditText remarkEt, Button submitTv, TextView timeTv,
                                   TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numTv = numTv;
    this.phoneEt = phoneEt;
    this.remarkEt = remarkEt;
    this.submitTv = submitTv;
    this.timeTv = timeTv;
    this.typeTv = typeTv;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind instead of updating views
   * at once.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActAddSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAddSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAddSubscribeBinding>inflateInternal(inflater, R.layout.act_add_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAddSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_* attributes are not turned
    // into LayoutParams until the view is added somewhere.
    return ViewDataBinding.<ActAddSubscribeBinding>inflateInternal(inflater, R.layout.act_add_subscribe, null, false, component);
  }

  public static ActAddSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAddSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_add_subscribe layout; the base-class result is
    // cast to this type.
    return (ActAddSubscribeBinding)bind(component, view, R.layout.act_add_subscribe);
  }
}
