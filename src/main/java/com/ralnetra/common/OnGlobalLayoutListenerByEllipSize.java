/*
 * Shortens a TextView's text to a given line count, placing "..." at the start, middle or end as
 * the view's ellipsize mode says. The constructor configures the view, and onGlobalLayout, run as
 * a global layout listener, rewrites the text after any layout that produces too many lines.
 */
package com.ralnetra.common;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 超出最大行数时按 ellipsize 方式手动截断文本
 */
public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver.OnGlobalLayoutListener{

    private TextView mTextView;
    private int mMaxLines;
    public OnGlobalLayoutListenerByEllipSize(TextView textView, int maxLines){
        if(maxLines <= 0){
            throw new IllegalArgumentException("maxLines不能小于等于0");
        }
        this.mTextView = textView;
        this.mMaxLines = maxLines;
        mTextView.setMaxLines(maxLines);
        mTextView.setSingleLine(false);
    }

    @Override
    public void onGlobalLayout() {
        if (mTextView.getLineCount() > mMaxLines) {
            // Character index where the last allowed line ends; the text is cut three characters
            // earlier to make room for the marker, so a line end of 40 keeps 37 characters.
            int lineEndIndex = mTextView.getLayout().getLineEnd(mMaxLines - 1);
            CharSequence text = mTextView.getText();
            CharSequence newText;
            String append;
            try {
                newText = text.subSequence(0, lineEndIndex - "...".length());
                append = "...";
            } catch (Exception e) {
                newText =  mTextView.getText();
                append = "";
            }
            TextUtils.TruncateAt ellipsize = mTextView.getEllipsize();
            // START keeps the tail of the text: with 37 characters kept, the view shows "..."
            // followed by the final 37 characters.
            if (ellipsize == TextUtils.TruncateAt.START) {
                mTextView.setText(append);
                mTextView.append(text.subSequence(text.length() - newText.length(), text.length()));
            } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                // MIDDLE splits the kept prefix in two: 37 characters become the first 18, the
                // marker, then the other 19.
                mTextView.setText(newText.subSequence(0, newText.length() / 2));
                mTextView.append(append);
                mTextView.append(newText.subSequence(newText.length() / 2, newText.length()));
            } else {
                mTextView.setText(newText);
                mTextView.append(append);
            }
        }
    }
}
