/*
 * Packs a list of HomeDataEntity items with the index to open, the page number reached, and the
 * source, expert and keyword strings, so a receiving screen can continue loading from where the
 * list stopped. The class is Serializable, so the list's elements must also be Serializable or
 * serialization fails.
 */
package com.ralnetra.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A video list handed to the preview player, with the paging state to continue from.
 */
public class PreviewVideoModel implements Serializable {
    private int position;
    private int pageNum;
    private String flagFrom;
    private String expertId;
    private List<HomeDataEntity> list;
    private String keyword;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getFlagFrom() {
        return flagFrom == null ? "" : flagFrom;
    }

    public void setFlagFrom(String flagFrom) {
        this.flagFrom = flagFrom;
    }

    public String getExpertId() {
        return expertId == null ? "" : expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    /**
     * Returns null when no list was set, unlike the string getters, which return empty text.
     */
    public List<HomeDataEntity> getList() {
        return list;
    }

    public void setList(List<HomeDataEntity> list) {
        this.list = list;
    }

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
