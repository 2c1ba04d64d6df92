/*
 * Exposes the views of act_user_detail as final fields next to a ToolbarViewModel slot, and
 * provides static factories that return an instance. The views are a LinearLayout, an ImageView,
 * an EditText and a TextView. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.act_user_detail, and bind wraps a tree already inflated from that layout. The shorter
 * forms supply DataBindingUtil's default component, and the concrete subclass decides what
 * setViewModel triggers.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_user_detail layout.
 */
public abstract class ActUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TextView phoneTv;

  /**
   * Returned as is by getViewModel; null until setViewModel runs.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Receives views already located in the inflated tree, in the order the parameters list them.
   */
  protected ActUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView, ImageView headIv, EditText nickNameEt, TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.headIv = headIv;
    this.nickNameEt = nickNameEt;
    this.phoneTv = phoneTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root, that root's layout parameters apply to the new view; attachToRoot
   * decides whether the view is also added to it.
   */
  @NonNull
  public static ActUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserDetailBinding>inflateInternal(inflater, R.layout.act_user_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ActUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActUserDetailBinding>inflateInternal(inflater, R.layout.act_user_detail, null, false, component);
  }

  public static ActUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from act_user_detail.
    return (ActUserDetailBinding)bind(component, view, R.layout.act_user_detail);
  }
}
