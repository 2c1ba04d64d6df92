/*
 * Binds consultation log entries into list rows and decides which chat screen the action button
 * opens. Each row shows the service name, last message time, research field and avatar, and its
 * status and action labels are styled by whether the status is 0. When the action button is
 * tapped, it builds a Bundle flagged isFromAdvisory. For an expert viewer it always goes to the
 * expert chat. For other viewers it branches on status: 1, 2, 3, or any other value. The isExpert
 * flag is fixed at construction, so every row in one adapter follows the same path.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.AdvisoryLogEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.util.GlideUtil;

import java.util.List;

public class AdvisoryAdapter extends CommonAdapter<AdvisoryLogEntity> {

    /**
     * Set once in the constructor and read on every action click, so the choice between the expert
     * and non-expert branch applies to the whole list.
     */
    private boolean isExpert;

    public AdvisoryAdapter(Context context, List<AdvisoryLogEntity> dataList, boolean isExpert) {
        super(context, dataList, R.layout.item_advisory);
        this.isExpert = isExpert;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final AdvisoryLogEntity item = getItem(position);
        holder.setText(R.id.nameTv, item.getServiceName());
        holder.setText(R.id.timeTv, "咨询时间：" + item.getLastMsgTime());
        holder.setText(R.id.postTv, item.getResearchField());
        GlideUtil.loadHead(item.getServiceAvatar(), (ImageView) holder.getView(R.id.headIv));
        //状态 0: 已关闭，其余为咨询中
        if (item.getStatus() == 0) {
            // Only status 0 gets the grey closed style; 1, 2, 3 and any other value fall to the
            // else branch and show the blue in-progress style.
            holder.setText(R.id.statusTv, "关闭");
            holder.setText(R.id.actionTv, "查看详情");
            // Background and both text colours are set in each branch because recycled holders
            // keep the previous row's style otherwise.
            holder.setBackgroundRes(R.id.actionTv, R.drawable.attention_status_bg_2);
            holder.setTextColor(R.id.actionTv, ContextCompat.getColor(getContext(), R.color.grey_99));
            holder.setTextColor(R.id.statusTv, ContextCompat.getColor(getContext(), R.color.grey_99));
        } else {
            holder.setText(R.id.statusTv, "咨询中");
            holder.setText(R.id.actionTv, "进入咨询");
            holder.setBackgroundRes(R.id.actionTv, R.drawable.attention_status_bg);
            holder.setTextColor(R.id.actionTv, ContextCompat.getColor(getContext(), R.color.main_blue));
            holder.setTextColor(R.id.statusTv, ContextCompat.getColor(getContext(), R.color.main_blue));
        }

        // The listener captures this bind's item, so the ids and status read at click time are
        // those of the entity bound here.
        holder.setOnClickListener(R.id.actionTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Every destination receives this flag, whichever branch is taken.
                bundle.putBoolean("isFromAdvisory", true);

                // Expert viewers ignore status entirely and always pass both expertId and
                // workOrderId.
                if (isExpert) {
                    bundle.putString("expertId", item.getExpertId());
                    bundle.putString("workOrderId", item.getId());
                    TaxJumpUtils.toExpertChatAct(bundle);
                } else {
                    // Status 1 needs only the work order id for the customer chat.
                    if (item.getStatus() == 1) {
                        bundle.putString("workOrderId", item.getId());
                        TaxJumpUtils.toCustomerChatAct(bundle);
                    } else if (item.getStatus() == 2) {
                        // Status 2 needs only the expert id for the user-expert chat.
                        bundle.putString("expertId", item.getExpertId());
                        TaxJumpUtils.toUserExpertChatAct(bundle);
                    } else if (item.getStatus() == 3) {
                        // Status 3 opens no screen; it posts a bare "checkAsk" bus message, and
                        // the Bundle built above is discarded.
                        Messenger.getDefault().sendNoMsg("checkAsk");
                    } else {
                        // Reached for status 0 and any value other than 1 to 3. For example, a
                        // closed entry (status 0) tapped by a non-expert opens the same expert
                        // chat an expert would see.
                        bundle.putString("expertId", item.getExpertId());
                        bundle.putString("workOrderId", item.getId());
                        TaxJumpUtils.toExpertChatAct(bundle);
                    }
                }
            }
        });
    }


    private TipDialog tipDialog;

    private void errorTip(ExceptionHandle.ResponeThrowable throwable) {
        if (throwable == null) return;
        if (throwable.code.equals("12312")
                || throwable.code.equals("12313")
                || throwable.code.equals("12314")
                || throwable.code.equals("12315")
                || throwable.code.equals("12316")
                || throwable.code.equals("12317")
                || throwable.code.equals("12318")) {
            showTipDialog(throwable.message);
        } else {
            ToastUtils.show(throwable.message);
        }
    }

    /**
     * The dialog is created again, with the current tip, whenever it is not showing. show is
     * skipped while it is already visible, so repeated calls never stack dialogs.
     */
    private void showTipDialog(String tip) {
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(mContext, tip);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipConfirm() {

                }

                @Override
                public void onTipCancel() {

                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
