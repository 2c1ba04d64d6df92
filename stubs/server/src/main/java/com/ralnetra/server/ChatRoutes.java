package com.ralnetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.ralnetra.server.ContentRoutes.page;
import static com.ralnetra.server.State.o;
import static com.ralnetra.server.State.s;

/**
 * Consultation work orders: the REST side, the chat socket (/app/chatWebSocket/{workOrderId}[/system/{agentId}])
 * and the robot, which answers from the seed's Q&A items. Status: 0 closed, 1 support staff, 2 expert, 3 robot.
 * The support staff's web console is not rebuilt: staff join with /system/{staffId} from any WebSocket client.
 */
class ChatRoutes {
    static final String ROBOT = "robot";

    static void register(TaxServer t) {
        State st = t.state;
        t.route("POST", "app/chat/chatToRobot", r -> {
            JsonObject u = r.user();
            for (JsonObject w : st.workOrders)
                if (s(w, "userId").equals(s(u, "id")) && s(w, "startType").equals("3") && s(w, "status").matches("[13]")) return orderJson(st, w);
            JsonObject w = newOrder(st, u, "3", "");
            JsonArray hot = new JsonArray();
            st.articles.stream().filter(a -> s(a, "category").equals(ContentRoutes.QA) && s(a, "isHot").equals("1")).limit(4).forEach(a -> hot.add(s(a, "name")));
            JsonObject m = msg(st, w, robot(), "2", "Text", "0", "您好，我是智能财税助手，请问有什么可以帮您？");
            m.addProperty("bubbleList", hot.toString());
            push(st, w, m);
            return orderJson(st, w);
        });
        t.route("GET", "app/chat/closeWorkOrder/{id}", r -> close(st, own(st, r, r.p("id")), "会话已结束"));
        t.route("GET", "app/chat/{id}/transit/supportStaff", r -> {
            JsonObject w = own(st, r, r.p("id"));
            if (s(w, "status").equals("1")) return null;
            if (!s(w, "status").equals("3")) throw new TaxServer.Fail("会话已结束");
            st.checkRight(r.viewer, "HUMAN_SERVICE", true);
            toStaff(st, w);
            push(st, w, system(st, w, "0", "正在为您转接人工客服，请稍候"));
            return null;
        });
        t.route("POST", "app/chat/{id}/sendSystemMsg/receiveFeedback", r -> {
            JsonObject w = own(st, r, r.p("id"));
            if (!w.has("staffJoined") && s(w, "status").equals("1")) {
                w.addProperty("staffJoined", true);
                push(st, w, system(st, w, "0", "人工客服已接入，" + s(st.staff(), "name") + "为您服务"));
            }
            return null;
        });
        t.route("POST", "app/chat/transit/supportStaffV2", r -> {
            st.checkRight(r.user(), "HUMAN_SERVICE", true);
            JsonObject w = newOrder(st, r.viewer, "1", "");
            toStaff(st, w);
            return orderJson(st, w);
        });
        t.route("POST", "app/chat/transit/supportStaffV2/{id}", r -> orderJson(st, own(st, r, r.p("id"))));
        t.route("POST", "app/chat/consult/expertV2/{expertId}", r -> orderJson(st, expertOrder(st, r)));
        t.route("GET", "app/chat/consult/expert/{expertId}", r -> { expertOrder(st, r); return null; });
        t.route("GET", "app/chat/system/workOrder", r -> {
            String ex = s(r.expert(), "expertId");
            return page(st.workOrders.stream().filter(w -> s(w, "expertId").equals(ex) && s(w, "sccUserName").contains(r.q("sccUserName")))
                    .sorted(Comparator.comparing((JsonObject w) -> s(w, "lastMsgTime")).reversed()).map(w -> orderJson(st, w)).collect(Collectors.toList()), r, false);
        });
        t.route("GET", "app/chat/system/workOrder/{id}", r -> orderJson(st, visible(st, r, r.p("id"))));
        t.route("GET", "app/chat/system/workOrder/{id}/readMsg/{expertId}", r -> {
            JsonObject w = visible(st, r, r.p("id"));
            w.addProperty(s(w, "userId").equals(r.uid()) ? "userUnread" : "unreadNum", "0");
            return null;
        });
        t.route("GET", "app/api/user/selectUserOrder", r -> logs(st, r, w -> s(w, "userId").equals(s(r.user(), "id"))
                && s(w, "lastServiceType").equals(r.q("lastServiceType")), false));
        t.route("GET", "app/api/user/selectExpertOrder", r -> {
            String ex = s(r.expert(), "expertId");
            return logs(st, r, w -> s(w, "expertId").equals(ex), true);
        });
        t.route("PUT", "app/chat/robotMsg/feedBack", r -> {
            JsonObject w = own(st, r, r.b("workOrderId"));
            for (JsonObject m : messages(st, w))
                if (s(m, "robotMessageId").equals(r.b("robotMessageId")) && !r.b("robotMessageId").isEmpty()) {
                    if (!s(m, "feedBack").equals("0")) throw new TaxServer.Fail("您已反馈过");
                    m.addProperty("feedBack", r.b("feedBack").equals("good") ? "1" : "2");
                    r.msg = "感谢您的反馈";
                    return null;
                }
            throw new TaxServer.Fail("消息不存在");
        });
        t.route("POST", "app/chat/feedbackAndCloseWorkOrder", r -> {
            JsonObject w = own(st, r, r.b("workOrderId"));
            w.addProperty("isSolve", r.b("isSolve"));
            r.msg = "感谢您的评价";
            return close(st, w, "会话已结束，感谢您的评价");
        });
        t.route("GET", "app/chat/checkSendSmsToCustomer/{id}", r -> smsAllowed(handled(st, r)));
        t.route("POST", "app/chat/sendSmsToCustomer/{id}", r -> {
            JsonObject w = handled(st, r);
            if (!smsAllowed(w)) throw new TaxServer.Fail("60分钟内已提醒过该用户");
            w.addProperty("smsTime", System.currentTimeMillis());
            System.out.println("[SMS stand-in] reminder to " + s(st.users.get(s(w, "userId")), "phone") + " for work order " + s(w, "id"));
            r.msg = "短信提醒已发送";
            return null;
        });
        t.route("GET", "app/chat/checkInviteFeedback/{id}", r -> { JsonObject w = handled(st, r); return open(w) && !w.has("invited"); });
        t.route("POST", "app/chat/inviteFeedback/{id}", r -> {
            JsonObject w = handled(st, r);
            if (!open(w) || w.has("invited")) throw new TaxServer.Fail("已邀请过用户评价");
            w.addProperty("invited", true);
            JsonObject ex = st.expert(s(w, "expertId"));
            push(st, w, msg(st, w, new String[]{s(ex, "id"), s(ex, "name"), s(ex, "avatar")}, "2", "InviteFeedBackAnswer", "0", "请您对本次服务进行评价"));
            r.msg = "已邀请用户评价";
            return null;
        });
        t.route("GET", "app/chat/{id}/transit/expert/{expertId}", r -> {
            JsonObject w = handled(st, r), to = st.expert(r.p("expertId"));
            w.addProperty("expertId", s(to, "id"));
            w.addProperty("unreadNum", "0");
            push(st, w, system(st, w, "0", "会话已转接至" + s(to, "name") + "专家"));
            return null;
        });
    }

