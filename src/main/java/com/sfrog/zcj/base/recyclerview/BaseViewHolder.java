/*
 * RecyclerView holder whose item view is a BaseCustomView. bind casts the item to
 * BaseCustomViewModel and passes it with its position to setData, so T must be such a model.
 */
package com.sfrog.zcj.base.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.sfrog.zcj.base.customview.BaseCustomView;

/**
 * 包装 BaseCustomView 的 ViewHolder
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final BaseCustomView view;

    public BaseViewHolder(BaseCustomView view) {
        super(view);
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public void bind(T data, int position) {
        view.setData((com.sfrog.zcj.base.customview.BaseCustomViewModel) data, position);
    }
}
