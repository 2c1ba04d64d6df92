/*
 * Exposes the twelve views of the act_vip_detail layout as public final fields and keeps a
 * BaseViewModel slot, with static helpers that inflate the layout or bind to a view already
 * inflated from it. All of the helpers end in ViewDataBinding.inflateInternal or ViewDataBinding's
 * bind keyed by R.layout.act_vip_detail, which lets the data binding library choose the concrete
 * subclass. That subclass resolves each view and passes it through the constructor in parameter
 * order, and implements setViewModel; the root view itself is not among these fields.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class ActVipDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final TextView remainingDaysTv;

  @NonNull
  public final RelativeLayout rr;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final FrameLayout vv;

  @Bindable
  protected BaseViewModel mViewModel;

  protected ActVipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView headIv, ImageView imgBack, View line, TextView nameTv,
      TextView openTv, TextView remainingDaysTv, RelativeLayout rr, TextView ruleTv,
      TextView timeTv, TextView txvTitle, FrameLayout vv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.headIv = headIv;
    this.imgBack = imgBack;
    this.line = line;
    this.nameTv = nameTv;
    this.openTv = openTv;
    this.remainingDaysTv = remainingDaysTv;
    this.rr = rr;
    this.ruleTv = ruleTv;
    this.timeTv = timeTv;
    this.txvTitle = txvTitle;
    this.vv = vv;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActVipDetailBinding>inflateInternal(inflater, R.layout.act_vip_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, so
    // LayoutInflater builds no LayoutParams from the root's layout attributes.
    return ViewDataBinding.<ActVipDetailBinding>inflateInternal(inflater, R.layout.act_vip_detail, null, false, component);
  }

  public static ActVipDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVipDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from act_vip_detail, since that layout id decides
    // which binding class the library constructs.
    return (ActVipDetailBinding)bind(component, view, R.layout.act_vip_detail);
  }
}
