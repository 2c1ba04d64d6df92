/*
 * Holder of a list item's StatusType; ExpandableTextView1 reads it on bind and writes it on each
 * tap.
 */
package com.ralnetra.common.widget.expand;

/**
 * 列表复用时保存展开状态的数据模型
 */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
