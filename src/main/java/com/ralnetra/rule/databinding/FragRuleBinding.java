/*
 * Base binding type for the frag_rule layout: it exposes ten id-bearing views as final fields,
 * among them the search bar, the sort toggles, the category tabs, the pager and an overlay view.
 * It also holds a bindable BaseViewModel. Its static inflate and bind overloads all pass
 * R.layout.frag_rule to ViewDataBinding, which returns the concrete subclass that locates the
 * views and fills the fields.
 */
package com.ralnetra.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.widget.SearchLayout;
import com.ralnetra.rule.R;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

public abstract class FragRuleBinding extends ViewDataBinding {
  /**
   * The model kept for this layout; getViewModel returns whatever was last set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * correlationView and timeView are CheckedTextView, so each one carries a checked state of its
   * own.
   */
  public final CheckedTextView correlationView;

  public final TextView filterTv;

  public final View layerView;

  public final SearchLayout mSearchLayout;

  /**
   * The tab strip shown above mViewPager.
   */
  public final SlidingTabLayout mSlidingTabLayout;

  public final ImageView mSpace;

  /**
   * The pager the tab strip sits above.
   */
  public final ViewPager mViewPager;

  public final TextView queryTv;

  public final LinearLayout rootView;

  public final CheckedTextView timeView;

  /**
   * Receives views already located by the subclass, in the order the fields are declared.
   */
  protected FragRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView correlationView, TextView filterTv, View layerView, SearchLayout mSearchLayout,
      SlidingTabLayout mSlidingTabLayout, ImageView mSpace, ViewPager mViewPager, TextView queryTv,
      LinearLayout rootView, CheckedTextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.correlationView = correlationView;
    this.filterTv = filterTv;
    this.layerView = layerView;
    this.mSearchLayout = mSearchLayout;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mSpace = mSpace;
    this.mViewPager = mViewPager;
    this.queryTv = queryTv;
    this.rootView = rootView;
    this.timeView = timeView;
  }

  /**
   * Implementations decide whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragRuleBinding>inflateInternal(inflater, R.layout.frag_rule, root, attachToRoot, component);
  }

  @NonNull
  public static FragRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<FragRuleBinding>inflateInternal(inflater, R.layout.frag_rule, null, false, component);
  }

  @NonNull
  public static FragRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from frag_rule, or the cast fails.
    return (FragRuleBinding)bind(component, view, R.layout.frag_rule);
  }
}
