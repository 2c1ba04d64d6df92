/*
 * Declares the typed views and the HomeDataEntity variable of item_news_img and creates that
 * binding. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.item_news_img, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The title and date views, whose text is bound, are not
 * exposed here; ItemNewsImgBindingImpl keeps them.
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
 * Binding for item_news_img: an article row with a cover image; title and date are bound from viewModel.
 */
public abstract class ItemNewsImgBinding extends ViewDataBinding {
  public final android.widget.ImageView coverIv;

  public final com.ralnetra.common.widget.LabelsView mLabelsView;

  /**
   * getViewModel returns this as is, so it is null until setViewModel runs.
   */
  @Bindable
  protected com.ralnetra.common.entity.HomeDataEntity mViewModel;

  protected ItemNewsImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView coverIv,
      com.ralnetra.common.widget.LabelsView mLabelsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.mLabelsView = mLabelsView;
  }

  /**
   * ItemNewsImgBindingImpl implements this; its version also schedules a rebind so the title and
   * date views refresh.
   */
  public abstract void setViewModel(@Nullable com.ralnetra.common.entity.HomeDataEntity viewModel);

  @Nullable
  public com.ralnetra.common.entity.HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemNewsImgBinding>inflateInternal(inflater, R.layout.item_news_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsImgBinding>inflateInternal(inflater, R.layout.item_news_img, null, false, component);
  }

  public static ItemNewsImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view came from item_news_img.
    return (ItemNewsImgBinding)bind(component, view, R.layout.item_news_img);
  }
}
