/*
 * Single-choice list of type names shown as labels. The checked flag lives on each SccTypeTable. A
 * click flips the same item, or unchecks the last clicked item and checks the new one.
 * getCheckedName reads the first checked type name, and resetData clears all checks.
 */
package com.ralnetra.common.adapter;

import android.content.Context;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.SccTypeTable;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class ClassifyAdapter extends CommonAdapter<SccTypeTable> {

    public ClassifyAdapter(Context context, List<SccTypeTable> mData) {
        super(context, mData, R.layout.item_filter);
    }

    /**
     * Index of the last clicked item, 0 by default, so the first click elsewhere unchecks row 0.
     */
    private int lastCheckedPosition;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SccTypeTable type = getItem(position);
        holder.setText(R.id.nameTv, type.getTypeName());
        if (type.isChecked()) {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg_1);
        } else {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg);
        }

        holder.itemView.setOnClickListener(view -> {

            // A repeat click on the same row flips its state instead of moving the check.
            if (lastCheckedPosition == position) {
                mData.get(position).setChecked(!type.isChecked());
            } else {
                mData.get(lastCheckedPosition).setChecked(false);
                mData.get(position).setChecked(true);
                lastCheckedPosition = position;
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Scans in order and returns the first checked name, or "" when none is checked.
     */
    public String getCheckedName() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                return mData.get(i).getTypeName();
            }
        }
        return "";
    }

    /** 重置数据 */
    public void resetData() {
        // Clears the flags only. lastCheckedPosition keeps its value, so a later click on that row
        // toggles it on again.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                mData.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
