/*
 * Holds the act_chat_article layout's SearchLayout, SlidingTabLayout and ViewPager along with a
 * bindable ToolbarViewModel. All static inflate and bind overloads go through ViewDataBinding with
 * R.layout.act_chat_article. The protected constructor stores views resolved by a concrete
 * subclass that also implements setViewModel.
 */
package com.ralnetra.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.widget.SearchLayout;
import com.ralnetra.mine.R;
import com.sfrog.zcj.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for the act_chat_article layout.
 */
public abstract class ActChatArticleBinding extends ViewDataBinding {
  @NonNull
  public final SearchLayout mSearchLayout;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Assigned only by the subclass's setViewModel, so getViewModel returns null before then.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Only keeps the three views it receives; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected ActChatArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchLayout mSearchLayout, SlidingTabLayout mSlidingTabLayout, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSearchLayout = mSearchLayout;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mViewPager = mViewPager;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActChatArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActChatArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the inflated view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActChatArticleBinding>inflateInternal(inflater, R.layout.act_chat_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActChatArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActChatArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<ActChatArticleBinding>inflateInternal(inflater, R.layout.act_chat_article, null, false, component);
  }

  public static ActChatArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActChatArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against act_chat_article using the given component.
    return (ActChatArticleBinding)bind(component, view, R.layout.act_chat_article);
  }
}
