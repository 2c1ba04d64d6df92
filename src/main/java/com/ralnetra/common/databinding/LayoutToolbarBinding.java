/*
 * Connects the toolbar layout (R.layout.layout_toolbar) to a ToolbarViewModel. The class holds the
 * five exposed views and the model field, and leaves applying the model to a subclass. Its static
 * inflate and bind factories all build the binding through ViewDataBinding. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() and hand off to the ones that take it.
 */
package com.ralnetra.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;

/**
 * Subclasses must implement setToolbarModel, store the model in mToolbarModel and push its values
 * into the views below.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final ImageView rightIv;
    @NonNull
    public final TextView rightTv;
    @NonNull
    public final TextView txvTitle;

    /**
     * The views arrive already located in the inflated layout, and _localFieldCount is the number
     * of observable listener slots the subclass will register.
     */
    protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgBack
            , Toolbar mToolbar
            , ImageView rightIv
            , TextView rightTv
            , TextView txvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.mToolbar = mToolbar;
        this.rightIv = rightIv;
        this.rightTv = rightTv;
        this.txvTitle = txvTitle;
    }

    /**
     * The implementation must also assign mToolbarModel, or getToolbarModel returns a stale or
     * null model.
     */
    public abstract void setToolbarModel(@Nullable ToolbarViewModel toolbarModel);

    @Nullable
    public ToolbarViewModel getToolbarModel() {
        return mToolbarModel;
    }

    @Bindable
    protected ToolbarViewModel mToolbarModel;

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root view is
     * not added to it.
     */
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal builds a LayoutToolbarBinding for
        // R.layout.layout_toolbar.
        return ((LayoutToolbarBinding) ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, component));
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view has no layout parameters until it is added
        // somewhere.
        return ((LayoutToolbarBinding) ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, component));
    }

    /**
     * The view must be the root of an inflated layout_toolbar, because binding is keyed to that
     * layout id.
     */
    public static LayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static LayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's protected static bind with the layout id, so a view from any
        // other layout is not bound as this type.
        return ((LayoutToolbarBinding) bind(component, view, R.layout.layout_toolbar));
    }
}
