/*
 * Concrete binding for act_video_detail. mapBindings gathers the root RelativeLayout and two
 * id-tagged views into a three-slot array, and the constructor passes slots 2 and 1 up as imgBack
 * and mFrameLayout, then marks itself dirty and requests a rebind. With no binding expressions,
 * executeBindings only resets the dirty flags and setViewModel just keeps the BaseViewModel
 * reference.
 */
package com.ralnetra.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.video.BR;
import com.ralnetra.video.R;

public class ActVideoDetailBindingImpl extends ActVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mFrameLayout gets slot 1 and imgBack slot 2, which is why the constructor below reads
        // bindings[2] first, for imgBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mFrameLayout, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Queues a binding pass, which only clears the flags because executeBindings writes to no
        // views.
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
        if (BR.viewModel == variableId) {
            // Accepts only BR.viewModel, cast to BaseViewModel; any other id returns false.
            setViewModel((com.sfrog.zcj.base.binding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sfrog.zcj.base.binding.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero here makes hasPendingBindings false until invalidateAll sets flag 0x2 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
