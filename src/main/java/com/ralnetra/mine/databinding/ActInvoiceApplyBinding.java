/*
 * Exposes the act_invoice_apply form as public fields: the invoicePriceTv and invoiceContentTv
 * text views, and the title, tax number, phone and email inputs. It also exposes the taxNumberView
 * row, a radio group with two buttons and submitTv, and it holds a ToolbarViewModel. Static
 * inflate and bind methods create or attach the binding for R.layout.act_invoice_apply, and the
 * short overloads forward with DataBindingUtil's default component.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * Binding for the act_invoice_apply layout.
 */
public abstract class ActInvoiceApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView invoiceContentTv;

  @NonNull
  public final EditText invoiceEmailEt;

  @NonNull
  public final EditText invoicePhoneEt;

  @NonNull
  public final TextView invoicePriceTv;

  @NonNull
  public final EditText invoiceTitleEt;

  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final RadioButton personageRb;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final EditText taxNumberEt;

  @NonNull
  public final LinearLayout taxNumberView;

  @NonNull
  public final RadioButton unitRb;

  /**
   * Set through the concrete setViewModel, which also schedules a rebind that hands the model to
   * the included toolbar.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Parameters come in name order, not slot order; the concrete binding picks each from its slot,
   * such as invoiceContentTv from slot 9.
   */
  protected ActInvoiceApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView invoiceContentTv, EditText invoiceEmailEt, EditText invoicePhoneEt, TextView invoicePriceTv, EditText invoiceTitleEt, RadioGroup mRadioGroup, RadioButton personageRb, TextView submitTv, EditText taxNumberEt, LinearLayout taxNumberView, RadioButton unitRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceContentTv = invoiceContentTv;
    this.invoiceEmailEt = invoiceEmailEt;
    this.invoicePhoneEt = invoicePhoneEt;
    this.invoicePriceTv = invoicePriceTv;
    this.invoiceTitleEt = invoiceTitleEt;
    this.mRadioGroup = mRadioGroup;
    this.personageRb = personageRb;
    this.submitTv = submitTv;
    this.taxNumberEt = taxNumberEt;
    this.taxNumberView = taxNumberView;
    this.unitRb = unitRb;
  }

  /**
   * The concrete version stores the model, marks it changed and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated views to it.
    return ViewDataBinding.<ActInvoiceApplyBinding>inflateInternal(inflater, R.layout.act_invoice_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is not attached anywhere.
    return ViewDataBinding.<ActInvoiceApplyBinding>inflateInternal(inflater, R.layout.act_invoice_apply, null, false, component);
  }

  public static ActInvoiceApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActInvoiceApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of an act_invoice_apply layout.
    return (ActInvoiceApplyBinding)bind(component, view, R.layout.act_invoice_apply);
  }
}
