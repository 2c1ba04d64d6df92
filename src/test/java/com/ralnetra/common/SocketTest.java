/*
 * Runs the WebSocketManager singleton against the chat server in three phases: a refused path, a
 * robot chat through close and reconnect, and an unreachable host. Receiver turns each callback
 * into a string in arrival order. Its methods are synchronized because callbacks arrive off the
 * test thread while the test polls events() for a copy. The phases reuse one manager, and each
 * init replaces the receiver and URL.
 */
package com.ralnetra.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetra.common.socket.IReceiveMessage;
import com.ralnetra.common.socket.WebSocketManager;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WebSocketManager against the server's chat socket: connect, send, receive, close and reconnect. */
public class SocketTest extends AppTest {

    /** What the chat fragments hear, in order. */
    private static class Receiver implements IReceiveMessage {
        /**
         * Guarded by the Receiver's monitor; tests read it only through events().
         */
        final List<String> events = new ArrayList<>();

        @Override
        public synchronized void onConnectSuccess() {
            events.add("connected");
        }

        @Override
        public synchronized void onConnectFailed() {
            events.add("failed");
        }

        @Override
        public synchronized void onClose() {
            events.add("closed");
        }

        @Override
        public synchronized void onMessage(String text) {
            // Messages must be JSON with data.sender and data.answerType; a robot answer of type
            // Knowledge is recorded as "robot: Knowledge".
            JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
            events.add(data.get("sender").getAsString() + ": " + data.get("answerType").getAsString());
        }

        synchronized List<String> events() {
            return new ArrayList<>(events);
        }
    }

    private static void pause() throws InterruptedException {
        // A fixed 500 ms wait, used so late extra events have time to arrive before the final
        // equality check.
        Thread.sleep(500);
    }

    @Test
    public void chatSocketConnectsSendsReceivesAndReconnects() throws Exception {
        String userId = AppTestSupport.signIn("13860000011").getId();
        // Creates a robot chat through chatToRobot; its id ends the socket URL used below.
        String order = AppTestSupport.call("POST", "app/chat/chatToRobot", null).getAsJsonObject("data").get("id").getAsString();
        WebSocketManager socket = WebSocketManager.getInstance();

        // a path the server refuses: opened, then closed by the server; reconnect tries the same URL again
        Receiver refused = new Receiver();
        socket.init(refused, "wss://chat-service.example/app/nowhere");
        // The refused path first reports connected and then closed, which makes 2 events.
        AppTestSupport.await(() -> refused.events().size() == 2);
        assertFalse(socket.isConnect());
        // reconnect reuses the URL given to init, so the same pair repeats and the count reaches
        // 4.
        socket.reconnect();
        AppTestSupport.await(() -> refused.events().size() == 4);
        assertEquals(Arrays.asList("connected", "closed", "connected", "closed"), refused.events());

        // the robot chat: after close nothing is reported or sent until reconnect, then the user's
        // text comes back with the robot's answer
        Receiver chat = new Receiver();
        socket.init(chat, "wss://chat-service.example/app/chatWebSocket/" + order);
        AppTestSupport.await(socket::isConnect);
        // After a local close isConnect is false at once and sendMessage returns false without
        // sending.
        socket.close();
        assertFalse(socket.isConnect());
        assertFalse(socket.sendMessage("{\"content\":\"在吗\"}"));
        socket.reconnect();
        // The count is 2, not 3: a close made by the client triggers no onClose, so the list reads
        // connected, connected.
        AppTestSupport.await(() -> chat.events().size() == 2);
        assertTrue(socket.sendMessage("{\"content\":\"小规模纳税人增值税起征点是多少\",\"contentType\":\"0\"}"));
        AppTestSupport.await(() -> chat.events().size() == 4);
        pause();
        // The server echoes the user's own message under their id before the robot's answer.
        assertEquals(Arrays.asList("connected", "connected", userId + ": Text", "robot: Knowledge"), chat.events());
        socket.close();

        // nothing listening: a failure
        Receiver down = new Receiver();
        // Port 1 on localhost has nothing listening, so the only callback expected is
        // onConnectFailed.
        socket.init(down, "wss://localhost:1/app/chatWebSocket/" + order);
        AppTestSupport.await(() -> down.events().size() == 1);
        assertEquals(Arrays.asList("failed"), down.events());
        assertFalse(socket.isConnect());
    }
}
