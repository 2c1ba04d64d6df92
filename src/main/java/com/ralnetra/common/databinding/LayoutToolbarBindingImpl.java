/*
 * Keeps the toolbar views in step with a ToolbarViewModel through a 13-bit dirty mask.
 * setToolbarModel, invalidateAll or a change in one of the model's eleven observables sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the matching model fields and updates only the views whose masks match.
 * onFieldChange maps each listener slot 0–10 to its bit, and executeBindings re-registers those
 * same slots against the model's current observables. Every read or write of mDirtyFlags happens
 * inside synchronized(this), so a bit set from another thread cannot fall between the snapshot and
 * the clear.
 */
package com.ralnetra.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralnetra.common.BR;
import com.ralnetra.common.ToolbarViewModel;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings locates all six views through their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * This is the sixth bound view, not exposed by the base class, and its only binding is
     * visibility from lineVisibleObservable.
     */
    @NonNull
    private final View mboundView5;

    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of bound views; mapBindings returns them in an array indexed as the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of listener slots, matching ids 0–10 in onFieldChange and
        // updateRegistration. Index 0 is the Toolbar, 1 the back image, 2 the title, 3 the right
        // text and 4 the right icon.
        super(bindingComponent, root, 11
            , (ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, so the views carry no leftover
        // tag.
        this.imgBack.setTag(null);
        this.mToolbar.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.rightIv.setTag(null);
        this.rightTv.setTag(null);
        this.txvTitle.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1000 and schedules the first
        // pass, so every view is set once even before any model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 (flag 12) is part of every mask in
                // executeBindings; this single bit makes the next pass refresh all views, and any
                // earlier bits would add nothing.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; only executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.toolbarModel is accepted and reported true; any other id changes nothing and
        // returns false. A value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.toolbarModel == variableId) {
            setToolbarModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarModel(@Nullable ToolbarViewModel ToolbarModel) {
        // Bit 0x800 (flag 11) is in every mask, so a new model, or null, re-reads every field,
        // moves every listener and reapplies every view. That includes the click commands, which
        // have no listener slot of their own.
        this.mToolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Reports the new model to this binding's own property listeners, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.toolbarModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration. Each
        // case casts to the type registered in that slot, so the slot numbers here and there must
        // stay in step. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModelRightTextVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarModelBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarModelRightTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarModelTitleTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbarModelTitleTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeToolbarModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbarModelRightIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeToolbarModelRightTextSize((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeToolbarModelRightIconVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeToolbarModelRightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeToolbarModelLineVisibleObservable((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot sets no flag and asks for no rebind.
        return false;
    }
    /**
     * Slot n sets bit 1<<n; slot 0 sets 0x1, and likewise slot 9 sets 0x200. The bit is set only
     * when fieldId is BR._all, the id ObservableInt and ObservableField report from set(). Any
     * other id leaves the flags alone and returns false.
     */
    private boolean onChangeToolbarModelRightTextVisibleObservable(androidx.databinding.ObservableInt ToolbarModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelBackgroundColor(androidx.databinding.ObservableInt ToolbarModelBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelRightTextColor(androidx.databinding.ObservableInt ToolbarModelRightTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelTitleTextColor(androidx.databinding.ObservableInt ToolbarModelTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelTitleTextSize(androidx.databinding.ObservableInt ToolbarModelTitleTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title text is an ObservableField<String>, but it is tracked the same way as the int
     * observables, through slot 5 and bit 0x20.
     */
    private boolean onChangeToolbarModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelRightIcon(androidx.databinding.ObservableInt ToolbarModelRightIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelRightTextSize(androidx.databinding.ObservableInt ToolbarModelRightTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelRightIconVisibleObservable(androidx.databinding.ObservableInt ToolbarModelRightIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModelRightText(androidx.databinding.ObservableField<java.lang.String> ToolbarModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, the highest observable bit; 0x800 and 0x1000 are set only by
     * setToolbarModel and invalidateAll.
     */
    private boolean onChangeToolbarModelLineVisibleObservable(androidx.databinding.ObservableInt ToolbarModelLineVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarModelRightTextVisibleObservableGet = 0;
        androidx.databinding.ObservableInt toolbarModelRightTextVisibleObservable = null;
        int toolbarModelBackgroundColorGet = 0;
        androidx.databinding.ObservableInt toolbarModelBackgroundColor = null;
        // The model is read once per pass. If it is null, every observable below stays null, every
        // value keeps its default of 0 or null, and each listener is dropped.
        com.ralnetra.common.ToolbarViewModel toolbarModel = mToolbarModel;
        com.sfrog.zcj.base.binding.command.BindingCommand toolbarModelRightTextOnClick = null;
        com.sfrog.zcj.base.binding.command.BindingCommand toolbarModelRightIconOnClick = null;
        com.sfrog.zcj.base.binding.command.BindingCommand toolbarModelBackOnClick = null;
        int toolbarModelRightTextColorGet = 0;
        androidx.databinding.ObservableInt toolbarModelRightTextColor = null;
        int toolbarModelTitleTextColorGet = 0;
        androidx.databinding.ObservableInt toolbarModelTitleTextColor = null;
        int toolbarModelTitleTextSizeGet = 0;
        androidx.databinding.ObservableInt toolbarModelTitleTextSize = null;
        java.lang.String toolbarModelTitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarModelTitleText = null;
        java.lang.String toolbarModelRightTextGet = null;
        int toolbarModelRightIconGet = 0;
        androidx.databinding.ObservableInt toolbarModelRightIcon = null;
        int toolbarModelRightTextSizeGet = 0;
        androidx.databinding.ObservableInt toolbarModelRightTextSize = null;
        int toolbarModelRightIconVisibleObservableGet = 0;
        androidx.databinding.ObservableInt toolbarModelRightIconVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarModelRightText = null;
        int toolbarModelLineVisibleObservableGet = 0;
        androidx.databinding.ObservableInt toolbarModelLineVisibleObservable = null;

        // 0x1fff covers all thirteen flags; reading and registering happen only when at least one
        // is set.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block's mask is its own bit plus 0x800 and 0x1000. For example, a
            // rightTextVisibleObservable change sets 0x1: 0x1 & 0x1801 is nonzero, so this block
            // runs, while 0x1 & 0x1802 is zero, so the background block is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightTextVisibleObservable
                        toolbarModelRightTextVisibleObservable = toolbarModel.rightTextVisibleObservable;
                    }
                    // Called even when the observable is null. It moves slot 0's listener to the
                    // current observable, or drops it if there is none, so a replaced model's old
                    // observable no longer triggers rebinds.
                    updateRegistration(0, toolbarModelRightTextVisibleObservable);


                    if (toolbarModelRightTextVisibleObservable != null) {
                        // read toolbarModel.rightTextVisibleObservable.get()
                        toolbarModelRightTextVisibleObservableGet = toolbarModelRightTextVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.backgroundColor
                        toolbarModelBackgroundColor = toolbarModel.backgroundColor;
                    }
                    updateRegistration(1, toolbarModelBackgroundColor);


                    if (toolbarModelBackgroundColor != null) {
                        // read toolbarModel.backgroundColor.get()
                        toolbarModelBackgroundColorGet = toolbarModelBackgroundColor.get();
                    }
            }
            // The three commands are plain fields with no listener slot, so they are read only
            // after setToolbarModel or invalidateAll. Assigning a new command on the current model
            // is not seen until one of those runs.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightTextOnClick
                        toolbarModelRightTextOnClick = toolbarModel.rightTextOnClick;
                        // read toolbarModel.rightIconOnClick
                        toolbarModelRightIconOnClick = toolbarModel.rightIconOnClick;
                        // read toolbarModel.backOnClick
                        toolbarModelBackOnClick = toolbarModel.backOnClick;
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightTextColor
                        toolbarModelRightTextColor = toolbarModel.rightTextColor;
                    }
                    updateRegistration(2, toolbarModelRightTextColor);


                    if (toolbarModelRightTextColor != null) {
                        // read toolbarModel.rightTextColor.get()
                        toolbarModelRightTextColorGet = toolbarModelRightTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.titleTextColor
                        toolbarModelTitleTextColor = toolbarModel.titleTextColor;
                    }
                    updateRegistration(3, toolbarModelTitleTextColor);


                    if (toolbarModelTitleTextColor != null) {
                        // read toolbarModel.titleTextColor.get()
                        toolbarModelTitleTextColorGet = toolbarModelTitleTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.titleTextSize
                        toolbarModelTitleTextSize = toolbarModel.titleTextSize;
                    }
                    updateRegistration(4, toolbarModelTitleTextSize);


                    if (toolbarModelTitleTextSize != null) {
                        // read toolbarModel.titleTextSize.get()
                        toolbarModelTitleTextSizeGet = toolbarModelTitleTextSize.get();
                    }
            }
            // Slot 5 is registered with an ObservableField<String>, matching the cast in
            // onFieldChange case 5.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.titleText
                        toolbarModelTitleText = toolbarModel.titleText;
                    }
                    updateRegistration(5, toolbarModelTitleText);


                    if (toolbarModelTitleText != null) {
                        // read toolbarModel.titleText.get()
                        toolbarModelTitleTextGet = toolbarModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightIcon
                        toolbarModelRightIcon = toolbarModel.rightIcon;
                    }
                    updateRegistration(6, toolbarModelRightIcon);


                    if (toolbarModelRightIcon != null) {
                        // read toolbarModel.rightIcon.get()
                        toolbarModelRightIconGet = toolbarModelRightIcon.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightTextSize
                        toolbarModelRightTextSize = toolbarModel.rightTextSize;
                    }
                    updateRegistration(7, toolbarModelRightTextSize);


                    if (toolbarModelRightTextSize != null) {
                        // read toolbarModel.rightTextSize.get()
                        toolbarModelRightTextSizeGet = toolbarModelRightTextSize.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightIconVisibleObservable
                        toolbarModelRightIconVisibleObservable = toolbarModel.rightIconVisibleObservable;
                    }
                    updateRegistration(8, toolbarModelRightIconVisibleObservable);


                    if (toolbarModelRightIconVisibleObservable != null) {
                        // read toolbarModel.rightIconVisibleObservable.get()
                        toolbarModelRightIconVisibleObservableGet = toolbarModelRightIconVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.rightText
                        toolbarModelRightText = toolbarModel.rightText;
                    }
                    updateRegistration(9, toolbarModelRightText);


                    if (toolbarModelRightText != null) {
                        // read toolbarModel.rightText.get()
                        toolbarModelRightTextGet = toolbarModelRightText.get();
                    }
            }
            // 0x1c00 is bit 0x400 for lineVisibleObservable plus the two whole-refresh bits 0x800
            // and 0x1000.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (toolbarModel != null) {
                        // read toolbarModel.lineVisibleObservable
                        toolbarModelLineVisibleObservable = toolbarModel.lineVisibleObservable;
                    }
                    updateRegistration(10, toolbarModelLineVisibleObservable);


                    if (toolbarModelLineVisibleObservable != null) {
                        // read toolbarModel.lineVisibleObservable.get()
                        toolbarModelLineVisibleObservableGet = toolbarModelLineVisibleObservable.get();
                    }
            }
        }
        // Each view update repeats the mask of the block that read its value, so a view is touched
        // only in a pass where that value was re-read and is not left at its default. Here the
        // three click commands are handed to ViewAdapter.onClickCommand; with a null model they
        // are null.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.sfrog.zcj.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgBack, toolbarModelBackOnClick, false);
            com.sfrog.zcj.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rightIv, toolbarModelRightIconOnClick, false);
            com.sfrog.zcj.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rightTv, toolbarModelRightTextOnClick, false);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The colour int is passed through unchanged; with a null model it is 0.
            com.sfrog.zcj.base.binding.viewadapter.view.ViewAdapter.setBackgroundColor(this.mToolbar, toolbarModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The int goes straight to setVisibility, so the model must hold View.VISIBLE,
            // View.INVISIBLE or View.GONE. The default 0 from a null model equals View.VISIBLE.
            this.mboundView5.setVisibility(toolbarModelLineVisibleObservableGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The same rule holds for the right icon: a raw visibility constant, or 0 (visible)
            // when there is no model.
            this.rightIv.setVisibility(toolbarModelRightIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Only the rightIcon int comes from the model; a null string and 0 are fixed
            // arguments.
            com.sfrog.zcj.base.binding.viewadapter.image.ViewAdapter.setImageRoundedCornersUri(this.rightIv, (java.lang.String)null, toolbarModelRightIconGet, 0);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // With a null model this is 0, so the right text is shown even though its text, colour
            // and size fall back to defaults.
            this.rightTv.setVisibility(toolbarModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // A null title or right text from a null model or an empty field reaches setText, and
            // TextView then shows empty text.
            this.rightTv.setText(toolbarModelRightTextGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // A colour of 0 from a null model means fully transparent text.
            this.rightTv.setTextColor(toolbarModelRightTextColorGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // TextView.setTextSize(float) reads the widened int as scaled pixels; a null model
            // yields size 0.
            this.rightTv.setTextSize(toolbarModelRightTextSizeGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.txvTitle.setText(toolbarModelTitleTextGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.txvTitle.setTextColor(toolbarModelTitleTextColorGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.txvTitle.setTextSize(toolbarModelTitleTextSizeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel.rightTextVisibleObservable
        flag 1 (0x2L): toolbarModel.backgroundColor
        flag 2 (0x4L): toolbarModel.rightTextColor
        flag 3 (0x8L): toolbarModel.titleTextColor
        flag 4 (0x10L): toolbarModel.titleTextSize
        flag 5 (0x20L): toolbarModel.titleText
        flag 6 (0x40L): toolbarModel.rightIcon
        flag 7 (0x80L): toolbarModel.rightTextSize
        flag 8 (0x100L): toolbarModel.rightIconVisibleObservable
        flag 9 (0x200L): toolbarModel.rightText
        flag 10 (0x400L): toolbarModel.lineVisibleObservable
        flag 11 (0x800L): toolbarModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
