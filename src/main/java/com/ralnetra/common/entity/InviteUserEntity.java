/*
 * Carries an invited user's name and a ready-made time string, and each getter returns empty text
 * when its value is absent.
 */
package com.ralnetra.common.entity;

/**
 * 我邀请的用户
 */
public class InviteUserEntity {
    private String userName;
    private String timeStr;

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getTimeStr() {
        return timeStr == null ? "" : timeStr;
    }
}
