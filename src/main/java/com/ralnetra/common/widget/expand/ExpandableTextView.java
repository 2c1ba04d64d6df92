/*
 * Text view with two height states. Collapsed shows at most three lines ending in an ellipsis, and
 * expanded has no line limit. toggle flips mStatus, and applyStatus turns the state into
 * setMaxLines; subclasses change mStatus and then call applyStatus.
 */
package com.ralnetra.common.widget.expand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可收起的文本：收起时最多显示 3 行，末尾省略
 */
public class ExpandableTextView extends AppCompatTextView {

    protected static final int COLLAPSED_LINES = 3;
    protected StatusType mStatus = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        // Applied at construction so that a new view starts collapsed.
        applyStatus();
    }

    public void setContent(String content) {
        setText(content == null ? "" : content);
    }

    public void toggle() {
        mStatus = mStatus == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
        applyStatus();
    }

    protected void applyStatus() {
        setMaxLines(mStatus == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
