/*
 * Holds all server data in memory: the constructor reads /seed.json with each "{base}" replaced by
 * the HTTP base address, fills default fields into articles, adds each seeded comment to its
 * article's commentCount, and creates a user for every seeded expert and user. Lookups scan lists
 * and throw TaxServer.Fail when nothing matches. SMS codes are keyed by purpose and phone; a new
 * one can be sent after 60 seconds, and each expires after 300 seconds or on its first successful
 * check. Membership lives on each user object: setLevel copies the level's LIMIT rights into
 * "quota", refreshVip returns a user to level_1 once vipExpireTime has passed, and checkRight
 * spends quota. TaxServer holds the State lock around each file lookup and route handler.
 */
package com.ralnetra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * In-memory state of the stand-in server: the seed content (/seed.json) and all the app writes.
 * Stand-in for the SMS gateway: sendCode logs the code instead of texting it (tests read it with smsCode).
 * Stand-in for the billing service: every payment stays unpaid; nothing in the server calls markPaid,
 * which is there for tests alone.
 */
public class State {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();

    final String base;
    /** The release record of GET app/version/0; tests may change it. */
    public final JsonObject version;
    final JsonObject seed;
    final Map<String, JsonElement> settings = new HashMap<>();
    final List<JsonObject> articles = new ArrayList<>(), experts = new ArrayList<>(), comments = new ArrayList<>(),
            shares = new ArrayList<>(), browses = new ArrayList<>(), orders = new ArrayList<>(), invoices = new ArrayList<>(),
            reserves = new ArrayList<>(), services = new ArrayList<>(), workOrders = new ArrayList<>(), feedbacks = new ArrayList<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>(), payments = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), wxBound = new HashMap<>(), lastCode = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, long[]> keywords = new HashMap<>();
    final Set<String> likes = new HashSet<>(), collects = new HashSet<>(), follows = new HashSet<>();
    final Map<String, Object[]> files = new HashMap<>();
    final Map<String, List<JsonObject>> chat = new HashMap<>();
    ChatRoutes.ChatSocket socket;
    private int seq = 1000;

    State(int httpPort) throws IOException {
        base = "http://localhost:" + httpPort;
        String text;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        seed = JsonParser.parseString(text).getAsJsonObject();
        version = seed.getAsJsonObject("version");
        seed.getAsJsonObject("settings").entrySet().forEach(e -> settings.put(e.getKey(), e.getValue()));
        JsonObject def = o("type", "1", "referenceNumber", "", "unitName", "", "effectiveness", "1", "isCentral", "1",
                "isRecommend", "0", "isHot", "0", "videoUrl", "", "expertId", "", "auslese", "0", "likeCount", 0,
                "collectCount", 0, "shareCount", 0, "commentCount", 0, "browseCount", 0);
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            def.entrySet().forEach(d -> { if (!a.has(d.getKey())) a.add(d.getKey(), d.getValue()); });
            a.addProperty("categoryName", s(a, "category"));
            articles.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", id("c"));
            comments.add(c);
            JsonObject a = article(s(c, "articleId"));
            a.addProperty("commentCount", a.get("commentCount").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("experts")) {
            JsonObject x = e.getAsJsonObject();
            experts.add(x);
            JsonObject u = newUser(s(x, "phone"), s(x, "name"), s(x, "avatar"), s(x, "userId"));
            u.addProperty("type", "1");
            u.addProperty("expertId", s(x, "id"));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject x = e.getAsJsonObject();
            newUser(s(x, "phone"), s(x, "name"), s(x, "avatar"), s(x, "id")).addProperty("inviterId", s(x, "inviterId"));
        }
        seed.getAsJsonObject("hotKeywords").entrySet().forEach(e -> keywords.put(e.getKey(), new long[]{e.getValue().getAsInt(), 0}));
    }

    // ---- JSON and time helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String today() { return LocalDate.now().toString(); }

    String id(String prefix) { return prefix + (++seq); }

    JsonObject article(String id) {
        for (JsonObject a : articles) if (s(a, "id").equals(id)) return a;
        throw new TaxServer.Fail("文章不存在");
    }

    /** An expert by expert id or by the expert's user id. */
    JsonObject expert(String ref) {
        for (JsonObject x : experts) if (s(x, "id").equals(ref) || s(x, "userId").equals(ref)) return x;
        throw new TaxServer.Fail("专家不存在");
    }

    JsonObject staff() { return seed.getAsJsonArray("staff").get(0).getAsJsonObject(); }

    // ---- users, tokens, SMS ----
    JsonObject newUser(String phone, String name, String avatar, String id) {
        JsonObject u = o("id", id == null ? id("user") : id, "expertId", "", "type", "0", "name", name, "username", name,
                "avatar", avatar, "phone", phone, "inviterId", "", "createTime", now(), "vipExpireTime", "");
        setLevel(u, "level_1");
        users.put(s(u, "id"), u);
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** LoginInfo {token, user} with a new token. */
    JsonObject login(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, s(u, "id"));
        return o("token", t, "user", userJson(u));
    }

    JsonObject userJson(JsonObject u) {
        refreshVip(u);
        JsonObject c = u.deepCopy();
        c.remove("quota");
        return c;
    }

    /** The SMS gateway stand-in: the code is logged, not texted. */
    void sendCode(String purpose, String phone) {
        if (!phone.matches("1\\d{10}")) throw new TaxServer.Fail("请输入正确的手机号");
        String[] old = codes.get(purpose + "|" + phone);
        if (old != null && System.currentTimeMillis() - Long.parseLong(old[1]) < 60_000) throw new TaxServer.Fail("验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        codes.put(purpose + "|" + phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCode.put(phone, code);
        System.out.println("[SMS stand-in] code " + code + " for " + phone + " (" + purpose + ")");
    }

    void checkCode(String purpose, String phone, String code) {
        String[] c = codes.get(purpose + "|" + phone);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 300_000) throw new TaxServer.Fail("验证码错误或已过期");
        codes.remove(purpose + "|" + phone);
    }

    /** For tests: the SMS code last "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) { return lastCode.get(phone); }

    // ---- VIP levels, rights, quotas ----
    JsonObject level(String code) {
        for (JsonElement e : seed.getAsJsonArray("vipLevels")) if (s(e.getAsJsonObject(), "vipCode").equals(code)) return e.getAsJsonObject();
        throw new TaxServer.Fail("会员等级不存在");
    }

    JsonObject right(String levelCode, String type) {
        JsonObject l = level(levelCode);
        for (String list : new String[]{"vipBaseRightsList", "vipAdvancedRightsList"})
            for (JsonElement e : l.getAsJsonArray(list)) if (s(e.getAsJsonObject(), "rightsType").equals(type)) return e.getAsJsonObject();
        return null;
    }

    /** {vipPriceId…} with its level code added as "vipCode". */
    JsonObject price(String priceId) {
        for (JsonElement l : seed.getAsJsonArray("vipLevels"))
            for (JsonElement p : l.getAsJsonObject().getAsJsonArray("prices"))
                if (s(p.getAsJsonObject(), "vipPriceId").equals(priceId)) {
                    JsonObject c = p.getAsJsonObject().deepCopy();
                    c.addProperty("vipCode", s(l.getAsJsonObject(), "vipCode"));
                    c.addProperty("vipName", s(l.getAsJsonObject(), "vipName"));
                    return c;
                }
        throw new TaxServer.Fail("价格不存在");
    }

    private void setLevel(JsonObject u, String code) {
        JsonObject l = level(code), quota = new JsonObject();
        u.addProperty("vipLevel", code);
        u.addProperty("vipName", s(l, "vipName"));
        for (String list : new String[]{"vipBaseRightsList", "vipAdvancedRightsList"})
            for (JsonElement e : l.getAsJsonArray(list))
                if (s(e.getAsJsonObject(), "limitType").equals("LIMIT"))
                    quota.addProperty(s(e.getAsJsonObject(), "rightsType"), e.getAsJsonObject().get("limit").getAsInt());
        u.add("quota", quota);
        refreshVip(u);
    }

    /** Membership lapses the day after vipExpireTime: back to level_1 with its quotas. */
    void refreshVip(JsonObject u) {
        String exp = s(u, "vipExpireTime");
        long days = exp.isEmpty() ? -1 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(exp.substring(0, 10)));
        if (days < 0 && !s(u, "vipLevel").equals("level_1")) { u.addProperty("lapsed", "1"); setLevel(u, "level_1"); return; }
        u.addProperty("vipFlag", days >= 0 ? "1" : "0");
        u.addProperty("remainDay", String.valueOf(Math.max(days, 0)));
        u.addProperty("vipExpireTimeStr", days >= 0 ? exp.substring(0, 10) : "");
    }

    /** The rights check of the caller's level and quota; consume = use one on success. */
    void checkRight(JsonObject u, String type, boolean consume) {
        refreshVip(u);
        JsonObject r = right(s(u, "vipLevel"), type);
        String lt = r == null ? "NONE" : s(r, "limitType"), name = r == null ? type : s(r, "rightsName");
        if (lt.equals("UNLIMIT")) return;
        if (lt.equals("LIMIT")) {
            JsonObject q = u.getAsJsonObject("quota");
            int left = q.has(type) ? q.get(type).getAsInt() : 0;
            if (left <= 0) throw new TaxServer.Fail("12313", "您的" + name + "次数已用完");
            if (consume) q.addProperty(type, left - 1);
            return;
        }
        if (s(u, "lapsed").equals("1")) throw new TaxServer.Fail("12314", "您的会员已过期，" + name + "权益不可用");
        throw new TaxServer.Fail("12312", "您当前的会员等级暂不包含" + name + "权益");
    }

    void refund(JsonObject u, String type) {
        JsonObject r = right(s(u, "vipLevel"), type), q = u.getAsJsonObject("quota");
        if (r != null && s(r, "limitType").equals("LIMIT") && q.has(type)) q.addProperty(type, q.get(type).getAsInt() + 1);
    }

    // ---- billing stand-in ----
    String newPayment(JsonObject order) {
        String sn = "P" + System.currentTimeMillis() + (++seq);
        payments.put(sn, o("paymentSn", sn, "orderId", s(order, "orderId"), "paid", false, "createTime", now()));
        return sn;
    }

    /** For tests: the newest payment's paymentSn, or null. */
    public synchronized String lastPaymentSn() {
        String last = null;
        for (String sn : payments.keySet()) last = sn;
        return last;
    }

    /**
     * For tests alone (the server, its settings and its start never call it): the billing service reports this
     * payment paid; the order finishes and the membership starts or extends.
     */
    public synchronized void markPaid(String paymentSn) {
        JsonObject p = payments.get(paymentSn);
        if (p == null || p.get("paid").getAsBoolean()) return;
        p.addProperty("paid", true);
        JsonObject order = null;
        for (JsonObject x : orders) if (s(x, "orderId").equals(s(p, "orderId"))) order = x;
        if (order == null || !s(order, "orderStatus").equals("UNPAY")) return;
        JsonObject u = users.get(s(order, "userId")), pr = price(s(order, "vipPriceId"));
        refreshVip(u);
        LocalDate start = LocalDate.now(), from = start;
        if (s(u, "vipFlag").equals("1") && s(u, "vipLevel").equals(s(pr, "vipCode"))) from = LocalDate.parse(s(u, "vipExpireTimeStr"));
        LocalDate exp = from.plusDays(pr.get("days").getAsInt());
        order.addProperty("payTime", now());
        order.addProperty("startTime", start.toString());
        order.addProperty("expiredTime", exp.toString());
        order.addProperty("orderStatus", "FINISH");
        u.addProperty("vipExpireTime", exp + " 23:59:59");
        u.remove("lapsed");
        setLevel(u, s(pr, "vipCode"));
    }

    // ---- files ----
    String store(String name, String type, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "/files/" + id("f") + ext;
        files.put(path, new Object[]{type, bytes});
        return base + path;
    }

    /** {content type, bytes} of an upload, or of a generated placeholder for /static/ images and the release APK. */
    Object[] file(String path) throws IOException {
        Object[] f = files.get(path);
        if (f != null || !path.startsWith("/static/")) return f;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (path.endsWith(".apk")) {
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write(("Placeholder release " + s(version, "vname") + " of the stand-in server").getBytes(StandardCharsets.UTF_8));
            }
            f = new Object[]{"application/vnd.android.package-archive", out.toByteArray()};
        } else if (path.endsWith(".png")) {
            f = new Object[]{"image/png", png(path.hashCode(), null)};
        } else return null;
        files.put(path, f);
        return f;
    }

    /** A 96x96 picture in a colour from the seed value; with bits, a 12x12 pattern of them (the invite image). */
    static byte[] png(int seed, long[] bits) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (seed & 0xBFBFBF));
        for (int x = 0; x < 96; x++)
            for (int y = 0; y < 96; y++) {
                boolean dark = bits != null && (bits[(y / 8 * 12 + x / 8) / 64] >> ((y / 8 * 12 + x / 8) % 64) & 1) == 1;
                img.setRGB(x, y, bits == null ? c.getRGB() : dark ? 0 : 0xFFFFFF);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
}
