/*
 * Left column of dates for a date-time choice. The checked date gets a white background and dark
 * text, and the others are grey. A click moves or toggles the check and reports the date and
 * position to OnLeftItemClickListener. The checked position is also picked up from the data while
 * binding, so getCheckedData follows the last bound or clicked checked row.
 */
package com.ralnetra.common.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.GroupTimeEntity;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class LeftAdapter extends CommonAdapter<GroupTimeEntity> {

    public LeftAdapter(Context context, List<GroupTimeEntity> mData) {
        super(context, mData, R.layout.item_left);
    }

    /**
     * Updated both when a checked row is bound and on each click. It is 0 until then.
     */
    private int lastCheckedPosition;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GroupTimeEntity leftData = getItem(position);
        holder.setText(R.id.nameTv, leftData.getDate());
        if (leftData.isChecked()) {
            // Binding syncs the position with the data, so a row checked beforehand is tracked
            // once it has been bound.
            lastCheckedPosition = position;
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.main_black));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_f6));
            holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.grey_66));
        }
        holder.itemView.setOnClickListener(view -> {
            if (lastCheckedPosition == position) {
                mData.get(position).setChecked(!leftData.isChecked());
            } else {
                mData.get(lastCheckedPosition).setChecked(false);
                mData.get(position).setChecked(true);
                lastCheckedPosition = position;
            }
            notifyDataSetChanged();
            if (listener != null) {
                // The listener runs after the refresh is requested and gets the date even when the
                // click has just unchecked it.
                listener.leftItemClickListener(leftData.getDate(), position);
            }
        });
    }

    /**
     * Returns the date at lastCheckedPosition whether or not that row is still checked. It returns
     * "" only for a null or too-short list.
     */
    public String getCheckedData() {
        if (mData != null && mData.size() > lastCheckedPosition) {
            return mData.get(lastCheckedPosition).getDate();
        }
        return "";
    }

    private OnLeftItemClickListener listener;

    public interface OnLeftItemClickListener {
        void leftItemClickListener(String date, int position);
    }

    public void setListener(OnLeftItemClickListener listener) {
        this.listener = listener;
    }
}
