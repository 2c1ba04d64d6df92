/*
 * Holds one consultation work order: its ids, status, a user name and avatar, the last message
 * time and preview, an unread count, and its message list. The class is Serializable, so the
 * WorkMessageModel elements in the list must be Serializable too. getWorkMessages creates and
 * stores an empty list when none is set, so callers can append to it without a null check.
 */
package com.ralnetra.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询工单
 */
public class SccWorkOrder implements Serializable {
    private String id;
    private String status;
    private String expertId;
    private List<WorkMessageModel> workMessages;
    private String sccUserName;
    private String sccUserAvatar;
    private String lastMsgTime;
    private String lastMsgPvw;
    private String unreadNum;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getExpertId() {
        return expertId == null ? "" : expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public List<WorkMessageModel> getWorkMessages() {
        if (workMessages == null) {
            workMessages = new ArrayList<>();
        }
        return workMessages;
    }

    public String getSccUserName() {
        return sccUserName == null ? "" : sccUserName;
    }

    public String getSccUserAvatar() {
        return sccUserAvatar == null ? "" : sccUserAvatar;
    }

    public String getLastMsgTime() {
        return lastMsgTime == null ? "" : lastMsgTime;
    }

    public String getLastMsgPvw() {
        return lastMsgPvw == null ? "" : lastMsgPvw;
    }

    public String getUnreadNum() {
        return unreadNum == null ? "" : unreadNum;
    }

    /**
     * The count is stored as text, so callers pass a string such as "0" rather than an int.
     */
    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }
}
