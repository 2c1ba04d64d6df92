/*
 * Binds each string to an item_chat_tag row's title. On a row click, it passes the parent position
 * fixed at construction, the row position and the string to the listener, if one is set.
 */
package org.kymjs.chat.adapter;

import android.content.Context;

import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

import org.kymjs.chat.R;

public class TagAdapter extends CommonAdapter<String> {
    private TagItemClickListener itemClickListener;
    /**
     * Never changes after construction, so every click from this adapter reports the same parent
     * index.
     */
    private int parentPosition;

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public TagAdapter(Context context, List<String> datas,
                      int parentPosition) {
        super(context, datas, R.layout.item_chat_tag);
        this.parentPosition = parentPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.titleTv, getItem(position));
        // The listener is checked at click time, not bind time, so setting it later still works.
        // The position sent is the one this row was last bound with.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.tagItemClick(parentPosition, position, getItem(position));
            }
        });

    }

    /**
     * For an adapter built with parentPosition 1, a click on its third row calls tagItemClick(1,
     * 2, thirdString).
     */
    public interface TagItemClickListener {
        void tagItemClick(int parentPosition, int tagPosition, String tagTitle);
    }
}
