/*
 * Shows LabelEntity items as a single-choice filter list, with one row background for checked and
 * another for unchecked. A row click updates the checked flags in mData using lastCheckedPosition
 * and rebinds the whole list. getCheckedId reads back the first checked item's id, and resetData
 * clears every flag.
 */
package com.ralnetra.common.adapter;

import android.content.Context;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.LabelEntity;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 单选
 */

public class StatusAdapter extends CommonAdapter<LabelEntity> {

    /**
     * Position of the last row clicked. It starts at 0, so the first click on row 0 toggles that
     * row instead of moving the selection.
     */
    private int lastCheckedPosition;

    public StatusAdapter(Context context, List<LabelEntity> data) {
        super(context, data, R.layout.item_filter);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final LabelEntity entity = getItem(position);

        holder.setText(R.id.nameTv, entity.getLabelName());

        if (entity.isChecked()) {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg_1);
        } else {
            holder.setBackgroundRes(R.id.nameTv, R.drawable.lable_bg);
        }

        holder.itemView.setOnClickListener(v -> {
            // Clicking the same row again toggles it, so the choice can be cleared. Clicking a
            // different row first unchecks the row at lastCheckedPosition and then checks itself.
            if (lastCheckedPosition == position) {
                mData.get(position).setChecked(!entity.isChecked());
            } else {
                mData.get(lastCheckedPosition).setChecked(false);
                mData.get(position).setChecked(true);

                lastCheckedPosition = position;
            }

            notifyDataSetChanged();
        });
    }

    public String getCheckedId() {
        String id = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                id = mData.get(i).getId();
                break;
            }
        }

        return id;
    }

    public void resetData() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                mData.get(i).setChecked(false);
            }
        }

        notifyDataSetChanged();
    }
}
