/*
 * Renders a home-feed item with a cover image by binding the entity to the layout, filling its
 * labels and loading the cover with GlideUtil. On a tap it opens the article's web detail page
 * through TaxJumpUtils, passing the entity id, name, a publish-time label and the cover. The
 * detail address is built when the click happens, so it carries whatever token SaveUtils holds at
 * that moment.
 */
package com.ralnetra.common.viewHolder;

import android.content.Context;
import android.view.View;

import com.ralnetra.common.R;
import com.ralnetra.common.databinding.ItemNewsImgBinding;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.base.customview.BaseCustomView;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;

public class HomeImgItemView extends BaseCustomView<ItemNewsImgBinding, HomeDataEntity> {

    public HomeImgItemView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_news_img;
    }

    @Override
    public void setDataToView(HomeDataEntity data) {
        getDataBinding().setViewModel(data);
        getDataBinding().mLabelsView.setLabels(data.getLabels());
        GlideUtil.lodeUrl(data.getCover(), getDataBinding().coverIv);
    }

    @Override
    public void onRootClick(View view) {
        String url = "https://app.example/wap/article/detail?preview=app&id="+ getViewModel().getId() + "&token=" + SaveUtils.getString("token");
        TaxJumpUtils.toWeb(url, getViewModel().getId(), getViewModel().getName(), "发布时间 " + getViewModel().getDispatchDate(), getViewModel().getCover(), null);
    }

}
