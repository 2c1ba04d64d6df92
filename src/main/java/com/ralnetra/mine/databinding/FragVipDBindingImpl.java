/*
 * Concrete binding for frag_vip_d. mapBindings builds a seven-slot array with the root
 * LinearLayout in slot 0 and the six views with ids in slots 1 to 6, and the constructor forwards
 * those views to the parent in its parameter order. Only one dirty-flag word is kept.
 * invalidateAll sets it and executeBindings clears it, since no view reads the stored
 * BaseViewModel.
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

public class FragVipDBindingImpl extends FragVipDBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, priceRv gets slot 1 and privacyTipTv gets slot 6; each slot must be cast to the
    // view type the layout declares.
    sViewsWithIds.put(R.id.priceRv, 1);
    sViewsWithIds.put(R.id.baseRv, 2);
    sViewsWithIds.put(R.id.appreciationRv, 3);
    sViewsWithIds.put(R.id.priceTv, 4);
    sViewsWithIds.put(R.id.nextTv, 5);
    sViewsWithIds.put(R.id.privacyTipTv, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragVipDBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragVipDBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments are slots 3, 2, 5, 1, 4 and 6, chosen to match the parent's parameter order
    // rather than the slot order.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.CheckedTextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit; it replaces the all-ones start value and keeps hasPendingBindings true
        // until the next pass.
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
    // Only BR.viewModel is recognised; other ids return false, and a non-BaseViewModel value fails
    // the cast.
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
    // Only records the model; no dirty bit is set and no rebind is triggered.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
