/*
 * Carries the three on/off states returned after an action as strings; a missing state reads as
 * empty text, which is not "1", so it counts as off.
 */
package com.ralnetra.common.entity;

/**
 * State after a focus / collect / tag action, "1" = on.
 */
public class StatusEntity {
    private String currentFocusStatus;
    private String currentCollectStatus;
    private String currentTagsStatus;

    public String getCurrentFocusStatus() {
        return currentFocusStatus == null ? "" : currentFocusStatus;
    }

    public String getCurrentCollectStatus() {
        return currentCollectStatus == null ? "" : currentCollectStatus;
    }

    public String getCurrentTagsStatus() {
        return currentTagsStatus == null ? "" : currentTagsStatus;
    }
}
