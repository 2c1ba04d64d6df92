/*
 * Declares the three views with ids in item_news_video (labels, player and title) plus a
 * HomeDataEntity variable. It builds the binding through inflate and bind overloads that all pass
 * R.layout.item_news_video to ViewDataBinding. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;

/**
 * Binding for item_news_video: title, inline player and labels of a video row.
 */
public abstract class ItemNewsVideoBinding extends ViewDataBinding {
  public final com.ralnetra.common.widget.LabelsView mLabelsView;

  /**
   * executeBindings in ItemNewsVideoBindingImpl writes nothing to this player or to the other
   * views, so whatever they show has to be set through these fields.
   */
  public final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer mSampleCoverVideo;

  public final android.widget.TextView titleTv;

  /**
   * setViewModel stores this and getViewModel returns it. In ItemNewsVideoBindingImpl, setting it
   * does not refresh any view.
   */
  @Bindable
  protected com.ralnetra.common.entity.HomeDataEntity mViewModel;

  protected ItemNewsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralnetra.common.widget.LabelsView mLabelsView,
      com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer mSampleCoverVideo,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLabelsView = mLabelsView;
    this.mSampleCoverVideo = mSampleCoverVideo;
    this.titleTv = titleTv;
  }

  /**
   * The implementation only keeps the item, so calling this does not request a rebind.
   */
  public abstract void setViewModel(@Nullable com.ralnetra.common.entity.HomeDataEntity viewModel);

  @Nullable
  public com.ralnetra.common.entity.HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsVideoBinding>inflateInternal(inflater, R.layout.item_news_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemNewsVideoBinding>inflateInternal(inflater, R.layout.item_news_video, null, false, component);
  }

  public static ItemNewsVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view came from item_news_video.
    return (ItemNewsVideoBinding)bind(component, view, R.layout.item_news_video);
  }
}
