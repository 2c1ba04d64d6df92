/*
 * Lists followed experts with a follow toggle per row. Binding styles the toggle from isFocus.
 * Tapping the toggle calls expertFocus, which sends a follow request and, on success, writes the
 * server's returned focus state back into the list and rebinds that row. Tapping elsewhere on the
 * row opens the expert's profile using their userId.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.StatusEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class AttentionAdapter extends CommonAdapter<SccExpertInfo> {

    public AttentionAdapter(Context context, List<SccExpertInfo> dataList) {
        super(context, dataList, R.layout.item_attention);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Fetched once so each of the two branches can set text, background and colour together,
        // keeping recycled rows consistent.
        final TextView statusTv = (TextView) holder.getView(R.id.statusTv);
        final SccExpertInfo item = getItem(position);
        holder.setText(R.id.nameTv, item.getName());
        GlideUtil.loadHead(item.getAvatar(), (ImageView) holder.getView(R.id.headIv));

        //是否关注(0:没有关注 ,1关注)
        if (item.getIsFocus() == 1) {
            // Only isFocus 1 gets the followed style; 0 and any other value show the unfollowed
            // white-on-button style.
            statusTv.setText("已关注");
            statusTv.setBackgroundResource(R.drawable.attention_status_bg);
            statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
        } else {
            statusTv.setText("关注");
            statusTv.setBackgroundResource(R.drawable.attention_bg);
            statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        holder.setOnClickListener(R.id.statusTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same request is sent whether the expert is followed or not; the response
                // decides the new state.
                expertFocus(item.getUserId(), position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getUserId());
                // Opens the profile screen keyed by userId, independently of the follow toggle.
                TaxJumpUtils.toOtherInfoAct(bundle);
            }
        });
    }

    /**
     * Returns immediately for an empty userId, so no request is sent. The row is not updated until
     * the server answers.
     */
    public void expertFocus(String userId, final int position) {
        if (StringUtils.isEmpty(userId)) return;
        CommonApi.expertFocus(userId)
                .compose(CommonApi.getInstance().applySchedulers(mContext, new BaseObserver<StatusEntity>() {
                    @Override
                    public void onResult(StatusEntity entity, String... args) {
                        // A null response leaves the list and the row unchanged.
                        if (entity == null) return;

                        // The row is located by userId at response time rather than by the
                        // bind-time position, because the list may change while the request is in
                        // flight. For example, with experts A, B and C, a response for B finds
                        // index 1.
                        int index = -1;
                        for (int i = 0; i < mData.size(); i++) {
                            if (userId.equals(mData.get(i).getUserId())) {
                                index = i;
                                break;
                            }
                        }
                        // If the expert is no longer in the list, the response is dropped.
                        if (index < 0) return;

                        //关注状态 0:没有关注 ,1关注
                        if (entity.getCurrentFocusStatus().equals("1")) {
                            // Only the string "1" marks the expert as followed; any other returned
                            // value sets isFocus to 0.
                            mData.get(index).setIsFocus(1);
                        } else {
                            mData.get(index).setIsFocus(0);
                        }

                        // Rebinds only this row, at the current position of the expert with this
                        // userId.
                        notifyItemChanged(index);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                }));
    }

    private void tip(final String userId, final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        CustomDialog customDialog = builder.setMessage("确定不再关注？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expertFocus(userId, position);
                    }
                }).setNegativeButton("取消", null).createDialog();
        customDialog.show();
    }
}
