/*
 * Binds each service booking into an item_service row: the user name in red, the booking number
 * and time, an optional service time, and expandable question and remark texts. Whether the status
 * is FINISH or anything else decides which of the remark and the three action buttons show. The
 * call button asks for the call permission and then opens the dialer. The registration button goes
 * through TaxJumpUtils. The cancel button starts CancelServiceAct. Both of the last two pass the
 * booking's serviceId.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralnetra.common.entity.ServiceEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.ExpandTextView;
import com.ralnetra.mine.R;
import com.ralnetra.mine.activity.CancelServiceAct;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import java.util.List;

public class ServiceAdapter extends CommonAdapter<ServiceEntity> {
    public ServiceAdapter( Context context, List<ServiceEntity> datas ) {
        super( context, datas, R.layout.item_service );
    }

    @Override public void onBindViewHolder( ViewHolder holder, final int position ) {
        super.onBindViewHolder( holder, position );
        final ServiceEntity entity = getItem( position );

        holder.setText( R.id.nameTv, entity.getUserName() );
        holder.setText( R.id.orderNoTv, new StringSpanUtils().append( "预约编号:\n" ).append( entity.getSn() ).setFontSize( 12, true ).setBold().setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        holder.setText( R.id.buyTimeTv, new StringSpanUtils().append( "预约时间:\n" ).append( entity.getReserveTime() ).setFontSize( 12, true ).setBold().setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        // The service-time line is hidden when no time is set, so a recycled view never shows
        // another booking's time.
        if ( StringUtils.isEmpty( entity.getServiceTime() ) ) {
            holder.setVisible( R.id.serviceTimeTv, false );
        } else {
            holder.setVisible( R.id.serviceTimeTv, true );
            holder.setText( R.id.serviceTimeTv, new StringSpanUtils().append( "服务时间:\n" ).append( entity.getServiceTime() ).setFontSize( 12, true ).setBold().setForegroundColor( ContextCompat.getColor( mContext, R.color.grey_66 ) ).create() );
        }
        holder.setTextColor( R.id.nameTv, ContextCompat.getColor( mContext, R.color.main_red ) );
        if ( StringUtils.isEmpty( entity.getQuestion() ) ) {
            holder.setVisible( R.id.questionView, false );
        } else {
            holder.setVisible( R.id.questionView, true );
            ExpandTextView expandTextView = (ExpandTextView) holder.getView( R.id.questionTv );
            // The text is re-initialised and the toggle listener re-attached on every bind,
            // because the view may last have held another row's question.
            expandTextView.init( false, entity.getQuestion(), null );
            expandTextView.setOnClickListener( view -> expandTextView.toggle() );
        }
        // An empty remark still calls init with an empty string, so a recycled view is cleared of
        // the previous row's remark text.
        if ( StringUtils.isEmpty( entity.getRemark() ) ) {
            holder.setVisible( R.id.remarkView, false );
            ( (ExpandTextView) holder.getView( R.id.remarkTv ) ).init( false, "", null );
        } else {
            holder.setVisible( R.id.remarkView, true );
            ExpandTextView expandTextView = (ExpandTextView) holder.getView( R.id.remarkTv );
            expandTextView.init( false, entity.getRemark(), null );
            expandTextView.setOnClickListener( view -> expandTextView.toggle() );
        }

        // This branch overrides the remark visibility set just above. A FINISH booking shows the
        // remark area even when the remark is empty, and any other status hides it even when a
        // remark exists.
        if ( entity.getOrderStatus().equals( "FINISH" ) ) {
            holder.setText( R.id.statusTv, "已服务" );
            holder.setVisible( R.id.remarkView, true );
            holder.setVisible( R.id.remarkTv, View.VISIBLE );
            holder.setVisible( R.id.callTv, false );
            holder.setVisible( R.id.cancelTv, false );
            holder.setVisible( R.id.serviceRegistrationTv, false );
        } else {
            holder.setText( R.id.statusTv, "待服务" );
            holder.setVisible( R.id.remarkView, false );
            holder.setVisible( R.id.remarkTv, View.GONE );
            holder.setVisible( R.id.callTv, true );
            holder.setVisible( R.id.cancelTv, true );
            holder.setVisible( R.id.serviceRegistrationTv, true );
        }

        holder.setOnClickListener( R.id.callTv, view -> {//拨号
            // With no phone number the tap shows a toast and stops before any permission request.
            if ( StringUtils.isEmpty( entity.getUserPhone() ) ) {
                ToastUtils.show( "联系客户" );
                return;
            }

            // mContext is cast to FragmentActivity at tap time, so the adapter must be built with
            // such an activity or the tap throws ClassCastException.
            PermissionXUtils.requestCall( (FragmentActivity) mContext, new PermissionXUtils.PermissionCallBack() {
                @Override public void accept() {
                    Uri uri = Uri.parse( "tel:" + entity.getUserPhone() );
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent( Intent.ACTION_DIAL );
                    intent.setData( uri );
                    mContext.startActivity( intent );
                }

                // A refused permission does nothing, so the tap has no visible effect.
                @Override public void reject() {

                }
            } );
        } );

        holder.setOnClickListener( R.id.serviceRegistrationTv, view -> {//服务登记
            Bundle bundle = new Bundle();
            bundle.putString( "serviceId", entity.getServiceId() );
            TaxJumpUtils.toServiceRegistrationAct( bundle );
        } );

        holder.setOnClickListener( R.id.cancelTv, view -> {//取消服务
            Intent intent = new Intent( mContext, CancelServiceAct.class );
            intent.putExtra( "serviceId", entity.getServiceId() );
            mContext.startActivity( intent );
        } );
    }
}
