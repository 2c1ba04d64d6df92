/*
 * Switches a TextView between a two-line view that ends in an ellipsis and its full text. init
 * sets the text and the starting state without calling the listener. toggle flips the state and
 * then reports the new value.
 */
package com.ralnetra.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的 TextView：收起时最多显示 2 行，末尾省略
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 2;
    private boolean mExpanded;
    private OnExpandListener mListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The end ellipsis only takes effect while the line count is limited, that is, when
        // collapsed.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void init(boolean expanded, CharSequence text, OnExpandListener listener) {
        mListener = listener;
        setText(text);
        setExpanded(expanded);
    }

    public void toggle() {
        setExpanded(!mExpanded);
        if (mListener != null) {
            mListener.onExpandChanged(mExpanded);
        }
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // Integer.MAX_VALUE removes the line limit when expanded.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public interface OnExpandListener {
        void onExpandChanged(boolean expanded);
    }
}
