/*
 * Builds query parameter maps for the video, favourites, expert and comment endpoints and sends
 * each through a lazily created singleton's Retrofit proxy of VideoInterface. Each method returns
 * the raw Observable for the caller to subscribe to. Most methods read the stored userId from
 * SaveUtils and add it only when it is non-empty, so the same call works with or without a stored
 * id. Page numbers go out as the caller passed them, except in the favourites call, which adds
 * one.
 */
package com.ralnetra.video.api;

import android.text.TextUtils;

import com.sfrog.zcj.base.network.NetworkApi;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VideoApi extends NetworkApi {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile VideoApi sInstance;
    private static int pageSize = 20;

    public static VideoApi getInstance() {
        if (sInstance == null) {
            synchronized (VideoApi.class) {
                if (sInstance == null) sInstance = new VideoApi();
            }
        }
        return sInstance;
    }

    /**
     * Creates a new VideoInterface proxy on every call, from the Retrofit the singleton returns
     * for that class.
     */
    public static <T> T getService(Class<T> tClass) {
        return getInstance().getRetrofit(tClass).create(tClass);
    }


    /**
     * 视频首页
     *
     * @param pageNumber 页码
     * @param keywords   搜索文本
     */
    public static Observable getVideoData(int pageNumber, String keywords) {
        String userId = SaveUtils.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);

        // With a stored userId, seed equals that id; otherwise seed is the fixed string "1", so
        // every caller without an id sends the same seed.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
            map.put("seed", userId);
        } else {
            map.put("seed", "1");
        }

        // Keywords are added only when StringUtils.isEmpty reports false; otherwise the parameter
        // is left out entirely.
        if (!StringUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }

        return getService(VideoInterface.class).videoData(map);
    }

    /**
     * 我的收藏
     *
     * @param pageNumber 页码
     */
    public static Observable getMyCollectVideo(int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        // The page sent is one more than the argument, so a caller passing 0 requests page 1, with
        // 20 items per page instead of the 10 used by the video lists.
        map.put("pageNumber", pageNumber + 1);
        map.put("pageSize", 20);
        return getService(VideoInterface.class).myCollect(map);
    }

    /**
     * 精选视频
     *
     * @param pageNumber 页码
     * @param keywords   关键词
     */
    public static Observable getVideoChoice(int pageNumber, String keywords) {
        String userId = SaveUtils.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        // auslese=1 is what sets this request apart from getVideoData on the same videoData
        // endpoint, and unlike that call no seed is sent.
        map.put("auslese", 1);

        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }

        if (!StringUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }

        return getService(VideoInterface.class).videoData(map);
    }

    /**
     * 专家列表
     *
     * @param researchField  研究领域
     */
    public static Observable getExpert(String skilledTax, String researchField, String skilledTmtList) {
        String userId = SaveUtils.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        // Every filter is optional, so with no filters and no userId the map is empty and the
        // request carries no query parameters.
        if (!TextUtils.isEmpty(skilledTax)) {
            map.put("skilledTax", skilledTax);
        }
        if (!TextUtils.isEmpty(researchField)) {
            map.put("researchField", researchField);
        }
        // The skilledTmtList argument goes out under the key skilledTmt.
        if (!TextUtils.isEmpty(skilledTmtList)) {
            map.put("skilledTmt", skilledTmtList);
        }
        return getService(VideoInterface.class).getExpert(map);
    }

    /**
     * 专家视频
     *
     * @param pageNumber 页码
     * @param keywords   专家id
     */
    public static Observable getExpertVideo(int pageNumber, String keywords) {
        String userId = SaveUtils.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        // The keywords argument carries the expert id and is always put in the map as expertId.
        map.put("expertId", keywords);

        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }

        return getService(VideoInterface.class).videoData(map);
    }


    /**
     * 点赞
     */
    public static Observable tagsArticle(String articleId) {
        return getService(VideoInterface.class).tagsArticle(articleId);
    }

    /**
     * 收藏
     */
    public static Observable articleCollect(String articleId) {
        return getService(VideoInterface.class).articleCollect(articleId);
    }

    /**
     * 评论列表
     */
    public static Observable articleComment(String articleId, int pageNumber) {
        String userId = SaveUtils.getString("userId", "");
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        // Comments page at 20 per page; articleId goes into the URL path, not the map.
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        return getService(VideoInterface.class).articleComment(articleId, map);
    }

    /**
     * 评论
     */
    public static Observable submitComment(String articleId, String content) {
        // The raw map is passed through GsonUtils.getJsonObject and the result is posted as the
        // request body.
        Map map = new HashMap();
        map.put("articleId", articleId);
        map.put("content", content);
        return getService(VideoInterface.class).submitComment(GsonUtils.getJsonObject(map));
    }


}
