/*
 * Holds one keyword as a custom view model; getKeyword returns empty text when the value is
 * missing.
 */
package com.ralnetra.common.entity;

import com.sfrog.zcj.base.customview.BaseCustomViewModel;

/**
 * Hot search keyword.
 */
public class HotKeyEntity extends BaseCustomViewModel {
    private String keyword;

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }
}
