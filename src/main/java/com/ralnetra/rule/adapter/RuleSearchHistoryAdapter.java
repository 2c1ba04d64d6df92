/*
 * Lists saved search-history terms, one text row each. Tapping the delete icon removes the term
 * from SaveUtils storage and from the shown list, and tapping the row sends the term through
 * Messenger under the token "showSearchKey".
 */
package com.ralnetra.rule.adapter;

import android.content.Context;
import android.view.View;

import com.ralnetra.rule.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.SaveUtils;

import java.util.List;

public class RuleSearchHistoryAdapter extends CommonAdapter<String> {

    public RuleSearchHistoryAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_rule_search_history);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setText(R.id.titleTv, getItem(position));
        // position is captured when the row is bound; the full notifyDataSetChanged rebinds every
        // row so the remaining listeners get their new positions.
        holder.setOnClickListener(R.id.deleteIv, (View v) -> {
            SaveUtils.removeHistory(getItem(position));
            // Removes by index from the adapter's own list after storage is updated, so both stay
            // in step.
            mData.remove(position);
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener( v ->
            Messenger.getDefault().send(getItem(position), "showSearchKey")
        );
    }
}
