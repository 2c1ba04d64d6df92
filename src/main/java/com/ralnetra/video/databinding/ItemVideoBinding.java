/*
 * Abstract binding for the item_video layout. It holds the cover video view found at construction
 * and the bindable view model, and offers static factories that either inflate the layout or bind
 * an existing view, each returning the concrete binding produced by the data binding runtime. The
 * short factories fill in the default component and forward to the deprecated overloads that take
 * one explicitly.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.widget.BigCoverVideo;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final BigCoverVideo mCoverVideo;

  /**
   * Protected so the generated subclass can store it in setViewModel; getViewModel returns it as
   * is, null until set.
   */
  @Bindable
  protected HomeDataEntity mViewModel;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BigCoverVideo mCoverVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCoverVideo = mCoverVideo;
  }

  public abstract void setViewModel(@Nullable HomeDataEntity viewModel);

  @Nullable
  public HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the root's layout parameters from the XML
    // are not resolved against a container.
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_video, null, false, component);
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoBinding)bind(component, view, com.ralnetra.video.R.layout.item_video);
  }
}
