/*
 * Opens app pages and fetches fragments by route path through ARouter, so callers need no
 * compile-time reference to page classes. Five primitive methods build a Postcard from a
 * RouteUtils path, optionally attach a Bundle and call navigation(). The named helpers below do
 * one of three things: forward a caller's Bundle, pack their own arguments into a new Bundle under
 * fixed keys, or pass no extras. Only startActivityForResult passes an explicit Activity, the
 * current one from AppManager; the other calls let ARouter supply its context.
 */
package com.ralnetra.common.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnetra.common.entity.UserInfo;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.util.SaveUtils;

/**
 * 描述 页面跳转统一管理类
 */
public class TaxJumpUtils {
    /**
     * 页面跳转(带参数)
     */
    public static void startActivityRouter(String router, Bundle bundle) {
        // A null Bundle is skipped rather than attached, so callers may pass null when there are
        // no extras.
        Postcard path = ARouter.getInstance().build(router);
        if (bundle != null) {
            path.with(bundle);
        }
        path.navigation();
    }

    public static void startActivityRouter(String router) {
        Postcard path = ARouter.getInstance().build(router);
        path.navigation();
    }

    /**
     * 带请求码页面跳转
     */
    public static void startActivityForResult(String router, Bundle bundle, int requestCode) {
        Postcard path = ARouter.getInstance().build(router);
        if (bundle != null) {
            path.with(bundle);
        }
        // The page is started from AppManager's current activity, so onActivityResult with
        // requestCode arrives in whichever activity is on top at call time.
        path.navigation(AppManager.getAppManager().currentActivity(), requestCode);
    }

    public static Fragment getFragmentRouter(String router, Bundle bundle) {
        Postcard path = ARouter.getInstance().build(router);
        // The Bundle is handed to with() as given, and the returned Object is cast to Fragment.
        // For a fragment route, ARouter creates a new instance and sets the Bundle as its
        // arguments, so each call yields a fresh fragment.
        return (Fragment) path.with(bundle).navigation();
    }

    public static Fragment getFragmentRouter(String router) {
        Postcard path = ARouter.getInstance().build(router);
        // When no route matches, navigation() returns null, and so does this method.
        return (Fragment) path.navigation();
    }

    /**
     * 主页
     */
    public static void toMainAct() {
        startActivityRouter(RouteUtils.MAIN_ACT);
    }

    /**
     * 搜索页面
     */
    public static void toRuleSearchAct(Bundle bundle) {
        startActivityRouter(RouteUtils.RULE_SEARCH_ACTIVITY, bundle);
    }

    /**
     * 视频搜索页面
     */
    public static void toVideoSearchAct() {
        startActivityRouter(RouteUtils.VIDEO_SEARCH_ACTIVITY);
    }

    /**
     * 视频搜索结果页
     */
    public static void toVideoResultAct(Bundle bundle) {
        startActivityRouter(RouteUtils.VIDEO_SEARCH_RESULT_ACTIVITY, bundle);
    }

    /**
     * 搜索结果页
     */
    public static void toSearchResultAct(Bundle bundle) {
        startActivityRouter(RouteUtils.RULE_SEARCH_RESULT_ACTIVITY, bundle);
    }

    /**
     * 视频详情
     */
    public static void toVideoDetailAct(Bundle bundle) {
        startActivityRouter(RouteUtils.VIDEO_VIDEO_DETAIL_ACT, bundle);
    }

    /**
     * 问题列表
     */
    public static void toExpertAct(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("mPosition", position);
        // The position goes under "mPosition", a different key from the "position" used by
        // toAdvisoryLogAct and toMyOrderAct.
        startActivityRouter(RouteUtils.VIDEO_EXPERT_ACT, bundle);
    }

    /**
     * 政策法规
     */
    public static Fragment getRuleContentFragment() {
        return getFragmentRouter(RouteUtils.RULE_CONTENT_FRAGMENT);
    }

    /**
     * 精彩视频
     */
    public static Fragment getFeaturedVideoFrag() {
        return getFragmentRouter(RouteUtils.VIDEO_FEATURED_VIDEO_FRAG);
    }

    /**
     * 搜索视频
     */
    public static Fragment getSearchVideoFrag() {
        return getFragmentRouter(RouteUtils.VIDEO_SEARCH_VIDEO_FRAG);
    }

    /**
     * 其他资料
     */
    public static Fragment getExpertInfoFrag() {
        return getFragmentRouter(RouteUtils.MINE_OTHER_INFO_FRAG);
    }

    /**
     * 登录
     */
    public static void toLoginAct(boolean isToMain) {
        Bundle bundle = new Bundle();
        // For example, toLoginAct(true) sends isToMain=true. toExpertLoginAct uses the same key
        // for the expert login route.
        bundle.putBoolean("isToMain", isToMain);
        startActivityRouter(RouteUtils.MINE_LOGIN_ACT, bundle);
    }

    /**
     * 专家登录
     */
    public static void toExpertLoginAct(boolean isToMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToMain", isToMain);
        startActivityRouter(RouteUtils.MINE_EXPERT_LOGIN_ACT, bundle);
    }

