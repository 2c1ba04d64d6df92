/*
 * Supplies hot search keywords (HotKeyEntity) to a RecyclerView, drawing every row with a
 * SearchKeyItemView. The list is held by reference, is replaced through setDataSources, and the
 * adapter never notifies itself, so callers refresh it after a swap. Each row is bound with its
 * entity and its position.
 */
package com.ralnetra.rule.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.rule.viewHolder.SearchKeyItemView;
import com.sfrog.zcj.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 热门搜索项
 */
public class SearchKeyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotKeyEntity> mItems;

    public SearchKeyAdapter(List<HotKeyEntity> items){
        this.mItems = items;
    }

    public List<HotKeyEntity> getDataSources() {

        // A null list gives back a new empty list that is not kept, so adding to it does not
        // change the adapter.
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public void setDataSources(List<HotKeyEntity> dataSources) {
        this.mItems = dataSources;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(new SearchKeyItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // Binds only when position falls inside the list; an out-of-range position leaves the
        // holder as it was.
        if (mItems.size() > 0) {

            if (mItems.size() > position) {
                holder.bind(mItems.get(position), position);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }


}
