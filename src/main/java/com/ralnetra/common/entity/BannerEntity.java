/*
 * Data holder for a banner item: id, name, image URL, expiry, forwarding flag, type and URL,
 * location, sort order, status and delFlag. Setters store values unchanged. Getters turn null
 * strings into "", except forwardType and sort, which are returned as stored.
 */
package com.ralnetra.common.entity;

public class BannerEntity {
    private String id;
    private String name;
    private String imageUrl;
    private String expired;
    private String isForward;
    private String forwardType;
    private String forwardUrl;
    private String location;
    private Integer sort;
    private String status;
    private String delFlag;

    public BannerEntity() {
    }

    /**
     * Sets only imageUrl and leaves every other field null, for banners built from an image
     * address alone.
     */
    public BannerEntity(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExpired() {
        return expired == null ? "" : expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getIsForward() {
        return isForward == null ? "" : isForward;
    }

    public void setIsForward(String isForward) {
        this.isForward = isForward;
    }

    /**
     * Unlike the other string getters, this returns null when unset, so callers comparing it must
     * guard against null.
     */
    public String getForwardType() {
        return forwardType;
    }

    public void setForwardType(String forwardType) {
        this.forwardType = forwardType;
    }

    public String getForwardUrl() {
        return forwardUrl == null ? "" : forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Boxed Integer that is null when unset; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelFlag() {
        return delFlag == null ? "" : delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }
}
