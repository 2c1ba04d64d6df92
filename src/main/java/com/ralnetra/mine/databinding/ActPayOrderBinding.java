/*
 * Holds typed references to the act_pay_order layout's views: name, time and price labels; a radio
 * group and three radio buttons for the payment choice; a checkable agreement line; and a submit
 * button. It also keeps the ToolbarViewModel bound to the layout. The static inflate and bind
 * overloads pass R.layout.act_pay_order to ViewDataBinding and return the concrete subclass, which
 * implements setViewModel. This class stores the final view fields and the model field that
 * getViewModel reads.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActPayOrderBinding extends ViewDataBinding {
  /**
   * A CheckedTextView, so its checked state can be read and set like a check box.
   */
  @NonNull
  public final CheckedTextView agreementTv;

  @NonNull
  public final RadioButton alipayRb;

  @NonNull
  public final RadioButton balanceRb;

  @NonNull
  public final TextView nameTv;

  /**
   * The group and each radio button are kept separately, so code can query the group's checked id
   * or test a single button.
   */
  @NonNull
  public final RadioGroup payRg;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final Button submitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RadioButton weiPayRb;

  /**
   * Written only by the subclass's setViewModel and null until then.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Parameters are in alphabetical order by field name, and each one is assigned once here.
   */
  protected ActPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView agreementTv, RadioButton alipayRb, RadioButton balanceRb, TextView nameTv,
      RadioGroup payRg, TextView priceTv, Button submitTv, TextView timeTv,
      RadioButton weiPayRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.alipayRb = alipayRb;
    this.balanceRb = balanceRb;
    this.nameTv = nameTv;
    this.payRg = payRg;
    this.priceTv = priceTv;
    this.submitTv = submitTv;
    this.timeTv = timeTv;
    this.weiPayRb = weiPayRb;
  }

  /**
   * The subclass decides how a new model is stored and applied to the views.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPayOrderBinding>inflateInternal(inflater, R.layout.act_pay_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPayOrderBinding>inflateInternal(inflater, R.layout.act_pay_order, null, false, component);
  }

  public static ActPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an act_pay_order view tree that is already inflated instead of inflating a new one.
    return (ActPayOrderBinding)bind(component, view, R.layout.act_pay_order);
  }
}
