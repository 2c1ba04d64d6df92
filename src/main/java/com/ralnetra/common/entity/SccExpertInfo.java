/*
 * Holds an expert's profile strings, a focus flag and three string lists. The string getters map
 * null to empty text. The list getters create and store an empty list on first read, so callers
 * always get a non-null list they can iterate over or add to.
 */
package com.ralnetra.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家信息
 */
public class SccExpertInfo {
    private String userId;
    private String name;
    private String avatar;
    /**
     * An int, so an unset value reads as 0; setIsFocus is the only way this class lets it change.
     */
    private int isFocus;
    private String no;
    private String researchFieldStr;
    private String intro;
    private List<String> skilledTaxList;
    private List<String> skilledTmtList;
    private List<String> researchFieldList;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getNo() {
        return no == null ? "" : no;
    }

    public String getResearchFieldStr() {
        return researchFieldStr == null ? "" : researchFieldStr;
    }

    public String getIntro() {
        return intro == null ? "" : intro;
    }

    /**
     * The created list is stored in the field, so items added to the returned list stay on this
     * object and appear on later calls.
     */
    public List<String> getSkilledTaxList() {
        if (skilledTaxList == null) {
            skilledTaxList = new ArrayList<>();
        }
        return skilledTaxList;
    }

    public List<String> getSkilledTmtList() {
        if (skilledTmtList == null) {
            skilledTmtList = new ArrayList<>();
        }
        return skilledTmtList;
    }

    public List<String> getResearchFieldList() {
        if (researchFieldList == null) {
            researchFieldList = new ArrayList<>();
        }
        return researchFieldList;
    }
}
