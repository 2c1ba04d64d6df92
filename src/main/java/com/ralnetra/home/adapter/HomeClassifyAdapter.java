/*
 * Lists classification entries with a title and circular icon, and broadcasts the tapped entry's
 * id through the app message bus.
 */
package com.ralnetra.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralnetra.common.entity.CheckRuleModel;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.home.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.util.GlideUtil;

import java.util.List;

public class HomeClassifyAdapter extends CommonAdapter<SccTypeTable> {

    public HomeClassifyAdapter(Context context, List<SccTypeTable> datas) {
        super(context, datas, R.layout.item_category);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Unlike ExpertTaxAdapter, no null check guards the item here.
        SccTypeTable item = getItem(position);
        holder.setText(R.id.titleTv, item.getTypeName());
        GlideUtil.loadCircle(item.getImg(), (ImageView) holder.getView(R.id.iconIv));
        // Receivers registered for the "CheckHomeRuleModel" token get a CheckRuleModel holding the
        // item id and an empty second value.
        holder.itemView.setOnClickListener(v -> Messenger.getDefault().send(new CheckRuleModel(item.getId(), ""), "CheckHomeRuleModel"));
    }

}
