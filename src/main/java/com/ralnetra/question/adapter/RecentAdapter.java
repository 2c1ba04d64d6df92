/*
 * Binds a list of SccWorkOrder conversations to item_recent rows: an avatar with 4dp rounded
 * corners, the name, the last message time and preview, and an unread badge. Tapping a row opens
 * the expert chat with the row's ids and zeroes that row's unread count locally.
 */
package com.ralnetra.question.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.question.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class RecentAdapter extends CommonAdapter<SccWorkOrder> {

    public RecentAdapter(Context context, List<SccWorkOrder> list) {
        super(context, list, R.layout.item_recent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final SccWorkOrder item = getItem(position);
        GlideUtil.loadRoundedCorners(item.getSccUserAvatar(), ScreenUtils.dip2px(mContext, 4), (ImageView) holder.getView(R.id.headIv));
        holder.setText(R.id.nameTv, item.getSccUserName());
        holder.setText(R.id.timeTv, item.getLastMsgTime());
        holder.setText(R.id.contentTv, item.getLastMsgPvw());
        // Null, empty and "0" hide the badge; any other string is shown as it is, so "3" shows 3
        // and "00" shows 00.
        if (StringUtils.isEmpty(item.getUnreadNum()) || item.getUnreadNum().equals("0")) {//未读消息
            holder.setVisible(R.id.numTv, false);
        } else {
            holder.setVisible(R.id.numTv, true);
            holder.setText(R.id.numTv, item.getUnreadNum());
        }
        holder.itemView.setOnClickListener(v -> {
            // Any exception from the jump is printed and swallowed. Because the reset comes after
            // the jump, a failed jump leaves the unread count unchanged.
            try {
                Bundle build = new Bundle();
                build.putString("workOrderId", item.getId());
                build.putString("expertId", item.getExpertId());
                TaxJumpUtils.toExpertChatAct(build);
                // Only the local item is zeroed; the row is redrawn at the position captured when
                // it was bound.
                item.setUnreadNum("0");//会话未读数清零
                notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