    static String[] robot() { return new String[]{ROBOT, "智能机器人", ""}; }

    static boolean open(JsonObject w) { return !s(w, "status").equals("0"); }

    static boolean smsAllowed(JsonObject w) {
        return open(w) && (!w.has("smsTime") || System.currentTimeMillis() - w.get("smsTime").getAsLong() > 3_600_000);
    }

    static List<JsonObject> messages(State st, JsonObject w) {
        return st.chat.computeIfAbsent(s(w, "id"), k -> new ArrayList<>());
    }

    static JsonObject newOrder(State st, JsonObject u, String type, String expertId) {
        JsonObject w = o("id", st.id("W"), "userId", s(u, "id"), "status", type, "startType", type, "lastServiceType", type, "expertId", expertId,
                "supportStaffId", "", "sccUserName", s(u, "name"), "sccUserAvatar", s(u, "avatar"), "createTime", State.now(),
                "lastMsgTime", minute(), "lastMsgPvw", "", "unreadNum", "0", "userUnread", "0");
        st.workOrders.add(0, w);
        return w;
    }

    static void toStaff(State st, JsonObject w) {
        w.addProperty("status", "1");
        w.addProperty("lastServiceType", "1");
        w.addProperty("supportStaffId", s(st.staff(), "id"));
    }

