/*
 * Shows one hot search keyword. A tap opens the video result screen with that keyword and flagFrom
 * set to "search". It then finishes VideoSearchActivity, so going back skips the search screen.
 */
package com.ralnetra.video.viewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.video.R;
import com.ralnetra.video.activity.VideoSearchActivity;
import com.ralnetra.video.databinding.ItemVideoSearchKeyBinding;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.customview.BaseCustomView;

public class VideoSearchKeyItemView extends BaseCustomView<ItemVideoSearchKeyBinding, HotKeyEntity> {

    public VideoSearchKeyItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_video_search_key;
    }

    @Override
    public void setDataToView(HotKeyEntity data) {
        getDataBinding().setViewModel(data);
    }

    @Override
    public void onRootClick(View v) {
        Bundle bundle = new Bundle();
        // getViewModel returns the entity bound in setDataToView.
        bundle.putString("keyword", getViewModel().getKeyword());
        bundle.putString("flagFrom", "search");
        TaxJumpUtils.toVideoResultAct(bundle);
        // Runs after the result screen has been started, so the search screen closes behind it.
        AppManager.getAppManager().finishActivity(VideoSearchActivity.class);
    }
}
