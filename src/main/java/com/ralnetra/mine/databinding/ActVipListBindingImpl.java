/*
 * Concrete act_vip_list binding that forwards its ToolbarViewModel into an included toolbar
 * binding. setViewModel stores the model, sets dirty bit 0x1, notifies BR.viewModel and queues a
 * rebind; executeBindings then passes the model to the toolbar and runs the toolbar's own pending
 * bindings right away. invalidateAll, hasPendingBindings and setLifecycleOwner are each extended
 * to cover the included binding, so parent and child stay in step.
 */
package com.ralnetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.databinding.LayoutToolbarBinding;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;

public class ActVipListBindingImpl extends ActVipListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Root slot 0 contains one include, layout_toolbar, whose binding is stored in slot 1; slot 2
    // is the RecyclerView found by id, so three slots in all.
    sIncludes.setIncludes(0
        , new String[] {"layout_toolbar"}
        , new int[] {1}
        , new int[] {com.ralnetra.common.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mRecyclerView, 2);
  }
  // included toolbar layout
  @NonNull
  private final LayoutToolbarBinding mboundView0;
  // root layout
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  public ActVipListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActVipListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (LayoutToolbarBinding) bindings[1];
    // Makes this binding the toolbar's containing binding, so rebind requests from the toolbar are
    // routed through this one.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, so a full rebind also refreshes every toolbar
    // expression.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flags are
    // zero.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;
    // Mask 0x3 covers the viewModel bit 0x1 and the invalidate-all bit 0x2: after setViewModel the
    // flags are 0x1, after invalidateAll 0x2, and either gives a nonzero result, so the toolbar
    // gets the model.
    if ((dirtyFlags & 0x3L) != 0) {
        mboundView0.setToolbarModel(viewModel);
    }
    // Runs any pending toolbar bindings synchronously within this same pass.
    executeBindingsOn(mboundView0);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
