/*
 * Builds the home screen: a tabbed pager, an ad banner carousel, a single promo image, hot-search
 * labels, category and expert-tax grids, and an article list. initData sizes the banner, sets up
 * the list layout managers and starts five independent network loads, and each load's callback
 * shows or hides its own section. initViewObservable wires the clicks and the toolbar colour.
 * Banner items and the promo image both go through toJump, which reads the entity's forward type
 * and then opens a web page, launches a mini program, posts a Messenger event, or runs a login
 * check before opening a web page with the saved token. When the fragment becomes visible again it
 * reloads the grids and the hot-search labels, and it keeps the grid request's Disposable so a
 * reload or onDestroy can cancel the run still in flight.
 */
package com.ralnetra.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.BannerEntity;
import com.ralnetra.common.entity.CheckRuleModel;
import com.ralnetra.common.entity.HomeDataEntity;
import com.ralnetra.common.entity.HotKeyEntity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.AppBarStateChangeListener;
import com.ralnetra.common.widget.LabelsView;
import com.ralnetra.home.BR;
import com.ralnetra.home.R;
import com.ralnetra.home.adapter.AdBannerAdapter;
import com.ralnetra.home.adapter.ExpertTaxAdapter;
import com.ralnetra.home.adapter.HomeClassifyAdapter;
import com.ralnetra.home.adapter.HomeInformationAdapter;
import com.ralnetra.home.adapter.HomePagerAdapter;
import com.ralnetra.home.api.HomeApi;
import com.ralnetra.home.databinding.FragHomeBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.BaseResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.dialog.CustomDialog;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the banner adapter's click listener: setAdData registers this fragment, so a tapped
 * banner item reaches bannerClickListener and then toJump.
 */
public class HomeFragment extends BaseFragment<FragHomeBinding, BaseViewModel> implements AdBannerAdapter.OnBannerItemClickListener {


    /**
     * Holds the tab titles for the pager. initData appends to this list and must fill it before
     * HomePagerAdapter is built from it.
     */
    private List<String> mDataList = new ArrayList<>();

    private HomePagerAdapter pagerAdapter;
    private AdBannerAdapter adBannerAdapter;
    private HomeInformationAdapter informationAdapter;
    private HomeClassifyAdapter classifyAdapter;
    private ExpertTaxAdapter taxAdapter;

    /**
     * Every screening run replaces both lists in onSubscribe. Adapters built by an earlier run
     * keep the lists they were given.
     */
    private List<SccTypeTable> categoryList = new ArrayList<>();
    private List<SccTypeTable> expertTaxList = new ArrayList<>();


    private UserInfo mUserInfo;
    private TipDialog tipDialog;
    private BannerEntity mBannerEntity;
    /**
     * Holds the subscription of the latest screening run. It is disposed when a new run starts and
     * in onDestroy.
     */
    private Disposable screeningDisposable;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        return getDataBinding().mCoordinatorLayout;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // With a null bundle the rule search opens without a keyword. The label click below passes
        // the tapped keyword instead.
        getDataBinding().searchView.setOnClickListener(v -> {
            TaxJumpUtils.toRuleSearchAct(null);
        });

        getDataBinding().moreIv.setOnClickListener(view -> {
            // Uses the same event token as forward type 3 in toJump, but with a fixed rule id
            // instead of the entity's forwardUrl.
            Messenger.getDefault().send(new CheckRuleModel("fbe4a3d3b48744c0872f53f6f2e50fb2", ""), "CheckHomeRuleModel");
        });

        getDataBinding().moreExpertAdviceIv.setOnClickListener(v -> {
            TaxJumpUtils.toExpertAct(0);
        });

