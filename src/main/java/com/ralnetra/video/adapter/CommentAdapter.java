/*
 * Binds each comment entity in the list to the shared common item layout, filling the author name,
 * comment text and creation time and loading the author's avatar through the head-image loader.
 */
package com.ralnetra.video.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralnetra.common.entity.SccArticleComment;
import com.ralnetra.video.R;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.GlideUtil;

import java.util.List;

public class CommentAdapter extends CommonAdapter<SccArticleComment> {

    public CommentAdapter(Context context, List<SccArticleComment> datas) {
        super(context, datas, R.layout.item_common);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SccArticleComment item = getItem(position);
        holder.setText(R.id.nameTv, item.getUserName());
        holder.setText(R.id.contentTv, item.getContent());
        holder.setText(R.id.timeTv, item.getCreateTime());

        // The holder returns a general view, so it is cast to ImageView; headIv must be an
        // ImageView in item_common or this cast throws.
        GlideUtil.loadHead(item.getUserAvatar(), (ImageView) holder.getView(R.id.headIv));
    }
}
