/*
 * RecyclerView adapter over a list owned by the caller. It inflates either one fixed layout or one
 * chosen from a list by view type into a ViewHolder, and leaves binding to subclasses.
 */
package com.sfrog.zcj.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 通用列表适配器：子类在 onBindViewHolder 中填充数据。
 * 多布局时 viewType 是 layoutIds 的下标。
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private int mLayoutId;
    private List<Integer> mLayoutIds;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mData = datas;
        mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, List<Integer> layoutIds) {
        mContext = context;
        mData = datas;
        mLayoutIds = layoutIds;
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getDataSource() {
        return mData;
    }

    /** 只替换数据，刷新由调用方负责 */
    public void setDataSource(List<T> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The list is used whenever it is set. With the default view type of 0 the first layout is
        // used unless a subclass overrides getItemViewType. A view type past the end of the list
        // throws IndexOutOfBoundsException.
        int layout = mLayoutIds != null ? mLayoutIds.get(viewType) : mLayoutId;
        // Passing parent with attach set to false lets the item take its layout parameters from
        // the RecyclerView without being added to it here.
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }
}
