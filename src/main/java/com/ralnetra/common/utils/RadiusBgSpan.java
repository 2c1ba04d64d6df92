/*
 * Draws a range of text on top of a filled, rounded rectangle in place of its normal rendering.
 * getSize measures the text, adds one radius of padding on each side and stores that width in
 * mSize. draw then fills a rounded rectangle of that width from the font's ascent to its descent
 * and paints the text inset by one radius. Because draw reads the width saved by the latest
 * getSize call, the two share state and must run in that order for the same range.
 */
package com.ralnetra.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述 自定义：圆角背景 Span
 */
public class RadiusBgSpan extends ReplacementSpan {

    private int mSize;                  //字符串绘制大小
    private int mColor;                 //背景色
    private int mRadius;                //圆角

    public RadiusBgSpan(int color, int radius) {
        this.mColor = color;
        this.mRadius = radius;
    }

    /**
     * 确定自定义时字符串绘制区域矩形宽度
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Example: text measuring 40.0 px with radius 6 gives 40 + 12 = 52. The int cast
        // truncates, so 40.7 + 12 also gives 52.
        mSize = (int) (paint.measureText(text, start, end) + 2 * mRadius);
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int paintColor = paint.getColor();                                                                                  //获取画笔默认颜色
        paint.setColor(mColor);                                                                                             //画笔设置为背景颜色
        paint.setAntiAlias(true);                                                                                           //抗锯齿
        // ascent is negative, so the rectangle runs from above the baseline y to below it. It
        // covers the glyph height, not the full line from top to bottom.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());     //矩形，此处最好使用FontMetricsInt入参和系统推荐的 ascent/descent 获取矩形位置
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);                                                                //画圆角矩形背景
        // The original color is restored before the text is drawn, so the text keeps the paint's
        // own color and the shared Paint is returned with its color unchanged.
        paint.setColor(paintColor);                                                                                         //画笔恢复
        canvas.drawText(text, start, end, x + mRadius, y, paint);                                                           //绘制字符串
    }
}
