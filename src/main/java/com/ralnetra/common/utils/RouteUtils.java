/*
 * Holds the ARouter path strings that TaxJumpUtils passes to ARouter.build to open activities or
 * obtain fragments across modules. Each value has two segments, and ARouter takes the first
 * segment as the route group, so "/mine/LoginAct" belongs to group "mine". A value must equal the
 * path registered by its target page, or navigation finds no route.
 */
package com.ralnetra.common.utils;

/**
 * 描述 路由统一管理类
 */
public class RouteUtils {
    /**
     * ====================app 模块=========================
     */
    public static final String MAIN_ACT = "/app/TaxMainActivity";                    //主界面

    /**
     * ====================rule 模块=========================
     */
    public static final String RULE_CONTENT_FRAGMENT = "/rule/RuleContentFragment";           //政策法规
    /**
     * toRuleSearchAct starts this page with a Bundle the caller supplies. The result page on the
     * next line is reached through toSearchResultAct.
     */
    public static final String RULE_SEARCH_ACTIVITY = "/rule/searchActivity";               //搜索页面
    public static final String RULE_SEARCH_RESULT_ACTIVITY = "/rule/searchResultActivity";         //搜索结果页面

    /**
     * ====================video 模块=========================
     */
    public static final String VIDEO_FEATURED_VIDEO_FRAG = "/video/FeaturedVideoFrag";                //精彩视频（管理界面）
    /**
     * Fragment routes such as this one are not started. getSearchVideoFrag resolves this one to a
     * Fragment instance through getFragmentRouter, and getFeaturedVideoFrag does the same for the
     * route above.
     */
    public static final String VIDEO_SEARCH_VIDEO_FRAG = "/video/SearchVideoFrag";                  //精彩视频（视频搜索）
    public static final String VIDEO_SEARCH_ACTIVITY = "/video/VideoSearchActivity";                //视频搜索
    public static final String VIDEO_SEARCH_RESULT_ACTIVITY = "/video/VideoSearchResultActivity";          //视频搜索结果
    public static final String VIDEO_VIDEO_DETAIL_ACT = "/video/VideoDetailAct";                   //视频详情
    /**
     * toExpertAct opens this page with the caller's position stored under the key "mPosition".
     */
    public static final String VIDEO_EXPERT_ACT = "/video/ExpertListAct";                        //问题列表页面

    /**
     * ====================mine 模块=========================
     */
    public static final String MINE_LOGIN_ACT = "/mine/LoginAct";                        //登录
    public static final String MINE_COLLECT_ACT = "/mine/MyCollectAct";                    //我的收藏
    public static final String MINE_CHAT_SEARCH_ARTICLE_ACT = "/mine/ChatSearchArticleAct";        //咨询聊天搜索文章
    public static final String MINE_OTHER_INFO_ACT = "/mine/OtherInfoAct";                      //完善资料
    public static final String MINE_VIP_DETAIL_ACT = "/mine/VipDetailAct";                     //vip 详情
    public static final String MINE_VIP_LIST_ACT = "/mine/VipListAct";                       //vip 列表
    public static final String MINE_OPINION_ACT = "/mine/OpinionAct";                        //意见反馈
    /**
     * toAdvisoryLogAct chooses between this page and MINE_EXPERT_ADVISORY_LOG_ACT based on the
     * saved user's type. Only this user page receives a "position" extra.
     */
    public static final String MINE_USER_ADVISORY_LOG_ACT = "/mine/UserAdvisoryLogAct";             //咨询记录
    public static final String MINE_VIP_DESCRIPTION_ACT = "/mine/VipDescriptionAct";             //vip介绍页面
    public static final String MINE_TAX_EXPERT_ADVISORY_ACT = "/mine/TaxExpertAdvisoryAct";            //咨询税务专家
    /**
     * toMyOrderAct opens this page with its mode under "position" and its service type under
     * "rightsType".
     */
    public static final String MINE_MY_ORDER_ACT = "/mine/MyOrderAct";                       //我的续费&&咨询服务预约
    public static final String MINE_SERVICE_REGISTRATION_ACT = "/mine/ServiceRegistrationAct";         //服务登记
    public static final String MINE_INVOICE_MANAGEMENT_ACT = "/mine/InvoiceManagementAct";          //发票管理
    public static final String MINE_INVOICE_LOG_ACT = "/mine/InvoiceLogAct";                     //发票记录
    public static final String MINE_INVOICE_APPLY_ACT = "/mine/InvoiceApplyAct";                   //申请开票
    public static final String MINE_PAY_ORDER_ACT = "/mine/PayOrderAct";                       //支付订单
    /**
     * Both login routes are opened with a boolean under "isToMain": this one through
     * toExpertLoginAct, and MINE_LOGIN_ACT through toLoginAct.
     */
    public static final String MINE_EXPERT_LOGIN_ACT = "/mine/ExpertLoginAct";                     //专家登录
    /**
     * getExpertInfoFrag resolves this route as a Fragment. The path "/mine/ExpertInfoFrag", not
     * the constant's name, decides which page is found.
     */
    public static final String MINE_OTHER_INFO_FRAG = "/mine/ExpertInfoFrag";                     //专家其他资料
    public static final String MINE_EXPERT_ADVISORY_LOG_ACT = "/mine/ExpertAdvisoryLogAct";            //专家工作台
    /**
     * ====================question 模块=========================
     */
    public static final String QUESTION_ADVISORY_ACT = "/question/AdvisoryAct";                     //咨询中心
    /**
     * The chat routes take whatever Bundle the caller builds, and TaxJumpUtils adds no keys of its
     * own for them.
     */
    public static final String QUESTION_EXPERT_CHAT_ACT = "/question/ExpertClientToUserChatAct";           //专家与用户聊天
    public static final String QUESTION_USER_EXPERT_CHAT_ACT = "/question/UserClientToExpertChatAct";          //用户与专家聊天
    public static final String QUESTION_CUSTOMER_CHAT_ACT = "/question/UserClientToCustomerChatAct";         //咨询官方
    /**
     * ====================common 模块=========================
     */
    public static final String COMMON_WEB_ACT = "/common/webAct";
    /**
     * Both toWeb overloads target COMMON_WEB_ACT above. toPrivacyWeb uses this route and toTbs
     * uses COMMON_TBS_ACT, and each sends "web_url" and "web_title" extras.
     */
    public static final String COMMON_SYS_WEB_ACT = "/common/SysWebAct";                  //系统webView
    public static final String COMMON_TBS_ACT = "/common/TbsReaderAct";                  //tbs
}
