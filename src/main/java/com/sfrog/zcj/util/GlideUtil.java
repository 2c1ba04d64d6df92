/*
 * Glide loading helpers for common image styles: avatar with a default image, plain, rounded
 * corners, video first frame, circle and blur. Blur is a custom BitmapTransformation that shrinks
 * the source by sampling, then runs a box blur twice over rows and then columns of the pixel
 * array. Its cache key, equals and hashCode all come from radius and sampling, so Glide reuses a
 * result only for identical settings.
 */
package com.sfrog.zcj.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sfrog.zcj.base.R;

import java.security.MessageDigest;

/**
 * Glide 加载图片，url 可为 null 或空
 */
public class GlideUtil {

    /** 头像，带默认头像 */
    public static void loadHead(String url, ImageView iv) {
        Glide.with(iv).load(url).apply(new RequestOptions().circleCrop()
                .placeholder(R.mipmap.sfrog_default_head).error(R.mipmap.sfrog_default_head)).into(iv);
    }

    public static void lodeUrl(String url, ImageView iv) {
        Glide.with(iv).load(url).into(iv);
    }

    public static void loadRoundedCorners(String url, int radius, ImageView iv) {
        // CenterCrop runs before rounding, so the corners are cut on the cropped image. Glide's
        // RoundedCorners rejects a radius below 1, hence the floor.
        Glide.with(iv).load(url).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .placeholder(R.mipmap.sfrog_img_placeholder).error(R.mipmap.sfrog_img_placeholder)).into(iv);
    }

    /**
     * Uses the same crop, rounding and placeholder as loadRoundedCorners.
     */
    public static void loadBanner(String url, int radius, ImageView iv) {
        loadRoundedCorners(url, radius, iv);
    }

    /** 取视频第一帧作为封面 */
    public static void lodeVideoFirst(String videoUrl, ImageView iv) {
        // frameOf(0) asks Glide's video decoder for the frame at time 0 microseconds.
        Glide.with(iv).load(videoUrl).apply(RequestOptions.frameOf(0).centerCrop()
                .placeholder(R.mipmap.sfrog_img_placeholder).error(R.mipmap.sfrog_img_placeholder)).into(iv);
    }

    public static void loadCircle(String url, ImageView iv) {
        Glide.with(iv).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    /** 高斯模糊背景：先按 sampling 缩小，再以 radius 模糊 */
    public static void loadBlur(String url, ImageView iv, int radius, int sampling) {
        Glide.with(iv).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling))).into(iv);
    }

    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            // Both values are clamped to 1: sampling divides the size in transform, and a radius
            // of 0 would average each pixel with only itself.
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
            // The output size comes from sampling, not from outWidth or outHeight. For example,
            // 400x300 with sampling 4 gives 100x75, and never less than 1x1.
            int w = Math.max(1, src.getWidth() / sampling);
            int h = Math.max(1, src.getHeight() / sampling);
            // The copy gives a mutable ARGB_8888 bitmap, so setPixels can write into it.
            Bitmap bitmap = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // Two passes of a row-then-column box blur give a softer, closer-to-Gaussian result
            // than one pass.
            for (int pass = 0; pass < 2; pass++) {
                // Rows: h lines of w pixels, with a step of 1 within a line and w between lines.
                blur(pixels, w, h, 1, w);
                // Columns: w lines of h pixels, with a step of w within a line and 1 between
                // lines.
                blur(pixels, h, w, w, 1);
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        }

        /** 一维均值模糊：lines 行，每行 len 个像素，step 为行内步长，lineStep 为行间步长 */
        private void blur(int[] p, int len, int lines, int step, int lineStep) {
            // The line is copied first so that each average uses the line's values from before
            // this blur, not values already written.
            int[] line = new int[len];
            for (int l = 0; l < lines; l++) {
                int base = l * lineStep;
                for (int i = 0; i < len; i++) line[i] = p[base + i * step];
                for (int i = 0; i < len; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the edges and n counts its pixels; for example,
                    // radius 2 at i 0 averages pixels 0..2 with n 3. The work per pixel grows with
                    // radius.
                    for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                        int c = line[k];
                        // The unsigned shift keeps alpha in 0..255 instead of letting it go
                        // negative.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                    p[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Glide matches cached results through this key together with equals and hashCode, so
            // all three must use the same radius and sampling.
            messageDigest.update(("sfrog.blur" + radius + "_" + sampling).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ("sfrog.blur" + radius + "_" + sampling).hashCode();
        }
    }
}
