/*
 * Concrete binding for act_advisory_filter that resolves the three text views and an included
 * layout_toolbar binding, then forwards its ToolbarViewModel into that toolbar. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under a lock, passes the model to the toolbar when either bit was set, then runs the
 * toolbar's own bindings. Lifecycle-owner and pending-state checks reach the included binding as
 * well.
 */
package com.ralnetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnetra.common.R;
import com.ralnetra.mine.BR;

public class ActAdvisoryFilterBindingImpl extends ActAdvisoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in total. The include sits directly in the root RelativeLayout at slot 0 and
        // fills slot 1, while startTimeTv, endTimeTv and confirmTv take slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralnetra.mine.R.id.startTimeTv, 2);
        sViewsWithIds.put(com.ralnetra.mine.R.id.endTimeTv, 3);
        sViewsWithIds.put(com.ralnetra.mine.R.id.confirmTv, 4);
    }

    // views
    @NonNull
    private final com.ralnetra.common.databinding.LayoutToolbarBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActAdvisoryFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
    private ActAdvisoryFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextViews are passed as confirm, end, start, which matches slots 4, 3 and 2.
        super(bindingComponent, root, 0
        ,(android.widget.TextView) bindings[4]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[2]
        );
        // initialize
        this.mboundView0 = (com.ralnetra.common.databinding.LayoutToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass pushes the model to the toolbar, or null
        // if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending here, even when this binding's flags are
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
            setViewModel((com.ralnetra.common.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnetra.common.ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting share the setters' lock, so a setViewModel that lands mid-pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;
        // The 0x3 mask tests both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the model is pushed even when it is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                mboundView0.setToolbarModel(viewModel);
        }
        // Runs unconditionally, so changes made through the toolbar's own setters are applied in
        // this same pass.
        executeBindingsOn(mboundView0);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
