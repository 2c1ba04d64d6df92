/*
 * Three page states: content, empty data, and loading.
 */
package com.sfrog.zcj.loadsir;

/**
 * 页面状态：内容、空数据、加载中。
 */
public enum ViewStatus {
    SHOW_CONTENT,
    EMPTY,
    LOADING
}
