/*
 * Grid of time slots. A checked slot gets a blue stroke and blue text. Clicking a slot's text
 * moves or toggles the check and reports the time to OnRightItemClickListener. The checked
 * position is synced from the data while binding, and getCheckedTime returns the time only while
 * that slot is still checked.
 */
package com.ralnetra.common.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.ChildTimeEntity;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class RightAdapter extends CommonAdapter<ChildTimeEntity> {

    /**
     * -1 means nothing is checked yet, so the first click has no slot to uncheck.
     */
    private int lastCheckedPosition = -1;

    public RightAdapter(Context context, List<ChildTimeEntity> mData) {
        super(context, mData, R.layout.item_right);
    }

    private OnRightItemClickListener listener;

    public interface OnRightItemClickListener {
        void rightItemClickListener(String time);
    }

    public void setListener(OnRightItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChildTimeEntity childData = getItem(position);
        holder.setText(R.id.nameTv, childData.getTime());
        if (childData.isChecked()) {
            holder.itemView.setBackgroundResource(R.drawable.bg_time_stroke_1);
            holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.main_blue));
            // Binding records a slot checked beforehand, so a later click can uncheck it.
            lastCheckedPosition = position;
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_time_stroke);
            holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.main_black));
        }

        // Only the text view takes clicks, not the whole row.
        holder.setOnClickListener(R.id.nameTv, view -> {

            if (lastCheckedPosition == position) {
                mData.get(position).setChecked(!childData.isChecked());
            } else {
                // Skipped while the position is still -1, which would not be a valid index.
                if (lastCheckedPosition >= 0) {
                    mData.get(lastCheckedPosition).setChecked(false);
                }
                mData.get(position).setChecked(true);
                lastCheckedPosition = position;
            }
            notifyDataSetChanged();
            if (listener != null) {
                // Reports the clicked time even when the click unchecked the slot, and
                // getCheckedTime tells the two cases apart.
                listener.rightItemClickListener(childData.getTime());
            }
        });
    }

    /** 获取当前选中的时间 */
    public String getCheckedTime() {
        // Returns "" when nothing was picked or the position is out of range. A slot unchecked by
        // a second click also returns "".
        if (mData != null && mData.size() > lastCheckedPosition && lastCheckedPosition >= 0
                && mData.get(lastCheckedPosition).isChecked()) {
            return mData.get(lastCheckedPosition).getTime();
        }
        return "";
    }
}
