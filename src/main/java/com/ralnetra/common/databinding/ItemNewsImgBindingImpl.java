/*
 * Shows a HomeDataEntity in an item_news_img row. setViewModel stores the item, sets dirty flag
 * 0x1 and requests a rebind, and executeBindings later writes name and dispatchDate into the two
 * TextViews that have no id. invalidateAll, which the constructor also calls, sets flag 0x2, so
 * the first pass fills the views even before any item is given. Flag updates are made while
 * holding the binding's own monitor.
 */
package com.ralnetra.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.BR;
import com.ralnetra.common.R;

/**
 * item_news_img: binding_1 shows viewModel.name (HTML), binding_2 viewModel.dispatchDate.
 */
public class ItemNewsImgBindingImpl extends ItemNewsImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with an id are listed here. The title and date TextViews hold slots 1 and 2
        // through their bound expressions, so the ids start at slot 3 and mapBindings needs 5
        // slots.
        sViewsWithIds.put(R.id.mLabelsView, 3);
        sViewsWithIds.put(R.id.coverIv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemNewsImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.ralnetra.common.widget.LabelsView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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
        // For any other variable id nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralnetra.common.entity.HomeDataEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralnetra.common.entity.HomeDataEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both flags survive until
            // executeBindings takes them.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a setViewModel that races
            // with this pass sets a fresh flag for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.common.entity.HomeDataEntity viewModel = mViewModel;
        java.lang.String viewModelName = null;
        java.lang.String viewModelDispatchDate = null;

        // Mask 0x3 covers both flags. After the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2
        // is non-zero, so with no item both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                    viewModelDispatchDate = viewModel.getDispatchDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The name is parsed as HTML. getName returns "" for a missing name, so only a null
            // viewModel gives a null text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName != null ? android.text.Html.fromHtml(viewModelName) : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDispatchDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
