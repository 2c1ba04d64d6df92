/*
 * Binds each booking-log entry into an item_subscribe row with its service name, order number,
 * phone and booking time, plus optional expert and assignment-time lines, the question text and a
 * status label. The cancel button shows only while the status is WAIT_DISTRIBUTE. Tapping it opens
 * a confirm dialog whose positive button calls cancelReserve. On success, cancelReserve posts a
 * "refreshSubscribe" message through Messenger instead of editing this adapter's list. The list
 * changes only when a receiver of that message reloads it.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.entity.SubscribeLogEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.widget.ExpandTextView;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class SubscribeLogAdapter extends CommonAdapter<SubscribeLogEntity> {
    public SubscribeLogAdapter( Context context, List<SubscribeLogEntity> datas ) {
        super( context, datas, R.layout.item_subscribe );
    }

    @Override public void onBindViewHolder( ViewHolder holder, final int position ) {
        super.onBindViewHolder( holder, position );
        SubscribeLogEntity entity = getItem( position );

        holder.setText( R.id.titleTv, entity.getServiceName() );
        holder.setText( R.id.orderNoTv, new StringSpanUtils().append( "订单编号: " ).append( entity.getSn() ).create() );
        holder.setText( R.id.phoneTv, new StringSpanUtils().append( "预约手机号:\n" ).append( entity.getPhone() ).setFontSize( 12, true ).setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        holder.setText( R.id.timeTv, new StringSpanUtils().append( "预约时间:\n" ).append( entity.getReserveTime() ).setFontSize( 12, true ).setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );

        // The container shows when either field is present. For example, an expert name with an
        // empty assignment time shows the container holding only the expert line.
        if ( StringUtils.isEmpty( entity.getExpertName() ) && StringUtils.isEmpty( entity.getDistributionTime() ) ) {
            holder.setVisible( R.id.serviceView, false );
        } else {
            holder.setVisible( R.id.serviceView, true );
        }

        if ( StringUtils.isEmpty( entity.getExpertName() ) ) {
            holder.setVisible( R.id.expertTv, false );
        } else {
            holder.setVisible( R.id.expertTv, true );
            holder.setText( R.id.expertTv, new StringSpanUtils().append( "服务专家:\n" ).append( entity.getExpertName() ).setFontSize( 12, true ).setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        }

        if ( StringUtils.isEmpty( entity.getDistributionTime() ) ) {
            holder.setVisible( R.id.allocateTimeTv, false );
        } else {
            holder.setVisible( R.id.allocateTimeTv, true );
            holder.setText( R.id.allocateTimeTv, new StringSpanUtils().append( "分配时间:\n" ).append( entity.getDistributionTime() ).setFontSize( 12, true ).setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        }

        // init runs even when the question is empty, so a recycled view does not keep the previous
        // row's text behind the GONE state.
        ExpandTextView expandTextView = (ExpandTextView) holder.getView( R.id.remarkTv );
        if ( StringUtils.isEmpty( entity.getQuestion() ) ) {
            expandTextView.setVisibility( View.GONE );
        } else {
            expandTextView.setVisibility( View.VISIBLE );
        }
        expandTextView.init( false, entity.getQuestion(), null );

        //已取消：CANCEL ; 已完成：FINISH ; 服务中：IN_SERVICE ; 待接单：WAIT_DISTRIBUTE
        holder.setTextColor( R.id.statusTv, ContextCompat.getColor( mContext, R.color.main_red ) );
        // The label is made visible, the tip and cancel views are hidden, and the colour is reset
        // before the branch below, so recycled rows start from the same state.
        holder.setVisible( R.id.statusTv, true );
        holder.setVisible( R.id.tipTv, false );
        holder.setVisible( R.id.cancelTv, false );
        // A null status throws at equals. A status that matches no case hides the status label
        // entirely.
        if ( entity.getStatus().equals( "WAIT_DISTRIBUTE" ) ) {//待接单
            holder.setText( R.id.statusTv, "待接单" );
            holder.setVisible( R.id.cancelTv, true );
        } else if ( entity.getStatus().equals( "IN_SERVICE" ) ) {//服务中
            holder.setText( R.id.statusTv, "服务中" );
            // The tip line appears only for IN_SERVICE bookings.
            holder.setVisible( R.id.tipTv, true );
        } else if ( entity.getStatus().equals( "FINISH" ) ) {//已完成
            holder.setText( R.id.statusTv, "已完成" );
            holder.setTextColor( R.id.statusTv, ContextCompat.getColor( mContext, R.color.main_black ) );
        } else if ( entity.getStatus().equals( "CANCEL" ) ) {//已取消
            holder.setText( R.id.statusTv, "已取消" );
            holder.setTextColor( R.id.statusTv, ContextCompat.getColor( mContext, R.color.main_black ) );
        } else {
            holder.setVisible( R.id.statusTv, false );
        }

        holder.setOnClickListener( R.id.cancelTv, view -> {
            // The listener is attached on every row, so the status is checked again at tap time
            // against the entity captured at bind.
            if ( !entity.getStatus().equals( "WAIT_DISTRIBUTE" ) ) {
                return;
            }
            // Only the positive button triggers the request. The negative button has a null
            // listener and just closes the dialog.
            new CustomDialog.Builder( mContext ).setTitle( "提示" ).setMessage( "取消后我们将联系不到您，是否确认取消？" )
                    .setPositiveButton( "确定", view1 -> cancelReserve( entity.getReserveId() ) ).setNegativeButton( "取消", null ).createDialog().show();
        } );
    }

    public void cancelReserve( String reserveId ) {
        // An empty reserve id returns with no request and no message to the user.
        if( StringUtils.isEmpty( reserveId ) ){
            return;
        }
        MineApi.cancelReserve( reserveId )
                .compose( MineApi.getInstance().applySchedulers( this, new BaseObserver<BaseListResponse<SubscribeLogEntity>>() {
                    // The response body is not read. Success only sends the refresh message.
                    @Override public void onResult( BaseListResponse<SubscribeLogEntity> response, String... args ) {
                        //更新我的预约列表
                        Messenger.getDefault().sendNoMsg( "refreshSubscribe" );
                    }

                    @Override public void handlerError( ExceptionHandle.ResponeThrowable e ) {
                        ToastUtils.show( e.message );
                    }
                } ) );
    }
}
