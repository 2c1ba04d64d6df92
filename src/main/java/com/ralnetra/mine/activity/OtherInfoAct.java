/*
 * Shows another user's expert profile, chosen by the "userId" extra, under a collapsing header
 * above two tabbed fragment pages. initParam reads the cached "userInfo" object and the target id.
 * initData builds the info and video fragments from one shared argument bundle, wires them into
 * the pager and tab strip, then calls getExpertInfo to fill in the name, avatar, blurred
 * background and follow button. The follow button goes through expertFocus, and the consult button
 * goes through requestVipRightsType, which opens the expert chat only after a successful response.
 * Failures of those two actions are routed to errorTip, which shows a dialog for a fixed set of
 * codes and a toast for anything else.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.SccExpertInfo;
import com.ralnetra.common.entity.StatusEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.AppBarStateChangeListener;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.adapter.OtherInfoPagerAdapter;
import com.ralnetra.mine.databinding.ActOtherInfoBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoAct  extends BaseActivity<ActOtherInfoBinding, BaseViewModel> {

    /**
     * Id of the profile being shown, read once from the intent. When the extra is missing it stays
     * null, and the follow and consult clicks then return before any request is made.
     */
    public String userId;
    /**
     * The logged-in viewer's cached profile. initParam replaces a missing cache entry with an
     * empty UserInfo, so later reads never start from a null object.
     */
    private UserInfo mUserInfo;
    /**
     * Pager pages. initData reassigns this list, adding the info page first and the video page
     * second, so tab index 0 is the info page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public OtherInfoPagerAdapter pagerAdapter;
    /**
     * Kept between errors so that a dialog that is still visible is reused instead of being
     * stacked under a new one.
     */
    private TipDialog tipDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_other_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.translucent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
        mUserInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if(mUserInfo == null){
            mUserInfo = new UserInfo();
        }
        if(getIntent() != null){
            userId = getIntent().getStringExtra("userId");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //设置显示样式
        getDataBinding().mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Expanded header sits over the blurred avatar: the toolbar and the title text
                // become transparent, the status bar gets light icons and the back icon turns
                // white. States other than EXPANDED and COLLAPSED leave the last styling in place.
                if(state == State.EXPANDED){
                    mImmersionBar.statusBarColor(R.color.translucent).statusBarDarkFont(false).init();
                    getDataBinding().mToolbar.setBackgroundColor(ContextCompat.getColor(OtherInfoAct.this, R.color.translucent));
                    getDataBinding().titleTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.translucent));
                    getDataBinding().blackIv.setImageResource(R.mipmap.white_back);
                }else if(state == State.COLLAPSED){
                    //显示工具栏
                    mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init();
                    // Collapsed: the toolbar turns white, the title turns dark and the back icon
                    // switches to the dark variant, so all of them stay readable on white.
                    getDataBinding().mToolbar.setBackgroundColor(ContextCompat.getColor(OtherInfoAct.this, R.color.white));
                    getDataBinding().titleTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.main_black));
                    getDataBinding().blackIv.setImageResource(R.mipmap.back_b);
                }
            }
        });

        //返回
        getDataBinding().blackIv.setOnClickListener(view -> {
            finish();
        });

        //关注
        getDataBinding().statusTv.setOnClickListener(view -> {
            expertFocus();
        });

        //立即咨询
        getDataBinding().confirmTv.setOnClickListener(view -> {
            // Consulting needs a target expert, so a tap is ignored when no id was passed in.
            if(StringUtils.isEmpty(userId))
                return;
            requestVipRightsType();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Viewers whose type is "1" do not get the consult button at all.
        if(mUserInfo == null || mUserInfo.getType().equals("1")){
            getDataBinding().confirmTv.setVisibility(View.GONE);
        }
        //构建fragment
        fragments = new ArrayList<>();
        // One Bundle is shared by both fragments. It carries the target id and the "expert" source
        // flag, so both pages load data for the same person.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("flagFrom", "expert");
        Fragment fragmentVideo = TaxJumpUtils.getFeaturedVideoFrag();
        Fragment fragmentInfo = TaxJumpUtils.getExpertInfoFrag();
        fragmentVideo.setArguments(bundle);
        fragmentInfo.setArguments(bundle);
        // The order of adds fixes the tab order: info comes first, then video.
        fragments.add(fragmentInfo);
        fragments.add(fragmentVideo);

        //设置适配
        pagerAdapter = new OtherInfoPagerAdapter(getSupportFragmentManager(), fragments);
        getDataBinding().mViewPager.setAdapter(pagerAdapter);
        // The tab strip is attached only after the adapter is set, so it has pages to mirror.
        getDataBinding().mSlidingTabLayout.setViewPager(getDataBinding().mViewPager);

        //查询专家信息
        getExpertInfo();
    }

    //专家详情
    public  void getExpertInfo(){
        CommonApi.getExpertInfo(userId).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<SccExpertInfo>() {
            @Override
            public void onResult(SccExpertInfo info, String... whats) {
                // A null result leaves the header as the layout defines it.
                if(info == null)
                    return;
                //显示数据
                getDataBinding().nameTv.setText(info.getName());
                GlideUtil.loadHead(info.getAvatar(), getDataBinding().headIv);

                // The blurred background is only requested when there is an avatar URL. The round
                // head image is loaded either way.
                if(!StringUtils.isEmpty(info.getAvatar()))
                    GlideUtil.loadBlur(info.getAvatar(), getDataBinding().bg, 10, 5);

                //是否关注
                if(info.getIsFocus() == 1){
                    getDataBinding().statusTv.setText("已关注");
                    getDataBinding().statusTv.setBackgroundResource(R.drawable.attention_status_bg);
                    getDataBinding().statusTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.main_blue));
                }else{
                    getDataBinding().statusTv.setText("关注");
                    getDataBinding().statusTv.setBackgroundResource(R.drawable.attention_bg);
                    getDataBinding().statusTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.white));
                }
            }
            // Errors while loading the profile are ignored, with no toast.
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
            }
        }));
    }

    //专家关注
    public void expertFocus(){
        if(StringUtils.isEmpty(userId))
            return;
        // The button reflects the follow status that the server reports back in the response,
        // rather than flipping the current label locally.
        CommonApi.expertFocus(userId).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<StatusEntity>() {
            @Override
            public void onResult(StatusEntity entity, String... whats) {
                if(entity == null)
                    return;
                //关注状态
                if(entity.getCurrentFocusStatus().equals("1")){
                    getDataBinding().statusTv.setText("已关注");
                    getDataBinding().statusTv.setBackgroundResource(R.drawable.attention_status_bg);
                    getDataBinding().statusTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.main_blue));
                }else{
                    getDataBinding().statusTv.setText("关注");
                    getDataBinding().statusTv.setBackgroundResource(R.drawable.attention_bg);
                    getDataBinding().statusTv.setTextColor(ContextCompat.getColor(OtherInfoAct.this, R.color.white));
                }
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                errorTip(e);
            }
        }));
    }

    public void requestVipRightsType(){
        // Checks the viewer's "EXPERT_SERVICE" rights for this expert. Any successful response,
        // whatever its body, opens the chat with the id passed as "expertId"; a failure goes to
        // errorTip instead.
        CommonApi.requestVipRightsType("EXPERT_SERVICE", userId).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object data, String... whats) {
                Bundle bundle = new Bundle();
                bundle.putString("expertId", userId);
                TaxJumpUtils.toUserExpertChatAct(bundle);
            }
            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable e) {
                errorTip(e);
            }
        }));
    }

    /**
     * Maps an error to its display: the seven listed codes get a modal tip dialog, and every other
     * code gets a short toast. A null error shows nothing.
     */
    private void errorTip(ExceptionHandle.ResponeThrowable e) {
        if(e == null)
            return;
        if(e.code.equals("12312") || e.code.equals("12313") || e.code.equals("12314") || e.code.equals("12315") || e.code.equals("12316") || e.code.equals("12317") || e.code.equals("12318")){
            showTipDialog(e.message);
        }else{
            ToastUtils.show(e.message);
        }
    }

    private void showTipDialog(String message) {

        // The dialog is created with the current message unless one is visible. show is skipped
        // while it is visible, so repeated errors do not stack dialogs. Both callbacks do nothing.
        if(tipDialog == null || !tipDialog.isShowing()){
            tipDialog = new TipDialog(OtherInfoAct.this, message);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipCancel() {

                }

                @Override
                public void onTipConfirm() {

                }
            });
        }
        if(!tipDialog.isShowing())
            tipDialog.show();
    }
}
