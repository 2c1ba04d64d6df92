/*
 * Grid of picked images for an upload form. Each cell is a square one third of the screen width
 * less 60dp. A null item is drawn as the add cell, which shows a remaining-count label. Clicks on
 * add, preview and delete go to OnImgClickListener, preview and delete with the item's position.
 */
package com.ralnetra.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnetra.common.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.sfrog.zcj.base.adapter.CommonAdapter;
import com.sfrog.zcj.base.adapter.holder.ViewHolder;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;

import java.util.List;

public class ImageAdapter extends CommonAdapter<LocalMedia> {

    /** 固定添加空对象变量 */
    private final int EMPTY = 1;

    /**
     * Room for the three columns: screen width minus 60dp, computed once in the constructor.
     */
    private int width;

    /**
     * Limit used only in the counter text.
     */
    private int maxNum = 5;

    public ImageAdapter(Context context, List<LocalMedia> mData, List<Integer> layouts) {
        super(context, mData, layouts);

        width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 60.0F);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the add cell and gets view type EMPTY, and every other entry gets 0.
        if (getItem(position) == null) {
            return EMPTY;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // For example, a 1080px wide screen at density 3 gives 1080 - 180 = 900, so cells are 300
        // by 300.
        params.width = width / 3;
        params.height = width / 3;
        holder.itemView.setLayoutParams(params);

        if (getItemViewType(position) == EMPTY) {
            holder.setOnClickListener(R.id.emptyView, view -> {
                if (clickListener != null) {
                    clickListener.emptyCallback();
                }
            });
            // mData.size() counts the null add cell. With 2 images and the add cell the text is 5
            // - 3 + 1 = "3/5". The arithmetic runs before the concatenation because + groups left
            // to right.
            holder.setText(R.id.numTv, maxNum - mData.size() + 1 + "/5");
        } else {
            GlideUtil.lodeUrl(getItem(position).getPath(), (ImageView) holder.getView(R.id.coverIv));
            holder.setOnClickListener(R.id.coverIv, view -> {
                if (clickListener != null) {
                    // The position passed on is the bind-time position of this cell.
                    clickListener.previewCallback(position);
                }
            });
            holder.setOnClickListener(R.id.deleteIv, view -> {
                if (clickListener!= null) {
                    clickListener.deleteCallback(position);
                }
            });
        }
    }

    private OnImgClickListener clickListener;

    public interface OnImgClickListener {
        void emptyCallback();
        void deleteCallback(int position);
        void previewCallback(int position);
    }

    /**
     * Without a listener, clicks on the cells do nothing.
     */
    public void setOnImgClickListener(OnImgClickListener listener) {
        clickListener = listener;
    }
}
