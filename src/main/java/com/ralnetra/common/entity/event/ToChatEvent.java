/*
 * Event carrying the ID of the user to open a chat with; a null ID reads as empty.
 */
package com.ralnetra.common.entity.event;

/**
 * Discription: 进入聊天Event
 */

public class ToChatEvent {

    private String userId;

    /**
     *
     * @param userId 接收的userId
     */
    public ToChatEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }
}
