/*
 * Concrete binding for act_search: it locates the views, nests the shared toolbar binding and
 * forwards the toolbar view model to it. The constructor maps the view tree into a seven-slot
 * array, casts the slots into the base fields, adopts the included toolbar binding, then
 * invalidates all so a first pass runs. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the lock and passes
 * the model to the toolbar before running the toolbar's own bindings.
 */
package com.ralnetra.rule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnetra.common.databinding.LayoutToolbarBinding;
import com.ralnetra.rule.BR;

public class ActSearchBindingImpl extends ActSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; the root at index 0 contains the included layout_toolbar, placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.ralnetra.common.R.layout.layout_toolbar});
        // Maps each id to its slot, 2 through 6, the same indexes the constructor casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralnetra.rule.R.id.searchEt, 2);
        sViewsWithIds.put(com.ralnetra.rule.R.id.searchTv, 3);
        sViewsWithIds.put(com.ralnetra.rule.R.id.keywordRv, 4);
        sViewsWithIds.put(com.ralnetra.rule.R.id.deleteHistory, 5);
        sViewsWithIds.put(com.ralnetra.rule.R.id.historyRv, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LayoutToolbarBinding mboundView0;

    public ActSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-element array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so bindings[5] becomes deleteHistory and
        // bindings[2] becomes searchEt.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (LayoutToolbarBinding) bindings[1];
        // Makes the toolbar binding part of this one so its pending work and lifecycle follow this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame pushes the view model, even a null one, to the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for invalidate-all apart from any variable; the 0x3 mask in
                // executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        // The nested toolbar binding is invalidated too, so both rebind together.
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
        // Pending work in the toolbar counts as pending work here, even when this binding's flags
        // are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable recognized here; any other id returns false and changes
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralnetra.common.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralnetra.common.ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so its lifecycle-aware bindings follow this screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change made while bindings run
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;
        // Either a new model (0x1) or a full invalidate (0x2) passes the model on; for example,
        // after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setToolbarModel(viewModel);
        }
        // Runs the toolbar's own bindings after its model has been set, in that order.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
