/*
 * Custom view that draws a horizontal progress track with a filled part and a rounded speech
 * bubble under the current position showing the percentage. onSizeChanged builds a centered line
 * path inset 20dp from each side and measures it; onDraw first strokes the track and the filled
 * segment, then the bubble, both placed by the same PathMeasure distance. setProgress takes a
 * fraction from 0 to 1 and updates the label, and setProgressWithAnim drives setProgress through
 * an ObjectAnimator.
 */
package com.ralnetra.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralnetra.common.R;
import com.sfrog.zcj.util.ScreenUtils;

public class BubbleProgressView extends View {

    // 进度条画笔
    private Paint mPaintProgress;
    // 进度文字画笔
    private Paint mPaintProgressStr;
    // 进度气泡画笔
    private Paint mPaintBubble;
    // 进度条背景色
    private int mColorProgressBg;
    // 进度条颜色
    private int mColorProgress;
    // 进度条上的文字颜色
    private int mColorProgressStr = 0xffffffff;
    // 进度条高度
    private float mProgressHeight = 5;
    // 当前进度百分比(0-1)
    private float mProgress = 0;
    // 进度条路径
    private Path mPathSrc;
    // 进度条填充路径
    private Path mPathDst;
    // 进度条路径测量
    private PathMeasure mPathMeasure;
    // 最大进度百分比
    private float maxProgress = 100;
    // 气泡三角形高度
    private float mBubbleTriangleHeight = 3;
    // 气泡矩形框角弧度
    private float mBubbleRectRound = 2;
    // 气泡边距
    private float mProgressStrMargin = 5;
    // 气泡路径
    private Path mPathBubble;
    // 气泡文字
    private String mProgressStr = "0%";

    /**
     * Read once in init from the text paint, so it stays valid only while the text size is not
     * changed.
     */
    private Paint.FontMetricsInt mFontMetricsInt;

    /**
     * Text size in raw pixels, not converted from dp like the other dimensions.
     */
    private float mTextSize = 20;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here so init runs exactly once per instance.
     */
    public BubbleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        //进度条画笔
        mPaintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps make the ends of both the track and the filled part rounded.
        mPaintProgress.setStrokeCap(Paint.Cap.ROUND);
        mPaintProgress.setStyle(Paint.Style.STROKE);
        mPaintProgress.setStrokeWidth(mProgressHeight);

        //气泡画笔
        mPaintBubble = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBubble.setStrokeCap(Paint.Cap.ROUND);
        mPaintBubble.setStyle(Paint.Style.FILL);
        mPaintBubble.setStrokeJoin(Paint.Join.ROUND);

        //气泡文字画笔
        mPaintProgressStr = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintProgressStr.setStrokeWidth(1);
        mPaintProgressStr.setStyle(Paint.Style.FILL);
        mPaintProgressStr.setColor(mColorProgressStr);
        mPaintProgressStr.setTextSize(mTextSize);
        mPaintProgressStr.setTextAlign(Paint.Align.CENTER);

        //进度条路径
        mPathSrc = new Path();
        //进度条填充路径
        mPathDst = new Path();
        //气泡路径
        mPathBubble = new Path();
        //进度条路径测量
        mPathMeasure = new PathMeasure();

        // The track background is a fixed gray, while the fill and bubble share R.color.main_blue.
        mColorProgressBg = 0xff888888;
        mColorProgress = getResources().getColor(R.color.main_blue);
        mPaintBubble.setColor(getResources().getColor(R.color.main_blue));
        mFontMetricsInt = mPaintProgressStr.getFontMetricsInt();

