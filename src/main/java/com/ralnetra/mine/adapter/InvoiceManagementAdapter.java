/*
 * Lists orders that can be selected for invoicing. Each row shows product, order number, purchase
 * time and amount, plus a radio image reflecting the entity's checked flag. Tapping a row flips
 * that flag in the data list, rebinds the row, and then notifies the optional listener, so
 * selection state lives in the entities and not in the views.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class InvoiceManagementAdapter extends CommonAdapter<OrderEntity> {

    /**
     * May be null; clicks still toggle selection without it.
     */
    private OnInvoiceItemClickListener listener;

    public void setListener(OnInvoiceItemClickListener listener) {
        this.listener = listener;
    }

    public InvoiceManagementAdapter(Context context, List<OrderEntity> dataList) {
        super(context, dataList, R.layout.item_invoice_management);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final OrderEntity item = getItem(position);
        holder.setText(R.id.nameTv, item.getProductName());
        holder.setText(R.id.noTv, new StringSpanUtils().append("订单编号: ").append(item.getSn()).create());
        holder.setText(R.id.timeTv, new StringSpanUtils().append("购买时间: ").append(item.getPayTime()).create());
        // The amount span, including the yuan suffix, is set to font size 14.
        holder.setText(R.id.priceTv, new StringSpanUtils().append(item.getAmount()).append("元").setFontSize(14, true).create());
        // The image is chosen from the checked flag on every bind, so it follows the data after
        // notifyItemChanged.
        if (item.isChecked()) {
            holder.setImageResource(R.id.checkedIv, R.mipmap.radio_button_checked);
        } else {
            holder.setImageResource(R.id.checkedIv, R.mipmap.radio_button_normal);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the negation of the bound item's flag, written through the data
                // list at the bind-time position.
                mData.get(position).setChecked(!item.isChecked());
                // Rebinding this row redraws the radio image from the updated flag.
                notifyItemChanged(position);
                if (listener != null) {
                    // The listener is called after the toggle, so it sees the new selection state.
                    listener.itemClickListener(item, position);
                }
            }
        });
    }

    /**
     * Receives the clicked order and its bind-time position after each selection toggle.
     */
    public interface OnInvoiceItemClickListener {
        void itemClickListener(OrderEntity item, int position);
    }
}
