/*
 * Plain data holder for one advisory log record: string ids for the record, user and experts, a
 * status code, and details of the latest message and the service side. Setters store values
 * unchanged. Most getters map both null and empty to "", so reading code can call string methods
 * without null checks. Two members break that pattern: supportStaffId is an untyped Object and
 * status is an int, and both are returned as stored.
 */
package com.ralnetra.common.entity;

import android.text.TextUtils;

public class AdvisoryLogEntity {
    private String id;
    /**
     * Declared as Object rather than String, so its getter may return null or whatever type was
     * set; callers must check and cast it themselves.
     */
    private Object supportStaffId;
    private String userId;
    private String expertId;
    private String expertIds;
    /**
     * Reads as 0 when never set, since an int field cannot be null.
     */
    private int status;
    private String lastMsgId;
    private String lastMsgPvw;
    private String serviceName;
    private String serviceAvatar;
    private String researchField;
    private String lastMsgTime;

    /**
     * TextUtils.isEmpty is true for null and for "", so an unset id and an empty id both come back
     * as "".
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getSupportStaffId() {
        return supportStaffId;
    }

    public void setSupportStaffId(Object supportStaffId) {
        this.supportStaffId = supportStaffId;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpertId() {
        return TextUtils.isEmpty(expertId) ? "" : expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertIds() {
        return TextUtils.isEmpty(expertIds) ? "" : expertIds;
    }

    public void setExpertIds(String expertIds) {
        this.expertIds = expertIds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastMsgId() {
        return TextUtils.isEmpty(lastMsgId) ? "" : lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgPvw() {
        return TextUtils.isEmpty(lastMsgPvw) ? "" : lastMsgPvw;
    }

    public void setLastMsgPvw(String lastMsgPvw) {
        this.lastMsgPvw = lastMsgPvw;
    }

    public String getServiceName() {
        return TextUtils.isEmpty(serviceName) ? "" : serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceAvatar() {
        return  TextUtils.isEmpty(serviceAvatar) ? "" : serviceAvatar;
    }

    public void setServiceAvatar(String serviceAvatar) {
        this.serviceAvatar = serviceAvatar;
    }

    public String getResearchField() {
        return TextUtils.isEmpty(researchField) ? "" : researchField;
    }

    public void setResearchField(String researchField) {
        this.researchField = researchField;
    }

    public String getLastMsgTime() {
        return TextUtils.isEmpty(lastMsgTime) ? "" : lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
