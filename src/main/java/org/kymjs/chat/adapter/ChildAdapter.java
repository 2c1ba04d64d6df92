/*
 * Shows a list of strings as rows built from item_chat_child, each titled with its string and with
 * its image view made visible. A row click reports three things to an optional listener: the
 * parent position given at construction, the row position and the row's string.
 */
package org.kymjs.chat.adapter;

import android.content.Context;

import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

import org.kymjs.chat.R;

public class ChildAdapter extends CommonAdapter<String> {
    /**
     * Set once in the constructor and sent unchanged with every click, so one adapter instance
     * stands for a single parent row.
     */
    private int parentPosition;
    private String fromFlag;
    private ChildItemClickListener itemClickListener;

    public void setItemClickListener(ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ChildAdapter(Context context, List<String> datas,
                        int parentPosition, String fromFlag) {
        super(context, datas, R.layout.item_chat_child);
        this.parentPosition = parentPosition;
        this.fromFlag = fromFlag;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.titleTv, getItem(position));
        holder.setVisible(R.id.imgIv, true);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. With none set, a click does nothing. The index reported is the position
        // captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.childItem(parentPosition, position, getItem(position));
            }
        });
    }

    public interface ChildItemClickListener {
        void childItem(int parentPosition, int childPosition, String grammarTitle);

        void childChange();
    }
}
