/*
 * Binds each order into an item_order row with its number, title, optional validity and
 * purchase-time lines, total price and a status label whose text and colour depend on the order
 * status. Only the UNPAY status reveals the cancel and pay buttons. Tapping cancel calls
 * cancelOrder, which asks the server and then edits the adapter's own list. Tapping pay packs the
 * order fields into a Bundle for TaxJumpUtils.toPayOrderAct. Rows are recycled, so each bind
 * resets the status colour and hides both buttons before the status branch turns them back on.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderEntity> {
    public OrderAdapter( Context context, List<OrderEntity> datas ) {
        super( context, datas, R.layout.item_order );
    }

    @Override public void onBindViewHolder( ViewHolder holder, final int position ) {
        super.onBindViewHolder( holder, position );
        final OrderEntity orderEntity = getItem( position );

        holder.setText( R.id.orderNoTv, new StringSpanUtils().append( "订单编号: " ).append( orderEntity.getSn() ).create() );
        holder.setText( R.id.orderTitleTv, orderEntity.getProductName() );

        // The validity line appears only when a start time exists. The expiry time is appended as
        // it stands, so an empty expiry still leaves the separator at the end.
        if ( StringUtils.isEmpty( orderEntity.getStartTime() ) ) {
            holder.setVisible( R.id.validityTv, false );
        } else {
            holder.setVisible( R.id.validityTv, true );
            holder.setText( R.id.validityTv, new StringSpanUtils().append( "有效期: " ).append( orderEntity.getStartTime() ).append( " 至 " ).append( orderEntity.getExpiredTime() ).create() );
        }
        if ( StringUtils.isEmpty( orderEntity.getPayTime() ) ) {
            holder.setVisible( R.id.purchaseTimeTv, false );
        } else {
            holder.setVisible( R.id.purchaseTimeTv, true );
            holder.setText( R.id.purchaseTimeTv, new StringSpanUtils().append( "购买时间: " ).append( orderEntity.getPayTime() ).create() );
        }
        // The amount is joined to the currency sign by string concatenation, so a null amount
        // renders as the sign followed by "null".
        holder.setText( R.id.priceTv, new StringSpanUtils().append( "总价\t" ).append( "￥" + orderEntity.getAmount() ).setForegroundColor( ContextCompat.getColor( mContext, R.color.main_black ) ).setFontSize( 14, true ).setBold().create() );

        // These resets must come before the status branch. Without them, a recycled view that last
        // showed an UNPAY order would keep its buttons and red label on a finished or cancelled
        // order.
        holder.setTextColor( R.id.orderStatusTv, ContextCompat.getColor( mContext, R.color.main_red ) );
        holder.setVisible( R.id.cancelTv, View.GONE );
        holder.setVisible( R.id.paymentTv, View.GONE );

        // The status is the receiver of equals, so a null status throws a NullPointerException. A
        // status matching none of the five cases sets no label text here.
        if ( orderEntity.getOrderStatus().equals( "UNPAY" ) ) { //待付款
            holder.setVisible( R.id.cancelTv, View.VISIBLE );
            holder.setVisible( R.id.paymentTv, View.VISIBLE );
            holder.setText( R.id.cancelTv, "取消订单" );
            holder.setText( R.id.paymentTv, "立即支付" );
            holder.setText( R.id.orderStatusTv, "待付款" );
        } else if ( orderEntity.getOrderStatus().equals( "WAIT_DISTRIBUTE" ) ) { //待接单
            holder.setText( R.id.orderStatusTv, "待接单" );
        } else if ( orderEntity.getOrderStatus().equals( "IN_SERVICE" ) ) {//服务中
            // This sets only the label text. The pay button stays GONE from the reset above, so it
            // is not shown for IN_SERVICE.
            holder.setText( R.id.paymentTv, "订单完成" );
            holder.setText( R.id.orderStatusTv, "服务中" );
        } else if ( orderEntity.getOrderStatus().equals( "FINISH" ) ) {//已完成
            holder.setText( R.id.orderStatusTv, "已完成" );
            holder.setTextColor( R.id.orderStatusTv, ContextCompat.getColor( mContext, R.color.black ) );
        } else if ( orderEntity.getOrderStatus().equals( "CANCEL" ) ) {//已取消
            holder.setText( R.id.orderStatusTv, "已取消" );
            holder.setTextColor( R.id.orderStatusTv, ContextCompat.getColor( mContext, R.color.black ) );
        }

        // Listeners are attached on every bind whatever the status, so this guard drops taps on a
        // hidden button.
        holder.setOnClickListener( R.id.cancelTv, view -> {
            if ( view.getVisibility() != View.VISIBLE ) {
                return;
            }

            // WAIT_DISTRIBUTE passes this check, but the button is visible only in the UNPAY
            // branch. With the guard above, only UNPAY orders reach cancelOrder.
            if ( orderEntity.getOrderStatus().equals( "UNPAY" ) || orderEntity.getOrderStatus().equals( "WAIT_DISTRIBUTE" ) ) {//取消订单
                cancelOrder( position, orderEntity.getOrderId() );
            }
        } );

        holder.setOnClickListener( R.id.paymentTv, view -> {
            if ( view.getVisibility() != View.VISIBLE ) {
                return;
            }

            if ( orderEntity.getOrderStatus().equals( "UNPAY" ) || orderEntity.getOrderStatus().equals( "WAIT_DISTRIBUTE" ) ) {//立即支付
                // The Bundle carries four values under plain string keys. Renaming a key here
                // needs the same rename wherever the pay screen reads it.
                Bundle bundle = new Bundle();
                bundle.putString( "orderType", orderEntity.getOrderType() );
                bundle.putString( "amount", orderEntity.getAmount() );
                bundle.putString( "name", orderEntity.getProductName() );
                bundle.putString( "orderId", orderEntity.getOrderId() );
                TaxJumpUtils.toPayOrderAct( bundle );
            }
        } );
    }

    /**
     * Cancels on the server. On success it drops the row whose orderId matches, if still present,
     * and redraws the whole list. The response body is not read. Errors are only
     * shown as a toast.
     */
    public void cancelOrder( int position, String orderId ) {
        MineApi.cancelOrder( orderId )
                .compose( MineApi.getInstance().applySchedulers( this, new BaseObserver<BaseListResponse<OrderEntity>>() {
                    @Override public void onResult( BaseListResponse<OrderEntity> response, String... args ) {
                        // The row is found by orderId rather than by the captured position,
                        // because the list may have changed while the request was running. Only
                        // the first match is removed. If no row matches, the list and the screen
                        // stay as they are.
                        for ( int i = 0; i < mData.size(); i++ ) {
                            if ( TextUtils.equals( orderId, mData.get( i ).getOrderId() ) ) {
                                mData.remove( i );
                                // A full redraw rebinds every row, which also refreshes the
                                // positions captured by the click lambdas after the removal shifts
                                // them.
                                notifyDataSetChanged();
                                return;
                            }
                        }
                    }

                    @Override public void handlerError( ExceptionHandle.ResponeThrowable e ) {
                        ToastUtils.show( e.message );
                    }
                } ) );
    }
}
