/*
 * Binds each membership plan card: the plan name, its real price as large bold text after a yuan
 * sign, and a rounded background image. The open button starts the purchase screen and passes the
 * tapped plan along in the intent.
 */
package com.ralnetra.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ralnetra.common.entity.VipPriceEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.mine.R;
import com.ralnetra.mine.activity.BuyVipAct;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class VipNewAdapter extends CommonAdapter<VipPriceEntity> {
    public VipNewAdapter(Context context, List<VipPriceEntity> datas) {
        super(context, datas, R.layout.item_vip_1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipPriceEntity item = getItem(position);
        holder.setText(R.id.titleTv, item.getVipName());

        holder.setText(R.id.priceTv, new StringSpanUtils()
                .append("￥")
                .append(item.getRealPrice())
                .setFontSize(35, true)
                .setBold()
                .create());

        // Uses the plan's own image when present; otherwise it uses the bundled default background
        // converted to a loadable URL. Both get 10 dp corners, converted to pixels.
        if(!StringUtils.isEmpty(item.getImg())){
            GlideUtil.loadRoundedCorners(item.getImg(), ScreenUtils.dip2px(mContext, 10),(ImageView) holder.getView(R.id.bg));
        }else {
            GlideUtil.loadRoundedCorners(APKUtil.drawleToUrl(mContext, R.mipmap.vip_bg), ScreenUtils.dip2px(mContext, 10), (ImageView) holder.getView(R.id.bg));
        }

        holder.setOnClickListener(R.id.openTv, view -> {
            Intent it = new Intent(mContext, BuyVipAct.class);
            // The plan is sent under the key checkEntity. putExtra accepts it only as a Parcelable
            // or Serializable type.
            it.putExtra("checkEntity", item);
            mContext.startActivity(it);
        });

    }
}
