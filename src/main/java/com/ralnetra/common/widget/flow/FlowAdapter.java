/*
 * Supplies child views for a FlowLayout from its own copy of a list. setNewData only swaps the
 * contents and treats null as empty. The host rebuilds its children only when notifyDataChanged
 * calls the single registered listener. getView creates each view and initView binds the item to
 * it.
 */
package com.ralnetra.common.widget.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局的适配器：宿主布局通过 setOnDataChangedListener 接收刷新通知
 */
public abstract class FlowAdapter<T> {

    private final List<T> mData = new ArrayList<>();
    private OnDataChangedListener mListener;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    public void notifyDataChanged() {
        if (mListener != null) {
            mListener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
