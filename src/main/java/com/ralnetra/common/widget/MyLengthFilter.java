/*
 * Caps a text field at mMax chars. Over-long input is cut to what still fits, and a toast reports
 * the limit when a Context was given.
 */
package com.ralnetra.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 按字符数限制输入长度，超出时截断并提示
 */
public class MyLengthFilter implements InputFilter {

    private final int mMax;
    private final Context mContext;

    public MyLengthFilter(int max, Context context) {
        mMax = max;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is freed. E.g. max 10 with 8 chars present, nothing
        // replaced and 5 pasted: keep is 2, so only the first 2 pasted chars are inserted.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (mContext != null) {
            Toast.makeText(mContext, "最多只能输入" + mMax + "个字", Toast.LENGTH_SHORT).show();
        }
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Drops a trailing high surrogate so that a surrogate pair is never split.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
