/*
 * Feeds HomeDataEntity rows to a RecyclerView and picks one row layout for the whole list from the
 * origin flag given at construction. When that flag reads "videoLibrary" every row is a
 * HomeVideoItemView, otherwise every row is a HomeNormalItemView, and both views also receive the
 * flag. The adapter holds the caller's list by reference and never calls notify itself, so whoever
 * swaps or edits the list must refresh the adapter.
 */
package com.ralnetra.rule.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.viewHolder.HomeNormalItemView;
import com.ralnetra.common.viewHolder.HomeVideoItemView;
import com.sfrog.zcj.base.recyclerview.BaseViewHolder;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 内容列表适配器
 */

public class RuleContentAdapter extends RecyclerView.Adapter<BaseViewHolder<HomeDataEntity>> {

    /**
     * Shared with the caller; edits made outside the adapter show up on the next bind.
     */
    private List<HomeDataEntity> mItems;

    private String fromFlag;

    private int VIDEO = 1;

    private int OTHER = 0;
    public RuleContentAdapter(List<HomeDataEntity> items,String fromflag) {
        this.mItems = items;
        this.fromFlag = fromflag;
    }

    public List<HomeDataEntity> getDataSources() {

        // A null list yields a new empty list that is not stored, so items added to it never reach
        // the adapter.
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public void setDataSources(List<HomeDataEntity> dataSources) {
        this.mItems = dataSources;
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on fromFlag and never on position, so all rows in one adapter
        // share a layout.
        if (StringUtils.toString(fromFlag).equals("videoLibrary")) {
            return VIDEO;
        } else {
            return OTHER;
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIDEO) {
            return new BaseViewHolder<>(new HomeVideoItemView(parent.getContext(), fromFlag));
        } else {
            return new BaseViewHolder<>(new HomeNormalItemView(parent.getContext(), fromFlag));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (mItems.size() > 0) {

            // Skips binding when position is past the end, for example a stale position after the
            // list shrank.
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
