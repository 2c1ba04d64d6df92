/*
 * Binds the advisory-form layout to typed view fields and passes a ToolbarViewModel on to an
 * included toolbar layout. The public constructor finds every view with mapBindings, using the
 * static include and id tables. The private constructor hands those views to the superclass and
 * marks the binding fully dirty. setViewModel or setVariable sets a dirty bit and schedules a
 * rebind. executeBindings later reads and clears the bits under this object's lock and pushes the
 * model into the toolbar binding. mDirtyFlags is shared by these methods and is only read or
 * written inside synchronized blocks.
 */
package com.ralnetra.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnetra.common.databinding.LayoutToolbarBinding;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.common.ToolbarViewModel;

public class ActQaAdvisoryBindingImpl extends ActQaAdvisoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the array that mapBindings fills: index 0 is the root LinearLayout,
        // index 1 the included toolbar binding, and indices 2 to 9 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The toolbar include sits inside the root view at slot 0, and its binding is stored at
        // slot 1 of the bindings array.
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.ralnetra.common.R.layout.layout_toolbar});
        // Maps each view id to its slot in the bindings array; the private constructor casts the
        // views from these same indices, so the two places must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taxationForm, 2);
        sViewsWithIds.put(R.id.taxationTypeTv, 3);
        sViewsWithIds.put(R.id.contentEt, 4);
        sViewsWithIds.put(R.id.numTv, 5);
        sViewsWithIds.put(R.id.imgTv, 6);
        sViewsWithIds.put(R.id.imgRv, 7);
        sViewsWithIds.put(R.id.mCheckBox, 8);
        sViewsWithIds.put(R.id.nextTv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final LayoutToolbarBinding mboundView01;

    public ActQaAdvisoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the ten-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActQaAdvisoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutToolbarBinding) bindings[1];
        // Links the toolbar binding to this one, so rebind requests from the toolbar are routed
        // through this binding.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning rather than or-ing drops a waiting
                // viewModel bit, which is harmless because the 0x3 mask in executeBindings covers
                // both bits.
                mDirtyFlags = 0x2L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so this returns true even when this
        // binding's own flags are zero.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted and any other id returns false. A value that is
        // not a ToolbarViewModel fails the cast with ClassCastException.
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
            // Or-ing keeps an invalidate-all bit that is still waiting; for example, flags of 0x2
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, since the local field count is 0, so no field change
     * ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel that arrives during
            // this pass sets a fresh bit and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = mViewModel;
        // The mask 0x3 covers both the viewModel bit and the invalidate-all bit. After
        // setViewModel alone, 0x1 & 0x3 = 1, so the toolbar receives the model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView01.setToolbarModel(viewModel);
        }
        // Runs the toolbar binding's pending work immediately on every pass, whether or not the
        // model changed.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
