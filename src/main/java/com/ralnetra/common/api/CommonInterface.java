/*
 * Declares the Retrofit endpoints behind CommonApi: login and SMS codes, article search and
 * listing, user-center pages, chat work orders, multi-seat follow-ups, VIP rights checks, version
 * and reservation queries. Retrofit builds the implementation from these annotations and resolves
 * each relative path against the base URL of the Retrofit instance obtained in
 * CommonApi.getService. Most methods wrap their payload in BaseResponse, and paged lists add
 * BaseListResponse inside it. The WeChat token and user-info calls instead take a full @Url and
 * return their model unwrapped. @Path fills segments, @QueryMap adds query parameters, @FieldMap
 * adds form fields and @Body sends a JSON object.
 */
package com.ralnetra.common.api;

import com.ralnetra.common.entity.AccessTokenModel;
import com.ralnetra.common.entity.BannerEntity;
import com.ralnetra.common.entity.GroupTimeEntity;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.common.entity.LoginInfo;
import com.ralnetra.common.entity.SccAreaEntity;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.entity.StatusEntity;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.entity.VersionEntity;
import com.ralnetra.common.entity.WechatUserInfo;
import com.google.gson.JsonObject;
import com.sfrog.zcj.base.network.BaseListResponse;
import com.sfrog.zcj.base.network.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The declared generic return types tell the converter how to parse each response, while the
 * CommonApi wrappers pass them on as raw Observables. A mismatch between a type declared here and
 * the cast a caller makes only shows up at runtime. Endpoint versions differ only by path prefix,
 * such as the V1.0 and V2.0 login routes or the apiV1 and apiV2 article routes. Moving a call to
 * another version therefore means editing the path string here, and CommonApi stays unchanged as
 * long as the parameters keep their shape.
 */
public interface CommonInterface {

    /**
     * The path is fixed, so CommonApi.getVersion sends no arguments; the payload is parsed into
     * VersionEntity.
     */
    @GET("app/version/0")
    Observable<BaseResponse<VersionEntity>> getVersion();
    /**
     * 通用接口
     */

    //上传文件
    @Multipart
    @POST("app/apiV1/common/uploadOss")
    Observable<BaseResponse<UploadPicEntity>> uploadOss(@Part MultipartBody.Part file);

    //划词的接口
    @GET("wap/article/detail")
    Observable<Object> webDetail(@QueryMap Map<String, Object> map);


    /**
     * 登录
     */
    //通过code 获取微信的user信息
    @POST("app/V2.0/login/getWxUserInfo/{code}")
    Observable<BaseResponse<WechatUserInfo>> getWxUserInfo(@Path("code") String code);

    //微信获取access_code
    @GET
    Observable<AccessTokenModel> getWeChatAccessToken(@Url String url, @QueryMap Map<String, Object> map);

    //刷新token
    @GET
    Observable<AccessTokenModel> refreshToken(@Url String url, @QueryMap Map<String, Object> map);

    //微信公众号 获取微信的user信息
    @GET
    Observable<WechatUserInfo> getWeChatUserinfo(@Url String url, @QueryMap Map<String, Object> map);

    //注销账号
    @POST("app/V2.0/login/canceledAccount")
    Observable<BaseResponse<Object>> canceledAccount();

    //发送短信
    @GET("app/V2.0/login/phoneLoginRegister/sendMsgCode")
    Observable<BaseResponse<Object>> getPhoneLoginRegisterCode(@QueryMap Map<String, Object> map);

    /**
     * Sends the SMS code for the WeChat register-and-bind flow. CommonApi puts only phone in the
     * map, which becomes the query string of this GET, and the data field is left untyped.
     */
    @GET("app/V2.0/login/wxLoginRegisterBind/sendMsgCode")
    Observable<BaseResponse<Object>> getWxLoginRegisterBindCode(@QueryMap Map<String, Object> map);

    //绑定手机号 发送短信
    @GET("app/V1.0/login/bindPhoneSendCode")
    Observable<BaseResponse<Object>> bindPhoneSendCode(@QueryMap Map<String, Object> map);

    //绑定手机号
    @GET("app/V1.0/login/bindPhone")
    Observable<BaseResponse<Object>> bindPhone(@QueryMap Map<String, Object> map);

    //手机号验证码登录 验证验证码
    @GET("app/V2.0/login/phoneLoginRegister")
    Observable<BaseResponse<LoginInfo>> phoneLoginRegister(@QueryMap Map<String, Object> map);

    //手机号登录 发送短信
    @GET("app/V2.0/login/expertPhoneLogin/sendMsgCode")
    Observable<BaseResponse<Object>> expertPhoneLogin(@QueryMap Map<String, Object> map);

