/*
 * Shows a message list whose rows bind none of the string data. Every row uses the same item
 * layout, and tapping any row only shows a fixed toast.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.view.View;

import com.ralnetra.mine.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class MsgAdapter extends CommonAdapter<String> {

    public MsgAdapter(Context context, List<String> dataList) {
        super(context, dataList, R.layout.item_msg);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The click does not depend on the position or on the bound string, so every row behaves
        // the same.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("消息详情");
            }
        });
    }
}
