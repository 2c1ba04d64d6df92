/*
 * Renders the home feed with three kinds of rows, picking a row view for each item from its
 * category and cover image. getItemViewType chooses the type, onCreateViewHolder builds the
 * matching item view, and onBindViewHolder hands the entity to BaseViewHolder.bind. The list is
 * held by reference and can be swapped with setDataSources.
 */
package com.ralnetra.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.viewHolder.HomeImgItemView;
import com.ralnetra.common.viewHolder.HomeNormalItemView;
import com.ralnetra.common.viewHolder.HomeVideoItemView;
import com.sfrog.zcj.base.recyclerview.BaseViewHolder;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<HomeDataEntity> mItems;
    private int VIDEO = 1;
    private int IMAGE = 2;
    private int OTHER = 0;

    public HomeContentAdapter(List<HomeDataEntity> dataSources) {
        mItems = dataSources;
    }

    public List<HomeDataEntity> getDataSources() {
        // A null list yields a fresh empty list that is not stored, so additions to it are lost.
        return mItems == null ? new ArrayList<>() : mItems;
    }

    public void setDataSources(List<HomeDataEntity> dataSources) {
        // The list is replaced without any notify call, so the displayed rows change only when the
        // caller notifies the adapter.
        mItems = dataSources;
    }

    @Override
    public int getItemViewType(int position) {
        // The category check runs first, so an item in the fixed video category with a cover is
        // still shown as VIDEO.
        if (mItems.get(position).getCategoryName().equals("视频专区")) {
            return VIDEO;
        } else if (!StringUtils.isEmpty(mItems.get(position).getCover())) {
            return IMAGE;
        }
        return OTHER;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == IMAGE) {
            return new BaseViewHolder(new HomeImgItemView(parent.getContext()));
        } else if (viewType == VIDEO) {
            return new BaseViewHolder(new HomeVideoItemView(parent.getContext(), ""));
        } else {
            return new BaseViewHolder(new HomeNormalItemView(parent.getContext(), ""));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is skipped for any position outside the current list, which can happen after the
        // list is swapped.
        if (mItems.size() > 0 && mItems.size() > position) {
            holder.bind(mItems.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
