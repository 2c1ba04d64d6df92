/*
 * Each request helper here turns its arguments into exactly one CommonInterface call and hands the
 * result back as a raw Observable. A helper gets the service through getService, which uses the
 * lazily created singleton and its inherited getRetrofit. The helper then shapes its arguments
 * into whatever the matching interface method declares: path values, a query or form map, or a
 * Gson JsonObject body. Page sizes, optional keys and flags such as isHighlight and isRecommend
 * are decided here. The stored userId is read from SaveUtils when a request needs it.
 */
package com.ralnetra.common.api;

import android.text.TextUtils;

import com.sfrog.zcj.base.network.NetworkApi;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommonApi extends NetworkApi {

    //进行分页用的
    private static int pageSize = 20;

    /**
     * Holds the single instance. It is volatile so that the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile CommonApi sInstance;

    /**
     * 单例形式返回实例
     */
    public static CommonApi getInstance() {
        // The first check runs without the lock and skips it once the instance exists. The second
        // check, inside the lock, stops two threads that both saw null from each creating an
        // instance.
        if (sInstance == null) {
            synchronized (CommonApi.class) {
                if (sInstance == null) {
                    sInstance = new CommonApi();
                }
            }
        }

        return sInstance;
    }

    /**
     * 返回一个带有特定类型的Retrofit service
     */

    public static <T> T getService(Class<T> clazz) {
        // Calls getInstance on every request and builds a service proxy through the Retrofit
        // instance that the inherited getRetrofit returns for clazz. Callers must cast the raw
        // Observable to the BaseResponse type that CommonInterface declares.
        return getInstance().getRetrofit(clazz).create(clazz);
    }

    public static Observable uploadOss(String path) {
        // setMultipartBody, inherited from NetworkApi, turns the local path into the multipart
        // part named file that uploadOss expects.
        return getService(CommonInterface.class).uploadOss(setMultipartBody("file", path));
    }

    public static Observable getWxUserInfo(String code) {
        return getService(CommonInterface.class).getWxUserInfo(code);
    }

    /**
     * Despite its name, this only asks for an SMS code: the mapped endpoint is
     * expertPhoneLogin/sendMsgCode. The code is checked afterwards through expertSmsCodeLogin.
     */
    public static Observable expertPhoneLogin(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return getService(CommonInterface.class).expertPhoneLogin(map);
    }

    public static Observable getPhoneLoginRegisterCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return getService(CommonInterface.class).getPhoneLoginRegisterCode(map);
    }

    public static Observable getWxLoginRegisterBindCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return getService(CommonInterface.class).getWxLoginRegisterBindCode(map);
    }


    public static Observable bindPhoneSendCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        return getService(CommonInterface.class).bindPhoneSendCode(map);
    }

    public static Observable bindPhone(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return getService(CommonInterface.class).bindPhone(map);
    }

    public static Observable expertSmsCodeLogin(String phone, String msgCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("msgCode", msgCode);
        return getService(CommonInterface.class).expertSmsCodeLogin(map);
    }

    public static Observable phoneLoginRegister(String phone, String msgCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("msgCode", msgCode);
        return getService(CommonInterface.class).phoneLoginRegister(map);
    }

    public static Observable expertLogin(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        // The username argument is stored under the phone key, so whatever login name is passed is
        // sent as the phone form field.
        map.put("phone", username);
        map.put("password", password);
        return getService(CommonInterface.class).expertLogin(map);
    }


    public static Observable hotSearchKey(int hotCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotCount", hotCount);
        return getService(CommonInterface.class).hotSearchKey(map);
    }

    //首页文章内容
    public static Observable getArticlePage(int pageNum, int pageSize, Map<String, Object> otherMsg, boolean isDjxt, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", pageSize);

        // Caller extras are copied after pageNumber and pageSize, so an extra with the same key
        // replaces them. Entries whose value StringUtils.isEmpty judges empty are dropped rather
        // than sent as blank filters.
        if (otherMsg != null) {
            for (Map.Entry<String, Object> m : otherMsg.entrySet()) {
                if (!StringUtils.isEmpty(m.getValue()))
                    map.put(m.getKey(), m.getValue());
            }
        }

        // Sorting by dispatchTime descending is added only when isDjxt is true and type is none of
        // the four library types. For example, type videoLibrary with isDjxt true sends no
        // ordering keys, while a type outside those four with isDjxt true sends both orderByColumn
        // and isAsc.
        if (!StringUtils.toString(type).equals("lawLibrary") && !StringUtils.toString(type).equals("qALibrary") &&
                !StringUtils.toString(type).equals("videoLibrary") && !StringUtils.toString(type).equals("articleLibrary")) {
            if (isDjxt) {
                map.put("orderByColumn", "dispatchTime");
                map.put("isAsc", "desc");
            }
        }

        // This is set after the extras are copied, so for qALibrary any caller-supplied
        // isRecommend is overwritten with 0.
        if (StringUtils.toString(type).equals("qALibrary")) {
            map.put("isRecommend", "0");
        }

        // Highlighting is requested only when a non-empty keywords value survived the copy above.
        // A blank keywords extra was already dropped there, so this check fails for it.
        if (map.containsKey("keywords") && !StringUtils.isEmpty(map.get("keywords"))) {
            map.put("isHighlight", "1");
        }

        return getService(CommonInterface.class).getArticlePage(map);
    }

    //搜索大家问
    public static Observable searchAskReleaseForApp(int pageNum, Map<String, Object> otherMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        // The page size is fixed at 20 rather than taken from the caller, the same as the share,
        // collection and browse-history pages below.
        map.put("pageSize", 20);

        if (otherMsg != null) {
            for (Map.Entry<String, Object> m : otherMsg.entrySet()) {
                if (!StringUtils.isEmpty(m.getValue()))
                    map.put(m.getKey(), m.getValue());
            }
        }

        // Unlike getArticlePage, every search here forces isRecommend to 0, again overriding any
        // value in otherMsg.
        map.put("isRecommend", "0");

        if (map.containsKey("keywords") && !StringUtils.isEmpty(map.get("keywords"))) {
            map.put("isHighlight", "1");
        }
        return getService(CommonInterface.class).searchAskReleaseForApp(map);
    }

    //文章类型
    public static Observable screening(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("screening", type);
        return getService(CommonInterface.class).screening(map);
    }
    public static Observable HomeCategory() {
        Map<String, Object> map = new HashMap<>();
        map.put("screening", "category");
        // Uses the same screening endpoint as screening(type), but is fixed to the category list
        // and adds homePage 1.
        map.put("homePage",1);
        return getService(CommonInterface.class).screening(map);
    }

    //搜索地区
    public static Observable getAreaList() {
        return getService(CommonInterface.class).getAreaList();
    }

    //我的分享
    public static Observable getUserShareArticlePage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", 20);
        return getService(CommonInterface.class).getUserShareArticlePage(map);
    }

    //我的收藏
    public static Observable getUserCollectionArticlePage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", 20);
        return getService(CommonInterface.class).getUserCollectionArticlePage(map);
    }

    //浏览历史
    public static Observable getUserBrowseArticleHistoryPage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", 20);
        return getService(CommonInterface.class).getUserBrowseArticleHistoryPage(map);
    }

    //推荐视频
    public static Observable getVideoData(int pageNum, String keywords) {

        // An empty result, the default passed here, selects the branch below that sends no userId.
        String userId = SaveUtils.getString("userId","");

        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
            // The user id also serves as the seed value, so one user sends the same seed on every
            // page. Requests without a stored id all send seed 1.
            map.put("seed", userId);
        } else {
            map.put("seed", "1");
        }
        // isHighlight is always sent here: 1 with non-empty keywords and 0 otherwise. The article
        // searches above only add it when keywords are present.
        if (!StringUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
            map.put("isHighlight", "1");
        } else {
            map.put("isHighlight", "0");
        }
        return getService(CommonInterface.class).videoData(map);
    }


    public static Observable getExpertInfo(String expertId) {

        String userId = SaveUtils.getString("userId","");

        Map<String, Object> map = new HashMap<>();

        // userId goes only into the query string and the expert id is the path segment, so a
        // request without a stored user still reaches the same endpoint.
        if (!StringUtils.isEmpty(userId))
            map.put("userId", userId);

        return getService(CommonInterface.class).getExpertInfo(expertId, map);
    }

    //关注
    public static Observable expertFocus(String expertId) {
        return getService(CommonInterface.class).expertFocus(expertId);
    }

    //浏览记录
    public static Observable userBrowseArticleAction(String articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // This endpoint takes a JSON body, so the map is turned into a Gson JsonObject.
        // addShareArticle below sends the same articleId as a form field instead.
        return getService(CommonInterface.class).userBrowseArticleAction(GsonUtils.getJsonObject(map));
    }

    //分享
    public static Observable addShareArticle(String articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        return getService(CommonInterface.class).addShareArticle(map);
    }

    // todo  下面是聊天用的 -----------------------------------------------------------------------

    //开启机器人会话
    public static Observable chatToRobot() {
        return getService(CommonInterface.class).chatToRobot();
    }

    //人工坐席
    public static Observable supportStaffV2(String workOrderId) {
        // A non-empty workOrderId selects the path variant of supportStaffV2; otherwise the
        // variant without an id is called.
        if (!StringUtils.isEmpty(workOrderId))
            return getService(CommonInterface.class).supportStaffV2(workOrderId);
        else
            return getService(CommonInterface.class).supportStaffV2();
    }

    //建立专家聊天
    public static Observable expertV2(String expertId) {
        return getService(CommonInterface.class).expertV2(expertId);
    }

    //关闭会话
    public static Observable closeWorkOrder(String workOrderId) {
        return getService(CommonInterface.class).closeWorkOrder(workOrderId);
    }

    //客服线上 关闭会话
    public static Observable feedbackAndCloseWorkOrder(String workOrderId, int isSolve) {
        Map<String, Object> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("isSolve", isSolve);
        // Both values travel in one JSON body, not in the path as with closeWorkOrder.
        return getService(CommonInterface.class).feedbackAndCloseWorkOrder(GsonUtils.getJsonObject(map));
    }

    //获取专家聊天数据
    public static Observable getExpertChatInfo(String workOrderId) {
        return getService(CommonInterface.class).getExpertChatInfo(workOrderId);
    }

    //获取消息
    public static Observable getRecent(int pageNum, String sccUserName) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNum);
        map.put("pageSize", 10);
        // Pages hold 10 entries, and sccUserName is added only when non-empty.
        if (!StringUtils.isEmpty(sccUserName))
            map.put("sccUserName", sccUserName);
        return getService(CommonInterface.class).getRecent(map);
    }

    //消息已读
    public static Observable readMsg(String workOrderId, String expertId) {
        return getService(CommonInterface.class).readMsg(workOrderId, expertId);
    }

    //转人工
    public static Observable chooseCustomer(String workOrderId) {
        return getService(CommonInterface.class).chooseCustomer(workOrderId);
    }

    public static Observable receiveFeedback(String workOrderId) {
        return getService(CommonInterface.class).receiveFeedback(workOrderId);
    }

    // todo  chooseExpert 转接专家    chooseChat 转接其他用户---------------------------------------------------------------------------------
    public static Observable chooseExpert(String expertId) {
        return getService(CommonInterface.class).chooseExpert(expertId);
    }

    public static Observable chooseChat(String workOrderId, String expertId) {
        return getService(CommonInterface.class).chooseChat(workOrderId, expertId);
    }


    public static Observable researchField() {
        return getService(CommonInterface.class).researchField();
    }

    //获取首页最新法规数据
    public static Observable InformationArticle(int number) {
        return getService(CommonInterface.class).InformationArticle(number);
    }

    //    后台设置
    public static Observable getAboutSetting(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("settingName", type);
        return getService(CommonInterface.class).getAboutSetting(map);
    }

    //  注销账号   -------------------------------------------------------------
    public static Observable canceledAccount() {
        return getService(CommonInterface.class).canceledAccount();
    }

    public static Observable feedBack(String workOrderId, String robotMessageId, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("workOrderId", workOrderId);
        map.put("robotMessageId", robotMessageId);
        // The title argument is sent under the feedBack key, alongside the work order and robot
        // message ids.
        map.put("feedBack", title);
        return getService(CommonInterface.class).feedBack(GsonUtils.getJsonObject(map));
    }

    public static Observable editCommonUser(String name, String headImg) {
        Map<String, Object> map = new HashMap<>();
        // Only non-empty fields are put, so passing just a name sends no avatar key. headImg is
        // sent under the avatar key. With both arguments empty, the map handed to GsonUtils is
        // empty.
        if (!StringUtils.isEmpty(name))
            map.put("name", name);
        if (!StringUtils.isEmpty(headImg))
            map.put("avatar", headImg);
        return getService(CommonInterface.class).editCommonUser(GsonUtils.getJsonObject(map));
    }

    /**
     * 多坐席接口
     */
    //判断客服是否需要短信回访
    public static Observable checkSendSmsToCustomer(String workOrderId) {
        return getService(CommonInterface.class).checkSendSmsToCustomer(workOrderId);
    }

    //判断是否需要客服回访
    public static Observable checkInviteFeedback(String workOrderId) {
        return getService(CommonInterface.class).checkInviteFeedback(workOrderId);
    }

    //客服短信回访
    public static Observable sendSmsToCustomer(String workOrderId) {
        return getService(CommonInterface.class).sendSmsToCustomer(workOrderId);
    }

    //用户回访
    public static Observable inviteFeedback(String workOrderId) {
        return getService(CommonInterface.class).inviteFeedback(workOrderId);
    }

    //app升级
    public static Observable getVersion() {
        return getService(CommonInterface.class).getVersion();
    }

    //请求权限
    public static Observable requestVipRightsType(String vipRightsType, String expertId) {
        // A non-empty expertId selects the two-segment checkRights path; otherwise only the rights
        // type is sent.
        if (!StringUtils.isEmpty(expertId))
            return getService(CommonInterface.class).requestVipRightsTypeWithExpertId(vipRightsType,expertId);
        else
            return getService(CommonInterface.class).requestVipRightsType(vipRightsType);
    }

    public static Observable getWeiCourseInfo() {
        return getService(CommonInterface.class).getWeiCourseInfo();
    }

    //查询可以预约的日期
    public static Observable queryEnableReserveTime() {
        return getService(CommonInterface.class).queryEnableReserveTime();
    }
}
