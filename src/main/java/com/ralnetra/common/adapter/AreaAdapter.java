/*
 * Single-choice list of areas shown as labels. A click either toggles the same item or moves the
 * check from the last clicked item, and the checked flag is kept on each SccAreaEntity.
 * getCheckedId returns the id of the first checked item, and resetData clears every check.
 */
package com.ralnetra.common.adapter;

import android.content.Context;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.SccAreaEntity;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class AreaAdapter extends CommonAdapter<SccAreaEntity> {

    public AreaAdapter(Context context, List<SccAreaEntity> mData) {
        super(context, mData, R.layout.item_filter);
    }

    /**
     * Position of the last click. It starts at 0, so a first click on another item unchecks item
     * 0.
     */
    private int lastCheckedPosition;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SccAreaEntity area = getItem(position);
        holder.setText(R.id.nameTv, area.getName());
        if (area.isChecked()) {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg_1);
        } else {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg);
        }

        holder.itemView.setOnClickListener(view -> {
            // Clicking the same item again flips it, so the list can end up with nothing checked.
            if (lastCheckedPosition == position) {
                mData.get(position).setChecked(!area.isChecked());
            } else {
                mData.get(lastCheckedPosition).setChecked(false);
                mData.get(position).setChecked(true);
                lastCheckedPosition = position;
            }
            // A full refresh redraws both the old and the new item's backgrounds.
            notifyDataSetChanged();
        });
    }

    /**
     * Returns "" when no item is checked.
     */
    public String getCheckedId() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                return mData.get(i).getId();
            }
        }
        return "";
    }

    /** 重置数据 */
    public void resetData() {
        // Unchecks every item but keeps lastCheckedPosition, so the next click on that same item
        // toggles it back on.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                mData.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
