/*
 * Declares the Retrofit endpoints the video module calls. GET requests take their filters and
 * paging as a query map, like and favourite are PUTs with the article id in the path, and a new
 * comment is a POST with a JSON body. Each returns an RxJava Observable of a BaseResponse, with
 * paged lists further wrapped in BaseListResponse.
 */
package com.ralnetra.video.api;

import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.SccArticleComment;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.StatusEntity;
import com.google.gson.JsonObject;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * videoData serves the latest, featured and per-expert lists alike; VideoApi tells them apart only
 * by the keys it puts in the map.
 */
public interface VideoInterface {


    //视频首页
    @GET("app/apiV2/videoArticle/getArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> videoData(@QueryMap Map<String, Object> map);

    //我的收藏
    @GET("app/apiV2/videoArticle/myCollect")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> myCollect(@QueryMap Map<String, Object> map);

    //专家列表
    @GET("app/expert")
    Observable<BaseResponse<List<SccExpertInfo>>> getExpert(@QueryMap Map<String, Object> map);


    //点赞
    @PUT("app/apiV1/tagsArticle/{articleId}")
    Observable<BaseResponse<StatusEntity>> tagsArticle(@Path("articleId") String articleId);

    //收藏
    @PUT("app/apiV1/articleCollect/{articleId}")
    Observable<BaseResponse<StatusEntity>> articleCollect(@Path("articleId") String articleId);

    //评论列表
    @GET("app/apiV1/articleComment/{articleId}")
    Observable<BaseResponse<BaseListResponse<SccArticleComment>>> articleComment(@Path("articleId") String articleId, @QueryMap Map<String, Object> options);

    //发表评论
    @POST("app/apiV1/articleComment")
    Observable<BaseResponse<Object>> submitComment(@Body JsonObject jsonObject);

}
