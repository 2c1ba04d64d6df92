/*
 * Binds each membership benefit row: its title, a logo loaded as a circle, and a tip text built
 * from the benefit's limit type. Unlimited and limited benefits get plain text. Any other type
 * gets styled text that can end with a tappable purchase link. Tapping that link reads the stored
 * login token and opens one of three in-app web pages, chosen by the benefit's rights type. A
 * reusable tip dialog and an error helper sit beside this: listed server error codes show in the
 * dialog, and any other error shows as a toast.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.EquityEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class VipEquityAdapter extends CommonAdapter<EquityEntity> {
    public VipEquityAdapter(Context context, List<EquityEntity> datas) {
        super(context, datas, R.layout.item_vip_equity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Kept as a TextView because the third branch sets both the text and a movement method on
        // it directly rather than through the holder.
        TextView tipTv = (TextView) holder.getView(R.id.tipTv);

        EquityEntity entity = getItem(position);
        holder.setText(R.id.titleTv, entity.getRightsName());

        // The limit type picks one of three layouts, and any value other than the two named ones
        // falls through to the purchase layout.
        if (entity.getLimitType().equals("UNLIMIT")) {
            holder.setText(R.id.tipTv, "不限");
        }else if(entity.getLimitType().equals("LIMIT")){
            // Builds the limit, then the unit if any, then a second line with the remaining count
            // only when it parses above zero. For limit 5, unit 次 and remaining 3, the text is 5次
            // with 剩余(3次) on the next line.
            StringSpanUtils spanUtils = new StringSpanUtils();
            spanUtils.append(entity.getLimit());
            if(!StringUtils.isEmpty(entity.getUnit())){
                spanUtils.append(entity.getUnit());
            }
            if(!StringUtils.isEmpty(entity.getRemainderCount()) && StringUtils.toInt(entity.getRemainderCount()) > 0){
                spanUtils.append("\n剩余(").append(entity.getRemainderCount()).append("次)");
            }
            holder.setText(R.id.tipTv, spanUtils.create());
        }else {
            // With a 7-day trial and price 99 per 次, the text is 无(新用户限时免费7天) and a line break,
            // then 99元/次 立即购买 and the arrow. With no trial it is 无(99元/次) 立即购买.
            StringSpanUtils spanUtils = new StringSpanUtils();
            spanUtils.append("无");
            if(entity.getTryLimit() > 0){
                spanUtils.append("(新用户限时免费")
                        .append(StringUtils.toString(entity.getTryLimit()))
                        .append("天)\n");
            }

            // Parentheses go around the price only when there is no trial, because the trial text
            // already closes its own parenthesis and ends the line.
            if(entity.getCanBugSingle().equals("Y")) {
                if(entity.getTryLimit() == 0){
                    spanUtils.append("(");
                }
                spanUtils.append(entity.getPrice())
                        .append("元/")
                        .append(entity.getUnit());
                if(entity.getTryLimit() == 0) {
                    spanUtils.append(")");
                }

                spanUtils.append(" 立即购买")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if(entity.getRightsType().equals("EXPERT_SERVICE")){
                                    requestVipRightsType("EXPERT_SERVICE", "财税专家线上咨询","https://web.example/appview/#/pages/main/expertService?rightsType=EXPERT_SERVICE&token=");
                                }else if(entity.getRightsType().equals("OFFLINE_SERVICE")){
                                    requestVipRightsType("OFFLINE_SERVICE", "财税加急线下咨询","https://web.example/appview/#/pages/main/offlineService?rightsType=OFFLINE_SERVICE&token=");
                                }else if(entity.getRightsType().equals("PERSONAL_CONSULTANT")){
                                    requestVipRightsType("PERSONAL_CONSULTANT", "私人财税顾问","https://web.example/appview/#/pages/main/personalConsultant?rightsType=PERSONAL_CONSULTANT&token=");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(mContext, R.color.main_blue));
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        })
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.main_blue))
                        .appendImage(R.mipmap.arrows_blue_icon, 2);
            }

            tipTv.setText(spanUtils.create());
            // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without it
            // the purchase link would not react.
            tipTv.setMovementMethod(LinkMovementMethod.getInstance  ());
        }


        GlideUtil.loadCircle(entity.getLogo(), (ImageView) holder.getView(R.id.imgIv));
    }

    /**
     * Appends the token saved under the key token to the end of the URL, which in each caller ends
     * with token=. It then opens the result as a web page with the given title.
     */
    public void requestVipRightsType(String serviceType, String title, String url) {
        String token = SaveUtils.getString("token");
        TaxJumpUtils.toWeb(url + token, title,false);
    }

    /**
     * Single dialog instance, reused by showTipDialog while it is on screen.
     */
    private TipDialog tipDialog;

    /**
     * Does nothing for a null error. The listed codes show the message in the dialog, and any
     * other code shows it as a toast.
     */
    private void errorTip(ExceptionHandle.ResponeThrowable throwable) {
        if (throwable == null) return;
        if (throwable.code.equals("12312") || throwable.code.equals("12313") || throwable.code.equals("12314") || throwable.code.equals("12315") || throwable.code.equals("12316") || throwable.code.equals("12317") || throwable.code.equals("12318")) {
            showTipDialog(throwable.message);
        } else {
            ToastUtils.show(throwable.message);
        }
    }

    /**
     * 展示提示弹窗
     *
     * @param title
     */
    private void showTipDialog(String title) {
        // The dialog is built again, with the current title, whenever it is not showing.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(getContext(), title);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                // Both callbacks take no action, so the dialog only displays the message.
                @Override
                public void onTipConfirm() {

                }

                @Override
                public void onTipCancel() {

                }
            });
        }
        // When a dialog was already showing, nothing is rebuilt or shown again, so the earlier
        // title stays on screen and the new one is dropped.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
