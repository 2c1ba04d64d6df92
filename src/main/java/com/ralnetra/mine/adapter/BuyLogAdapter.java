/*
 * Binds purchase orders into list rows. Each row shows the order number, product, expert and
 * price, and the validity and purchase time lines appear only when their source fields are
 * non-empty. The order status string is mapped to a label, a colour, and whether the extra tip
 * line is visible.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class BuyLogAdapter extends CommonAdapter<OrderEntity> {

    public BuyLogAdapter(Context context, List<OrderEntity> dataList) {
        super(context, dataList, R.layout.item_buy_log);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrderEntity item = getItem(position);
        holder.setText(R.id.orderNoTv, new StringSpanUtils()
                .append("订单编号: ")
                .append(item.getSn())
                .create());
        holder.setText(R.id.orderTitleTv, item.getProductName());
        // When startTime is empty, the whole validity line is hidden. Otherwise it shows start to
        // expiredTime, with expiredTime appended as is.
        if (StringUtils.isEmpty(item.getStartTime())) {
            holder.setVisible(R.id.validityTv, false);
        } else {
            // Visibility is set in both branches so a recycled row never keeps the previous
            // order's state.
            holder.setVisible(R.id.validityTv, true);
            holder.setText(R.id.validityTv, new StringSpanUtils()
                    .append("有效期: ")
                    .append(item.getStartTime())
                    .append(" 至 ")
                    .append(item.getExpiredTime())
                    .create());
        }
        // Same rule for the purchase time: the line is hidden when payTime is empty.
        if (StringUtils.isEmpty(item.getPayTime())) {
            holder.setVisible(R.id.purchaseTimeTv, false);
        } else {
            holder.setVisible(R.id.purchaseTimeTv, true);
            holder.setText(R.id.purchaseTimeTv, new StringSpanUtils()
                    .append("购买时间: ")
                    .append(item.getPayTime())
                    .create());
        }
        holder.setText(R.id.expertNameTv, new StringSpanUtils()
                .append("服务专家: ")
                .append(item.getExpertName())
                .create());

        holder.setText(R.id.priceTv,
                new StringSpanUtils()
                        .append("￥")
                        .append(item.getAmount())
                        .create()
        );

        // Red colour and a hidden tip are reset first, so each branch below only overrides what
        // differs.
        holder.setTextColor(R.id.orderStatusTv, ContextCompat.getColor(mContext, R.color.main_red));
        holder.setVisible(R.id.tipTv, false);
        // The status is compared as an exact string. For example, "IN_SERVICE" shows the
        // in-service label in red with the tip line visible.
        if (item.getOrderStatus().equals("UNPAY")) {
            holder.setText(R.id.orderStatusTv, "待付款");
        } else if (item.getOrderStatus().equals("WAIT_DISTRIBUTE")) {
            holder.setText(R.id.orderStatusTv, "待接单");
        } else if (item.getOrderStatus().equals("IN_SERVICE")) {
            holder.setText(R.id.orderStatusTv, "服务中");
            holder.setVisible(R.id.tipTv, true);
        } else if (item.getOrderStatus().equals("FINISH")) {
            holder.setText(R.id.orderStatusTv, "已完成");
            holder.setTextColor(R.id.orderStatusTv, ContextCompat.getColor(mContext, R.color.black));
        } else if (item.getOrderStatus().equals("CANCEL")) {
            holder.setText(R.id.orderStatusTv, "已取消");
            holder.setTextColor(R.id.orderStatusTv, ContextCompat.getColor(mContext, R.color.black));
        } else {
            // Any unrecognised status clears the label and keeps the default red.
            holder.setText(R.id.orderStatusTv, "");
        }
    }
}
