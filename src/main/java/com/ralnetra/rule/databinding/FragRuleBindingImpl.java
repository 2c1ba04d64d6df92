/*
 * Concrete binding for frag_rule that only locates views: it maps eleven slots, casts slots 1
 * through 10 into the base fields and keeps the root RelativeLayout in slot 0. No layout is
 * included and no expression is bound. As a result, setViewModel stores the model without
 * scheduling work, and executeBindings just clears the dirty flags.
 */
package com.ralnetra.rule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.rule.BR;
import com.ralnetra.rule.R;

public class FragRuleBindingImpl extends FragRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings needs only the id table.
        sIncludes = null;
        // Maps each id to its slot, 1 through 10, the indexes cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 1);
        sViewsWithIds.put(R.id.mSpace, 2);
        sViewsWithIds.put(R.id.mSearchLayout, 3);
        sViewsWithIds.put(R.id.queryTv, 4);
        sViewsWithIds.put(R.id.timeView, 5);
        sViewsWithIds.put(R.id.correlationView, 6);
        sViewsWithIds.put(R.id.filterTv, 7);
        sViewsWithIds.put(R.id.mSlidingTabLayout, 8);
        sViewsWithIds.put(R.id.mViewPager, 9);
        sViewsWithIds.put(R.id.layerView, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so bindings[6] becomes correlationView and
        // bindings[1] becomes rootView.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (com.ralnetra.common.widget.SearchLayout) bindings[3]
            , (com.sfrog.zcj.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckedTextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a dirty bit so one pass runs; with no expressions, that pass only clears the flags.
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
        // Reports pending only until the first executeBindings has cleared the flags.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable recognized; any other id returns false.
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
        // Only stores the model; unlike the toolbar bindings, it sets no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since this layout binds no values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
