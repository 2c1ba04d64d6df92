/*
 * Base for list-row views. The constructor inflates the data-binding layout named by the subclass,
 * makes its root the only child of this LinearLayout, and routes root clicks to onRootClick.
 * setData records the model and position, lets the subclass fill the binding, then flushes pending
 * bindings.
 */
package com.sfrog.zcj.base.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 列表行的自定义 View：加载 setViewLayoutId() 的 binding 布局，根布局点击回调 onRootClick
 */
public abstract class BaseCustomView<V extends ViewDataBinding, M extends BaseCustomViewModel> extends LinearLayout {
    private V dataBinding;
    private M viewModel;
    private int position;

    public BaseCustomView(Context context) {
        super(context);
        // setViewLayoutId is called from this constructor, before subclass fields are initialized,
        // so it must not depend on them. The view is inflated with attachToRoot false and added by
        // addView below.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), setViewLayoutId(), this, false);
        dataBinding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRootClick(view);
            }
        });
        addView(dataBinding.getRoot());
    }

    /** 先保存数据和位置，再交给子类显示 */
    public void setData(M data, int position) {
        this.viewModel = data;
        this.position = position;
        setDataToView(data);
        dataBinding.executePendingBindings();
    }

    public V getDataBinding() {
        return dataBinding;
    }

    public M getViewModel() {
        return viewModel;
    }

    public int getPosition() {
        return position;
    }

    public abstract int setViewLayoutId();

    public abstract void setDataToView(M data);

    public abstract void onRootClick(View view);
}
