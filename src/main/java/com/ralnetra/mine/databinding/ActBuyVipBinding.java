/*
 * Holds references to the act_buy_vip views: the title, price and money text views, a RadioGroup
 * and three RadioButtons, the agreement CheckedTextView and the confirm view, plus a bindable
 * ToolbarViewModel. Its static inflate and bind methods all target R.layout.act_buy_vip, and a
 * subclass fills the fields and implements setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.mine.R;

/**
 * Binding for the act_buy_vip layout.
 */
public abstract class ActBuyVipBinding extends ViewDataBinding {
  /**
   * A CheckedTextView, so it carries a checked state that the plain TextView fields lack.
   */
  @NonNull
  public final CheckedTextView agreementTv;

  @NonNull
  public final RadioButton alipayRb;

  @NonNull
  public final RadioButton balanceRb;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final RadioGroup payRg;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RadioButton weiPayRb;

  /**
   * Stays null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Takes the views in alphabetical order of their names and stores each as given.
   */
  protected ActBuyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView agreementTv, RadioButton alipayRb, RadioButton balanceRb, TextView confirmTv, TextView moneyTv, RadioGroup payRg, TextView priceTv, TextView titleTv, RadioButton weiPayRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.alipayRb = alipayRb;
    this.balanceRb = balanceRb;
    this.confirmTv = confirmTv;
    this.moneyTv = moneyTv;
    this.payRg = payRg;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
    this.weiPayRb = weiPayRb;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_buy_vip and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<ActBuyVipBinding>inflateInternal(inflater, R.layout.act_buy_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActBuyVipBinding>inflateInternal(inflater, R.layout.act_buy_vip, null, false, component);
  }

  public static ActBuyVipBinding bind(@NonNull View view) {
    // Binds an existing act_buy_vip view using the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBuyVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActBuyVipBinding)bind(component, view, R.layout.act_buy_vip);
  }
}
