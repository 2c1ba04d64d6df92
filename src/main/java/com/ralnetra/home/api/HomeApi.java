/*
 * Issues the home screen's carousel and paged article requests as RxJava Observables, through a
 * lazily created singleton that supplies the Retrofit service for HomeInterface.
 */
package com.ralnetra.home.api;

import com.sfrog.zcj.base.network.NetworkApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeApi extends NetworkApi {

    private static int pageSize = 20;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static HomeApi sInstance;

    public static HomeApi getInstance() {
        if (sInstance == null) {
            synchronized (HomeApi.class) {
                if (sInstance == null) {
                    sInstance = new HomeApi();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    /**
     * 获得广告banner数据
     */
    public static Observable carouselList() {
        return getService(HomeInterface.class).carouselList();
    }

    /**
     * Type 0 filters recommended items and type 1 hot items, both ordered by dispatchTime; type 2
     * sorts by dispatchTime descending; type 3 sends keywords; any other value sends paging only.
     * For example, (3, 2, null) gives pageNumber=3, pageSize=20, orderByColumn=dispatchTime,
     * isAsc=desc.
     */
    public static Observable homeData(int pageNumber, int type, String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        if (type == 0) {
            map.put("isRecommend", 1);//精选文章
            map.put("orderByColumn", "dispatchTime");//发布时间
        } else if (type == 1) {
            map.put("isHot", 1);//热门
            map.put("orderByColumn", "dispatchTime");//发布时间
        } else if (type == 2) {
            map.put("orderByColumn", "dispatchTime");//发布时间
            map.put("isAsc", "desc");//降序
        } else if (type == 3) {
            map.put("keywords", keywords);//关键词
        }
        return getService(HomeInterface.class).homeData(map);
    }
}
