/*
 * Concrete binding for frag_recent: it locates the search field, the refresh layout and the list
 * by id and passes them to the superclass fields. The BaseViewModel is stored but never bound to a
 * view, so a binding pass only resets the dirty flags. invalidateAll, called from the constructor,
 * sets flag 0x2, and the next executeBindings sets it back to zero.
 */
package com.ralnetra.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.sfrog.zcj.base.binding.BaseViewModel;

public class FragRecentBindingImpl extends FragRecentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Without included layouts there is no include table to pass to mapBindings.
        sIncludes = null;
        // Ids map to slots 1 to 3, which the private constructor reads back in the order of the
        // superclass parameters: list, refresh layout, search field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchEt, 1);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 2);
        sViewsWithIds.put(R.id.mRecyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragRecentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at index 0 and the three views with ids at indices 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragRecentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the processed layout put on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the initial all-ones value, so hasPendingBindings stays true only
                // until the first pass.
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
        // Any other variable id returns false; a value of the wrong type fails the BaseViewModel
        // cast.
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
        // Stores the model only, with no dirty bit and no rebind request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing from the model reaches the views, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
