/*
 * Binds a selectable list of membership price options and keeps one of them marked as chosen. Each
 * row shows a name, a price, an optional per-day price and a recommend badge. Its background
 * follows the item's checked flag. A tap moves the checked flag from the stored index to the
 * tapped row, rebinds the whole list, and then tells the listener.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.entity.PriceEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class VipPriceAdapter extends CommonAdapter<PriceEntity> {
    /**
     * Index of the item currently flagged as checked, or -1 for none. The tap handler clears the
     * flag only at this index, so any value passed in must match the item whose flag is set.
     */
    private int mPosition = -1;

    public VipPriceAdapter(Context context, List<PriceEntity> datas, int position) {
        super(context, datas, R.layout.item_price);
        this.mPosition = position;
    }

    public void setCheckedPosition(int position) {
        this.mPosition = position;
    }

    private OnVipPriceItemClickListener listener;

    public void setListener(OnVipPriceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        PriceEntity item = getItem(position);
        holder.setText(R.id.titleTv, item.getVipPriceName());

        holder.setText(R.id.priceTv, new StringSpanUtils()
                .append("￥")
                .append(item.getRealPrice())
                .setFontSize(23, true)
                .create());

        if(StringUtils.isEmpty(item.getDayPrice())){
            holder.setVisible(R.id.dayPriceTv, false);
        }else {
            holder.setVisible(R.id.dayPriceTv, true);
            holder.setText(R.id.dayPriceTv, item.getDayPrice()+"元/天");
        }

        // INVISIBLE rather than GONE keeps the badge's space, so every row keeps the same layout
        // whether or not it is recommended.
        if(item.getIsRecommend().equals("Y")){
            holder.setVisible(R.id.recommend, View.VISIBLE);
        }else {
            holder.setVisible(R.id.recommend, View.INVISIBLE);
        }

        if(item.isChecked()){
            holder.itemView.setBackgroundResource(R.drawable.vip_item_bg);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.vip_item_bg_1);
        }


        // With stored index 0 and a tap on row 2: item 0 is unchecked, item 2 is checked, the
        // index becomes 2, and every row rebinds with its new background before the listener runs.
        holder.itemView.setOnClickListener(view -> {
            if(mPosition > -1){
                mData.get(mPosition).setChecked(false);
            }
            mData.get(position).setChecked(true);
            mPosition = position;
            notifyDataSetChanged();

            // The selection still changes when no listener is set.
            if(listener == null){
                return;
            }
            listener.itemClickListener(item, position);
        });
    }

    public interface OnVipPriceItemClickListener {
        void itemClickListener(PriceEntity entity, int position);
    }
}
