/*
 * Keeps a single OkHttp WebSocket for the app and passes its events to one IReceiveMessage. init
 * stores the receiver and URL, closes any current socket and opens a new one; reconnect reopens
 * the last URL only while no socket is held. Each listener callback first checks, under the
 * manager's lock, whether its socket is still mWebSocket, so events from an old socket reach
 * nobody. Receivers are called outside the lock, on OkHttp's thread.
 */
package com.ralnetra.common.socket;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 聊天长连接: one socket at a time, for the work order whose URL init was given last. Events of a
 * socket that was replaced or closed are dropped.
 */
public class WebSocketManager {
    private static final String TAG = "WebSocketManager";
    private static volatile WebSocketManager instance;

    /**
     * A read timeout of 0 disables it, so an idle socket is not dropped for silence. Connecting
     * fails after 10 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    private IReceiveMessage receiveMessage;
    private String wsUrl;
    private WebSocket mWebSocket;
    /**
     * volatile so that isConnect() and sendMessage, which are not synchronized, see the value set
     * on OkHttp's thread.
     */
    private volatile boolean isConnect;

    private WebSocketManager() {
    }

    /**
     * Double-checked locking on the volatile instance field creates one manager on first use.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops any open socket and connects to wsUrl, reporting to receiver.
     */
    public synchronized void init(IReceiveMessage receiver, String wsUrl) {
        this.receiveMessage = receiver;
        this.wsUrl = wsUrl;
        // close runs before connect, so the old socket is dropped first. Its late callbacks then
        // fail the identity check and are ignored.
        close();
        connect();
    }

    public boolean isConnect() {
        // True only from the current socket's onOpen until it closes, fails, or close is called.
        return mWebSocket != null && isConnect;
    }

    /**
     * Connects again to the last URL, unless a connection is open or on its way.
     */
    public synchronized void reconnect() {
        // mWebSocket is set as soon as connect starts, so a connection still being opened also
        // blocks a second one. It becomes null again only through close or drop.
        if (wsUrl == null || mWebSocket != null) {
            return;
        }
        connect();
    }

    public boolean sendMessage(String text) {
        WebSocket socket = mWebSocket;
        // Reads the field once, so a concurrent close cannot null it between the check and the
        // send. A false from send, such as on a closing socket, is passed on to the caller.
        return socket != null && isConnect && socket.send(text);
    }

    public synchronized void close() {
        if (mWebSocket != null) {
            // Code 1000 is a normal closure. The socket is forgotten at once, so its later
            // onClosed finds a different mWebSocket and does not call onClose.
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
        isConnect = false;
    }

    private void connect() {
        Request request = new Request.Builder().url(wsUrl).build();
        // Callers hold the lock while this assignment happens. opened, current and drop also lock,
        // so they cannot run their identity check before mWebSocket is set.
        mWebSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                IReceiveMessage receiver = opened(webSocket);
                if (receiver != null) {
                    receiver.onConnectSuccess();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                IReceiveMessage receiver = current(webSocket);
                if (receiver != null) {
                    receiver.onMessage(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close frame so the closing handshake completes and onClosed
                // follows.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // Clearing the current socket lets reconnect open a new one. onFailure does the
                // same but reports onConnectFailed.
                IReceiveMessage receiver = drop(webSocket);
                if (receiver != null) {
                    receiver.onClose();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "socket failure " + t);
                IReceiveMessage receiver = drop(webSocket);
                if (receiver != null) {
                    receiver.onConnectFailed();
                }
            }
        });
    }

    /**
     * The receiver when webSocket is still the current socket, else null.
     */
    private synchronized IReceiveMessage current(WebSocket webSocket) {
        return webSocket == mWebSocket ? receiveMessage : null;
    }

    /**
     * Marks the connection as up only for the current socket, so a late open from a replaced
     * socket is not counted.
     */
    private synchronized IReceiveMessage opened(WebSocket webSocket) {
        if (webSocket != mWebSocket) {
            return null;
        }
        isConnect = true;
        return receiveMessage;
    }

    /**
     * Forgets webSocket if it is the current socket, so that reconnect can open a new one.
     */
    private synchronized IReceiveMessage drop(WebSocket webSocket) {
        if (webSocket != mWebSocket) {
            return null;
        }
        mWebSocket = null;
        isConnect = false;
        return receiveMessage;
    }
}