    private static JsonObject expertOrder(State st, TaxServer.Req r) {
        JsonObject u = r.user(), ex = st.expert(r.p("expertId"));
        for (JsonObject w : st.workOrders)
            if (s(w, "userId").equals(s(u, "id")) && s(w, "status").equals("2") && s(w, "expertId").equals(s(ex, "id"))) return w;
        st.checkRight(u, "EXPERT_SERVICE", true);
        return newOrder(st, u, "2", s(ex, "id"));
    }

    /** SccWorkOrder with its history. */
    static JsonObject orderJson(State st, JsonObject w) {
        JsonObject c = w.deepCopy();
        c.add("workMessages", State.arr(messages(st, w)));
        return c;
    }

    private static JsonObject find(State st, String id) {
        for (JsonObject w : st.workOrders) if (s(w, "id").equals(id)) return w;
        throw new TaxServer.Fail("会话不存在");
    }

    private static JsonObject own(State st, TaxServer.Req r, String id) {
        JsonObject w = find(st, id);
        if (!s(w, "userId").equals(s(r.user(), "id"))) throw new TaxServer.Fail("无权查看该会话");
        return w;
    }

    /** The order's user or its expert. */
    private static JsonObject visible(State st, TaxServer.Req r, String id) {
        JsonObject w = find(st, id);
        if (!s(w, "userId").equals(s(r.user(), "id")) && (s(w, "expertId").isEmpty() || !s(w, "expertId").equals(s(r.viewer, "expertId"))))
            throw new TaxServer.Fail("无权查看该会话");
        return w;
    }

    /** An order the calling expert handles. */
    private static JsonObject handled(State st, TaxServer.Req r) {
        JsonObject w = find(st, r.p("id"));
        if (!s(w, "expertId").equals(s(r.expert(), "expertId"))) throw new TaxServer.Fail("无权操作该会话");
        return w;
    }

    private static Object close(State st, JsonObject w, String text) {
        if (open(w)) {
            w.addProperty("status", "0");
            push(st, w, system(st, w, "0", text));
        }
        return null;
    }

