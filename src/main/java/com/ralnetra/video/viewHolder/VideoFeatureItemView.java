/*
 * Renders one featured-video item from a HomeDataEntity, showing only a cover image and the like
 * count. A tap sends a PreviewVideoModel holding the item's position and the constructor's
 * flagFrom on "previewVideoDetail", a different channel from the search rows.
 */
package com.ralnetra.video.viewHolder;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.PreviewVideoModel;
import com.ralnetra.video.R;
import com.ralnetra.video.databinding.ItemFeatureVideoBinding;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.StringUtils;

/**
 * 视频精选
 */
public class VideoFeatureItemView extends BaseCustomView<ItemFeatureVideoBinding, HomeDataEntity> {
    /**
     * Fixed at construction and copied into every click message.
     */
    private String flagFrom;

    public VideoFeatureItemView(Context context,String flagFrom) {
        super(context);
        this.flagFrom=flagFrom;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_feature_video;
    }

    @Override
    public void setDataToView(HomeDataEntity data) {
        getDataBinding().setViewModel(data);
        // Uses the cover URL when present, otherwise loads an image from the video URL.
        if (StringUtils.isEmpty(data.getCover())) {
            GlideUtil.lodeVideoFirst(data.getVideoUrl(), getDataBinding().coverIv);
        } else {
            GlideUtil.lodeUrl(data.getCover(), getDataBinding().coverIv);
        }
        // The appended "" turns the count into a String before it is set as text.
        getDataBinding().praiseTv.setText(data.getLikeCount()+"");
    }

    @Override
    public void onRootClick(View v) {
        PreviewVideoModel model = new PreviewVideoModel();
        model.setPosition(getPosition());
        model.setFlagFrom(flagFrom);
        Messenger.getDefault().send(model, "previewVideoDetail");
    }
}
