/*
 * Shows search-result videos in a RecyclerView. Each row is a SearchVideoItemView built with the
 * adapter's source flag and bound to one entity together with its position.
 */
package com.ralnetra.video.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.video.viewHolder.SearchVideoItemView;
import com.sfrog.zcj.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HomeDataEntity> mItems;
    public String flagFrom;

    public SearchVideoAdapter(List<HomeDataEntity> mItems,String flagFrom) {
        this.mItems = mItems;
        this.flagFrom=flagFrom;
    }

    /**
     * Creates an empty list on first use, so callers can add to the returned list directly. It is
     * the adapter's own list, so changes appear only after a notify call.
     */
    public List<HomeDataEntity> getDataSources() {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        return mItems;
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list do not reach the
     * adapter. No notify is made here.
     */
    public void setDataSources(List<HomeDataEntity> sources) {
        mItems = new ArrayList<>();
        mItems.addAll(sources);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new SearchVideoItemView(parent.getContext(),flagFrom));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Leaves the row untouched when the position lies past the current list. Otherwise it tags
        // the row view with its position before binding.
        if (mItems.size() > 0 && mItems.size() > position) {
            holder.itemView.setTag(position);
            holder.bind(mItems.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
