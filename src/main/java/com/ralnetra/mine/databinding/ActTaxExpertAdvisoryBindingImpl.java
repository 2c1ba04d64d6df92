/*
 * Binds act_tax_expert_advisory by forwarding a ToolbarViewModel into the included toolbar.
 * mapBindings fills four slots from the static tables; the constructor hands the TextView and
 * ImageView to the parent and keeps the toolbar binding as a child. Dirty bits are set under a
 * lock by setViewModel (0x1) and invalidateAll (0x2). executeBindings clears them, pushes the
 * model to the toolbar if either bit was set, and finishes by running the toolbar's own pending
 * bindings.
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

public class ActTaxExpertAdvisoryBindingImpl extends ActTaxExpertAdvisoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root LinearLayout, 1 is the toolbar binding, 2 is contentIv, 3 is
    // buyLogsTv.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The layout_toolbar include under slot 0 gets its own LayoutToolbarBinding, stored at slot 1.
    sIncludes.setIncludes(0
        , new String[] {"layout_toolbar"}
        , new int[] {1}
        , new int[] {com.ralnetra.common.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentIv, 2);
    sViewsWithIds.put(R.id.buyLogsTv, 3);
  }
  // included toolbar layout
  @NonNull
  private final LayoutToolbarBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;

  public ActTaxExpertAdvisoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the inflated tree to produce the four-element array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActTaxExpertAdvisoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 goes first and slot 2 second, because the parent takes the TextView before the
    // ImageView; 0 observable fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (LayoutToolbarBinding) bindings[1];
    // Makes this binding the toolbar's container, so toolbar rebinds are scheduled through it.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clears the mapping tag on the root layout; setRootTag then ties this binding to the root
    // view.
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Starts with a full bind, so the toolbar receives the model (possibly null) on the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 replaces the all-ones initial value and any pending 0x1, which is fine because 0x2
        // also satisfies the 0x3 test.
        mDirtyFlags = 0x2L;
    }
    // The toolbar's flags are separate, so it is invalidated on its own.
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
    // Pending toolbar work also counts as pending for this binding.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // An object of another type throws ClassCastException; any other id returns false.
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
      // Adds the model bit and keeps any pending full invalidate.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist here, so this always returns false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar binding gets the same owner as this binding.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshotting and zeroing under the lock means a concurrent change is applied either now
        // or on the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;
    // Example: a fresh binding has 0x2 from invalidateAll, and 2 & 3 = 2, so the toolbar is set; a
    // later pass with flags 0 skips this step.
    if ((dirtyFlags & 0x3L) != 0) {
        mboundView0.setToolbarModel(viewModel);
    }
    // Flushes the toolbar binding after its model may have been replaced.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
