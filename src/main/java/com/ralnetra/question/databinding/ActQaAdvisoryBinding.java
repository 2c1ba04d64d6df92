/*
 * Exposes the views of act_qa_advisory as final fields, with a ToolbarViewModel slot. The views
 * are an EditText, a RecyclerView, a CheckBox and five TextViews. Static factories produce an
 * instance: each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.act_qa_advisory, and bind wraps a tree already inflated from that layout. The shorter
 * overloads supply DataBindingUtil's default component, and a concrete subclass must implement
 * setViewModel and build the instance with views found in the tree.
 */
package com.ralnetra.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ralnetra.common.ToolbarViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.question.R;

/**
 * Each view field is assigned once in the constructor and never reassigned, so a field always
 * refers to the view found at construction.
 */
public abstract class ActQaAdvisoryBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEt;

  @NonNull
  public final RecyclerView imgRv;

  @NonNull
  public final TextView imgTv;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView taxationForm;

  @NonNull
  public final TextView taxationTypeTv;

  /**
   * getViewModel returns this unchanged; it stays null until setViewModel runs.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Receives eight views already located in the inflated tree; the local field count tells the
   * base class how many observable fields it tracks.
   */
  protected ActQaAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEt,
      RecyclerView imgRv,
      TextView imgTv,
      CheckBox mCheckBox,
      TextView nextTv,
      TextView numTv,
      TextView taxationForm,
      TextView taxationTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEt = contentEt;
    this.imgRv = imgRv;
    this.imgTv = imgTv;
    this.mCheckBox = mCheckBox;
    this.nextTv = nextTv;
    this.numTv = numTv;
    this.taxationForm = taxationForm;
    this.taxationTypeTv = taxationTypeTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is non-null, its layout parameters apply to the new view; attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static ActQaAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQaAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActQaAdvisoryBinding>inflateInternal(inflater, R.layout.act_qa_advisory, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to put the root view into a
   * hierarchy.
   */
  @NonNull
  public static ActQaAdvisoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQaAdvisoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActQaAdvisoryBinding>inflateInternal(inflater, R.layout.act_qa_advisory, null, false, component);
  }

  /**
   * Uses the default component; the view must already come from act_qa_advisory.
   */
  public static ActQaAdvisoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActQaAdvisoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for a view inflated from any other layout.
    return (ActQaAdvisoryBinding)bind(component, view, R.layout.act_qa_advisory);
  }
}