        getDataBinding().mLabelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // homeHotSearchKey fills the labels with String keywords, so a String here is the
                // keyword to search for.
                if (data instanceof String) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", (String) data);
                    TaxJumpUtils.toRuleSearchAct(bundle);
                }
            }
        });

        getDataBinding().mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Intermediate states between expanded and collapsed match neither branch, so the
                // toolbar keeps its last colour while scrolling.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    getDataBinding().mToolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.translucent));
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    getDataBinding().mToolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
            }
        });

        // mBannerEntity is set only after getWeiCourseInfo receives an image URL. Before that it
        // is null and toJump returns at once.
        getDataBinding().adIv.setOnClickListener(v -> {
            toJump(mBannerEntity);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The user info is read once per initData. getScreening's onComplete uses it to decide
        // whether the expert-tax section can appear.
        mUserInfo = SaveUtils.getObj("userInfo", UserInfo.class);

        // Three tab titles, one per pager page, which matches the offscreen limit set below.
        mDataList.add("推荐");
        mDataList.add("最热");
        mDataList.add("最新");
        // The banner is sized as full screen width minus 30dp at a 3:1 ratio. For example, a
        // 1080px screen where dip2px gives 90 yields a width of 990 and a height of 330.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getDataBinding().mBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 30);
        layoutParams.height = layoutParams.width / 3;
        getDataBinding().mBanner.setLayoutParams(layoutParams);

        getDataBinding().informationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The category grid uses four columns. The expert-tax grid below uses three columns with
        // 10dp spacing, including the edges.
        getDataBinding().classifyRv.setLayoutManager(new GridLayoutManager(getContext(), 4));

        getDataBinding().taxRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getDataBinding().taxRv.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 10), true));
        // These loads are asynchronous, so the pager below is set up before any of their callbacks
        // run.
        getScreening();
        carouselList();
        getWeiCourseInfo();
        homeHotSearchKey();
        InformationArticle();

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), mDataList);
        getDataBinding().mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three tabs keeps every page alive, so switching tabs does not rebuild
        // them.
        getDataBinding().mViewPager.setOffscreenPageLimit(3);
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);
    }

    /**
     * Counts the responses received in the current screening run. A value of 0 means the next item
     * belongs to the category request; any later value sends the item to the expert-tax list.
     */
    int screeningResponses = 0;

    /**
     * concatArrayDelayError subscribes to the category request first and the expert-tax request
     * only after it finishes. That order is what lets the counter route results. A failed request
     * is answered as a response without data, so the counter still advances and onComplete shows
     * what the other request returned.
     */
    private void getScreening() {
        // Scheduling and error recovery are applied to each request before the concat. A failure
        // in one therefore still lets the other run, and each result arrives on the main thread in
        // subscription order.
        Observable.concatArrayDelayError(CommonApi.HomeCategory().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(new BaseResponse()),
                CommonApi.screening("expertTax").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(new BaseResponse()))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A rerun from onHiddenChanged disposes the earlier chain, so that chain's
                        // late items cannot land in the lists or counter just reset below.
                        if (screeningDisposable != null) {
                            screeningDisposable.dispose();
                        }
                        screeningDisposable = d;
                        categoryList = new ArrayList<>();
                        expertTaxList = new ArrayList<>();
                        screeningResponses = 0;
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof BaseResponse) {
                            BaseResponse response = (BaseResponse) o;
                            if (response.getData() == null) {
                                // The counter still advances for responses whose data is null.
                                screeningResponses++;
                                return;
                            }
                            Object data = response.getData();
                            // Example: the category request returns eight items while the counter
                            // is 0, so they go to categoryList. The expert-tax request then
                            // returns an empty list, nothing is added, and the counter ends at 2.
                            if (data instanceof List) {
                                List reponseList = (List) data;
                                if (!reponseList.isEmpty()) {
                                    if (screeningResponses == 0) {
                                        categoryList.addAll(reponseList);
                                    } else {
                                        expertTaxList.addAll(reponseList);
                                    }
                                }
                            }
                        }
                        // Data that is not a list, and empty lists, also advance the counter. The
                        // position of a response, not its content, decides which list a later
                        // response fills.
                        screeningResponses++;
                    }

                    // onErrorReturnItem converts errors from either request into items, so
                    // failures reach onNext rather than this method.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        showContent();
                        // Users whose type is "1" never see the expert-tax section, whatever data
                        // arrived. For other users it appears only when the list is non-empty.
                        if (mUserInfo != null && mUserInfo.getType().equals("1")) {
                            getDataBinding().taxView.setVisibility(View.GONE);
                        } else {
                            getDataBinding().taxView.setVisibility(View.VISIBLE);
                            if (expertTaxList == null || expertTaxList.isEmpty()) {
                                getDataBinding().taxView.setVisibility(View.GONE);
                            } else {
                                getDataBinding().taxView.setVisibility(View.VISIBLE);
                                taxAdapter = new ExpertTaxAdapter(getContext(), expertTaxList);
                                getDataBinding().taxRv.setAdapter(taxAdapter);
                            }
                        }
                        // When no categories arrived, classifyRv keeps whatever adapter an earlier
                        // run gave it.
                        if (categoryList != null && !categoryList.isEmpty()) {
                            classifyAdapter = new HomeClassifyAdapter(getContext(), categoryList);
                            getDataBinding().classifyRv.setAdapter(classifyAdapter);
                        }
                    }
                });
    }

    /**
     * Banner results go to setAdData. Errors are ignored, so the banner keeps its previous
     * visibility and items.
     */
    public void carouselList() {
        HomeApi.carouselList().compose(HomeApi.getInstance().applySchedulers(this,
                new BaseObserver<List<BannerEntity>>() {
                    @Override
                    public void onResult(List<BannerEntity> bannerEntities, String... msg) {
                        setAdData(bannerEntities);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    /**
     * The first non-empty list creates the adapter and registers this fragment as its listener.
     * Later lists reuse the adapter through setDatas and a full refresh. A null or empty list
     * hides the banner.
     */
    private void setAdData(List<BannerEntity> list) {
        if (list != null && !list.isEmpty()) {
            getDataBinding().mBanner.setVisibility(View.VISIBLE);
            if (adBannerAdapter == null) {
                adBannerAdapter = new AdBannerAdapter(getContext(), list);
                adBannerAdapter.setListener(this);
                getDataBinding().mBanner.setAdapter(adBannerAdapter);
            } else {
                adBannerAdapter.setDatas(list);
                adBannerAdapter.notifyDataSetChanged();
            }
        } else {
            getDataBinding().mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the grids and the hot-search labels reload when the fragment is shown again. The
        // banner, the promo image and the articles load only in initData.
        if (!hidden) {
            getScreening();
            homeHotSearchKey();
        }
    }

    public void homeHotSearchKey() {
        CommonApi.hotSearchKey(5).compose(CommonApi.getInstance().applySchedulers(this,
                new BaseObserver<List<HotKeyEntity>>() {
                    @Override
                    public void onResult(List<HotKeyEntity> hotSearchKeyEntities, String... msg) {
                        // A null result leaves the current labels untouched. An empty list sets an
                        // empty label set.
                        if (hotSearchKeyEntities == null) {
                            return;
                        }
                        List<String> labelEntities = new ArrayList<>();
                        // Takes only the keyword from each entity, in order, so a label's position
                        // matches its entity.
                        for (int i = 0; i < hotSearchKeyEntities.size(); i++) {
                            labelEntities.add(hotSearchKeyEntities.get(i).getKeyword());
                        }
                        getDataBinding().mLabelsView.setLabels(labelEntities, new LabelsView.LabelTextProvider<String>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, String data) {
                                // Looks the text up by position in labelEntities, which holds the
                                // same keyword as data.
                                return labelEntities.get(position);
                            }

                            @Override
                            public int getLabelTextColor(int position, String data) {
                                return Color.parseColor("#FFF36B");
                            }

                            @Override
                            public String getLabelBackgroundColor(TextView label, int position, String data) {
                                // "#00000000" has zero alpha, so the label background and stroke
                                // are fully transparent and only the coloured text shows.
                                return "#00000000";
                            }

                            @Override
                            public String getLabelStrokeColor(TextView label, int position, String data) {
                                return "#00000000";
                            }

                            @Override
                            public int getRadius(TextView label, int position, String data) {
                                return 10;
                            }
                        });

                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }));

    }

    /**
     * Requests five articles. An empty or null result hides the section, and each non-empty result
     * gets a new adapter.
     */
    public void InformationArticle() {
        CommonApi.InformationArticle(5).compose(CommonApi.getInstance().applySchedulers(this,
                new BaseObserver<List<HomeDataEntity>>() {
                    @Override
                    public void onResult(List<HomeDataEntity> homeDataEntities, String... msg) {
                        if (homeDataEntities == null || homeDataEntities.isEmpty()) {
                            getDataBinding().informationView.setVisibility(View.GONE);
                        } else {
                            getDataBinding().informationView.setVisibility(View.VISIBLE);
                            informationAdapter = new HomeInformationAdapter(getContext(), homeDataEntities);
                            getDataBinding().informationRv.setAdapter(informationAdapter);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    public void getWeiCourseInfo() {
        CommonApi.getWeiCourseInfo().compose(
                CommonApi.getInstance().applySchedulers(this, new BaseObserver<BannerEntity>() {
                    @Override
                    public void onResult(BannerEntity httpResponse, String... msg) {
                        // When there is no image URL the promo is hidden and mBannerEntity is not
                        // updated, so it keeps any entity from an earlier result.
                        if (httpResponse == null || StringUtils.isEmpty(httpResponse.getImageUrl())) {
                            getDataBinding().adView.setVisibility(View.GONE);
                        } else {
                            mBannerEntity = httpResponse;
                            getDataBinding().adView.setVisibility(View.VISIBLE);
                            GlideUtil.loadRoundedCorners(mBannerEntity.getImageUrl(), ScreenUtils.dip2px(getContext(), 5), getDataBinding().adIv);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                })
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video playback along with the fragment. onDestroy below releases all videos and
        // cancels the screening run.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (screeningDisposable != null) {
            screeningDisposable.dispose();
        }
    }

    @Override
    public void bannerClickListener(BannerEntity entity) {
        toJump(entity);
    }


    /**
     * Acts only when isForward is "Y". Any other value, and any forward type not listed below,
     * does nothing. Example: type "4" opens forwardUrl directly, with the entity's name as the
     * title or a default title when the name is empty.
     */
    private void toJump(BannerEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getIsForward().equals("Y")) {

            if (entity.getForwardType().equals("1") || entity.getForwardType().equals("7")
                    || entity.getForwardType().equals("8")
                    || entity.getForwardType().equals("9")
                    || entity.getForwardType().equals("10")) {
                // For these types forwardUrl is an article id: it goes into the page URL next to
                // the saved token and is also passed as the second argument.
                TaxJumpUtils.toWeb("https://h5.example/wap/article/detail?preview=app&id=" + entity.getForwardUrl() + "&token=" + SaveUtils.getString("token")
                        , entity.getForwardUrl(), TextUtils.isEmpty(entity.getName()) ? "文章详情" : entity.getName(), " ", "", null);
            } else if (entity.getForwardType().equals("2")) {
                toXcx();
            } else if (entity.getForwardType().equals("3")) {
                Messenger.getDefault().send(new CheckRuleModel(entity.getForwardUrl(), ""), "CheckHomeRuleModel");
            } else if (entity.getForwardType().equals("4")) {
                TaxJumpUtils.toWeb(entity.getForwardUrl(), "", TextUtils.isEmpty(entity.getName()) ? "文章详情" : entity.getName(), " ", "", null);
            } else if (entity.getForwardType().equals("5")) {
                // Type 5 posts a bare "checkAsk" event. Types 16 and 17 below post 1 or 0 on
                // "checkVideo".
                Messenger.getDefault().sendNoMsg("checkAsk");
            } else if (entity.getForwardType().equals("6")) {
                TaxJumpUtils.toVipDescriptionAct();
            } else if (entity.getForwardType().equals("11")) {
                // Types 11 to 15 go through the login check. Each URL ends with "token=" so the
                // saved token can be appended.
                requestVipRightsType("EXPERT_SERVICE", "财税专家线上咨询", "https://h5.example/appview/#/pages/main/expertService?rightsType=EXPERT_SERVICE&token=");
            } else if (entity.getForwardType().equals("12")) {
                requestVipRightsType("OFFLINE_SERVICE", "财税加急线下咨询", "https://h5.example/appview/#/pages/main/offlineService?rightsType=OFFLINE_SERVICE&token=");
            } else if (entity.getForwardType().equals("13")) {
                requestVipRightsType("PERSONAL_CONSULTANT", "私人财税顾问", "https://h5.example/appview/#/pages/main/personalConsultant?rightsType=PERSONAL_CONSULTANT&token=");
            } else if (entity.getForwardType().equals("14")) {
                requestVipRightsType("", "", "https://h5.example/appview/#/pages/main/servicePlatform?token=");
            } else if (entity.getForwardType().equals("15")) {
                requestVipRightsType("", "财税专家线上咨询", "https://h5.example/appview/#/pages/main/worryFreeTax?token=");
            } else if (entity.getForwardType().equals("16")) {
                Messenger.getDefault().send(new Integer(1), "checkVideo");
            } else if (entity.getForwardType().equals("17")) {
                Messenger.getDefault().send(new Integer(0), "checkVideo");
            }
        }
    }

    /**
     * A user who is not logged in gets the login prompt and no page opens. Otherwise the saved
     * token is appended to the URL, so a URL ending in "token=" with token "abc" becomes
     * "...token=abc".
     */
    public void requestVipRightsType(String rightsType, String title, String url) {
        if (!isLogin()) {
            showLogin();
            return;
        }
        TaxJumpUtils.toWeb(url + SaveUtils.getString("token"), "", title, "", "", "");
    }

    /**
     * A null throwable is ignored. The seven codes 12312 to 12318 get a blocking tip dialog, and
     * every other code gets a toast with the message.
     */
    private void errorTip(ExceptionHandle.ResponeThrowable throwable) {
        if (throwable == null) {
            return;
        }
        if (throwable.code.equals("12312")
                || throwable.code.equals("12313")
                || throwable.code.equals("12314")
                || throwable.code.equals("12315")
                || throwable.code.equals("12316")
                || throwable.code.equals("12317")
                || throwable.code.equals("12318")) {
            showTipDialog(throwable.message);
        } else {
            ToastUtils.show(throwable.message);
        }
    }

    /**
     * The dialog is built again with the current message whenever it is not visible. Later calls
     * only show it if it is not already visible.
     */
    private void showTipDialog(String message) {
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(getActivity(), message);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipConfirm() {
                }

                @Override
                public void onTipCancel() {
                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Counts as logged in only when both the saved token and the saved user id are non-empty.
     */
    private boolean isLogin() {
        String token = SaveUtils.getString("token");
        String userId = SaveUtils.getString("userId");
        return !StringUtils.isEmpty(token) && !StringUtils.isEmpty(userId);
    }

    /**
     * Confirming opens the login screen with false. Cancel has no listener, so it only closes the
     * prompt.
     */
    private void showLogin() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("当前操作需要登录，是否登录？");
        builder.setPositiveButton("确定", view -> TaxJumpUtils.toLoginAct(false));
        builder.setNegativeButton("取消", null);
        builder.createDialog().show();
    }

    /**
     * Builds a request to launch the release version of a mini program through the WeChat SDK. Any
     * exception is printed and swallowed, so a failure leaves the tap with no visible effect.
     */
    public void toXcx() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
