/*
 * Registers the content routes on TaxServer and answers them from the in-memory State. Article
 * lists pass through search, then item, then page. Likes, collects and follows are kept as
 * "userId|targetId" keys in State sets.
 */
package com.ralnetra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.ralnetra.server.State.o;
import static com.ralnetra.server.State.s;

/** Content routes: home, articles and regulations, search, videos, comments, likes, collects, experts, follows, settings. */
class ContentRoutes {
    static final String VIDEO = "视频专区", QA = "热点问答";

    static void register(TaxServer t) {
        State st = t.state;
        t.route("GET", "app/api/v1.1/home/carouselList", r -> banners(st, "carousel"));
        t.route("GET", "app/api/v1.1/home/weiCourseInfo", r -> banners(st, "weiCourse").stream().findFirst().orElse(null));
        t.route("GET", "app/apiV1/1.1/article/getArticleTypeScreening", r -> {
            JsonArray all = st.seed.has(r.q("screening")) ? st.seed.getAsJsonArray(r.q("screening")) : new JsonArray(), out = new JsonArray();
            for (JsonElement e : all) if (!r.q("homePage").equals("1") || s(e.getAsJsonObject(), "homePage").equals("1")) out.add(e);
            return out;
        });
        t.route("GET", "app/expert/researchField", r -> st.seed.getAsJsonArray("researchField"));
        t.route("GET", "app/apiV1/article/hotkeywordsList", r -> st.keywords.entrySet().stream()
                .sorted((a, b) -> a.getValue()[0] != b.getValue()[0] ? Long.compare(b.getValue()[0], a.getValue()[0]) : Long.compare(b.getValue()[1], a.getValue()[1]))
                .limit(r.qi("hotCount", 10)).map(e -> o("keyword", e.getKey())).collect(Collectors.toList()));
        t.route("GET", "app/apiV2/InformationArticle/top/{number}", r -> st.articles.stream().filter(a -> s(a, "type").equals("0"))
                .sorted(Comparator.comparing((JsonObject a) -> s(a, "createTime")).reversed()).limit(Integer.parseInt(r.p("number")))
                .map(a -> item(st, a, r.uid())).collect(Collectors.toList()));
        t.route("GET", "app/apiV2/2.1/article/getArticlePage", r -> page(search(st, r, st.articles), r, true));
        t.route("GET", "app/apiV2/article/searchAskReleaseForApp", r -> {
            if (r.q("category").isEmpty()) r.query.put("category", QA);
            return page(search(st, r, st.articles), r, true);
        });
        t.route("GET", "app/apiV1/usercenter/getUserShareArticlePage", r -> page(records(st, st.shares, r.user()), r, true));
        t.route("GET", "app/apiV1/usercenter/getUserCollectionArticlePage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.articles) if (st.collects.contains(r.uid() + "|" + s(a, "id"))) l.add(o("id", s(a, "id"), "articleId", s(a, "id"), "userId", r.uid(), "time", a.get("collectTime_" + r.uid())));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
            return page(records(st, l, r.user()), r, true);
        });
        t.route("GET", "app/apiV1/usercenter/getUserBrowseArticleHistoryPage", r -> page(records(st, st.browses, r.user()), r, true));
        t.route("POST", "app/apiV1/article/addShareArticle", r -> {
            JsonObject a = st.article(r.q("articleId"));
            st.shares.add(0, o("id", st.id("sh"), "articleId", s(a, "id"), "userId", r.user().get("id").getAsString(), "time", State.now()));
            a.addProperty("shareCount", a.get("shareCount").getAsInt() + 1);
            return o("currentShareStatus", "1");
        });
        t.route("POST", "app/apiV1/article/userBrowseArticleAction", r -> {
            JsonObject a = st.article(r.b("articleId"));
            st.browses.add(0, o("id", st.id("br"), "articleId", s(a, "id"), "userId", r.user().get("id").getAsString(), "time", State.now()));
            return null;
        });
        t.route("GET", "app/apiV2/videoArticle/getArticlePage", r -> page(videos(st, r), r, true));
        t.route("GET", "app/apiV2/videoArticle/myCollect", r -> {
            String uid = r.user().get("id").getAsString();
            List<JsonObject> l = st.articles.stream().filter(a -> s(a, "category").equals(VIDEO) && st.collects.contains(uid + "|" + s(a, "id")))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "collectTime_" + uid)).reversed()).map(a -> item(st, a, uid)).collect(Collectors.toList());
            return page(l, r, false);
        });
        t.route("GET", "app/apiV1/articleComment/{articleId}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.comments) if (s(c, "articleId").equals(r.p("articleId"))) l.add(0, c);
            l.sort(Comparator.comparing((JsonObject c) -> s(c, "createTime")).reversed());
            return page(l, r, true);
        });
        t.route("POST", "app/apiV1/articleComment", r -> {
            JsonObject u = r.user(), a = st.article(r.b("articleId"));
            if (r.b("content").isEmpty()) throw new TaxServer.Fail("请输入评论内容");
            st.comments.add(o("id", st.id("c"), "articleId", s(a, "id"), "userId", s(u, "id"), "userName", s(u, "name"),
                    "userAvatar", s(u, "avatar"), "content", r.b("content"), "createTime", State.now()));
            a.addProperty("commentCount", a.get("commentCount").getAsInt() + 1);
            r.msg = "评论成功";
            return null;
        });
        t.route("PUT", "app/apiV1/tagsArticle/{articleId}", r -> o("currentTagsStatus", toggle(st, st.likes, r, "likeCount")));
        t.route("PUT", "app/apiV1/articleCollect/{articleId}", r -> o("currentCollectStatus", toggle(st, st.collects, r, "collectCount")));
        t.route("GET", "app/expert", r -> {
            String viewer = r.viewer != null ? r.uid() : r.q("userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.experts)
                if (has(x, "skilledTax", r.q("skilledTax")) && has(x, "researchField", r.q("researchField")) && has(x, "skilledTmt", r.q("skilledTmt")))
                    l.add(expertJson(st, x, viewer));
            return l;
        });
        t.route("GET", "app/expert/{expertId}", r -> expertJson(st, st.expert(r.p("expertId")), r.viewer != null ? r.uid() : r.q("userId")));
        t.route("PUT", "app/apiV1/expertFocus/{expertId}", r -> {
            String key = r.user().get("id").getAsString() + "|" + s(st.expert(r.p("expertId")), "id");
            return o("currentFocusStatus", !st.follows.remove(key) && st.follows.add(key) ? "1" : "0");
        });
        t.route("GET", "app/api/user/focusExpert", r -> {
            String uid = r.user().get("id").getAsString();
            return page(st.experts.stream().filter(x -> st.follows.contains(uid + "|" + s(x, "id")) && s(x, "name").contains(r.q("search")))
                    .map(x -> expertJson(st, x, uid)).collect(Collectors.toList()), r, false);
        });
        t.route("GET", "app/apiV1/usercenter/getAboutSetting", r -> {
            JsonElement v = st.settings.get(r.q("settingName"));
            if (v == null) throw new TaxServer.Fail("设置项不存在");
            return v;
        });
        t.route("GET", "app/version/0", r -> st.version);
    }

    static List<JsonObject> banners(State st, String location) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("banners")) if (s(e.getAsJsonObject(), "location").equals(location)) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        return l;
    }

    /** One page of a list: {list, isFirstPage, isLastPage, ...}; zeroBased per the route (api.md 1.2). */
    static JsonObject page(List<? extends JsonElement> all, TaxServer.Req r, boolean zeroBased) {
        int size = Math.max(1, r.qi("pageSize", 10)), n = r.qi("pageNumber", zeroBased ? 0 : 1);
        n = Math.max(n, zeroBased ? 0 : 1);
        int from = Math.min((zeroBased ? n : n - 1) * size, all.size()), to = Math.min(from + size, all.size());
        boolean first = n <= (zeroBased ? 0 : 1), last = to >= all.size();
        JsonArray list = State.arr(all.subList(from, to));
        return o("list", list, "rows", list, "total", all.size(), "pageNum", n, "pageSize", size, "pages", (all.size() + size - 1) / size,
                "isFirstPage", first, "firstPage", first, "isLastPage", last, "lastPage", last, "hasNextPage", !last);
    }

    /** An article, regulation, Q&A or video as HomeDataEntity, with the viewer's flags. */
    static JsonObject item(State st, JsonObject a, String viewer) {
        JsonObject c = a.deepCopy();
        c.entrySet().removeIf(e -> e.getKey().startsWith("collectTime_"));
        String id = s(a, "id");
        c.addProperty("article_id", id);
        c.addProperty("articleId", id);
        c.addProperty("summary", s(a, "content").replaceAll("<[^>]+>", ""));
        c.addProperty("isLike", st.likes.contains(viewer + "|" + id) ? 1 : 0);
        c.addProperty("isCollect", st.collects.contains(viewer + "|" + id) ? 1 : 0);
        c.addProperty("likeCountStr", s(a, "likeCount"));
        c.addProperty("collectCountStr", s(a, "collectCount"));
        String ex = s(a, "expertId");
        JsonObject x = ex.isEmpty() ? null : st.expert(ex);
        c.addProperty("expertName", s(x, "name"));
        c.addProperty("expertAvatar", s(x, "avatar"));
        c.addProperty("isFocusExpert", x != null && st.follows.contains(viewer + "|" + s(x, "id")) ? 1 : 0);
        return c;
    }

    /** The caller's share/collect/browse records: the article's fields, id = record id, article_id = article id. */
    static List<JsonObject> records(State st, List<JsonObject> recs, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : recs)
            if (s(rec, "userId").equals(s(u, "id"))) {
                JsonObject c = item(st, st.article(s(rec, "articleId")), s(u, "id"));
                c.addProperty("id", s(rec, "id"));
                l.add(c);
            }
        return l;
    }

    static String toggle(State st, java.util.Set<String> set, TaxServer.Req r, String counter) {
        JsonObject a = st.article(r.p("articleId"));
        String uid = r.user().get("id").getAsString(), key = uid + "|" + s(a, "id");
        boolean on = !set.remove(key);
        if (on) set.add(key);
        if (set == st.collects) a.addProperty("collectTime_" + uid, State.now() + String.format("%06d", st.collects.size()));
        a.addProperty(counter, Math.max(0, a.get(counter).getAsInt() + (on ? 1 : -1)));
        return on ? "1" : "0";
    }

    static void record(State st, String keywords) {
        if (keywords.isEmpty()) return;
        long[] k = st.keywords.computeIfAbsent(keywords, x -> new long[2]);
        k[0]++;
        k[1] = System.nanoTime();
    }

    /** The filter engine of the article lists (api.md 4.2). */
    static List<JsonObject> search(State st, TaxServer.Req r, List<JsonObject> src) {
        String kw = r.q("keywords"), kt = r.q("keywordsType").isEmpty() ? "title,content" : r.q("keywordsType");
        if (r.qi("pageNumber", 0) <= 0) record(st, kw);
        List<String> terms = kw.isEmpty() ? List.of() : r.q("isPrecise").equals("1") ? List.of(kw) : List.of(kw.split("\\s+"));
        String from = r.q("dispatchTimeStart"), to = r.q("dispatchTimeEnd");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : src) {
            String ref = s(a, "referenceNumber") + s(a, "unitName");
            if (!eq(r, "type", a) || !eq(r, "category", a) || !ref.contains(r.q("referenceNumber")) || !ref.contains(r.q("referenceYear"))
                    || !ref.contains(r.q("referenceNo")) || (!from.isEmpty() && s(a, "dispatchDate").compareTo(from) < 0)
                    || (!to.isEmpty() && s(a, "dispatchDate").compareTo(to) > 0) || (r.q("effectiveness").equals("1") && !s(a, "effectiveness").equals("1"))
                    || (r.q("isCentral").matches("[01]") && !s(a, "isCentral").equals(r.q("isCentral")))
                    || (r.q("isRecommend").equals("1") && !s(a, "isRecommend").equals("1")) || (r.q("isHot").equals("1") && !s(a, "isHot").equals("1")))
                continue;
            int score = 0;
            boolean all = true;
            for (String term : terms) {
                int hit = (kt.contains("title") && s(a, "name").contains(term) ? 2 : 0) + (kt.contains("content") && s(a, "content").contains(term) ? 1 : 0);
                all &= hit > 0;
                score += hit;
            }
            if (!all) continue;
            JsonObject c = item(st, a, r.viewer != null ? r.uid() : r.q("userId"));
            c.addProperty("score", score);
            if (r.q("isHighlight").equals("1")) highlight(c, terms);
            l.add(c);
        }
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject a) -> s(a, "dispatchDate")).thenComparing(a -> s(a, "createTime"));
        if (r.q("orderByColumn").equals("dispatchTime")) l.sort(r.q("isAsc").equals("asc") ? byDate : byDate.reversed());
        else if (!terms.isEmpty()) l.sort(Comparator.comparingInt((JsonObject a) -> a.get("score").getAsInt()).reversed().thenComparing(byDate.reversed()));
        else l.sort(byDate.reversed());
        return l;
    }

    private static boolean eq(TaxServer.Req r, String k, JsonObject a) { return r.q(k).isEmpty() || s(a, k).equals(r.q(k)); }

    static void highlight(JsonObject c, List<String> terms) {
        String name = s(c, "name");
        for (String term : terms) if (!term.isEmpty()) name = name.replace(term, "<font color=\"#F44336\">" + term + "</font>");
        c.addProperty("name", name);
    }

    /** The video lists: feed (seed shuffle), featured (auslese=1), by expert, with keywords. */
    static List<JsonObject> videos(State st, TaxServer.Req r) {
        String viewer = r.viewer != null ? r.uid() : r.q("userId"), kw = r.q("keywords"), seed = r.q("seed");
        if (r.qi("pageNumber", 0) <= 0) record(st, kw);
        String expert = r.q("expertId").isEmpty() ? null : s(st.expert(r.q("expertId")), "userId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.articles) {
            if (!s(a, "category").equals(VIDEO) || (r.q("auslese").equals("1") && !s(a, "auslese").equals("1"))
                    || (expert != null && !s(a, "expertId").equals(expert)) || !(s(a, "name") + s(a, "content")).contains(kw)) continue;
            JsonObject c = item(st, a, viewer);
            if (r.q("isHighlight").equals("1") && !kw.isEmpty()) highlight(c, List.of(kw));
            l.add(c);
        }
        l.sort(Comparator.comparing((JsonObject a) -> s(a, "dispatchDate")).reversed());
        if (!seed.isEmpty() && r.q("auslese").isEmpty() && expert == null && kw.isEmpty())
            l.sort(Comparator.comparingInt(a -> Integer.reverse((seed + "|" + s(a, "id")).hashCode() * 0x9E3779B1)));
        return l;
    }

    private static boolean has(JsonObject x, String list, String id) {
        if (id.isEmpty()) return true;
        for (JsonElement e : x.getAsJsonArray(list)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static List<String> names(State st, String dict, JsonArray ids) {
        List<String> l = new ArrayList<>();
        for (JsonElement id : ids)
            for (JsonElement e : st.seed.getAsJsonArray(dict)) if (s(e.getAsJsonObject(), "id").equals(id.getAsString())) l.add(s(e.getAsJsonObject(), "typeName"));
        return l;
    }

    /** SccExpertInfo with the viewer's follow flag. */
    static JsonObject expertJson(State st, JsonObject x, String viewer) {
        List<String> fields = names(st, "researchField", x.getAsJsonArray("researchField"));
        return o("id", s(x, "id"), "expertId", s(x, "id"), "userId", s(x, "userId"), "name", s(x, "name"), "avatar", s(x, "avatar"),
                "no", s(x, "no"), "intro", s(x, "intro"), "researchFieldStr", String.join("、", fields), "researchField", String.join("、", fields),
                "researchFieldList", fields, "skilledTaxList", names(st, "expertTax", x.getAsJsonArray("skilledTax")),
                "skilledTmtList", names(st, "industry", x.getAsJsonArray("skilledTmt")),
                "isFocus", st.follows.contains(viewer + "|" + s(x, "id")) ? 1 : 0);
    }
}
