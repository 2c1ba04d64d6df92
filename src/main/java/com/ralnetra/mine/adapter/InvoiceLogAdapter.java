/*
 * Binds invoice requests into list rows, showing creation time, title and amount, and maps the
 * status code string to a review label and colour.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.entity.InvoiceEntity;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class InvoiceLogAdapter extends CommonAdapter<InvoiceEntity> {

    public InvoiceLogAdapter(Context context, List<InvoiceEntity> dataList) {
        super(context, dataList, R.layout.item_invoice_log);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        InvoiceEntity item = getItem(position);
        holder.setText(R.id.timeTv, item.getCreateTime());
        holder.setText(R.id.nameTv, item.getTitle());
        // The amount is concatenated directly after the currency sign, with no formatting.
        holder.setText(R.id.priceTv, "￥" + item.getAmount());
        // The status is compared as the strings "0", "1" and "2". For example, "2" shows the
        // rejected label in red.
        if (item.getStatus().equals("0")) {
            holder.setText(R.id.statusTv, "待审核");
            holder.setTextColor(R.id.statusTv, ContextCompat.getColor(mContext, R.color.main_blue));
        } else if (item.getStatus().equals("1")) {
            holder.setText(R.id.statusTv, "审核通过");
            holder.setTextColor(R.id.statusTv, ContextCompat.getColor(mContext, R.color.main_black));
        } else if (item.getStatus().equals("2")) {
            holder.setText(R.id.statusTv, "审核拒绝");
            holder.setTextColor(R.id.statusTv, ContextCompat.getColor(mContext, R.color.main_red));
        } else {
            // Any other status value shows an empty label.
            holder.setText(R.id.statusTv, "");
        }
    }
}