        // The field defaults are replaced here by dp-based pixel values, so the stroke width is
        // set again after the conversion.
        mProgressHeight = ScreenUtils.dip2px(getContext(), 5);
        mPaintProgress.setStrokeWidth(mProgressHeight);
        mBubbleTriangleHeight = ScreenUtils.dip2px(getContext(), 3);
        mBubbleRectRound = ScreenUtils.dip2px(getContext(), 2);
        mProgressStrMargin = ScreenUtils.dip2px(getContext(), 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //路径，宽度始终比View宽度少40dp,方便绘制气泡到控件边缘气泡仍然是完整的
        mPathSrc.reset();
        // With a 400 px view at density 2, the path runs from x 40 to x 360, a length of 320 px,
        // which leaves room for the bubble to stay whole at either end.
        mPathSrc.moveTo(ScreenUtils.dip2px(getContext(), 20), h / 2);
        mPathSrc.lineTo(w - ScreenUtils.dip2px(getContext(), 20), h / 2);
        // The measure must be reset whenever the path changes, since both draw methods read
        // positions and lengths from it.
        mPathMeasure.setPath(mPathSrc, false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawBubble(canvas);
    }

    /**
     * 绘制气泡
     */
    private void drawBubble(Canvas canvas) {
        Rect rect = new Rect();
        // The bubble size follows the measured label, so it grows from "0%" to "100%".
        mPaintProgressStr.getTextBounds(mProgressStr, 0, mProgressStr.length(), rect);
        int width = (int) (rect.width() + mProgressStrMargin);
        int height = (int) (rect.height() + mProgressStrMargin);

        mPathBubble.reset();
        float[] pos = new float[2];
        float[] tan = new float[2];
        // The distance is the fraction times the path length: progress 0.5 on a 320 px path gives
        // 160 px, x 200 in a 400 px view.
        mPathMeasure.getPosTan(mProgress * mPathMeasure.getLength(), pos, tan);

        // A small triangle points up at the bar: its tip sits just below the track and its base
        // one triangle height lower.
        mPathBubble.moveTo(pos[0], pos[1] + mProgressHeight);
        mPathBubble.lineTo(pos[0] + mBubbleTriangleHeight, pos[1] + mBubbleTriangleHeight + mProgressHeight);
        mPathBubble.lineTo(pos[0] - mBubbleTriangleHeight, pos[1] + mBubbleTriangleHeight + mProgressHeight);
        mPathBubble.close();
        // The rectangle starts at the triangle's base and is widened by the triangle size and half
        // the corner radius on each side, so it always covers the triangle base.
        RectF rectF = new RectF(pos[0] - mBubbleTriangleHeight - mBubbleRectRound / 2 - width / 2, pos[1] + mBubbleTriangleHeight + mProgressHeight,
                pos[0] + mBubbleTriangleHeight + mBubbleRectRound / 2 + width / 2, pos[1] + mBubbleTriangleHeight * 2 + mProgressHeight + height);
        mPathBubble.addRoundRect(rectF, mBubbleRectRound, mBubbleRectRound, Path.Direction.CW);
        canvas.drawPath(mPathBubble, mPaintBubble);

        // Turns the vertical center into a baseline offset: with ascent -19 and bottom 5, (5 + 19)
        // / 2 - 5 = 7, so the text is drawn 7 px below the rectangle's center.
        int centerY = (mFontMetricsInt.bottom - mFontMetricsInt.ascent) / 2 - mFontMetricsInt.bottom;
        canvas.drawText(mProgressStr, rectF.centerX(), rectF.centerY() + centerY, mPaintProgressStr);
    }

    /**
     * 绘制进度条
     */
    private void drawProgress(Canvas canvas) {
        mPathDst.reset();
        mPaintProgress.setColor(mColorProgressBg);
        canvas.drawPath(mPathSrc, mPaintProgress);
        // The filled part runs from the start of the path up to the same distance used for the
        // bubble.
        float stopD = mProgress * mPathMeasure.getLength();
        float startD = 0;
        // startWithMoveTo true begins the segment with a move, so the fill is a separate stroke
        // over the gray track.
        mPathMeasure.getSegment(startD, stopD, mPathDst, true);
        mPaintProgress.setColor(mColorProgress);
        canvas.drawPath(mPathDst, mPaintProgress);
    }

    /**
     * ObjectAnimator's "progress" property is applied through this setter, so its name and float
     * parameter must stay as they are.
     */
    public void setProgress(float fromProgress) {
        mProgress = fromProgress;
        // The label truncates: 0.456 becomes "45%".
        mProgressStr = (int) (fromProgress * 100) + "%";
        invalidate();
    }

    public void setProgressWithAnim(float maxPro) {
        // Each call animates from 0 up to maxPro over 2 seconds, restarting from empty rather than
        // from the current value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, maxPro);
        animator.setDuration(2000);
        animator.start();
    }
}
