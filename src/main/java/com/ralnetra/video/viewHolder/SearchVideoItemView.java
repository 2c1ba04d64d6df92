/*
 * Renders one search-result video row from a HomeDataEntity and reports taps on it. setDataToView
 * binds the entity and fills the cover, like count, expert name, title and expert avatar. A tap
 * sends a PreviewVideoModel with this row's position and the flagFrom given at construction on
 * "searchVideoDetail", so the listener can match the tap to its list index.
 */
package com.ralnetra.video.viewHolder;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.PreviewVideoModel;
import com.ralnetra.video.R;
import com.ralnetra.video.databinding.ItemSearchVideoBinding;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.StringUtils;

/**
 * 搜索视频
 */
public class SearchVideoItemView extends BaseCustomView<ItemSearchVideoBinding, HomeDataEntity> {
    /**
     * Set once in the constructor and passed on unchanged in every click message.
     */
    private String flagFrom;

    public SearchVideoItemView(Context context, String flagFrom) {
        super(context);
        this.flagFrom = flagFrom;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_search_video;
    }

    @Override
    public void setDataToView(HomeDataEntity data) {
        getDataBinding().setViewModel(data);
        // With no cover URL the image is loaded from the video URL instead; otherwise the cover
        // URL is used.
        if (StringUtils.isEmpty(data.getCover())) {
            GlideUtil.lodeVideoFirst(data.getVideoUrl(), getDataBinding().coverIv);
        } else {
            GlideUtil.lodeUrl(data.getCover(), getDataBinding().coverIv);
        }
        // Appending "" turns the count into a String, so setText receives text.
        getDataBinding().praiseTv.setText(data.getLikeCount()+"");
        getDataBinding().nameTv.setText(data.getExpertName());
        getDataBinding().titleTv.setText(data.getName());
        GlideUtil.loadHead(data.getExpertAvatar(),getDataBinding().headIv);
    }

    @Override
    public void onRootClick(View v) {
        PreviewVideoModel model = new PreviewVideoModel();
        // getPosition comes from the base view and gives this row's index in its list.
        model.setPosition(getPosition());
        model.setFlagFrom(flagFrom);
        Messenger.getDefault().send(model, "searchVideoDetail");
    }
}
