package com.ralnetra.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.widget.LabelsView;
import com.ralnetra.common.widget.banner.Banner;
import com.ralnetra.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for frag_home. Each public field is a view with an id in that layout, fixed at
 * construction and never null.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RecyclerView classifyRv;

  @NonNull
  public final TextView expertAdvice;

  @NonNull
  public final TextView information;

  @NonNull
  public final RecyclerView informationRv;

  @NonNull
  public final RelativeLayout informationView;

  @NonNull
  public final LinearLayout keywordView;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final LabelsView mLabelsView;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView moreExpertAdviceIv;

  @NonNull
  public final TextView moreIv;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final RecyclerView taxRv;

  @NonNull
  public final LinearLayout taxView;

  @NonNull
  public final TextView title;

  /**
   * Set only through setViewModel, which neither notifies observers nor requests a rebind.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Argument order must match the slots the subclass passes in. Several parameters share a type:
   * six TextViews, three RecyclerViews and three LinearLayouts. Swapping two of them compiles and
   * casts without error but wires the wrong view to the field.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIv, LinearLayout adView, RecyclerView classifyRv, TextView expertAdvice,
      TextView information, RecyclerView informationRv, RelativeLayout informationView,
      LinearLayout keywordView, AppBarLayout mAppBarLayout, Banner mBanner,
      CoordinatorLayout mCoordinatorLayout, LabelsView mLabelsView,
      SlidingTabLayout mSlidingTabLayout, Toolbar mToolbar, ViewPager mViewPager,
      TextView moreExpertAdviceIv, TextView moreIv, TextView searchView, RecyclerView taxRv,
      LinearLayout taxView, TextView title) {
    // _localFieldCount is the number of observable fields tracked; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.adView = adView;
    this.classifyRv = classifyRv;
    this.expertAdvice = expertAdvice;
    this.information = information;
    this.informationRv = informationRv;
    this.informationView = informationView;
    this.keywordView = keywordView;
    this.mAppBarLayout = mAppBarLayout;
    this.mBanner = mBanner;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mLabelsView = mLabelsView;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mToolbar = mToolbar;
    this.mViewPager = mViewPager;
    this.moreExpertAdviceIv = moreExpertAdviceIv;
    this.moreIv = moreIv;
    this.searchView = searchView;
    this.taxRv = taxRv;
    this.taxView = taxView;
    this.title = title;
  }

  /**
   * Stores the view model; the only variable this layout declares.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; same result as the four-argument form.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified by <code>com.ralnetra.home.R.layout.frag_home</code>
   * and binds it to the specified view hierarchy.
   *
   * @param inflater           the inflater used to inflate the layout
   * @param root               the root to inflate within
   * @param attachToRoot       <code>true</code> to attach the view hierarchy to <code>root</code>,
   *                           <code>false</code> otherwise
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_home</code>
   */
  @Deprecated
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates frag_home and returns its binding. The result type must match that layout or the
    // cast fails.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, com.ralnetra.home.R.layout.frag_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified by <code>com.ralnetra.home.R.layout.frag_home</code>
   * and binds it to the specified view hierarchy.
   *
   * @param inflater           the inflater used to inflate the layout
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_home</code>
   */
  @Deprecated
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot false, so the view comes back detached and no parent layout
    // params are applied.
    return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, com.ralnetra.home.R.layout.frag_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the specified view to the view hierarchy of <code>com.ralnetra.home.R.layout.frag_home</code>.
   *
   * @param view               the root view of the view hierarchy
   * @param bindingComponent   the binding component to use to bind the view hierarchy
   * @return the view hierarchy for <code>com.ralnetra.home.R.layout.frag_home</code>
   */
  @Deprecated
  @NonNull
  public static FragHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an inflated frag_home layout; the result is cast to this type.
    return (FragHomeBinding) bind(bindingComponent, view, com.ralnetra.home.R.layout.frag_home);
  }
}
