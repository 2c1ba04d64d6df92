/*
 * Fills the invoice management binding from the inflated tree and keeps only a dirty mask. No view
 * reads the model, so setViewModel only stores it. executeBindings only clears the mask, which is
 * what makes hasPendingBindings return false after a pass.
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

public class ActInvoiceManagementBindingImpl extends ActInvoiceManagementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings matches views only through sViewsWithIds.
    sIncludes = null;
    // Slot 0 is the root LinearLayout and slots 1 to 8 are the id-matched views, nine slots in
    // all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backIv, 1);
    sViewsWithIds.put(R.id.invoiceLogTv, 2);
    sViewsWithIds.put(R.id.mRelativeLayout, 3);
    sViewsWithIds.put(R.id.mSmartRefreshLayout, 4);
    sViewsWithIds.put(R.id.mRecyclerView, 5);
    sViewsWithIds.put(R.id.allCheckedTv, 6);
    sViewsWithIds.put(R.id.orderNumTv, 7);
    sViewsWithIds.put(R.id.nextTv, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActInvoiceManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActInvoiceManagementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are not in slot order. Slot 6 (allCheckedTv) comes first, followed by slots 1, 2,
    // 5, 3, 4, 8 and 7, each matched to its id in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks work as pending so the first pass runs and clears the mask.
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
    // Returns false for any other id; a value that is not a BaseViewModel throws
    // ClassCastException.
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
    // Sets no dirty bit and calls neither notifyPropertyChanged nor a rebind, since
    // executeBindings never reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing under the lock pairs with the locked read in hasPendingBindings.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
