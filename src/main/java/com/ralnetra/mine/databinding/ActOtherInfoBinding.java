/*
 * Gathers the act_other_info layout's views into public final fields: an app bar area with a
 * background, head image and name, status, praise and fans labels; a toolbar row with its own
 * images and title; a tab strip with a pager; and a confirm button. It also keeps a BaseViewModel
 * field. The static inflate and bind overloads all pass R.layout.act_other_info to ViewDataBinding
 * and return the concrete subclass. In the shown implementation, nothing in the layout reads the
 * model, so this class works as a typed view holder.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.mine.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

public abstract class ActOtherInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView blackIv;

  @NonNull
  public final Button confirmTv;

  /**
   * contentView and topView are both RelativeLayout containers, held so code can reach the groups
   * of views inside them directly.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final ImageView headIv;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  /**
   * The tab strip and pager are separate references; the code that owns this binding is left to
   * attach them to each other.
   */
  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView praiseTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topView;

  /**
   * The subclass only assigns this field, so a change here triggers no view update.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Parameters are in alphabetical order by field name, and the subclass passes its slot array in
   * that same order.
   */
  protected ActOtherInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView blackIv, Button confirmTv, RelativeLayout contentView,
      TextView fansTv, ImageView headIv, View line, AppBarLayout mAppBarLayout,
      SlidingTabLayout mSlidingTabLayout, Toolbar mToolbar, ViewPager mViewPager,
      ImageView moreIv, TextView nameTv, TextView praiseTv, TextView statusTv, TextView titleTv,
      RelativeLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.blackIv = blackIv;
    this.confirmTv = confirmTv;
    this.contentView = contentView;
    this.fansTv = fansTv;
    this.headIv = headIv;
    this.line = line;
    this.mAppBarLayout = mAppBarLayout;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mToolbar = mToolbar;
    this.mViewPager = mViewPager;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.praiseTv = praiseTv;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
    this.topView = topView;
  }

  /**
   * The implementation stores the model without notifying observers or scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActOtherInfoBinding>inflateInternal(inflater, R.layout.act_other_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActOtherInfoBinding>inflateInternal(inflater, R.layout.act_other_info, null, false, component);
  }

  public static ActOtherInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActOtherInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view tree of this layout that is already inflated.
    return (ActOtherInfoBinding)bind(component, view, R.layout.act_other_info);
  }
}
