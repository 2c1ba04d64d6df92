/*
 * Exposes the id-bearing views of the act_service_registration layout (a remark EditText and
 * TextViews for time, number and confirm) together with a bindable ToolbarViewModel. Static
 * factories either inflate the layout or bind a view already inflated from it. All of them end in
 * ViewDataBinding's inflateInternal or bind, keyed by R.layout.act_service_registration, so the
 * returned object is the concrete subclass for that layout. The subclass implements setViewModel
 * to mark the binding dirty.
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

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_service_registration layout.
 */
public abstract class ActServiceRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView numTv;

  /**
   * The only editable view here; its contents are not bound, so callers read the text directly.
   */
  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView timeTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * The subclass passes the views already located by mapBindings; the order of the four view
   * arguments is fixed by this signature.
   */
  protected ActServiceRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTv, TextView numTv, EditText remarkEt, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.numTv = numTv;
    this.remarkEt = remarkEt;
    this.timeTv = timeTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActServiceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActServiceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters and the caller adds the
    // view later.
    return ViewDataBinding.<ActServiceRegistrationBinding>inflateInternal(inflater, R.layout.act_service_registration, root, attachToRoot, component);
  }

  @NonNull
  public static ActServiceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActServiceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller inserts it.
    return ViewDataBinding.<ActServiceRegistrationBinding>inflateInternal(inflater, R.layout.act_service_registration, null, false, component);
  }

  public static ActServiceRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActServiceRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from act_service_registration; any other layout fails the
    // cast.
    return (ActServiceRegistrationBinding)bind(component, view, R.layout.act_service_registration);
  }
}
