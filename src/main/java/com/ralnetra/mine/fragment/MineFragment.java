/*
 * Builds the personal center screen: a cached UserInfo is shown at once in initData, and
 * getUserVipInfo refreshes it from the server on each resume and whenever the fragment is shown
 * again after being hidden. setData saves the merged user back to SaveUtils and switches the
 * layout between the service view for type "1" and the VIP, order and subscription views other
 * users see. Most clicks open other screens, some with a bundle or extras telling a shared screen
 * which list or service to show. errorTip and showTipDialog split server errors between a dialog
 * and a toast.
 */
package com.ralnetra.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.MineInfo;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.activity.MyAttentionAct;
import com.ralnetra.mine.activity.MyInviteAct;
import com.ralnetra.mine.activity.OpinionAct;
import com.ralnetra.mine.activity.PrivateConsultancyServiceAct;
import com.ralnetra.mine.activity.SettingAct;
import com.ralnetra.mine.activity.SubscribeLogAct;
import com.ralnetra.mine.activity.UserDetailAct;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.FragMineBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;

public class MineFragment extends BaseFragment<FragMineBinding, BaseViewModel> {
    /**
     * Last user rendered; getUserVipInfo merges into it when the server omits the user.
     */
    private UserInfo userInfo;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.frag_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().userView.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UserDetailAct.class));
        });

        getDataBinding().inviteTv.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MyInviteAct.class));
        });

        getDataBinding().advisoryTv.setOnClickListener(v -> {
            // The argument 0 is passed as is to TaxJumpUtils.
            TaxJumpUtils.toAdvisoryLogAct(0);
        });

        getDataBinding().attentionTv.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MyAttentionAct.class));
        });

        getDataBinding().bugVipTv.setOnClickListener(v -> {
            TaxJumpUtils.toVipDescriptionAct();
        });

        getDataBinding().shareTv.setOnClickListener(v -> {
            // Share, collect and browse open the same screen; the "fromFlag" string tells it which
            // list to show.
            Bundle bundle = new Bundle();
            bundle.putString("fromFlag", "share");
            TaxJumpUtils.toMyCollectAct(bundle);
        });
        getDataBinding().collectTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fromFlag", "collect");
            TaxJumpUtils.toMyCollectAct(bundle);
        });
        getDataBinding().browseTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fromFlag", "browse");
            TaxJumpUtils.toMyCollectAct(bundle);
        });
        getDataBinding().settingTv.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SettingAct.class));
        });
        getDataBinding().opinionTv.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), OpinionAct.class));
        });

        getDataBinding().billingManagementTv.setOnClickListener(v -> {
            TaxJumpUtils.toInvoiceManagementAct();
        });

        getDataBinding().onlineConsultationView.setOnClickListener(v -> {
            // Each consultation entry passes a rights type, a title and a page address ending in
            // the token parameter, which requestVipRightsType completes.
            requestVipRightsType("EXPERT_SERVICE","财税专家线上咨询","https://app.example/appview/#/pages/main/expertService?rightsType=EXPERT_SERVICE&token=");
        });
        getDataBinding().offlineConsultationView.setOnClickListener(v -> {
            requestVipRightsType("OFFLINE_SERVICE","财税加急线下咨询","https://app.example/appview/#/pages/main/offlineService?rightsType=OFFLINE_SERVICE&token=");
        });
        getDataBinding().privateConsultantView.setOnClickListener(v -> {
            requestVipRightsType("PERSONAL_CONSULTANT","私人财税顾问","https://app.example/appview/#/pages/main/personalConsultant?rightsType=PERSONAL_CONSULTANT&token=");
        });
        getDataBinding().allOrderTv.setOnClickListener(v -> {
            // Each order button passes its own index, 0 through 4 in button order, with an empty
            // second argument.
            TaxJumpUtils.toMyOrderAct(0,"");
        });
        getDataBinding().unpaidTv.setOnClickListener(v -> {
            TaxJumpUtils.toMyOrderAct(1,"");
        });
        getDataBinding().pendingOrderTv.setOnClickListener(v -> {
            TaxJumpUtils.toMyOrderAct(2,"");
        });
        getDataBinding().inServiceTv.setOnClickListener(v -> {
            TaxJumpUtils.toMyOrderAct(3,"");
        });
        getDataBinding().completedTv.setOnClickListener(v -> {
            TaxJumpUtils.toMyOrderAct(4,"");
        });
        
        getDataBinding().subscribeTv.setOnClickListener(v -> {
            startActivity(new Intent(getContext(),SubscribeLogAct.class));
        });

        getDataBinding().onlineServeTv.setOnClickListener(v -> {
            // The "type" extra uses the same rights keys as the consultation pages, paired with a
            // matching title.
            Intent intent = new Intent(getContext(), PrivateConsultancyServiceAct.class);
            intent.putExtra("title", "财税加急线下服务");
            intent.putExtra("type", "OFFLINE_SERVICE");
            startActivity(intent);
        });
        getDataBinding().consultantServeTv.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PrivateConsultancyServiceAct.class);
            intent.putExtra("title", "私人财税顾问");
            intent.putExtra("type", "PERSONAL_CONSULTANT");
            startActivity(intent);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by hide and show does not get onResume, so the VIP info is also
        // refreshed here when it becomes visible.
        if (!hidden) {
            getUserVipInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened here shows the current VIP
        // state.
        getUserVipInfo();
    }

    @Override
    public void initData() {
        super.initData();
        // The cached copy shows at once; if nothing is saved yet the screen waits for the server
        // response.
        userInfo=SaveUtils.getObj("userInfo",UserInfo.class);
        if(userInfo!=null){
            setData(userInfo);
        }
    }

    public void getUserVipInfo(){
        MineApi.getUserVipInfo().compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<MineInfo>() {
            @Override
            public void onResult(MineInfo result, String... extras) {
                if(result==null){
                        return;
                }
                // The server sends the user and the VIP fields separately. The VIP fields are
                // merged into the user before saving. A missing user keeps the cached copy, and
                // the VIP fields are merged into that instead.
                if(result.getSccUser()!=null){
                    userInfo=result.getSccUser();
                }
                // With neither a server user nor a cached one there is nothing to merge into, so
                // the screen stays as it is.
                if(userInfo==null){
                    return;
                }
                userInfo.setVipFlag(result.getVipFlag());
                userInfo.setRemainDay(result.getRemainDay());
                userInfo.setVipExpireTimeStr(result.getVipExpireTimeStr());
                // setData also writes the merged user back, so the next cache read sees the VIP
                // fields.
                setData(userInfo);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }));
    }

    private void setData(UserInfo userInfo){
        // The id, expert id and whole object are saved for other screens; AdvisoryLogFrag, for
        // one, reads the "userInfo" object to pick its endpoint.
        SaveUtils.put("userId",userInfo.getId());
        SaveUtils.put("expertId",userInfo.getExpertId());
        SaveUtils.putObj("userInfo",userInfo);
        getDataBinding().taxVip.setText(userInfo.getVipName());
        // VIP flag "1" with level "level_1" shows the upgrade tip and leaves bugVipTv's text as it
        // was; any other level shows the expiry time and the privileges label. A flag other than
        // "1" shows the upgrade button and tip.
        if(userInfo.getVipFlag().equals("1")){
            if(userInfo.getVipLevel().equals("level_1")){
                getDataBinding().vipTipTv.setText("升级高级会员畅享更多权益");
            }else{
                getDataBinding().bugVipTv.setText("查看我的特权");
                getDataBinding().vipTipTv.setText(userInfo.getVipExpireTimeStr()+"到期");
            }
        }else{
            getDataBinding().bugVipTv.setText("立即升级");
            getDataBinding().vipTipTv.setText("升级高级会员畅享更多权益");
        }
        GlideUtil.loadHead(userInfo.getAvatar(),getDataBinding().headIv);
        getDataBinding().nameTv.setText(userInfo.getName());
        getDataBinding().phoneTv.setText(userInfo.getPhone());

        // Type "1" shows only the service section; any other type shows the VIP, order,
        // appreciation and subscription parts. Both branches set all five views, so a change of
        // type redraws correctly.
        if(userInfo.getType().equals("1")){
            getDataBinding().vipView.setVisibility(View.GONE);
            getDataBinding().serveView.setVisibility(View.VISIBLE);
            getDataBinding().orderView.setVisibility(View.GONE);
            getDataBinding().appreciationView.setVisibility(View.GONE);
            getDataBinding().subscribeTv.setVisibility(View.GONE);
        }else{
            getDataBinding().vipView.setVisibility(View.VISIBLE);
            getDataBinding().serveView.setVisibility(View.GONE);
            getDataBinding().orderView.setVisibility(View.VISIBLE);
            getDataBinding().appreciationView.setVisibility(View.VISIBLE);
            getDataBinding().subscribeTv.setVisibility(View.VISIBLE);
        }
    }

    public void requestVipRightsType(String vipRightsType,String title,String url) {
        // The stored token is appended to the url, whose callers each end it with the token key,
        // and the page opens with the given title.
        TaxJumpUtils.toWeb(url+SaveUtils.getString("token"),title,false);
    }

    /**
     * One dialog instance is kept, and it is reused while it is showing.
     */
    private TipDialog tipDialog;

    private void errorTip(ExceptionHandle.ResponeThrowable error) {
        if (error == null) {
            return;
        }
        // Error codes in this fixed set are shown in a dialog with the server message; any other
        // code is shown as a toast.
        if (error.code.equals("12312")
                || error.code.equals("12313")
                || error.code.equals("12314")
                || error.code.equals("12315")
                || error.code.equals("12316")
                || error.code.equals("12317")
                || error.code.equals("12318")
        ) {
            showTipDialog(error.message);
        } else{
            ToastUtils.show(error.message);
        }
    }

    private void showTipDialog(String msg) {
        // The dialog is created again, with the current message, whenever it is not showing.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(getContext(), msg);
            // Both callbacks are empty, so the buttons do nothing beyond what TipDialog itself
            // does.
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipConfirm() {

                }

                @Override
                public void onTipCancel() {

                }
            });
        }
        // The dialog is shown only when it is not already showing; for example, if a dialog with
        // message A is open and error B arrives, no new dialog is made and A stays on screen.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
