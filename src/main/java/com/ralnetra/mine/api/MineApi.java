/*
 * Builds the network calls for the user-centre screens, each returning an RxJava Observable from a
 * Retrofit service interface. A lazily created singleton supplies the Retrofit instance, and
 * getService creates the service from it on every call. Each method either passes its arguments
 * straight through, collects them into a map that is sent as is, or converts that map into a JSON
 * object with GsonUtils. List calls send a page number with a fixed page size, and most optional
 * filters are left out of the map when empty.
 */
package com.ralnetra.mine.api;

import com.ralnetra.common.entity.WechatUserInfo;
import com.sfrog.zcj.base.network.NetworkApi;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineApi extends NetworkApi {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static MineApi sInstance = null;

    private static int pageSize = 20;


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static MineApi getInstance() {
        if (sInstance == null) {
            synchronized (MineApi.class) {
                if (sInstance == null) {
                    sInstance = new MineApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * Retrofit's create builds an implementation of the given interface on the Retrofit instance
     * that NetworkApi returns for that class.
     */
    public static <T> T getService(Class<T> service) {
        return MineApi.getInstance().getRetrofit(service).create(service);
    }


    /**
     * 微信登录信息授权
     */
    public static Observable wxAuthLogin(WechatUserInfo info) {
        // The user info object is turned into a JSON object before it is sent.
        return getService(MineInterface.class).wxAuthLogin(GsonUtils.getJsonObject(info));
    }

    /**
     * 获取用户信息
     */
    public static Observable getUserInfo(String userId) {
        return getService(MineInterface.class).getUserInfo(userId);
    }
    public static Observable getVipPriceSysList(){
        return getService(MineInterface.class).getVipPriceSysList();
    }

    public static Observable myWxaQrCode(){
        return getService(MineInterface.class).myWxaQrCode();
    }

    public static Observable myInviteUser(){
        return getService(MineInterface.class).myInviteUser();
    }

    /**
     * Page size is fixed at 10. Each date bound is added only when non-empty, so an empty bound
     * leaves its key out of the request.
     */
    public static Observable getUserOrder(String lastServiceType, int pageNumber, String startDateStr, String endDateStr){
        Map<String, Object> map = new HashMap<>();
        map.put("lastServiceType", lastServiceType);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        if(!StringUtils.isEmpty(startDateStr)){
            map.put("startDateStr", startDateStr);
        }
        if(!StringUtils.isEmpty(endDateStr)){
            map.put("endDateStr", endDateStr);
        }
        return getService(MineInterface.class).getUserOrder(map);
    }

    public static Observable getExpertOrder(int pageNumber, String startDateStr, String endDateStr){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        if(!StringUtils.isEmpty(startDateStr)){
            map.put("startDateStr", startDateStr);
        }
        if(!StringUtils.isEmpty(endDateStr)){
            map.put("endDateStr", endDateStr);
        }
        return getService(MineInterface.class).getExpertOrder(map);
    }

    /**
     * Uses a page size of 20 and always sends the search key, after passing the search text
     * through StringUtils.toString.
     */
    public static Observable getFocusExpert(int pageNumber, String search){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);
        map.put("search", StringUtils.toString(search));
        return getService(MineInterface.class).getFocusExpert(map);
    }

    /**
     * The stored user id, read with an empty default, and the image list are each added only when
     * non-empty. The content is always added, and the map is sent as a JSON object.
     */
    public static Observable saveFeedback(String feedbackContent,String feedbackImages){
        Map map = new HashMap();
        String userId = SaveUtils.getString("userId", "");
        if(!StringUtils.isEmpty(userId)){
            map.put("userId", userId);
        }
        map.put("feedbackContent", feedbackContent);

        if(!StringUtils.isEmpty(feedbackImages)){
            map.put("feedbackImages", feedbackImages);
        }
        return getService(MineInterface.class).saveFeedback(GsonUtils.getJsonObject(map));
    }

    public static Observable getAboutUs(String type){
        Map<String, Object> map = new HashMap<>();
        map.put("settingName", type);
        return getService(MineInterface.class).getAboutUs(map);
    }

    public static Observable loginOut(){
        return getService(MineInterface.class).loginOut();
    }

    public static Observable createOrder(String vipPriceId){
        Map map = new HashMap();
        map.put("vipPriceId",vipPriceId);
        return getService(MineInterface.class).createOrder(GsonUtils.getJsonObject(map));
    }

    /**
     * This and aliPay build the same orderId map; only the service method called differs.
     */
    public static Observable wechatPay(String orderId){
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        return getService(MineInterface.class).wechatPay(map);
    }

    public static Observable aliPay(String orderId){
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        return getService(MineInterface.class).aliPay(map);
    }

    public static Observable getUserVipInfo(){
        return getService(MineInterface.class).getUserVipInfo();
    }

    public static Observable queryVipRightsDesc(){
        return getService(MineInterface.class).queryVipRightsDesc();
    }

    /**
     * Here the page size is the string 10 rather than a number, and service type and status are
     * always put in the map, even when null.
     */
    public static Observable selectAppExpertOrder(int pageNumber, String serviceType, String status){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", "10");
        map.put("serviceType", serviceType);
        map.put("status", status);
        return getService(MineInterface.class).selectAppExpertOrder(map);
    }

    public static Observable submitService(String serviceId, String serviceTime, String remark){
        Map map = new HashMap();
        map.put("serviceId",serviceId);
        map.put("serviceTime",serviceTime);
        map.put("remark",remark);
        return getService(MineInterface.class).submitService(GsonUtils.getJsonObject(map));
    }

    public static Observable cancelService(String serviceId, String cancelReason){
        Map map = new HashMap();
        map.put("serviceId",serviceId);
        map.put("cancelReason",cancelReason);
        return getService(MineInterface.class).cancelService(GsonUtils.getJsonObject(map));
    }

    /**
     * Only the payment type is always present. Order type, price id, phone, reserve time and
     * question are each added only when non-empty.
     */
    public static Observable createPayOrder(String orderType, String payType , String vipPriceId, String phone, String reserveTime, String question){
        Map map = new HashMap();
        map.put("payType",payType);
        if(!StringUtils.isEmpty(orderType)){
            map.put("orderType",orderType);
        }
        if(!StringUtils.isEmpty(vipPriceId)){
            map.put("vipPriceId",vipPriceId);
        }
        if(!StringUtils.isEmpty(phone)){
            map.put("phone",phone);
        }
        if(!StringUtils.isEmpty(reserveTime)){
            map.put("reserveTime",reserveTime);
        }
        if(!StringUtils.isEmpty(question)){
            map.put("question",question);
        }
        return getService(MineInterface.class).createPayOrder(GsonUtils.getJsonObject(map));
    }

    /**
     * Sends a fixed userSource value along with the order id and payment type as a JSON object.
     */
    public static Observable reBuyOrder(String orderId, String payType){
        Map map = new HashMap();
        map.put("orderId",orderId);
        map.put("userSource"," app-app");
        map.put("payType",payType);
        return getService(MineInterface.class).reBuyOrder(GsonUtils.getJsonObject(map));
    }

    public static Observable queryOrderPayStatus(String paymentSn){
        return getService(MineInterface.class).queryOrderPayStatus(paymentSn);
    }

    /**
     * The status filter is optional; without it the key is not sent.
     */
    public static Observable getOrderList(int pageNumber, String status){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        if(!StringUtils.isEmpty(status)){
            map.put("status",status);
        }
        return getService(MineInterface.class).getOrderList(map);
    }

    public static Observable getCanInvoiceList(int pageNumber){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",10);
        return getService(MineInterface.class).getCanInvoinceList(map);
    }

    /**
     * Both filters are optional and are left out of the map when empty.
     */
    public static Observable getSelectSingleRightsRecords(int pageNumber, String rightsType, String status){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",10);
        if(!StringUtils.isEmpty(rightsType)){
            map.put("rightsType",rightsType);
        }
        if(!StringUtils.isEmpty(status)){
            map.put("status",status);
        }
        return getService(MineInterface.class).getSelectSingleRightsRecords(map);
    }
    public static Observable cancelOrder(String orderId){
        return getService(MineInterface.class).cancelOrder(orderId);
    }

    public static Observable getInvoiceList(int pageNumber){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",10);
        return getService(MineInterface.class).getInvoiceList(map);
    }

    public static Observable invoiceContentOptions(){
        return getService(MineInterface.class).invoiceContentOptions();
    }

    /**
     * Every key is always sent, and each value is first passed through StringUtils.toString.
     */
    public static Observable submitApply(String amount, String contactWay, String content, String orderIds,String taxNo,String title, String email,String type){
        Map map = new HashMap();
        map.put("amount", StringUtils.toString(amount));
        map.put("contactWay", StringUtils.toString(contactWay));
        map.put("content", StringUtils.toString(content));
        map.put("orderIds", StringUtils.toString(orderIds));
        map.put("email", StringUtils.toString(email));
        map.put("taxNo", StringUtils.toString(taxNo));
        map.put("title", StringUtils.toString(title));
        map.put("type", StringUtils.toString(type));
        return getService(MineInterface.class).submitApply(GsonUtils.getJsonObject(map));
    }
    public static Observable queryReserveService(){
        return getService(MineInterface.class).queryReserveService();
    }

    /**
     * Unlike getOrderList, status is always put in the map, even when null or empty.
     */
    public static Observable getReserveList(int pageNumber, String status){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNumber",pageNumber);
        map.put("pageSize",10);
        map.put("status",status);
        return getService(MineInterface.class).getReserveList(map);
    }

    public static Observable cancelReserve(String reserveId){
        return getService(MineInterface.class).cancelReserve(reserveId);
    }

    /**
     * All four fields are always put in the map and sent as a JSON object.
     */
    public static Observable submitReserve(String phone, String rightsType, String reserveTime, String question){
        Map map = new HashMap();
        map.put("phone",phone);
        map.put("reserveTime",reserveTime);
        map.put("rightsType",rightsType);
        map.put("question",question);
        return getService(MineInterface.class).submitReserve(GsonUtils.getJsonObject(map));
    }
}
