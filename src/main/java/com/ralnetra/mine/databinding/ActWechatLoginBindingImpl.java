/*
 * Concrete act_wechat_login binding: it resolves the root and two id'd views into a 3-slot array,
 * keeps the root privately and passes the others up. Nothing in the layout uses the view model, so
 * setViewModel only stores it, onFieldChange reports no change and executeBindings just clears the
 * dirty flags that invalidateAll set during construction.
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

public class ActWechatLoginBindingImpl extends ActWechatLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 and 2; slot 0 is the root located by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.expertLoginIntoView, 1);
    sViewsWithIds.put(R.id.wechatLoginView, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActWechatLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActWechatLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag associates root with this binding.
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
    // Any id but BR.viewModel returns false, telling the caller this layout declares no such
    // variable.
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
   * Starts with every bit set; invalidateAll in the constructor replaces this with 0x2, and
   * executeBindings zeroes it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
