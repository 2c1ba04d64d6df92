/*
 * Registers the account routes on TaxServer against the same in-memory State, and every login ends
 * in State.login. Orders, invoices and bookings are rows in State lists, which mine filters by
 * userId. A booking moves from WAIT_DISTRIBUTE to IN_SERVICE when an expert lists his services.
 * From there it goes to FINISH, or back to WAIT_DISTRIBUTE if the expert cancels.
 */
package com.ralnetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static com.ralnetra.server.ContentRoutes.page;
import static com.ralnetra.server.State.o;
import static com.ralnetra.server.State.s;

/**
 * Account routes: logins, profile, VIP and payment, orders, invoices, bookings and expert services, uploads, feedback.
 * Stand-in for WeChat sign-in: the profile is derived from the code the app passes (no call to WeChat).
 * Stand-in for the admin console that assigns bookings: an expert who lists his services gets the waiting bookings.
 * Payment parameters are well-formed but unusable; payments stay unpaid (see State.markPaid).
 */
class UserRoutes {
    static final String[] BOOKABLE = {"OFFLINE_SERVICE", "PERSONAL_CONSULTANT"};

    static void register(TaxServer t) {
        State st = t.state;
        t.route("GET", "app/V2.0/login/phoneLoginRegister/sendMsgCode", r -> sent(r, () -> st.sendCode("login", r.q("phone"))));
        t.route("GET", "app/V2.0/login/phoneLoginRegister", r -> {
            st.checkCode("login", r.q("phone"), r.q("msgCode"));
            JsonObject u = st.userByPhone(r.q("phone"));
            return st.login(u != null ? u : st.newUser(r.q("phone"), "用户" + r.q("phone").substring(7), st.base + "/static/avatar.png", null));
        });
        t.route("GET", "app/V2.0/login/expertPhoneLogin/sendMsgCode", r -> sent(r, () -> { expertByPhone(st, r.q("phone")); st.sendCode("expert", r.q("phone")); }));
        t.route("GET", "app/V2.0/login/expertPhoneLogin", r -> {
            JsonObject u = expertByPhone(st, r.q("phone"));
            st.checkCode("expert", r.q("phone"), r.q("msgCode"));
            return st.login(u);
        });
        t.route("POST", "app/V2.0/login/expertLogin", r -> {
            for (JsonObject x : st.experts)
                if ((s(x, "phone").equals(r.q("phone")) || s(x, "no").equals(r.q("phone"))) && s(x, "password").equals(r.q("password")))
                    return st.login(st.users.get(s(x, "userId")));
            throw new TaxServer.Fail("账号或密码错误");
        });
        t.route("POST", "app/V2.0/login/getWxUserInfo/{code}", r -> {
            String code = r.p("code"), openid = "wx" + Integer.toHexString(code.hashCode()) + Integer.toHexString(code.length());
            String nick = "微信用户" + openid.substring(Math.max(2, openid.length() - 4)), img = st.base + "/static/" + openid + ".png";
            return o("openid", openid, "openId", openid, "unionid", "un" + openid, "unionId", "un" + openid, "nickname", nick, "nickName", nick,
                    "headimgurl", img, "avatar", img, "sex", 0, "province", "", "city", "", "country", "CN");
        });
        t.route("GET", "app/V2.0/login/wxLoginRegisterBind/sendMsgCode", r -> sent(r, () -> st.sendCode("wxbind", r.q("phone"))));
        t.route("POST", "app/V2.0/login/wxLoginRegisterBind", r -> {
            String openid = r.b("openid").isEmpty() ? r.b("openId") : r.b("openid");
            if (openid.isEmpty()) throw new TaxServer.Fail("微信授权信息缺失");
            JsonObject u = st.users.get(st.wxBound.getOrDefault(openid, ""));
            if (u == null) {
                String phone = r.b("phoneNumber");
                if (phone.isEmpty() || r.b("msgCode").isEmpty()) throw new TaxServer.Fail("12210", "该微信尚未绑定手机号");
                st.checkCode("wxbind", phone, r.b("msgCode"));
                u = st.userByPhone(phone);
                if (u == null) u = st.newUser(phone, r.b("nickname").isEmpty() ? r.b("nickName") : r.b("nickname"),
                        r.b("headimgurl").isEmpty() ? r.b("avatar") : r.b("headimgurl"), null);
                st.wxBound.put(openid, s(u, "id"));
            }
            return st.login(u);
        });
        t.route("GET", "app/V2.0/login/loginOut", r -> { r.user(); st.tokens.remove(r.token); r.msg = "已退出登录"; return null; });
        t.route("POST", "app/V2.0/login/canceledAccount", r -> {
            String uid = s(r.user(), "id");
            if (s(r.viewer, "type").equals("1")) throw new TaxServer.Fail("专家账号请联系客服注销");
            st.users.remove(uid);
            st.tokens.values().removeIf(uid::equals);
            st.wxBound.values().removeIf(uid::equals);
            for (java.util.Set<String> set : List.of(st.likes, st.collects, st.follows)) set.removeIf(k -> k.startsWith(uid + "|"));
            for (List<JsonObject> l : List.of(st.shares, st.browses, st.comments, st.orders, st.invoices, st.reserves, st.workOrders, st.feedbacks))
                l.removeIf(x -> s(x, "userId").equals(uid));
            r.msg = "账号已注销";
            return null;
        });
        t.route("PUT", "app/usercenter/editCommonUser", r -> {
            JsonObject u = r.user();
            if (!r.b("name").isEmpty()) { u.addProperty("name", r.b("name")); u.addProperty("username", r.b("name")); }
            if (!r.b("avatar").isEmpty()) u.addProperty("avatar", r.b("avatar"));
            r.msg = "修改成功";
            return null;
        });
        t.route("GET", "app/apiV1/usercenter/userVipInfo", r -> {
            JsonObject u = st.userJson(r.user());
            return o("sccUser", u, "vipFlag", s(u, "vipFlag"), "remainDay", s(u, "remainDay"), "vipExpireTimeStr", s(u, "vipExpireTimeStr"),
                    "vipLevel", s(u, "vipLevel"), "vipName", s(u, "vipName"));
        });
        t.route("GET", "app/apiV1/usercenter/myWxaQrCode", r -> {
            String path = "/files/invite_" + s(r.user(), "id") + ".png";
            Random rnd = new Random(("invite?uid=" + s(r.viewer, "id")).hashCode());
            st.files.put(path, new Object[]{"image/png", State.png(0, new long[]{rnd.nextLong(), rnd.nextLong(), rnd.nextLong()})});
            return st.base + path;
        });
        t.route("GET", "app/apiV1/usercenter/myInviteUser", r -> st.users.values().stream().filter(u -> s(u, "inviterId").equals(s(r.user(), "id")))
                .map(u -> o("userName", s(u, "name"), "timeStr", s(u, "createTime"))).collect(Collectors.toList()));

        // ---- VIP and payment ----
        t.route("GET", "app/apiV1/vip/checkRights/{type}", r -> { st.checkRight(r.user(), r.p("type"), false); return null; });
        t.route("GET", "app/apiV1/vip/checkRights/{type}/{expertId}", r -> {
            st.expert(r.p("expertId"));
            st.checkRight(r.user(), r.p("type"), false);
            return null;
        });
        t.route("GET", "app/apiV1/vip/queryVipRightsDesc", r -> {
            JsonArray out = new JsonArray();
            if (r.viewer != null) st.refreshVip(r.viewer);
            for (JsonElement e : st.seed.getAsJsonArray("vipLevels")) {
                JsonObject l = e.getAsJsonObject(), v = o("vipName", s(l, "vipName"), "vipCode", s(l, "vipCode"));
                JsonArray prices = new JsonArray();
                for (JsonElement p : l.getAsJsonArray("prices")) {
                    JsonObject c = p.getAsJsonObject().deepCopy();
                    c.addProperty("checked", false);
                    prices.add(c);
                }
                v.add("vipPriceVOList", prices);
                for (String list : new String[]{"vipBaseRightsList", "vipAdvancedRightsList"}) {
                    JsonArray rights = new JsonArray();
                    for (JsonElement x : l.getAsJsonArray(list)) {
                        JsonObject c = x.getAsJsonObject().deepCopy();
                        String type = s(c, "rightsType");
                        boolean mine = r.viewer != null && s(r.viewer, "vipLevel").equals(s(l, "vipCode")) && r.viewer.getAsJsonObject("quota").has(type);
                        c.addProperty("remainderCount", mine ? s(r.viewer.getAsJsonObject("quota"), type) : s(c, "limit"));
                        if (!c.has("tryLimit")) c.addProperty("tryLimit", 0);
                        if (!c.has("canBugSingle")) c.addProperty("canBugSingle", "N");
                        if (!c.has("price")) c.addProperty("price", "0.00");
                        c.addProperty("visible", 1);
                        rights.add(c);
                    }
                    v.add(list, rights);
                }
                out.add(v);
            }
            return out;
        });
        t.route("POST", "app/apiV2/pay/createPayOrder", r -> {
            JsonObject order = newOrder(st, r.user(), r.b("vipPriceId"));
            order.addProperty("payType", r.b("payType"));
            return payParams(st, order);
        });
        t.route("POST", "app/apiV1/pay/reBuyOrder", r -> {
            JsonObject order = unpaidOrder(st, r, r.b("orderId"));
            order.addProperty("payType", r.b("payType"));
            return payParams(st, order);
        });
        t.route("GET", "app/apiV2/pay/notify/queryOrderPayStatus/{sn}", r -> {
            JsonObject p = st.payments.get(r.p("sn"));
            if (p == null || findOrder(st, r, s(p, "orderId")) == null) throw new TaxServer.Fail("支付单不存在");
            if (!p.get("paid").getAsBoolean()) throw new TaxServer.Fail("订单未支付");
            r.msg = "支付成功";
            return null;
        });
        t.route("GET", "app/apiV1/appOrder/getList", r -> page(mine(st.orders, r).stream()
                .filter(x -> r.q("status").isEmpty() || s(x, "orderStatus").equals(r.q("status"))).collect(Collectors.toList()), r, false));
        t.route("GET", "app/apiV1/appOrder/cancelOrder/{orderId}", r -> {
            JsonObject x = findOrder(st, r, r.p("orderId"));
            if (x == null || !s(x, "orderStatus").matches("UNPAY|WAIT_DISTRIBUTE")) throw new TaxServer.Fail("该订单不能取消");
            x.addProperty("orderStatus", "CANCEL");
            r.msg = "订单已取消";
            return null;
        });
        t.route("GET", "app/apiV1/appOrder/getcanInvoinceList", r -> page(invoiceable(st, r), r, false));
        t.route("GET", "app/V2.0/invoice/invoiceContentOptions", r -> { r.user(); return st.seed.getAsJsonArray("invoiceOptions"); });
        t.route("POST", "app/V2.0/invoice/submitApply", r -> {
            List<JsonObject> can = invoiceable(st, r), picked = new ArrayList<>();
            for (String id : r.b("orderIds").split(","))
                picked.add(can.stream().filter(x -> s(x, "orderId").equals(id.trim())).findFirst().orElseThrow(() -> new TaxServer.Fail("订单不可开票")));
            if (r.b("title").isEmpty()) throw new TaxServer.Fail("请填写发票抬头");
            if (r.b("type").equals("enterprise") && r.b("taxNo").isEmpty()) throw new TaxServer.Fail("请填写税号");
            double sum = 0;
            for (JsonObject x : picked) { sum += Double.parseDouble(s(x, "amount")); x.addProperty("invoiced", true); }
            st.invoices.add(0, o("id", st.id("inv"), "userId", s(r.viewer, "id"), "createTime", State.now(), "title", r.b("title"),
                    "amount", String.format("%.2f", sum), "status", "0", "type", r.b("type"), "taxNo", r.b("taxNo"), "email", r.b("email"),
                    "contactWay", r.b("contactWay"), "content", r.b("content"), "orderIds", r.b("orderIds")));
            r.msg = "申请已提交";
            return null;
        });
        t.route("GET", "app/V2.0/invoice/getList", r -> page(mine(st.invoices, r), r, false));
        t.route("GET", "app/apiV1/appRights/selectSingleRightsRecords", r -> page(mine(st.orders, r).stream()
                .filter(x -> s(x, "orderType").equals(r.q("rightsType")) && (r.q("status").isEmpty() || s(x, "orderStatus").equals(r.q("status"))))
                .collect(Collectors.toList()), r, false));
        t.route("GET", "app/apiV1/vip/getVipPriceSysList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("vipLevels"))
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("prices"))
                    l.add(o("id", s(p.getAsJsonObject(), "vipPriceId"), "vipName", s(e.getAsJsonObject(), "vipName") + s(p.getAsJsonObject(), "vipPriceName"),
                            "realPrice", s(p.getAsJsonObject(), "realPrice"), "virtualPrice", s(p.getAsJsonObject(), "realPrice"), "img", s(p.getAsJsonObject(), "img")));
            return l;
        });
        t.route("POST", "app/apiV1/pay/createOrder", r -> s(newOrder(st, r.user(), r.b("vipPriceId")), "orderId"));
        t.route("GET", "app/apiV1/pay/orderPayAction", r -> payParams(st, unpaidOrder(st, r, r.q("orderId"))));
        t.route("GET", "app/aliPay/createAliPayOrder", r -> s(payParams(st, unpaidOrder(st, r, r.q("orderId"))), "orderInfo"));

        // ---- bookings and expert services ----
        t.route("GET", "app/apiV1/reserve/queryEnableReserveTime", r -> {
            r.user();
            JsonArray days = new JsonArray();
            LocalDateTime now = LocalDateTime.now();
            for (int d = 0; d < 7; d++) {
                LocalDate day = now.toLocalDate().plusDays(d);
                JsonArray slots = new JsonArray();
                for (int h = 9; h <= 17; h++) {
                    String time = String.format("%02d:00", h);
                    if (day.atTime(h, 0).isAfter(now) && !taken(st, day + " " + time)) slots.add(o("time", time, "checked", false));
                }
                if (slots.size() > 0) days.add(o("date", day.toString(), "children", slots, "checked", false));
            }
            return days;
        });
        t.route("GET", "app/apiV1/reserve/queryReserveService", r -> bookable(st, r.user()));
        t.route("POST", "app/apiV1/reserve/submitReserve", r -> {
            JsonObject u = r.user(), right = bookable(st, u).stream().filter(x -> s(x, "rightsType").equals(r.b("rightsType"))).findFirst()
                    .orElseThrow(() -> new TaxServer.Fail("12312", "您当前的会员等级暂不支持该预约服务"));
            if (r.b("reserveTime").isEmpty() || r.b("phone").isEmpty()) throw new TaxServer.Fail("请选择预约时间并填写手机号");
            if (taken(st, r.b("reserveTime"))) throw new TaxServer.Fail("该时段已被预约");
            st.checkRight(u, r.b("rightsType"), true);
            st.reserves.add(0, o("reserveId", st.id("r"), "sn", "RS" + System.currentTimeMillis(), "userId", s(u, "id"), "rightsType", r.b("rightsType"),
                    "serviceName", s(right, "rightsName"), "phone", r.b("phone"), "reserveTime", r.b("reserveTime"), "question", r.b("question"),
                    "expertName", "", "distributionTime", "", "status", "WAIT_DISTRIBUTE", "cancelReason", "", "returnedBy", new JsonArray(), "createTime", State.now()));
            r.msg = "预约成功";
            return null;
        });
        t.route("GET", "app/apiV1/reserve/reserveList", r -> page(mine(st.reserves, r).stream()
                .filter(x -> r.q("status").isEmpty() || s(x, "status").equals(r.q("status"))).collect(Collectors.toList()), r, false));
        t.route("POST", "app/apiV1/reserve/cancelReserve/{reserveId}", r -> {
            JsonObject x = mine(st.reserves, r).stream().filter(v -> s(v, "reserveId").equals(r.p("reserveId"))).findFirst().orElse(null);
            if (x == null || !s(x, "status").equals("WAIT_DISTRIBUTE")) throw new TaxServer.Fail("该预约不能取消");
            x.addProperty("status", "CANCEL");
            st.refund(r.viewer, s(x, "rightsType"));
            r.msg = "预约已取消";
            return null;
        });
        t.route("GET", "app/expertcenter/apiV1/appService/selectAppExpertOrder", r -> {
            JsonObject ex = st.expert(s(r.expert(), "expertId"));
            for (JsonObject x : st.reserves)   // the admin console stand-in: waiting bookings go to the expert asking for work
                if (s(x, "status").equals("WAIT_DISTRIBUTE") && !x.getAsJsonArray("returnedBy").toString().contains("\"" + s(ex, "id") + "\"")) {
                    x.addProperty("status", "IN_SERVICE");
                    x.addProperty("expertName", s(ex, "name"));
                    x.addProperty("distributionTime", State.now());
                    JsonObject u = st.users.get(s(x, "userId"));
                    st.services.add(0, o("serviceId", st.id("sv"), "reserveId", s(x, "reserveId"), "expertId", s(ex, "id"), "serviceType", s(x, "rightsType"),
                            "userName", s(u, "name"), "userPhone", s(x, "phone"), "sn", s(x, "sn"), "reserveTime", s(x, "reserveTime"),
                            "serviceTime", "", "question", s(x, "question"), "remark", "", "orderStatus", "IN_SERVICE"));
                }
            return page(st.services.stream().filter(v -> s(v, "expertId").equals(s(ex, "id")) && (r.q("serviceType").isEmpty() || s(v, "serviceType").equals(r.q("serviceType")))
                    && (r.q("status").isEmpty() || s(v, "orderStatus").equals(r.q("status")))).collect(Collectors.toList()), r, false);
        });
        t.route("POST", "app/expertcenter/apiV1/appService/submitService", r -> {
            JsonObject v = service(st, r);
            v.addProperty("orderStatus", "FINISH");
            v.addProperty("serviceTime", r.b("serviceTime"));
            v.addProperty("remark", r.b("remark"));
            reserve(st, v).addProperty("status", "FINISH");
            r.msg = "服务已登记";
            return null;
        });
        t.route("POST", "app/expertcenter/apiV1/appService/cancelService/", r -> {
            JsonObject v = service(st, r), x = reserve(st, v);
            v.addProperty("orderStatus", "CANCEL");
            x.addProperty("status", "WAIT_DISTRIBUTE");
            x.addProperty("expertName", "");
            x.addProperty("distributionTime", "");
            x.addProperty("cancelReason", r.b("cancelReason"));
            x.getAsJsonArray("returnedBy").add(s(v, "expertId"));
            r.msg = "已取消服务";
            return null;
        });

        // ---- uploads and feedback ----
        t.route("POST", "app/apiV1/common/uploadOss", r -> {
            r.user();
            Object[] f = TaxServer.multipartFile(r);
            return o("src", st.store((String) f[0], (String) f[1], (byte[]) f[2]));
        });
        t.route("POST", "app/apiV1/feedback/saveFeedback", r -> {
            if (r.b("feedbackContent").isEmpty()) throw new TaxServer.Fail("请输入反馈内容");
            st.feedbacks.add(o("id", st.id("fb"), "userId", s(r.user(), "id"), "createTime", State.now(), "feedbackContent", r.b("feedbackContent"),
                    "feedbackImages", r.b("feedbackImages")));
            r.msg = "提交成功";
            return null;
        });
    }

    private static Object sent(TaxServer.Req r, Runnable send) { send.run(); r.msg = "验证码已发送"; return null; }

    private static JsonObject expertByPhone(State st, String phone) {
        JsonObject u = st.userByPhone(phone);
        if (u == null || !s(u, "type").equals("1")) throw new TaxServer.Fail("该手机号不是专家账号");
        return u;
    }

    /** The caller's rows of a list (newest first as stored). */
    static List<JsonObject> mine(List<JsonObject> l, TaxServer.Req r) {
        String uid = s(r.user(), "id");
        return l.stream().filter(x -> s(x, "userId").equals(uid)).collect(Collectors.toList());
    }

    private static JsonObject findOrder(State st, TaxServer.Req r, String id) {
        return mine(st.orders, r).stream().filter(x -> s(x, "orderId").equals(id)).findFirst().orElse(null);
    }

    private static JsonObject unpaidOrder(State st, TaxServer.Req r, String id) {
        JsonObject x = findOrder(st, r, id);
        if (x == null || !s(x, "orderStatus").equals("UNPAY")) throw new TaxServer.Fail("订单不存在或不是待支付状态");
        return x;
    }

    private static JsonObject newOrder(State st, JsonObject u, String priceId) {
        JsonObject p = st.price(priceId);
        st.refreshVip(u);
        if (s(u, "vipFlag").equals("1") && s(u, "vipLevel").compareTo(s(p, "vipCode")) > 0) throw new TaxServer.Fail("不能购买低于当前等级的会员");
        JsonObject x = o("orderId", st.id("o"), "sn", "SN" + System.currentTimeMillis(), "userId", s(u, "id"), "vipPriceId", priceId,
                "productName", s(p, "vipName") + "-" + s(p, "vipPriceName"), "amount", s(p, "realPrice"), "orderStatus", "UNPAY", "orderType", "VIP",
                "startTime", "", "expiredTime", "", "payTime", "", "expertName", "", "createTime", State.now(), "invoiced", false, "checked", false);
        st.orders.add(0, x);
        return x;
    }

    /** A new payment of the order and its (unusable) WeChat / Alipay parameters. */
    private static JsonObject payParams(State st, JsonObject order) {
        String sn = st.newPayment(order), nonce = Long.toHexString(new Random().nextLong());
        return o("paymentSn", sn, "orderId", s(order, "orderId"), "orderInfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + sn
                + "&total_amount=" + s(order, "amount") + "&sign=unsigned", "appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay_" + sn,
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", "unsigned");
    }

    private static List<JsonObject> invoiceable(State st, TaxServer.Req r) {
        return mine(st.orders, r).stream().filter(x -> !s(x, "payTime").isEmpty() && !s(x, "orderStatus").equals("CANCEL")
                && Double.parseDouble(s(x, "amount")) > 0 && !x.get("invoiced").getAsBoolean()).collect(Collectors.toList());
    }

    private static boolean taken(State st, String time) {
        return st.reserves.stream().anyMatch(x -> s(x, "reserveTime").equals(time) && !s(x, "status").equals("CANCEL"));
    }

    /** The bookable services the caller's level includes. */
    private static List<JsonObject> bookable(State st, JsonObject u) {
        st.refreshVip(u);
        List<JsonObject> l = new ArrayList<>();
        for (String type : BOOKABLE) {
            JsonObject right = st.right(s(u, "vipLevel"), type);
            if (right != null && !s(right, "limitType").equals("NONE")) l.add(o("rightsType", type, "rightsName", s(right, "rightsName")));
        }
        return l;
    }

    private static JsonObject service(State st, TaxServer.Req r) {
        String ex = s(r.expert(), "expertId");
        return st.services.stream().filter(v -> s(v, "serviceId").equals(r.b("serviceId")) && s(v, "expertId").equals(ex) && s(v, "orderStatus").equals("IN_SERVICE"))
                .findFirst().orElseThrow(() -> new TaxServer.Fail("服务单不存在或已处理"));
    }

    private static JsonObject reserve(State st, JsonObject service) {
        return st.reserves.stream().filter(x -> s(x, "reserveId").equals(s(service, "reserveId"))).findFirst().orElseThrow();
    }
}
