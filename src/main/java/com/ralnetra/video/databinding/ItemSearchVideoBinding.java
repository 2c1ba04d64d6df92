/*
 * Declares the binding for the item_search_video layout. It exposes five views (cover and head
 * images, and name, praise and title texts) and a bindable HomeDataEntity. The static inflate and
 * bind factories create an instance from that layout id. Overloads without a component delegate
 * using DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel and passes the
 * located views to the protected constructor.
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

public abstract class ItemSearchVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView praiseTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The variable is named viewModel but is typed HomeDataEntity, so the item's entity is what gets
   * bound here.
   */
  @Bindable
  protected HomeDataEntity mViewModel;

  /**
   * The five views are assigned by position: images first, then the name, praise and title texts.
   * A subclass must keep this order when passing them in.
   */
  protected ItemSearchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverIv, ImageView headIv, TextView nameTv, TextView praiseTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.praiseTv = praiseTv;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable HomeDataEntity viewModel);

  @Nullable
  public HomeDataEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parent-taking inflate paths end here with the item_search_video layout id.
    return ViewDataBinding.<ItemSearchVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_search_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated item has no parent, so the caller must attach it.
    return ViewDataBinding.<ItemSearchVideoBinding>inflateInternal(inflater, com.ralnetra.video.R.layout.item_search_video, null, false, component);
  }

  public static ItemSearchVideoBinding bind(@NonNull View view) {
    // Binds an existing view using DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for item_search_video from view; the cast narrows its result
    // to this type.
    return (ItemSearchVideoBinding)bind(component, view, com.ralnetra.video.R.layout.item_search_video);
  }
}
