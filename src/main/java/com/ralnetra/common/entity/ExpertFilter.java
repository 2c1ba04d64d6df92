/*
 * Holds two filter strings, researchField and skilledTmt. Setters store values unchanged and
 * getters return "" instead of null, so an unset filter reads the same as an empty one.
 */
package com.ralnetra.common.entity;

public class ExpertFilter {
    private String researchField;
    private String skilledTmt;

    public String getResearchField() {
        return researchField == null ? "" : researchField;
    }

    public void setResearchField(String researchField) {
        this.researchField = researchField;
    }

    public String getSkilledTmt() {
        return skilledTmt == null ? "" : skilledTmt;
    }

    public void setSkilledTmt(String skilledTmt) {
        this.skilledTmt = skilledTmt;
    }
}
