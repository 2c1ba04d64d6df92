/*
 * Abstract pass-through of the youth BannerAdapter; the constructor hands the data list to the
 * library's constructor.
 */
package com.ralnetra.common.widget.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 轮播图适配器，基于 youth Banner 2.2.2 的 BannerAdapter（onCreateHolder / onBindView 由子类实现）
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends com.youth.banner.adapter.BannerAdapter<T, VH> {

    public BannerAdapter(List<T> datas) {
        super(datas);
    }
}
