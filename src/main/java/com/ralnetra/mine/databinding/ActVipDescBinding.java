/*
 * Gives typed access to the eight views of the act_vip_desc layout plus a ToolbarViewModel slot,
 * and supplies static factories that either inflate that layout or attach to a view already
 * inflated from it. Each inflate overload funnels into ViewDataBinding.inflateInternal and each
 * bind overload into ViewDataBinding's bind, both keyed by R.layout.act_vip_desc, so the data
 * binding library picks and builds the concrete subclass that fills these fields. That subclass
 * hands every view in through the constructor and decides in setViewModel what a new view model
 * triggers; getViewModel only returns the stored reference.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.widget.tab.YPKTabLayoutView;
import com.ralnetra.mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActVipDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final YPKTabLayoutView tabView;

  @NonNull
  public final RelativeLayout userView;

  @NonNull
  public final TextView vipTipTv;

  @Bindable
  protected ToolbarViewModel mViewModel;

  protected ActVipDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headIv, ImageView imgBack, SmartRefreshLayout mSmartRefreshLayout,
      ViewPager2 mViewPager, TextView nameTv, YPKTabLayoutView tabView, RelativeLayout userView,
      TextView vipTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIv = headIv;
    this.imgBack = imgBack;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mViewPager = mViewPager;
    this.nameTv = nameTv;
    this.tabView = tabView;
    this.userView = userView;
    this.vipTipTv = vipTipTv;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActVipDescBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipDescBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActVipDescBinding>inflateInternal(inflater, R.layout.act_vip_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActVipDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActVipDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActVipDescBinding>inflateInternal(inflater, R.layout.act_vip_desc, null, false, component);
  }

  public static ActVipDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActVipDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActVipDescBinding)bind(component, view, R.layout.act_vip_desc);
  }
}
