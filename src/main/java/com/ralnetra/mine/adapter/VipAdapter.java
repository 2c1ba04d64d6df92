/*
 * Shows VIP price cards and highlights at most one, the card whose index equals lastPosition.
 * Tapping a card stores its index, redraws every row so the old highlight is cleared, and then
 * passes that card's entity to the callback, if one is set.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;

import com.ralnetra.common.entity.VipPriceEntity;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;

import java.util.List;

public class VipAdapter extends CommonAdapter<VipPriceEntity> {

    /**
     * The starting value -1 matches no index, so every card first draws with the unselected
     * background. The selection is kept by index, so if the list changes the highlight stays on
     * the same slot.
     */
    private int lastPosition = -1;

    public VipItemOnClickCallBack callBack;

    /**
     * The callback is also a public field, so it can be replaced directly. A null value means taps
     * change only the highlight.
     */
    public void setCallBack( VipItemOnClickCallBack callBack ) {
        this.callBack = callBack;
    }

    public interface VipItemOnClickCallBack {
        void callback( VipPriceEntity tableEntity );
    }

    public VipAdapter( Context context, List<VipPriceEntity> datas ) {
        super( context, datas, R.layout.item_vip );
    }

    @Override public void onBindViewHolder( ViewHolder holder, final int position ) {
        super.onBindViewHolder( holder, position );

        VipPriceEntity entity = getItem( position );

        holder.setText( R.id.titleTv, entity.getVipName() );
        holder.setText( R.id.oldPriceTv, entity.getVirtualPrice() );
        holder.setText( R.id.priceTv, entity.getRealPrice() );

        //设置背景
        if ( lastPosition == position ) {
            holder.setBackgroundRes( R.id.rootVew, R.drawable.vip_item_bg );
        } else {
            holder.setBackgroundRes( R.id.rootVew, R.drawable.vip_item_bg_1 );
        }

        // The position and entity are captured at bind time. The full redraw that follows rebinds
        // every row with fresh captures.
        holder.itemView.setOnClickListener( view -> {
            lastPosition = position;
            notifyDataSetChanged();
            if ( callBack != null ) {
                callBack.callback( entity );
            }
        } );
    }
}
