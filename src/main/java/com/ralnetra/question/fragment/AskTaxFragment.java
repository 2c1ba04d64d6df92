/*
 * Hosts one of two child screens, chosen by the stored user's type: for type "1" a RecentFragment
 * list with the menu and back controls hidden, otherwise the robot chat fragment with both shown.
 * initParam must run before initData so that mUserInfo is loaded, and the resume and unhide hooks
 * then re-poll whichever child was created. The menu button opens MenuPopupWindow, whose callback
 * does one of three things: it asks the server for the HUMAN_SERVICE right and opens a
 * CustomerDialog on success, opens the opinion screen, or opens the advisory log. Failures of the
 * rights request go through errorTip.
 */
package com.ralnetra.question.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.CustomerDialog;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.fragment.BaseFragment;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.databinding.FragAskTaxBinding;
import com.ralnetra.question.dialog.MenuPopupWindow;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.binding.BaseViewModel;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.ScreenUtils;

import org.kymjs.chat.UserClientToRobotChatFragment;

public class AskTaxFragment extends BaseFragment<FragAskTaxBinding, BaseViewModel> implements MenuPopupWindow.MenuCallBack {
    private UserClientToRobotChatFragment chatFragment;
    /**
     * Starts non-null and is replaced by a fresh UserInfo if nothing is stored, so later getType
     * calls always have an object to call on.
     */
    private UserInfo mUserInfo = new UserInfo();
    private Bundle bundle = new Bundle();
    private RecentFragment recentFragment;
    private MenuPopupWindow menuPopupWindow;
    private TipDialog tipDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return R.layout.frag_ask_tax;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().moreIv.setOnClickListener((View v) -> {
            showWebMenu();
        });
        getDataBinding().backTv.setOnClickListener((View v) -> {
            // Back is only shown on the chat path; chatFragment stays null for type "1".
            if (chatFragment != null) {
                chatFragment.closeWorkOrder();
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            bundle = getArguments();
        }
        mUserInfo = SaveUtils.getObj("userInfo", UserInfo.class);
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only one of recentFragment and chatFragment is created, which is why onResume and
        // onHiddenChanged branch on the same type test and null-check the child.
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        if (mUserInfo.getType().equals("1")) {
            recentFragment = new RecentFragment();
            getDataBinding().moreIv.setVisibility(View.GONE);
            getDataBinding().backTv.setVisibility(View.GONE);
            getDataBinding().titleTv.setText("消息");
            getChildFragmentManager().beginTransaction().add(R.id.mFrameLayout, recentFragment).commitAllowingStateLoss();
        } else {
            getDataBinding().backTv.setVisibility(View.VISIBLE);
            getDataBinding().moreIv.setVisibility(View.VISIBLE);
            chatFragment = UserClientToRobotChatFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.mFrameLayout, chatFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUserInfo.getType().equals("1")) {
            if (recentFragment != null) {
                recentFragment.refresh();
            }
        } else {
            if (chatFragment != null) {
                chatFragment.isConnect();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is refreshed when the fragment becomes hidden; on becoming visible again, the
        // chat path also calls chatToRobot, which onResume does not.
        if (hidden) {
            return;
        }
        if (mUserInfo.getType().equals("1")) {
            if (recentFragment != null) {
                recentFragment.refresh();
            }
        } else {
            if (chatFragment != null) {
                chatFragment.isConnect();
                chatFragment.chatToRobot();
            }
        }
    }

    private void showWebMenu() {
        // The popup is built once and reused. The customer item is forced visible before each
        // show, and the negative offsets shift the popup left and up relative to the menu icon.
        if (menuPopupWindow == null) {
            menuPopupWindow = new MenuPopupWindow(getActivity());
            menuPopupWindow.setWebMenuCallBack(this);
        }
        menuPopupWindow.setVisibleCustomer(true);
        menuPopupWindow.showAsDropDown(getDataBinding().moreIv, -ScreenUtils.dip2px(getContext(), 30), -ScreenUtils.dip2px(getContext(), 10));
    }

    @Override
    public void menuCallBack(String type) {
        // These keys match the ones sent by MenuPopupWindow; an unknown key does nothing.
        if (type.equals("customer")) {
            requestVipRightsType();
        } else if (type.equals("complain")) {
            TaxJumpUtils.toOpinionAct();
        }else if ("advisoryLog".equals(type)){
            TaxJumpUtils.toAdvisoryLogAct(2);
        }
    }

    public void requestVipRightsType() {
        // This fragment is passed to applySchedulers along with the observer. The body of a
        // successful response is ignored and serves only to trigger the dialog.
        CommonApi.requestVipRightsType("HUMAN_SERVICE", null).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object t, String... resultCode) {
                new CustomerDialog(getActivity()).show();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                errorTip(responeThrowable);
            }
        }));
    }

    private void errorTip(ExceptionHandle.ResponeThrowable e) {
        // A null error shows nothing.
        if (e == null) {
            return;
        }
        // These error codes are shown in a dialog, all others as a toast
        if (e.code.equals("12312") || e.code.equals("12313")
                || e.code.equals("12314") || e.code.equals("12315")
                || e.code.equals("12316") || e.code.equals("12317")
                || e.code.equals("12318")) {
            showTipDialog(e.message);
        } else {
            ToastUtils.show(e.message);
        }
    }


    private void showTipDialog(String message) {
        // A new dialog carrying the current message is created whenever none is showing. The
        // isShowing check stops it from being shown twice on top of itself.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(getContext(), message);
            // Both callbacks are empty, so this fragment takes no action on confirm or cancel.
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipConfirm() {
                    
                }

                @Override
                public void onTipCancel() {
                    
                }
            });
        }
        // If a dialog is already showing, the new message is dropped and the visible dialog stays.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
