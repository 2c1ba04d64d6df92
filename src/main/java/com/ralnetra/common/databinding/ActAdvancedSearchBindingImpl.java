/*
 * Concrete binding for the advanced search screen. Static tables map the layout's view ids and its
 * included toolbar to slots in one array, and the constructor casts those slots into the parent's
 * fields. setViewModel and invalidateAll set bits in a dirty-flag word and request a rebind.
 * executeBindings then reads and clears those bits under the object lock, forwards the view model
 * to the included toolbar binding and runs that child's bindings; the toolbar also follows this
 * binding's lifecycle owner and pending state.
 */
package com.ralnetra.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnetra.common.BR;
import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;

public class ActAdvancedSearchBindingImpl extends ActAdvancedSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Forty slots in total: slot 0 is the root, slot 1 holds the included layout_toolbar
        // binding placed under the root, and slots 2 to 39 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.vGuideline, 3);
        sViewsWithIds.put(R.id.key, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.keyEt, 6);
        sViewsWithIds.put(R.id.searchTv, 7);
        sViewsWithIds.put(R.id.titleBox, 8);
        sViewsWithIds.put(R.id.contentBox, 9);
        sViewsWithIds.put(R.id.dividerLine_1, 10);
        sViewsWithIds.put(R.id.fileNumber, 11);
        sViewsWithIds.put(R.id.unitEt, 12);
        sViewsWithIds.put(R.id.bracketLeft, 13);
        sViewsWithIds.put(R.id.yearEt, 14);
        sViewsWithIds.put(R.id.bracketRight, 15);
        sViewsWithIds.put(R.id.dayEt, 16);
        sViewsWithIds.put(R.id.day, 17);
        sViewsWithIds.put(R.id.dividerLine_2, 18);
        sViewsWithIds.put(R.id.time, 19);
        sViewsWithIds.put(R.id.timeView, 20);
        sViewsWithIds.put(R.id.startTimeTv, 21);
        sViewsWithIds.put(R.id.middle, 22);
        sViewsWithIds.put(R.id.endTimeTv, 23);
        sViewsWithIds.put(R.id.dividerLine_3, 24);
        sViewsWithIds.put(R.id.fileFor, 25);
        sViewsWithIds.put(R.id.fileForAllBox, 26);
        sViewsWithIds.put(R.id.fileForValidBox, 27);
        sViewsWithIds.put(R.id.dividerLine_4, 28);
        sViewsWithIds.put(R.id.sort, 29);
        sViewsWithIds.put(R.id.sortTimeBox, 30);
        sViewsWithIds.put(R.id.sortRelevancyBox, 31);
        sViewsWithIds.put(R.id.dividerLine_5, 32);
        sViewsWithIds.put(R.id.units, 33);
        sViewsWithIds.put(R.id.unitsAllBox, 34);
        sViewsWithIds.put(R.id.lawsAndRegulationsBox, 35);
        sViewsWithIds.put(R.id.localCodeAndRegulationBox, 36);
        sViewsWithIds.put(R.id.bottomView, 37);
        sViewsWithIds.put(R.id.resetTv, 38);
        sViewsWithIds.put(R.id.queryTv, 39);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    private final LayoutToolbarBinding mboundView0;

    public ActAdvancedSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 40-entry array using both
        // tables, so the private constructor can cast by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActAdvancedSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given to that id in sViewsWithIds, for example
        // bindings[37] is R.id.bottomView and lands in bottomView; the 0 means no observable local
        // fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[37]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (CheckBox) bindings[9]
            , (TextView) bindings[17]
            , (EditText) bindings[16]
            , (View) bindings[10]
            , (View) bindings[18]
            , (View) bindings[24]
            , (View) bindings[28]
            , (View) bindings[32]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (CheckBox) bindings[26]
            , (CheckBox) bindings[27]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (EditText) bindings[6]
            , (CheckBox) bindings[35]
            , (View) bindings[2]
            , (CheckBox) bindings[36]
            , (View) bindings[22]
            , (TextView) bindings[39]
            , (TextView) bindings[38]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[29]
            , (CheckBox) bindings[31]
            , (CheckBox) bindings[30]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (RelativeLayout) bindings[20]
            , (CheckBox) bindings[8]
            , (EditText) bindings[12]
            , (TextView) bindings[33]
            , (CheckBox) bindings[34]
            , (Guideline) bindings[3]
            , (EditText) bindings[14]
            );
        this.mboundView0 = (LayoutToolbarBinding) bindings[1];
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // The root's layout tag has already served mapBindings, so it is cleared; setRootTag then
        // records this binding on the root so bind can find it again.
        this.mboundView01.setTag(null);
        this.setRootTag(root);
        // Forces the first executeBindings to push the current, still null, view model to the
        // toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 means rebind everything, so it replaces any pending bits instead of
                // adding to them, because a full rebind covers them.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this binding has dirty bits or the included toolbar has
            // pending bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false so the caller knows the
        // variable does not belong to this layout, and a value of the wrong type fails the cast.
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
            // The bit is set under the lock because executeBindings reads and clears the flags as
            // one step.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = mViewModel;
        // Mask 0x3 covers both flags: after invalidateAll the flags are 0x2 and after setViewModel
        // they include 0x1, and 0x2 & 0x3 or 0x1 & 0x3 is nonzero, so the toolbar receives the
        // view model, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setToolbarModel(viewModel);
        }
        // Runs the toolbar's own pending bindings even when no bit was set here.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
