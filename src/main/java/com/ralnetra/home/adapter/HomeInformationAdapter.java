/*
 * Lists information articles with title, creation date and source, and opens the article in a web
 * screen on tap. The article URL is built at tap time, so it carries the token saved at that
 * moment.
 */
package com.ralnetra.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.home.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.List;

public class HomeInformationAdapter extends CommonAdapter<HomeDataEntity> {

    public HomeInformationAdapter(Context context, List<HomeDataEntity> datas) {
        super(context, datas, R.layout.item_information);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeDataEntity item = getItem(position);
        holder.setText(R.id.titleTv, item.getName());
        // The creation time is shown as a date only, in year-month-day form.
        holder.setText(R.id.typeTv, DateUtils.getFormatTime("yyyy-MM-dd", item.getCreateTime()));
        holder.setText(R.id.sourceTv, "来源：" + item.getUnitName());
        holder.itemView.setOnClickListener(v -> {
            String id = item.getId();
            // An item without an id does nothing on tap, because the URL needs it.
            if (StringUtils.isEmpty(id)) {
                return;
            }
            // The id and the saved "token" string are appended as query parameters.
            String url = "https://articles.example/wap/article/detail?preview=app&id=" + id + "&token=" + SaveUtils.getString("token");
            // The title falls back to a fixed default when the name is empty, and the subtitle
            // shows the dispatch date after a fixed prefix.
            TaxJumpUtils.toWeb(url,
                    id,
                    TextUtils.isEmpty(item.getName()) ? "文章详情" : item.getName(),
                    "发布时间 " + item.getDispatchDate(),
                    item.getCover(),
                    null);
        });
    }

}
