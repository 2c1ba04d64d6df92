/*
 * Holds one comment's author name, avatar, text and creation time as strings; each getter returns
 * empty text for a missing value, so views can bind them without null checks.
 */
package com.ralnetra.common.entity;

/**
 * 文章评论
 */
public class SccArticleComment {
    private String userName;
    private String content;
    private String createTime;
    private String userAvatar;

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getUserAvatar() {
        return userAvatar == null ? "" : userAvatar;
    }
}
