/*
 * Exposes the id-bearing views of the act_private_service layout (a ViewPager and two TextViews)
 * and a bindable ToolbarViewModel, and supplies static factories that either inflate the layout or
 * attach to a view already inflated. Every factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.act_private_service, so the object callers receive is the concrete subclass
 * registered for that layout. setViewModel is abstract because the subclass must mark its dirty
 * bits and schedule a rebind whenever the model changes.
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
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_private_service layout.
 */
public abstract class ActPrivateServiceBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView servedTv;

  @NonNull
  public final TextView waitingServiceTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Called by the subclass with views already found in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass listens to.
   */
  protected ActPrivateServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager mViewPager, TextView servedTv, TextView waitingServiceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
    this.servedTv = servedTv;
    this.waitingServiceTv = waitingServiceTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActPrivateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null unless the application installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPrivateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActPrivateServiceBinding>inflateInternal(inflater, R.layout.act_private_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActPrivateServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPrivateServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActPrivateServiceBinding>inflateInternal(inflater, R.layout.act_private_service, null, false, component);
  }

  public static ActPrivateServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPrivateServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from act_private_service.
    return (ActPrivateServiceBinding)bind(component, view, R.layout.act_private_service);
  }
}