    private static JsonObject logs(State st, TaxServer.Req r, java.util.function.Predicate<JsonObject> which, boolean expertSide) {
        String from = r.q("startDateStr"), to = r.q("endDateStr");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : st.workOrders) {
            String day = s(w, "lastMsgTime").substring(0, 10);
            if (!which.test(w) || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            String name, avatar, field = "";
            if (expertSide) { name = s(w, "sccUserName"); avatar = s(w, "sccUserAvatar"); }
            else if (s(w, "lastServiceType").equals("2")) {
                JsonObject ex = ContentRoutes.expertJson(st, st.expert(s(w, "expertId")), "");
                name = s(ex, "name"); avatar = s(ex, "avatar"); field = s(ex, "researchFieldStr");
            } else if (s(w, "lastServiceType").equals("1")) { name = "人工客服"; avatar = s(st.staff(), "avatar"); }
            else { name = "智能机器人"; avatar = ""; }
            l.add(o("id", s(w, "id"), "status", Integer.parseInt(s(w, "status")), "userId", s(w, "userId"), "expertId", s(w, "expertId"),
                    "expertIds", s(w, "expertId"), "supportStaffId", s(w, "supportStaffId"), "serviceName", name, "serviceAvatar", avatar,
                    "researchField", field, "lastMsgTime", s(w, "lastMsgTime"), "lastMsgPvw", s(w, "lastMsgPvw"), "lastMsgId", ""));
        }
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "lastMsgTime")).reversed());
        return page(l, r, false);
    }

    static String minute() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")); }

    /** A WorkMessageModel with every field filled; who = {id, name, avatar}. */
    static JsonObject msg(State st, JsonObject w, String[] who, String type, String answerType, String contentType, String content) {
        return o("id", st.id("m"), "workOrderId", s(w, "id"), "type", type, "answerType", answerType, "contentType", contentType, "content", content,
                "sender", who[0], "senderName", who[1], "senderAvatar", who[2], "receiver", "", "createTime", State.now(), "createTimeStr", minute(),
                "milliseconds", String.valueOf(System.currentTimeMillis()), "title", "", "relatedTitles", "", "relatedTitleArray", new JsonArray(),
                "bubbleList", "", "extraData", "", "feedBack", "0", "robotMessageId", "");
    }

    static JsonObject system(State st, JsonObject w, String contentType, String text) {
        return msg(st, w, new String[]{"system", "系统消息", ""}, "6", "System", contentType, text);
    }

    /** Store a message on the order, update it, and send it to every socket on the order. */
    static void push(State st, JsonObject w, JsonObject m) {
        messages(st, w).add(m);
        String ct = s(m, "contentType");
        String pvw = ct.equals("1") ? "[图片]" : ct.equals("2") ? "[文章]" : ct.equals("6") ? "[文件]" : s(m, "content").replaceAll("<[^>]+>", "");
        w.addProperty("lastMsgTime", minute());
        w.addProperty("lastMsgPvw", pvw.length() > 30 ? pvw.substring(0, 30) : pvw);
        w.addProperty("lastMsgId", s(m, "id"));
        String side = s(m, "sender").equals(s(w, "userId")) ? "unreadNum" : "userUnread";
        w.addProperty(side, String.valueOf(Integer.parseInt(s(w, side)) + 1));
        if (st.socket != null) st.socket.send(s(w, "id"), State.GSON.toJson(o("code", "0", "msg", "ok", "data", m)));
    }

    /** The robot's answer to a user's text, from the Q&A items. */
    static JsonObject answer(State st, JsonObject w, String text) {
        List<Object[]> hits = new ArrayList<>();
        for (JsonObject a : st.articles)
            if (s(a, "category").equals(ContentRoutes.QA)) {
                double sc = similarity(text, s(a, "name"));
                if (sc >= 0.25) hits.add(new Object[]{sc, a});
            }
        hits.sort((x, y) -> Double.compare((double) y[0], (double) x[0]));
        if (hits.isEmpty()) return system(st, w, "3", "抱歉，暂未找到答案");
        JsonArray titles = new JsonArray();
        hits.forEach(h -> titles.add(s((JsonObject) h[1], "name")));
        JsonObject m;
        if ((double) hits.get(0)[0] >= 0.6) {
            JsonObject best = (JsonObject) hits.get(0)[1];
            m = msg(st, w, robot(), "2", "Knowledge", "0", s(best, "content"));
            m.addProperty("title", s(best, "name"));
            titles.remove(0);
            while (titles.size() > 5) titles.remove(5);
            m.addProperty("robotMessageId", s(m, "id"));
        } else m = msg(st, w, robot(), "2", "Recommend", "0", "您是不是想问以下问题：");
        m.add("relatedTitleArray", titles);
        List<String> l = new ArrayList<>();
        titles.forEach(e -> l.add(e.getAsString()));
        m.addProperty("relatedTitles", String.join(",", l));
        m.addProperty("receiver", s(w, "userId"));
        return m;
    }

    /** Share of the question's character pairs found in the title (1 for the same text). */
    static double similarity(String q, String title) {
        Set<String> a = pairs(q), b = pairs(title);
        if (a.isEmpty()) return 0;
        int n = 0;
        for (String p : a) if (b.contains(p)) n++;
        return (double) n / Math.max(a.size(), Math.min(b.size(), a.size() * 2));
    }

    private static Set<String> pairs(String s) {
        String t = s.replaceAll("[\\s\\p{Punct}？，。！、]", "");
        Set<String> set = new HashSet<>();
        for (int i = 0; i + 1 < t.length(); i++) set.add(t.substring(i, i + 2));
        if (t.length() == 1) set.add(t);
        return set;
    }

    /** The chat socket: one endpoint for /app/chatWebSocket/{workOrderId} and .../{workOrderId}/system/{agentId}. */
    static class ChatSocket extends WebSocketServer {
        private static final Pattern PATH = Pattern.compile("^/app/chatWebSocket/([^/?]+)(?:/system/([^/?]+))?/?(?:\\?.*)?$");
        private final State st;
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

        ChatSocket(State st, int port) {
            super(new InetSocketAddress(port));
            this.st = st;
            st.socket = this;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake hs) {
            Matcher m = PATH.matcher(hs.getResourceDescriptor());
            if (!m.matches()) { conn.close(1008, "unknown path"); return; }
            conn.setAttachment(new String[]{m.group(1), m.group(2)});
        }

        void send(String workOrderId, String frame) {
            for (WebSocket c : getConnections()) {
                String[] at = c.getAttachment();
                if (at != null && at[0].equals(workOrderId) && c.isOpen()) c.send(frame);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            if (text.trim().equals("ping")) { conn.send("pong"); return; }
            JsonObject in;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) return;
                in = e.getAsJsonObject();
            } catch (RuntimeException e) { return; }
            String[] at = conn.getAttachment();
            try {
                synchronized (st) { receive(conn, at, in); }
            } catch (TaxServer.Fail f) {
                conn.send(State.GSON.toJson(o("code", "500", "msg", f.getMessage(), "data", new JsonObject())));
            }
        }

        private void receive(WebSocket conn, String[] at, JsonObject in) {
            {
                JsonObject w = st.workOrders.stream().filter(x -> s(x, "id").equals(at[0])).findFirst().orElse(null);
                String err = w == null ? "会话不存在" : !open(w) ? "会话已结束" : null;
                String agent = at[1];
                if (err == null && agent != null && !agent.equals(s(w, "supportStaffId")) && !(!s(w, "expertId").isEmpty()
                        && (agent.equals(s(w, "expertId")) || agent.equals(s(st.expert(s(w, "expertId")), "userId"))))) err = "无权在该会话中发言";
                if (err != null) { conn.send(State.GSON.toJson(o("code", "500", "msg", err, "data", new JsonObject()))); return; }
                JsonObject u = st.users.get(s(w, "userId"));
                String ct = s(in, "contentType").isEmpty() ? "0" : s(in, "contentType");
                String[] who = agent == null ? new String[]{s(in, "sender").isEmpty() ? s(u, "id") : s(in, "sender"), s(u, "username"), s(u, "avatar")}
                        : new String[]{s(in, "sender").isEmpty() ? agent : s(in, "sender"), "", ""};
                if (agent != null) {
                    JsonObject sx = agent.equals(s(w, "supportStaffId")) ? st.staff() : st.expert(s(w, "expertId"));
                    who[1] = s(sx, "name");
                    who[2] = s(sx, "avatar");
                }
                if (!s(in, "senderName").isEmpty()) who[1] = s(in, "senderName");
                if (!s(in, "senderAvatar").isEmpty()) who[2] = s(in, "senderAvatar");
                JsonObject m = msg(st, w, who, agent == null ? "1" : "2", s(in, "answerType").isEmpty() ? "Text" : s(in, "answerType"), ct, s(in, "content"));
                m.addProperty("receiver", agent != null ? s(w, "userId") : s(w, "status").equals("3") ? ROBOT
                        : s(w, "status").equals("1") ? s(w, "supportStaffId") : s(w, "expertId"));
                if (!s(in, "extraData").isEmpty()) m.addProperty("extraData", s(in, "extraData"));
                if (ct.equals("2")) {
                    JsonObject a = st.article(s(in, "content"));
                    m.add("article", o("id", s(a, "id"), "name", s(a, "name"), "referenceNumber", s(a, "referenceNumber"), "dispatchDate", s(a, "dispatchDate"),
                            "cover", s(a, "cover"), "categoryName", s(a, "categoryName")));
                }
                push(st, w, m);
                if (agent == null && s(w, "status").equals("3") && ct.equals("0")) push(st, w, answer(st, w, s(in, "content")));
            }
        }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
        @Override public void onError(WebSocket conn, Exception ex) { if (conn == null) { ex.printStackTrace(); started.countDown(); } }
        @Override public void onStart() { started.countDown(); }
    }
}
