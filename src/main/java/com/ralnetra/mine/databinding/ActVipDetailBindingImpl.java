/*
 * Concrete act_vip_detail binding: one pass over the view tree fills a 13-slot array, the
 * constructor sorts those views into the parent's fields, and a dirty-flag word under this
 * object's lock records whether a rebind is pending. The layout binds nothing to the view model,
 * so setViewModel only stores it and executeBindings only resets the flags, while invalidateAll at
 * the end of construction queues the first rebind.
 */
package com.ralnetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public class ActVipDetailBindingImpl extends ActVipDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 12 come from these ids and slot 0 is the root located by its tag, giving the 13
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg, 1);
    sViewsWithIds.put(R.id.imgBack, 2);
    sViewsWithIds.put(R.id.txvTitle, 3);
    sViewsWithIds.put(R.id.rr, 4);
    sViewsWithIds.put(R.id.headIv, 5);
    sViewsWithIds.put(R.id.nameTv, 6);
    sViewsWithIds.put(R.id.timeTv, 7);
    sViewsWithIds.put(R.id.vv, 8);
    sViewsWithIds.put(R.id.openTv, 9);
    sViewsWithIds.put(R.id.remainingDaysTv, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.ruleTv, 12);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActVipDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActVipDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: for example bg is slot 1
    // but headIv, second in the list, is slot 5.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        );
    // The root RelativeLayout has no public field, so it is kept here; its tag is cleared and
    // setRootTag then links root to this binding.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * All bits set until invalidateAll in the constructor replaces them with 0x2; any nonzero value
   * makes hasPendingBindings report true.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
