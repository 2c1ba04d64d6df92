/*
 * A page of list data as parsed from a response, plus first-page and last-page flags.
 */
package com.sfrog.zcj.base.network;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据 {list, isFirstPage, isLastPage}
 */
public class BaseListResponse<T> {
    private List<T> list;
    private boolean isFirstPage;
    private boolean isLastPage;

    public BaseListResponse() {
    }

    /** 从不返回 null */
    public List<T> getList() {
        // Lazily replaces a missing list with an empty one, so a page without a list yields size
        // zero.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
