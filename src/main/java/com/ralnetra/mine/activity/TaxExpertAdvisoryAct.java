/*
 * Shows a tall fixed image at full screen width, with a height computed from the image's own
 * aspect ratio, under an underlined text link.
 */
package com.ralnetra.mine.activity;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActTaxExpertAdvisoryBinding;
import com.sfrog.zcj.util.ArithUtil;
import com.sfrog.zcj.util.ScreenUtils;

public class TaxExpertAdvisoryAct extends BaseActivity<ActTaxExpertAdvisoryBinding, ToolbarViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_tax_expert_advisory;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("财税专家线上咨询");

        getDataBinding().buyLogsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //获取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the dimensions are read into options; no bitmap is
        // allocated, so this check costs little even for a large image.
        options.inJustDecodeBounds = true;
        int contentResId = R.mipmap.tax_expert_online;
        BitmapFactory.decodeResource(getResources(), contentResId, options);

        //获取图片宽/高
        double imgMultiple = ArithUtil.div(options.outWidth, options.outHeight, 2);
        //获取屏幕的宽度
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int imgHeight = (int) ArithUtil.div(screenWidth, imgMultiple);

        // The cast requires contentIv's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams pic_params = (LinearLayout.LayoutParams) getDataBinding().contentIv.getLayoutParams();
        pic_params.width = screenWidth;
        pic_params.height = imgHeight;
        getDataBinding().contentIv.setLayoutParams(pic_params);
        getDataBinding().contentIv.setImageResource(contentResId);
    }
}
