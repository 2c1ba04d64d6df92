/*
 * Maps the act_opinion view tree into a slot array, hands the views to ActOpinionBinding and links
 * the included toolbar layout as a child binding. Two dirty bits record what must be refreshed:
 * setViewModel raises 0x1 and invalidateAll sets 0x2. executeBindings takes and clears both under
 * the object lock, then passes the model to the toolbar via setToolbarModel. The lifecycle owner
 * and pending state are shared with the child, so the toolbar refreshes with this screen.
 */
package com.ralnetra.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.databinding.LayoutToolbarBinding;
import com.ralnetra.mine.BR;

public class ActOpinionBindingImpl extends ActOpinionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the included toolbar binding, and 2 to 4 are the views
        // with ids. setIncludes places the toolbar inside slot 0 and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.ralnetra.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralnetra.mine.R.id.contentEt, 2);
        sViewsWithIds.put(com.ralnetra.mine.R.id.mRecyclerView, 3);
        sViewsWithIds.put(com.ralnetra.mine.R.id.submitTv, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    @NonNull
    private final LayoutToolbarBinding mboundView0;

    public ActOpinionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActOpinionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.ralnetra.common.databinding.LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so it is tracked together with this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Ties this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because a full refresh needs only the 0x2 bit, which
                // the 0x3 mask in executeBindings also matches.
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
        // A binding counts as pending while the included toolbar still has work, even if its own
        // flags are clear.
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
            // Returns false for any other id, so callers can tell that the variable is not
            // declared in this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnetra.common.ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses, so a concurrent pass
            // cannot lose the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        synchronized(this) {
            // Takes a copy of the flags and clears them in one locked step; bits set after this
            // point are left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;

        // After setViewModel the flags are 0x1, and after invalidateAll they are 0x2. Either value
        // ANDed with 0x3 is non-zero, so the toolbar receives the current model, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setToolbarModel(viewModel);
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
