/*
 * Lists experts with a name, an optional number, a research field and a rounded avatar. Tapping a
 * row opens that expert's profile. Tapping the consult button first asks the server whether the
 * expert-service right is available. A successful reply opens a chat with that expert. A failure
 * goes to errorTip, which shows a dialog for a fixed set of codes and a toast for any other code.
 * The single tipDialog field is shared by all rows, so one tip dialog at most is shown at a time.
 */
package com.ralnetra.video.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class SpecialistAdapter extends CommonAdapter<SccExpertInfo> {

    public SpecialistAdapter(Context context, List<SccExpertInfo> datas) {
        super(context, datas, R.layout.item_specialist);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SccExpertInfo item = getItem(position);
        holder.setText(R.id.nameTv, item.getName());

        // The number view is hidden when the number is empty and otherwise gets a full-width bar
        // prefix, so a row never shows a bare separator.
        if (StringUtils.isEmpty(item.getNo())) {
            holder.setVisible(R.id.noTv, false);
        } else {
            holder.setVisible(R.id.noTv, true);
            holder.setText(R.id.noTv, "｜" + item.getNo());
        }
        holder.setText(R.id.fieldTv, "研究领域：" + item.getResearchFieldStr());

        // A corner radius of 4 dp is converted to pixels for the current screen density.
        GlideUtil.loadRoundedCorners(item.getAvatar(), ScreenUtils.dip2px(mContext, 4.0F), (ImageView) holder.getView(R.id.headIv));

        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", item.getUserId());
            TaxJumpUtils.toOtherInfoAct(bundle);
        });


        // item is read from the list at bind time, so the request uses the user id of the row that
        // was bound.
        holder.setOnClickListener(R.id.consultTv, v -> {
            if (item == null) {
                return;
            }
            requestVipRightsType(item.getUserId());
        });
    }

    /**
     * The expert id is captured by the observer, so the chat screen opens for the same expert
     * whose rights were requested.
     */
    public void requestVipRightsType(String expertId) {
        CommonApi.requestVipRightsType("EXPERT_SERVICE",expertId)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object o, String... msg) {
                        Bundle bundle = new Bundle();
                        bundle.putString("expertId", expertId);
                        TaxJumpUtils.toUserExpertChatAct(bundle);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        errorTip(e);
                    }
                }));
    }

    /**
     * 请求错误提示
     */
    private void errorTip(ExceptionHandle.ResponeThrowable e) {
        if (e == null) {
            return;
        }
        // Any code in this fixed set gets a blocking dialog with the server message. Every other
        // code gets a short toast with the same message.
        if (e.code.equals("12312") || e.code.equals("12313") || e.code.equals("12314") || e.code.equals("12315") || e.code.equals("12316") || e.code.equals("12317") || e.code.equals("12318")) {
            showTipDialog(e.message);
        } else {
            ToastUtils.show(e.message);
        }
    }

    private TipDialog tipDialog;

    /**
     * 提示弹框
     *
     * @param msg 提示内容
     */
    private void showTipDialog(String msg) {
        // Built again whenever it is not showing, so it carries the current message; later calls
        // show it only when it is not already visible.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(mContext, msg);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipCancel() {

                }

                @Override
                public void onTipConfirm() {

                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
