/*
 * Gives typed access to the thirty-seven identified views of the frag_mine layout: twenty-seven
 * TextViews, two ImageViews, four LinearLayouts and four RelativeLayouts. It also holds a
 * BaseViewModel variable. The subclass finds all the views once and hands them to the constructor,
 * which only stores them, so every field is final and set before any caller sees the binding. The
 * static inflate and bind overloads all reach ViewDataBinding with R.layout.frag_mine and return
 * that subclass. Callers then use the fields directly and set a model through setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public abstract class FragMineBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of name, and so are the constructor parameters. Keeping both
   * lists in the same order is what ties each field to the right view.
   */
  @NonNull
  public final TextView advisoryTv;

  @NonNull
  public final TextView allOrderTv;

  @NonNull
  public final TextView allServeTv;

  @NonNull
  public final LinearLayout appreciationView;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final TextView billingManagementTv;

  @NonNull
  public final TextView browseTv;

  @NonNull
  public final TextView bugVipTv;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView commonFunction;

  @NonNull
  public final TextView completedTv;

  @NonNull
  public final TextView consultantServeTv;

  /**
   * crownIv and headIv are the only ImageView fields; every other field is a TextView or a layout
   * container.
   */
  @NonNull
  public final ImageView crownIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView inServiceTv;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout offlineConsultationView;

  @NonNull
  public final LinearLayout onlineConsultationView;

  @NonNull
  public final TextView onlineServeTv;

  @NonNull
  public final TextView opinionTv;

  @NonNull
  public final TextView orderTitleTv;

  /**
   * orderView, serveView, userView and vipView are the four RelativeLayout fields.
   */
  @NonNull
  public final RelativeLayout orderView;

  @NonNull
  public final TextView pendingOrderTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout privateConsultantView;

  @NonNull
  public final TextView serveTitleTv;

  @NonNull
  public final RelativeLayout serveView;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView subscribeTv;

  @NonNull
  public final TextView taxVip;

  @NonNull
  public final TextView unpaidTv;

  @NonNull
  public final RelativeLayout userView;

  @NonNull
  public final TextView valueAddedFunctionTv;

  @NonNull
  public final TextView vipTipTv;

  @NonNull
  public final RelativeLayout vipView;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Twenty-seven parameters are TextViews, so the compiler cannot catch two of them being swapped.
   * A swap would silently wire nameTv, for example, to the view meant for phoneTv. Each view
   * argument is assigned to the field of the same name and nothing else is done.
   */
  protected FragMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advisoryTv, TextView allOrderTv, TextView allServeTv,
      LinearLayout appreciationView, TextView attentionTv, TextView billingManagementTv,
      TextView browseTv, TextView bugVipTv, TextView collectTv, TextView commonFunction,
      TextView completedTv, TextView consultantServeTv, ImageView crownIv, ImageView headIv,
      TextView inServiceTv, TextView inviteTv, TextView nameTv,
      LinearLayout offlineConsultationView, LinearLayout onlineConsultationView,
      TextView onlineServeTv, TextView opinionTv, TextView orderTitleTv, RelativeLayout orderView,
      TextView pendingOrderTv, TextView phoneTv, LinearLayout privateConsultantView,
      TextView serveTitleTv, RelativeLayout serveView, TextView settingTv, TextView shareTv,
      TextView subscribeTv, TextView taxVip, TextView unpaidTv, RelativeLayout userView,
      TextView valueAddedFunctionTv, TextView vipTipTv, RelativeLayout vipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advisoryTv = advisoryTv;
    this.allOrderTv = allOrderTv;
    this.allServeTv = allServeTv;
    this.appreciationView = appreciationView;
    this.attentionTv = attentionTv;
    this.billingManagementTv = billingManagementTv;
    this.browseTv = browseTv;
    this.bugVipTv = bugVipTv;
    this.collectTv = collectTv;
    this.commonFunction = commonFunction;
    this.completedTv = completedTv;
    this.consultantServeTv = consultantServeTv;
    this.crownIv = crownIv;
    this.headIv = headIv;
    this.inServiceTv = inServiceTv;
    this.inviteTv = inviteTv;
    this.nameTv = nameTv;
    this.offlineConsultationView = offlineConsultationView;
    this.onlineConsultationView = onlineConsultationView;
    this.onlineServeTv = onlineServeTv;
    this.opinionTv = opinionTv;
    this.orderTitleTv = orderTitleTv;
    this.orderView = orderView;
    this.pendingOrderTv = pendingOrderTv;
    this.phoneTv = phoneTv;
    this.privateConsultantView = privateConsultantView;
    this.serveTitleTv = serveTitleTv;
    this.serveView = serveView;
    this.settingTv = settingTv;
    this.shareTv = shareTv;
    this.subscribeTv = subscribeTv;
    this.taxVip = taxVip;
    this.unpaidTv = unpaidTv;
    this.userView = userView;
    this.valueAddedFunctionTv = valueAddedFunctionTv;
    this.vipTipTv = vipTipTv;
    this.vipView = vipView;
  }

  /**
   * Abstract, so the subclass decides what setting the model does to pending bindings.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the tree is added to
    // it.
    return ViewDataBinding.<FragMineBinding>inflateInternal(inflater, R.layout.frag_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the returned tree is detached.
    return ViewDataBinding.<FragMineBinding>inflateInternal(inflater, R.layout.frag_mine, null, false, component);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated frag_mine layout, since the binding is found from
    // that layout id and the view's tag.
    return (FragMineBinding)bind(component, view, R.layout.frag_mine);
  }
}
