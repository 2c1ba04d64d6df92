/*
 * Typed view holder for the act_video_detail layout. It holds the back image and the frame
 * container as final fields and a bindable BaseViewModel rather than a ToolbarViewModel. Every
 * inflate and bind overload resolves through ViewDataBinding with R.layout.act_video_detail, using
 * the default DataBindingComponent unless one is passed to a deprecated overload.
 */
package com.ralnetra.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.video.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class ActVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout mFrameLayout;

  /**
   * Holds whatever BaseViewModel the implementation's setViewModel received, including null.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Both views come in already found by the implementation and stay fixed for the binding's life.
   */
  protected ActVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, FrameLayout mFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.mFrameLayout = mFrameLayout;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only given layout params
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActVideoDetailBinding>inflateInternal(inflater, R.layout.act_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached root with no parent, so no layout params from a parent are applied.
    return ViewDataBinding.<ActVideoDetailBinding>inflateInternal(inflater, R.layout.act_video_detail, null, false, component);
  }

  public static ActVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from act_video_detail and casts the result to this type.
    return (ActVideoDetailBinding)bind(component, view, R.layout.act_video_detail);
  }
}
