/*
 * Data binding adapter that loads an image URL into an ImageView with Glide. It uses one drawable
 * as both placeholder and error image, and can round the corners.
 */
package com.sfrog.zcj.base.binding.viewadapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class ViewAdapter {

    /**
     * url 为空时显示 placeholderRes(为 0 则清空)，否则用 Glide 加载并按 radius 圆角
     */
    @BindingAdapter(value = {"url", "placeholderRes", "radius"}, requireAll = false)
    public static void setImageRoundedCornersUri(ImageView imageView, String url, int placeholderRes, int radius) {
        if (TextUtils.isEmpty(url)) {
            // Because requireAll is false, an unset placeholderRes arrives as 0, and
            // setImageResource(0) clears the image.
            imageView.setImageResource(placeholderRes);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        // radius is in pixels; 0 or below skips the transform.
        if (radius > 0) options = options.transform(new RoundedCorners(radius));
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
