/*
 * Declares the two Retrofit GET endpoints that HomeApi calls: the carousel list, returned as a
 * list of BannerEntity, and the article page, whose query string is built entirely from the map
 * passed in, wrapped in BaseListResponse.
 */
package com.ralnetra.home.api;

import com.ralnetra.common.entity.BannerEntity;
import com.ralnetra.common.entity.HomeDataEntity;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeInterface {
    /**
     * 轮播图
     */
    @GET("app/api/v1.1/home/carouselList")
    Observable<BaseResponse<List<BannerEntity>>> carouselList();

    /**
     * 首页数据
     */
    @GET("app/apiV2/2.1/article/getArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> homeData(@QueryMap Map<String, Object> map);
}
