/*
 * Binds the frag_home layout to the 21 view fields of FragHomeBinding plus the root FrameLayout.
 * The static table assigns each id a slot, the constructor reads the slot array that mapBindings
 * fills and hands the views to the parent in its own parameter order, and a dirty-flag word marks
 * pending bindings until executeBindings clears it. Setting the view model only stores it.
 */
package com.ralnetra.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.home.BR;
import com.ralnetra.home.R;

public class FragHomeBindingImpl extends FragHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for views found by id run from 1 to 21; slot 0 is reserved for the root, so
        // adding an id means a new slot and a larger array size below.
        sViewsWithIds.put(R.id.mCoordinatorLayout, 1);
        sViewsWithIds.put(R.id.mAppBarLayout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.keywordView, 5);
        sViewsWithIds.put(R.id.mLabelsView, 6);
        sViewsWithIds.put(R.id.mBanner, 7);
        sViewsWithIds.put(R.id.classifyRv, 8);
        sViewsWithIds.put(R.id.taxView, 9);
        sViewsWithIds.put(R.id.expertAdvice, 10);
        sViewsWithIds.put(R.id.moreExpertAdviceIv, 11);
        sViewsWithIds.put(R.id.taxRv, 12);
        sViewsWithIds.put(R.id.adView, 13);
        sViewsWithIds.put(R.id.adIv, 14);
        sViewsWithIds.put(R.id.informationView, 15);
        sViewsWithIds.put(R.id.information, 16);
        sViewsWithIds.put(R.id.moreIv, 17);
        sViewsWithIds.put(R.id.informationRv, 18);
        sViewsWithIds.put(R.id.mToolbar, 19);
        sViewsWithIds.put(R.id.mSlidingTabLayout, 20);
        sViewsWithIds.put(R.id.mViewPager, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the root plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // picks its slot explicitly; for example, adIv, the first parameter, reads slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.ralnetra.common.widget.banner.Banner) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.ralnetra.common.widget.LabelsView) bindings[6]
            , (com.sfrog.zcj.flyco.tablayout.SlidingTabLayout) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // The root FrameLayout occupies slot 0 and has its tag cleared after capture.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so mDirtyFlags starts as all ones here, and
        // invalidateAll then replaces it with a single flag.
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
            // Any nonzero bit means a rebind is still owed.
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
            setViewModel((com.sfrog.zcj.base.binding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sfrog.zcj.base.binding.BaseViewModel ViewModel) {
        // Stores the model without notifying or requesting a rebind; no view reads it here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Applying bindings only clears the flags, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
