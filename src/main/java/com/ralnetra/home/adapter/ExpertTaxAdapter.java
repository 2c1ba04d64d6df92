/*
 * Shows tax categories in a grid-like list, sizing each background image from the screen width and
 * opening an expert screen on tap. The usable width is computed once in the constructor and reused
 * on every bind.
 */
package com.ralnetra.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.home.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.ArithUtil;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;

import java.util.List;

public class ExpertTaxAdapter extends CommonAdapter<SccTypeTable> {
    private int width;

    public ExpertTaxAdapter(Context context, List<SccTypeTable> datas) {
        super(context, datas, R.layout.item_expert_tax);
        // 40 dp of the screen width is left out; on a 1080 px screen at density 3 that leaves 1080
        // - 120 = 960 px.
        this.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SccTypeTable item = getItem(position);
        // A null item returns before any layout change, so the view keeps its earlier size and
        // content.
        if (item == null) {
            return;
        }
        ImageView bgIv = (ImageView) holder.getView(R.id.bgIv);
        // The cast requires bgIv's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) bgIv.getLayoutParams();
        ivParams.width = width / 3;
        // Height keeps a 1.58 width-to-height ratio: a 320 px width gives about 202.5, and the int
        // cast makes it 202.
        ivParams.height = (int) ArithUtil.div(ivParams.width, 1.58);
        bgIv.setLayoutParams(ivParams);
        GlideUtil.loadRoundedCorners(item.getImg(), ScreenUtils.dip2px(mContext, 5), bgIv);
        holder.setText(R.id.titleTv, item.getTypeName());
        // The jump receives the list position, not the item, so its meaning depends on the list
        // order.
        holder.itemView.setOnClickListener(v -> TaxJumpUtils.toExpertAct(position));

    }
}
