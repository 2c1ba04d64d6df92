/*
 * Binds invited users into list rows, showing each user's name and the time text as provided by
 * the entity, with no formatting and no click handling.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;

import com.ralnetra.common.entity.InviteUserEntity;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class InviteAdapter extends CommonAdapter<InviteUserEntity> {

    public InviteAdapter(Context context, List<InviteUserEntity> dataList) {
        super(context, dataList, R.layout.item_invite);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        InviteUserEntity item = getItem(position);
        holder.setText(R.id.nameTv, item.getUserName());
        holder.setText(R.id.timeTv, item.getTimeStr());
    }
}
