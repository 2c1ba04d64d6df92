/*
 * Shows HotKeyEntity items in a RecyclerView. Each row gets a fresh VideoSearchKeyItemView wrapped
 * in a BaseViewHolder, and on bind the holder is handed the item and its position.
 */
package com.ralnetra.video.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.video.viewHolder.VideoSearchKeyItemView;
import com.sfrog.zcj.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchKeyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotKeyEntity> mItems;

    public VideoSearchKeyAdapter(List<HotKeyEntity> mItems) {
        this.mItems = mItems;
    }

    /**
     * On a null list this returns a new empty list that is not stored, so items added to it never
     * reach the adapter.
     */
    public List<HotKeyEntity> getDataSources() {
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public void setDataSources(List<HotKeyEntity> mItems) {
        this.mItems = mItems;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoSearchKeyItemView itemView = new VideoSearchKeyItemView(parent.getContext());
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when position is past the end of the list, which leaves the recycled row
        // showing whatever it held before.
        if (mItems.size() > 0 && mItems.size() > position) {
            holder.bind(mItems.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
