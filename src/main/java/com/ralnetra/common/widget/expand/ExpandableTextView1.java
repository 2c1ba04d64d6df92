/*
 * Expandable text that renders its content as HTML with clickable links. It stores its state in a
 * bound ExpandableStatusFix, so a recycled list row shows each item's own state.
 */
package com.ralnetra.common.widget.expand;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * 聊天回答用的可收起文本：内容按 HTML 显示，点击展开/收起，状态保存在绑定的数据里
 */
public class ExpandableTextView1 extends ExpandableTextView {

    private ExpandableStatusFix mModel;

    public ExpandableTextView1(Context context) {
        this(context, null);
    }

    public ExpandableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            toggle();
            if (mModel != null) {
                mModel.setStatus(mStatus);
            }
        });
    }

    public void bind(ExpandableStatusFix model) {
        mModel = model;
        // A null model or a null status falls back to collapsed, so a reused view never keeps the
        // previous item's state.
        mStatus = model != null && model.getStatus() != null ? model.getStatus() : StatusType.STATUS_CONTRACT;
        applyStatus();
    }

    public void setData(String content, String extraData) {
        setText(Html.fromHtml(content == null ? "" : content));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
