package com.ralnetra.common.socket;

/**
 * Chat socket events. They arrive on OkHttp's socket thread, not on the main thread.
 */
public interface IReceiveMessage {
    void onConnectSuccess();

    void onConnectFailed();

    void onClose();

    void onMessage(String text);
}
