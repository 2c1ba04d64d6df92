/*
 * Declares the Retrofit HTTP endpoints behind the user-centre screens: profile and VIP data,
 * WeChat login and logout, feedback, orders, reservations, invoices, invitations, expert services
 * and payment. Retrofit generates the implementation, so each method only describes a request.
 * Nothing is sent until the returned RxJava Observable is subscribed to, and each new subscription
 * sends the request again. Path values fill the braces of the relative URL, and QueryMap entries
 * become query parameters. JsonObject bodies are serialized by the converter the Retrofit instance
 * is built with. Every reply is wrapped in BaseResponse, with paged lists nested as
 * BaseListResponse.
 */
package com.ralnetra.mine.api;

import com.ralnetra.common.entity.AboutUsModel;
import com.ralnetra.common.entity.AdvisoryLogEntity;
import com.ralnetra.common.entity.InviteUserEntity;
import com.ralnetra.common.entity.InvoiceEntity;
import com.ralnetra.common.entity.InvoiceOptionsEntity;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.entity.MineInfo;
import com.ralnetra.common.entity.OrderEntity;
import com.ralnetra.common.entity.PayEntity;
import com.ralnetra.common.entity.PayOrderResultModel;
import com.ralnetra.common.entity.RightsEntity;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.ServiceEntity;
import com.ralnetra.common.entity.SubscribeLogEntity;
import com.ralnetra.common.entity.VipEquityModel;
import com.ralnetra.common.entity.VipPriceEntity;
import com.google.gson.JsonObject;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MineInterface {
    /**
     * Retrofit URL-encodes userId before it replaces {userId}, so an id containing a slash stays
     * in one path segment instead of adding a level.
     */
    @GET("app/apiV1/usercenter/getUserInfo/{userId}")
    Observable<BaseResponse<MineInfo>> getUserInfo(@Path("userId") String userId);

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null key or value, so callers must leave absent options out of the map rather than map them
     * to null.
     */
    @GET("app/apiV1/usercenter/getAboutSetting")
    Observable<BaseResponse<AboutUsModel>> getAboutUs(@QueryMap Map<String, Object> options);

    @POST("app/V2.0/login/wxLoginRegisterBind")
    Observable<BaseResponse<LoginInfo>> wxAuthLogin(@Body JsonObject loginBody);

    @POST("app/apiV1/feedback/saveFeedback")
    Observable<BaseResponse<Object>> saveFeedback(@Body JsonObject saveBody);

    @GET("app/apiV1/appOrder/getList")
    Observable<BaseResponse<BaseListResponse<OrderEntity>>> getOrderList(@QueryMap Map<String, Object> options);

    @GET("app/apiV1/reserve/reserveList")
    Observable<BaseResponse<BaseListResponse<SubscribeLogEntity>>> getReserveList(@QueryMap Map<String, Object> options);

    /**
     * Sends no body: the reservation is named only by reserveId in the path.
     */
    @POST("app/apiV1/reserve/cancelReserve/{reserveId}")
    Observable<BaseResponse<Object>> cancelReserve(@Path("reserveId") String reserveId);

    /**
     * Takes no parameters and returns the whole list at once rather than a paged BaseListResponse.
     */
    @GET("app/apiV1/reserve/queryReserveService")
    Observable<BaseResponse<List<RightsEntity>>> queryReserveService();

    @POST("app/apiV1/reserve/submitReserve")
    Observable<BaseResponse<Object>> submitReserve(@Body JsonObject body);

    @GET("app/apiV1/appRights/selectSingleRightsRecords")
    Observable<BaseResponse<BaseListResponse<OrderEntity>>> getSelectSingleRightsRecords(@QueryMap Map<String, Object> options);

    @GET("app/apiV1/appOrder/getcanInvoinceList")
    Observable<BaseResponse<BaseListResponse<OrderEntity>>> getCanInvoinceList(@QueryMap Map<String, Object> options);

    @GET("app/V2.0/invoice/getList")
    Observable<BaseResponse<BaseListResponse<InvoiceEntity>>> getInvoiceList(@QueryMap Map<String, Object> options);

    @GET("app/apiV1/usercenter/myWxaQrCode")
    Observable<BaseResponse<String>> myWxaQrCode();

    @GET("app/apiV1/usercenter/myInviteUser")
    Observable<BaseResponse<List<InviteUserEntity>>> myInviteUser();

    @POST("app/apiV1/pay/createOrder")
    Observable<BaseResponse<String>> createOrder(@Body JsonObject body);

    @POST("app/V2.0/invoice/submitApply")
    Observable<BaseResponse<Object>> submitApply(@Body JsonObject body);

    @POST("app/expertcenter/apiV1/appService/submitService")
    Observable<BaseResponse<Object>> submitService(@Body JsonObject body);

    /**
     * The trailing slash is part of the requested path, while the item to cancel is named only in
     * the JSON body.
     */
    @POST("app/expertcenter/apiV1/appService/cancelService/")
    Observable<BaseResponse<Object>> cancelService(@Body JsonObject body);

    @GET("app/expertcenter/apiV1/appService/selectAppExpertOrder")
    Observable<BaseResponse<BaseListResponse<ServiceEntity>>> selectAppExpertOrder(@QueryMap Map<String, Object> options);

    /**
     * Issued as a GET with the order id in the path, unlike cancelReserve and cancelService, which
     * are POSTs.
     */
    @GET("app/apiV1/appOrder/cancelOrder/{orderId}")
    Observable<BaseResponse<Object>> cancelOrder(@Path("orderId") String orderId);

    @GET("app/apiV1/usercenter/userVipInfo")
    Observable<BaseResponse<MineInfo>> getUserVipInfo();

    @GET("app/apiV1/vip/getVipPriceSysList")
    Observable<BaseResponse<List<VipPriceEntity>>> getVipPriceSysList();

    @GET("app/V2.0/login/loginOut")
    Observable<BaseResponse<Object>> loginOut();

    @GET("app/apiV1/vip/queryVipRightsDesc")
    Observable<BaseResponse<List<VipEquityModel>>> queryVipRightsDesc();

    @POST("app/apiV2/pay/createPayOrder")
    Observable<BaseResponse<PayOrderResultModel>> createPayOrder(@Body JsonObject body);

    /**
     * The status is looked up by paymentSn in the path, and its data is typed as Object, so the
     * caller decides how to read it.
     */
    @GET("app/apiV2/pay/notify/queryOrderPayStatus/{paymentSn}")
    Observable<BaseResponse<Object>> queryOrderPayStatus(@Path("paymentSn") String paymentSn);

    @POST("app/apiV1/pay/reBuyOrder")
    Observable<BaseResponse<PayOrderResultModel>> reBuyOrder(@Body JsonObject body);

    /**
     * Both payment starters send their parameters as a GET query map. wechatPay returns a
     * structured PayEntity, while aliPay returns a plain String.
     */
    @GET("app/apiV1/pay/orderPayAction")
    Observable<BaseResponse<PayEntity>> wechatPay(@QueryMap Map<String, Object> options);

    @GET("app/aliPay/createAliPayOrder")
    Observable<BaseResponse<String>> aliPay(@QueryMap Map<String, Object> options);

    @GET("app/V2.0/invoice/invoiceContentOptions")
    Observable<BaseResponse<List<InvoiceOptionsEntity>>> invoiceContentOptions();

    /**
     * These three calls use the app/api/user prefix rather than apiV1 or V2.0, and each returns a
     * paged list.
     */
    @GET("app/api/user/selectExpertOrder")
    Observable<BaseResponse<BaseListResponse<AdvisoryLogEntity>>> getExpertOrder(@QueryMap Map<String, Object> options);

    @GET("app/api/user/selectUserOrder")
    Observable<BaseResponse<BaseListResponse<AdvisoryLogEntity>>> getUserOrder(@QueryMap Map<String, Object> options);

    @GET("app/api/user/focusExpert")
    Observable<BaseResponse<BaseListResponse<SccExpertInfo>>> getFocusExpert(@QueryMap Map<String, Object> options);

}
