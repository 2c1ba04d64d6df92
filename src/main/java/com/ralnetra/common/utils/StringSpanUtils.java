/*
 * Builds styled text by appending segments to one SpannableStringBuilder and attaching spans to
 * the latest segment. start marks where the last append began, and each style call covers from
 * there to the current end.
 */
package com.ralnetra.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.sfrog.zcj.base.BaseApplication;

/**
 * 富文本拼接: each set* styles the segment appended last.
 */
public class StringSpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the last appended segment. Several set* calls in a row all style that same
     * segment.
     */
    private int start;

    public StringSpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * @param align ImageSpan alignment (0 bottom, 1 baseline, 2 center)
     */
    public StringSpanUtils appendImage(@DrawableRes int resId, int align) {
        // The image replaces one appended space, so that space becomes the last segment and the
        // ImageSpan covers it.
        append(" ");
        return span(new ImageSpan(BaseApplication.getInstance(), resId, align));
    }

    public StringSpanUtils setForegroundColor(@ColorInt int color) {
        return span(new ForegroundColorSpan(color));
    }

    public StringSpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public StringSpanUtils setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public StringSpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    /**
     * Returns the live builder, not a copy, so later appends change text that was already handed
     * out.
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    private StringSpanUtils span(Object what) {
        // Exclusive at both ends, so text appended later does not pick up the style. For example,
        // append("ab") then append("cd") sets start to 2, and setBold covers 2 to 4.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
