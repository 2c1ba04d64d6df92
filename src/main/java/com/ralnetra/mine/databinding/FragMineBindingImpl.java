/*
 * Concrete binding for frag_mine. Its constructor walks the tree once with mapBindings and
 * collects the root and thirty-seven identified views into a thirty-eight-slot array. It passes
 * thirty-seven of them to the parent fields and keeps the root LinearLayout privately. After that
 * only a dirty-flag word changes: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it without writing to any view, and hasPendingBindings reports whether it is nonzero.
 * setViewModel stores the view model, and nothing here reads it.
 */
package com.ralnetra.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;

public class FragMineBindingImpl extends FragMineBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a distinct slot from 1 to 37, with slot 0 reserved for the root. Adding an
        // id means raising the array size passed to mapBindings and reading the new slot in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userView, 1);
        sViewsWithIds.put(R.id.headIv, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.phoneTv, 4);
        sViewsWithIds.put(R.id.vipView, 5);
        sViewsWithIds.put(R.id.crownIv, 6);
        sViewsWithIds.put(R.id.taxVip, 7);
        sViewsWithIds.put(R.id.vipTipTv, 8);
        sViewsWithIds.put(R.id.bugVipTv, 9);
        sViewsWithIds.put(R.id.orderView, 10);
        sViewsWithIds.put(R.id.orderTitleTv, 11);
        sViewsWithIds.put(R.id.allOrderTv, 12);
        sViewsWithIds.put(R.id.unpaidTv, 13);
        sViewsWithIds.put(R.id.pendingOrderTv, 14);
        sViewsWithIds.put(R.id.inServiceTv, 15);
        sViewsWithIds.put(R.id.completedTv, 16);
        sViewsWithIds.put(R.id.serveView, 17);
        sViewsWithIds.put(R.id.serveTitleTv, 18);
        sViewsWithIds.put(R.id.allServeTv, 19);
        sViewsWithIds.put(R.id.onlineServeTv, 20);
        sViewsWithIds.put(R.id.consultantServeTv, 21);
        sViewsWithIds.put(R.id.commonFunction, 22);
        sViewsWithIds.put(R.id.subscribeTv, 23);
        sViewsWithIds.put(R.id.advisoryTv, 24);
        sViewsWithIds.put(R.id.billingManagementTv, 25);
        sViewsWithIds.put(R.id.inviteTv, 26);
        sViewsWithIds.put(R.id.shareTv, 27);
        sViewsWithIds.put(R.id.collectTv, 28);
        sViewsWithIds.put(R.id.attentionTv, 29);
        sViewsWithIds.put(R.id.browseTv, 30);
        sViewsWithIds.put(R.id.appreciationView, 31);
        sViewsWithIds.put(R.id.valueAddedFunctionTv, 32);
        sViewsWithIds.put(R.id.onlineConsultationView, 33);
        sViewsWithIds.put(R.id.offlineConsultationView, 34);
        sViewsWithIds.put(R.id.privateConsultantView, 35);
        sViewsWithIds.put(R.id.opinionTv, 36);
        sViewsWithIds.put(R.id.settingTv, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one root slot plus the 37 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so each index is looked up
        // by name. advisoryTv is mapped to slot 24, hence bindings[24] comes first. userView,
        // mapped to slot 1, is passed fourth from last. Zero local fields means no observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root so a later
        // bind on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings pending until executeBindings clears it.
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
        // Only viewModel is handled and other ids return false. A value that is not a
        // BaseViewModel throws ClassCastException.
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
        // Stores the reference only; no flag is set and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
