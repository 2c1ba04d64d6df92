/*
 * Holds one article or video item: its texts, labels, expert fields, counts and the isLike,
 * isCollect and isFocusExpert states. String getters return "" instead of null and getLabels
 * returns an empty list, so bindings such as ItemNewsImgBindingImpl can use the values without
 * null checks. Only the three state ints and the two count strings have setters.
 */
package com.ralnetra.common.entity;

import com.sfrog.zcj.base.customview.BaseCustomViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Article or video item (lists, search, records, chat article messages).
 */
public class HomeDataEntity extends BaseCustomViewModel implements Serializable {
    private String id;
    private String name;
    private String cover;
    private String videoUrl;
    private String dispatchDate;
    private String createTime;
    private String unitName;
    private String categoryName;
    private String referenceNumber;
    private String article_id;
    private List<String> labels;
    private String expertId;
    private String expertName;
    private String expertAvatar;
    /**
     * These ints are 0 when no value was ever given.
     */
    private int likeCount;
    private int commentCount;
    private int collectCount;
    private int shareCount;
    private int isLike;
    private int isCollect;
    private int isFocusExpert;
    private String likeCountStr;
    private String collectCountStr;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        // ItemNewsImgBindingImpl parses the name as HTML, so a missing name becomes "" and yields
        // empty text rather than null.
        return name == null ? "" : name;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public String getDispatchDate() {
        // ItemNewsImgBindingImpl and ItemRuleBindingImpl bind this as the date text; returning ""
        // for a missing date keeps those views empty.
        return dispatchDate == null ? "" : dispatchDate;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getReferenceNumber() {
        return referenceNumber == null ? "" : referenceNumber;
    }

    public String getArticle_id() {
        return article_id == null ? "" : article_id;
    }

    public List<String> getLabels() {
        // The list is created once and stored, so adding to the returned list changes this item's
        // labels.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public String getExpertId() {
        return expertId == null ? "" : expertId;
    }

    public String getExpertName() {
        return expertName == null ? "" : expertName;
    }

    public String getExpertAvatar() {
        return expertAvatar == null ? "" : expertAvatar;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    /**
     * The value is stored and returned as given; no range is checked.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsFocusExpert() {
        return isFocusExpert;
    }

    public void setIsFocusExpert(int isFocusExpert) {
        this.isFocusExpert = isFocusExpert;
    }

    /**
     * The count strings are kept apart from likeCount and collectCount; setting one does not
     * change the int.
     */
    public String getLikeCountStr() {
        return likeCountStr == null ? "" : likeCountStr;
    }

    public void setLikeCountStr(String likeCountStr) {
        this.likeCountStr = likeCountStr;
    }

    public String getCollectCountStr() {
        return collectCountStr == null ? "" : collectCountStr;
    }

    public void setCollectCountStr(String collectCountStr) {
        this.collectCountStr = collectCountStr;
    }
}