    /**
     * 我的收藏
     */
    public static void toMyCollectAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_COLLECT_ACT, bundle);
    }

    /**
     * 咨询聊天 搜索 文章
     */
    public static void toChatSearchArticleAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_CHAT_SEARCH_ARTICLE_ACT, bundle);
    }

    /**
     * 其他资料
     */
    public static void toOtherInfoAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_OTHER_INFO_ACT, bundle);
    }

    /**
     * Vip 详情
     */
    public static void toVipDetailAct() {
        startActivityRouter(RouteUtils.MINE_VIP_DETAIL_ACT);
    }

    /**
     * Vip 列表
     */
    public static void toVipListAct() {
        startActivityRouter(RouteUtils.MINE_VIP_LIST_ACT);
    }

    /**
     * 意见反馈
     */
    public static void toOpinionAct() {
        startActivityRouter(RouteUtils.MINE_OPINION_ACT);
    }

    /**
     * 咨询记录
     */
    public static void toAdvisoryLogAct(int position) {
        // The user object is read back from SaveUtils under "userInfo". When nothing is saved, a
        // fresh UserInfo is used so getType() can be called without a null check.
        UserInfo userInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if (userInfo == null) userInfo = new UserInfo();
        // Only the exact string "1" selects the expert page, which gets no extras. For example,
        // type "1" opens MINE_EXPERT_ADVISORY_LOG_ACT, while any other type with position 2 opens
        // MINE_USER_ADVISORY_LOG_ACT carrying position=2.
        if ("1".equals(userInfo.getType())) {
            //专家
            startActivityRouter(RouteUtils.MINE_EXPERT_ADVISORY_LOG_ACT);
        } else {
            //用户
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            startActivityRouter(RouteUtils.MINE_USER_ADVISORY_LOG_ACT, bundle);
        }
    }

    /**
     * Vip 介绍
     */
    public static void toVipDescriptionAct() {
        startActivityRouter(RouteUtils.MINE_VIP_DESCRIPTION_ACT);
    }

    /**
     * 咨询中心
     */
    public static void toAdvisoryAct() {
        startActivityRouter(RouteUtils.QUESTION_ADVISORY_ACT);
    }

    /**
     * 专家与用户聊天
     */
    public static void toExpertChatAct(Bundle bundle) {
        startActivityRouter(RouteUtils.QUESTION_EXPERT_CHAT_ACT, bundle);
    }

    /**
     * 用户与专家聊天
     */
    public static void toUserExpertChatAct(Bundle bundle) {
        startActivityRouter(RouteUtils.QUESTION_USER_EXPERT_CHAT_ACT, bundle);
    }

    /**
     * 客服聊天
     */
    public static void toCustomerChatAct(Bundle bundle) {
        startActivityRouter(RouteUtils.QUESTION_CUSTOMER_CHAT_ACT, bundle);
    }

    /**
     * 政策法规文章
     */
    public static void toWeb(String url, String sectionId, String title, String shareTip, String shareImg, String articleTitle) {
        Bundle bundle = new Bundle();
        // This overload fills the article fields: sectionId goes under "web_id", articleTitle
        // under "web_data", and the share text and image under their own keys. The share-button
        // flag is not set here.
        bundle.putString("web_url", url);
        bundle.putString("web_id", sectionId);
        bundle.putString("web_title", title);
        bundle.putString("web_share_tip", shareTip);
        bundle.putString("web_share_IMG", shareImg);
        bundle.putString("web_data", articleTitle);
        startActivityRouter(RouteUtils.COMMON_WEB_ACT, bundle);
    }

    /**
     * 区域图跳转
     */
    public static void toWeb(String url, String title, boolean isShare) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        // This overload sends no id or share text, only the URL, the title and the "web_share_btn"
        // flag.
        bundle.putBoolean("web_share_btn", isShare);
        startActivityRouter(RouteUtils.COMMON_WEB_ACT, bundle);
    }

    /**
     * 隐私政策
     */
    public static void toPrivacyWeb(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        // Uses the same "web_url" and "web_title" keys as toWeb, but is routed to
        // COMMON_SYS_WEB_ACT instead.
        startActivityRouter(RouteUtils.COMMON_SYS_WEB_ACT, bundle);
    }

    /**
     * Tbs pdf
     */
    public static void toTbs(String url,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("web_title", title);
        // The TBS page receives the document location under "web_url", the same key the web routes
        // use.
        startActivityRouter(RouteUtils.COMMON_TBS_ACT, bundle);
    }

    /**
     * 咨询税务专家
     */
    public static void toTaxExpertAdvisoryAct(String serviceType) {
        Bundle bundle = new Bundle();
        startActivityRouter(RouteUtils.MINE_TAX_EXPERT_ADVISORY_ACT, bundle);
    }

    /**
     * 我的续费&预约
     */
    public static void toMyOrderAct(int mode, String serviceType) {
        Bundle bundle = new Bundle();
        // For example, toMyOrderAct(1, s) sends position=1 and rightsType=s.
        bundle.putInt("position", mode);
        bundle.putString("rightsType", serviceType);
        startActivityRouter(RouteUtils.MINE_MY_ORDER_ACT, bundle);
    }

    /**
     * 服务登记
     */
    public static void toServiceRegistrationAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_SERVICE_REGISTRATION_ACT, bundle);
    }

    /**
     * 发票管理
     */
    public static void toInvoiceManagementAct() {
        startActivityRouter(RouteUtils.MINE_INVOICE_MANAGEMENT_ACT);
    }

    /**
     * 发票记录
     */
    public static void toInvoiceLogAct() {
        startActivityRouter(RouteUtils.MINE_INVOICE_LOG_ACT);
    }

    /**
     * 申请开票
     */
    public static void toInvoiceApplyAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_INVOICE_APPLY_ACT, bundle);
    }

    /**
     * 支付订单
     */
    public static void toPayOrderAct(Bundle bundle) {
        startActivityRouter(RouteUtils.MINE_PAY_ORDER_ACT, bundle);
    }


}
