/*
 * Concrete binding for act_add_subscribe that wires the layout's views and an included
 * layout_toolbar binding, then pushes its ToolbarViewModel into that toolbar. Setting the model or
 * invalidating flips bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under a lock and, if a relevant bit was set, hands the model to the toolbar
 * before running the toolbar's own bindings. Lifecycle owners and pending-state checks are
 * forwarded to the included binding, so the two stay in step.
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

public class ActAddSubscribeBindingImpl extends ActAddSubscribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in total. The include inside slot 1 (the LinearLayout) fills slot 2, the six
        // id views take slots 3 to 8, and slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"layout_toolbar"},
                new int[]{2},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralnetra.mine.R.id.phoneEt, 3);
        sViewsWithIds.put(com.ralnetra.mine.R.id.timeTv, 4);
        sViewsWithIds.put(com.ralnetra.mine.R.id.typeTv, 5);
        sViewsWithIds.put(com.ralnetra.mine.R.id.remarkEt, 6);
        sViewsWithIds.put(com.ralnetra.mine.R.id.numTv, 7);
        sViewsWithIds.put(com.ralnetra.mine.R.id.submitTv, 8);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ralnetra.common.databinding.LayoutToolbarBinding mboundView11;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActAddSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-entry array by tag and id, which the
        // private constructor then unpacks slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }
    private ActAddSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        ,(android.widget.TextView) bindings[7]
        ,(android.widget.EditText) bindings[3]
        ,(android.widget.EditText) bindings[6]
        ,(android.widget.Button) bindings[8]
        ,(android.widget.TextView) bindings[4]
        ,(android.widget.TextView) bindings[5]
        );
        // initialize
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.ralnetra.common.databinding.LayoutToolbarBinding) bindings[2];
        // Registers the toolbar binding as a child, so it is tracked and executed along with this
        // one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the toolbar model even if setViewModel is
        // never called; the model is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar binding has any, even if this binding's own flags
        // are clear.
        if (mboundView11.hasPendingBindings()) {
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
            // ORs in bit 0x1 rather than replacing the flags, which keeps an outstanding
            // invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a rebind never starts
        // this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock as the setters means a change that arrives
        // mid-pass stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.common.ToolbarViewModel viewModel = mViewModel;
        // 0x3 covers both the model bit and the invalidate-all bit. For example, after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the model is pushed; flags of 0
        // skip this step.
        if ((dirtyFlags & 0x3L) != 0) {

                mboundView11.setToolbarModel(viewModel);
        }
        // Runs the toolbar's bindings whether or not its model changed, so its own pending changes
        // apply in the same pass.
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
