/*
 * Declares the binding for the item_feature_video layout. It holds a cover ImageView, a praise
 * TextView and a bindable HomeDataEntity. The static inflate and bind factories create it from
 * that layout id. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The subclass passes both views to the protected
 * constructor and implements setViewModel.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.entity.HomeDataEntity;

public abstract class ItemFeatureVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView praiseTv;

  /**
   * The variable is named viewModel but holds a HomeDataEntity. Setting BR.viewModel through
   * setVariable therefore expects an entity instance.
   */
  @Bindable
  protected HomeDataEntity mViewModel;

  /**
   * Fields are assigned by position: the cover image first, then the praise text.
   */
  protected ItemFeatureVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverIv, TextView praiseTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.praiseTv = praiseTv;
  }

  public abstract void setViewModel(@Nullable HomeDataEntity viewModel);

  @Nullable
  public HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout parameters for the item view without
    // the view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeatureVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_feature_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeatureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned item view is detached until the caller adds it.
    return ViewDataBinding.<ItemFeatureVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_feature_video, null, false, component);
  }

  public static ItemFeatureVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the cast narrows the result to this
    // type.
    return (ItemFeatureVideoBinding)bind(component, view, com.ralnetra.video.R.layout.item_feature_video);
  }
}