    //手机号验证码登录 验证验证码
    @GET("app/V2.0/login/expertPhoneLogin")
    Observable<BaseResponse<LoginInfo>> expertSmsCodeLogin(@QueryMap Map<String, Object> map);

    /**
     * Returns LoginInfo like the SMS-code logins. CommonApi sends phone and password as form
     * fields in the body of this POST, so the password stays out of the URL.
     */
    @FormUrlEncoded
    @POST("app/V2.0/login/expertLogin")
    Observable<BaseResponse<LoginInfo>> expertLogin(@FieldMap Map<String, Object> map);


    /**
     * 首页 法律资讯
     */

    //获取首页最新法规数据
    @GET("app/apiV2/InformationArticle/top/{number}")
    Observable<BaseResponse<List<HomeDataEntity>>> InformationArticle( @Path("number") int number);

    /**
     * 搜索页面
     */

    //热门搜索
    @GET("app/apiV1/article/hotkeywordsList")
    Observable<BaseResponse<List<HotKeyEntity>>> hotSearchKey(@QueryMap Map<String, Object> map);

    //法律法规
    @GET("app/apiV2/2.1/article/getArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> getArticlePage(@QueryMap Map<String, Object> map);

    //推荐专家 大家问
    @GET("app/apiV2/article/searchAskReleaseForApp")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> searchAskReleaseForApp(@QueryMap Map<String, Object> map);

    //文章类型
    @GET("app/apiV1/1.1/article/getArticleTypeScreening")
    Observable<BaseResponse<List<SccTypeTable>>> screening(@QueryMap Map<String, Object> map);

    //搜索地区
    @GET("app/apiV1/article/getAreaList")
    Observable<BaseResponse<List<SccAreaEntity>>> getAreaList();

    /**
     * 我的
     */

    //我的分享
    @GET("app/apiV1/usercenter/getUserShareArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> getUserShareArticlePage(@QueryMap Map<String, Object> map);

    //我的收藏
    @GET("app/apiV1/usercenter/getUserCollectionArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> getUserCollectionArticlePage(@QueryMap Map<String, Object> map);

    //浏览历史
    @GET("app/apiV1/usercenter/getUserBrowseArticleHistoryPage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> getUserBrowseArticleHistoryPage(@QueryMap Map<String, Object> map);

    //视频数据
    @GET("app/apiV2/videoArticle/getArticlePage")
    Observable<BaseResponse<BaseListResponse<HomeDataEntity>>> videoData(@QueryMap Map<String, Object> map);

    //推荐专家信息
    @GET("app/expert/{expertId}")
    Observable<BaseResponse<SccExpertInfo>> getExpertInfo(@Path("expertId") String expertId, @QueryMap Map<String, Object> map);

    //关注专家
    @PUT("app/apiV1/expertFocus/{expertId}")
    Observable<BaseResponse<StatusEntity>> expertFocus(@Path("expertId") String expertId);

    //浏览文章
    @POST("app/apiV1/article/userBrowseArticleAction")
    Observable<BaseResponse<Object>> userBrowseArticleAction(@Body JsonObject params);

    //分享 文章
    @FormUrlEncoded
    @POST("app/apiV1/article/addShareArticle")
    Observable<BaseResponse<StatusEntity>> addShareArticle(@FieldMap Map<String, Object> map);


    // todo  下面是聊天用的 -----------------------------------------------------------------------

    /**
     * 获取聊天数据
     */
        //获取聊天数据
    @GET("app/chat")
    Observable<BaseResponse<SccWorkOrder>> getChatInfo();

    /**
     * 消息
     */
        //消息已读
    @GET("app/chat/system/workOrder/{workOrderId}/readMsg/{expertId}")
    Observable<BaseResponse<Object>> readMsg(@Path("workOrderId") String workOrderId, @Path("expertId") String expertId);

        //开启新会话
    @POST("app/chat/chatToRobot")
    Observable<BaseResponse<SccWorkOrder>> chatToRobot();


        //转 专家
    @POST("app/chat/consult/expertV2/{expertId}")
    Observable<BaseResponse<SccWorkOrder>> expertV2(@Path("expertId") String expertId);
        //转 客服
    @POST("app/chat/transit/supportStaffV2")
    Observable<BaseResponse<SccWorkOrder>> supportStaffV2();

    /**
     * Overload of the no-argument supportStaffV2 that carries the work order id in the path.
     * Retrofit tells the two apart by their Java signatures, and CommonApi calls this one only for
     * a non-empty id. Both variants return an SccWorkOrder.
     */
    @POST("app/chat/transit/supportStaffV2/{workOrderId}")
    Observable<BaseResponse<SccWorkOrder>> supportStaffV2(@Path("workOrderId") String workOrderId);

        //关闭会话
    @GET("app/chat/closeWorkOrder/{workOrderId}")
    Observable<BaseResponse<Object>> closeWorkOrder(@Path("workOrderId") String workOrderId);
        //客服关闭会话
    @POST("app/chat/feedbackAndCloseWorkOrder")
    Observable<BaseResponse<Object>> feedbackAndCloseWorkOrder(@Body JsonObject body);

        //获取专家聊天数据
    @GET("app/chat/system/workOrder/{workOrderId}")
    Observable<BaseResponse<SccWorkOrder>> getExpertChatInfo(@Path("workOrderId") String workOrderId);

        //获取最新的一条消息
    @GET("app/chat/system/workOrder")
    Observable<BaseResponse<BaseListResponse<SccWorkOrder>>> getRecent(@QueryMap Map<String, Object> map);
        //转人工
    @GET("app/chat/{workOrderId}/transit/supportStaff")
    Observable<BaseResponse<Object>> chooseCustomer(@Path("workOrderId") String workOrderId);

        //人工确认接受转接
    @POST("app/chat/{workOrderId}/sendSystemMsg/receiveFeedback")
    Observable<BaseResponse<Object>> receiveFeedback(@Path("workOrderId") String workOrderId);
        //转专家
    @GET("app/chat/consult/expert/{expertId}")
    Observable<BaseResponse<Object>> chooseExpert(@Path("expertId") String expertId);

        //转其他用户
    @GET("app/chat/{workOrderId}/transit/expert/{expertId}")
    Observable<BaseResponse<Object>> chooseChat(@Path("workOrderId") String workOrderId, @Path("expertId") String expertId);



        //反馈
    @PUT("app/chat/robotMsg/feedBack")
    Observable<BaseResponse<Object>> feedBack(@Body JsonObject body);

    /**
     * PUT with a JSON body that holds only the name and avatar keys that CommonApi.editCommonUser
     * chose to include; the response data is left untyped.
     */
    @PUT("app/usercenter/editCommonUser")
    Observable<BaseResponse<Object>> editCommonUser(@Body JsonObject body);


    /**
     * 其他页面
     */

    //研究领域
    @GET("app/expert/researchField")
    Observable<BaseResponse<List<SccTypeTable>>> researchField();

    /**
     * 设置后台的设置
     */

    //后台设置
    @GET("app/apiV1/usercenter/getAboutSetting")
    Observable<BaseResponse<String>> getAboutSetting(@QueryMap Map<String, Object> map);

    /**
     * 多坐席
     */
    @GET("app/chat/checkSendSmsToCustomer/{workOrderId}")
    Observable<BaseResponse<Boolean>> checkSendSmsToCustomer(@Path("workOrderId") String workOrderId);

    /**
     * Pairs with inviteFeedback below, just as checkSendSmsToCustomer pairs with
     * sendSmsToCustomer. The GET only reads a Boolean for the work order, while the matching POST
     * is the call that acts on it.
     */
    @GET("app/chat/checkInviteFeedback/{workOrderId}")
    Observable<BaseResponse<Boolean>> checkInviteFeedback(@Path("workOrderId") String workOrderId);

    /**
     * POST with no body: the work order id in the path is the only input, so the app sends nothing
     * else about the customer.
     */
    @POST("app/chat/sendSmsToCustomer/{workOrderId}")
    Observable<BaseResponse<Object>> sendSmsToCustomer(@Path("workOrderId") String workOrderId);

    /**
     * As with sendSmsToCustomer, the work order id in the path is the whole request.
     */
    @POST("app/chat/inviteFeedback/{workOrderId}")
    Observable<BaseResponse<Object>> inviteFeedback(@Path("workOrderId") String workOrderId);

    /**
     * VIP 相关接口
     */
    //请求权限
    @GET("app/apiV1/vip/checkRights/{vipRightsType}")
    Observable<BaseResponse<Object>> requestVipRightsType(@Path("vipRightsType") String vipRightsType);

    @GET("app/apiV1/vip/checkRights/{vipRightsType}/{expertId}")
    Observable<BaseResponse<Object>> requestVipRightsTypeWithExpertId(@Path("vipRightsType") String vipRightsType, @Path("expertId") String expertId);

    /**
     * 首页banner
     */
    @GET("app/api/v1.1/home/weiCourseInfo")
    Observable<BaseResponse<BannerEntity>> getWeiCourseInfo();

    /**
     * 获取可预约时间
     */
    @GET("app/apiV1/reserve/queryEnableReserveTime")
    Observable<BaseResponse<List<GroupTimeEntity>>> queryEnableReserveTime();

}
