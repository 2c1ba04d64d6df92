/*
 * STATUS_EXPAND removes ExpandableTextView's line cap; STATUS_CONTRACT limits it to three lines.
 */
package com.ralnetra.common.widget.expand;

/**
 * 展开状态
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
