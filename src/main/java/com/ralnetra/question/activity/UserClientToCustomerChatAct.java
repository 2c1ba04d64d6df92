/*
 * Shows a customer-support chat for one work order. initParam reads workOrderId, an optional
 * AdvisoryModel and the isFromAdvisory flag from the intent. initData wires the toolbar buttons
 * and loads the order with supportStaffV2; only a successful response reaches setData, which puts
 * a UserClientToCustomerChatFrag holding the order and advisory model into mFrameLayout. A String
 * message on the "SatisfactionDialog" token opens a rating dialog, and the top-right icon opens a
 * menu whose choices jump elsewhere and then close this screen.
 */
package com.ralnetra.question.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.SatisfactionDialog;
import com.ralnetra.common.entity.AdvisoryModel;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.databinding.ActCustomerChatBinding;
import com.ralnetra.question.dialog.MenuPopupWindow;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;

import org.kymjs.chat.UserClientToCustomerChatFrag;

public class UserClientToCustomerChatAct extends BaseActivity<ActCustomerChatBinding, ToolbarViewModel> implements MenuPopupWindow.MenuCallBack {
    /**
     * Null until the first successful response; setData makes a new instance each time it runs.
     */
    private UserClientToCustomerChatFrag chatFragment;
    /**
     * Built lazily by showWebMenu and reused on later taps.
     */
    private MenuPopupWindow menuPopupWindow;
    /**
     * Defaults to false when the intent lacks the extra; it is only used to configure the menu.
     */
    private boolean isFromAdvisory;
    private String workOrderId;
    private SccWorkOrder mSccWorkOrder;//工单信息
    /**
     * Null when the intent has no "advisoryChoose" extra; it goes into the fragment arguments
     * unchanged.
     */
    private AdvisoryModel mAdvisoryModel;//派单信息

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_customer_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //显示满意度评价弹窗
        Messenger.getDefault().register(this, "SatisfactionDialog", String.class, sccId -> {
            // A dialog shown on a finishing activity has no usable window, so a message that
            // arrives late is dropped.
            if (isFinishing()) {
                return;
            }
            SatisfactionDialog satisfactionDialog = new SatisfactionDialog(UserClientToCustomerChatAct.this, sccId);
            satisfactionDialog.show();
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without an intent, all three fields keep their defaults and the request goes out with a
        // null workOrderId.
        if (getIntent() != null) {
            mAdvisoryModel = getIntent().getParcelableExtra("advisoryChoose");
            workOrderId = getIntent().getStringExtra("workOrderId");
            isFromAdvisory = getIntent().getBooleanExtra("isFromAdvisory", false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().imgBack.setOnClickListener(v -> finish());
        getDataBinding().rightIv.setOnClickListener(v -> showWebMenu());
        getCustomerChatInfo();
    }

    private void getCustomerChatInfo() {
        // On error only a toast is shown: no fragment is added and the screen keeps just its
        // toolbar.
        CommonApi.supportStaffV2(workOrderId).compose(CommonApi.getInstance().applySchedulers(new BaseObserver<SccWorkOrder>() {
            @Override
            public void onResult(SccWorkOrder data, String... status) {
                mSccWorkOrder = data;
                // A null body becomes an empty order, so setData always has an object to put in
                // the bundle.
                if (mSccWorkOrder == null) {
                    mSccWorkOrder = new SccWorkOrder();
                }
                setData();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable error) {
                ToastUtils.show(error.message);
            }
        }));
    }

    /**
     * The transaction is put on the back stack under the fragment's class name, the same name
     * onBackPressed pops. commitAllowingStateLoss lets a response that arrives after state saving
     * still commit instead of throwing.
     */
    private void setData() {
        chatFragment = UserClientToCustomerChatFrag.newInstance();
        Bundle bundle = new Bundle();
        // The fragment reads its data under these two keys; "advisoryChoose" may hold null.
        bundle.putSerializable("workOrder", mSccWorkOrder);
        bundle.putParcelable("advisoryChoose", mAdvisoryModel);
        chatFragment.setArguments(bundle);
        //删除已存在的fragment
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(UserClientToCustomerChatFrag.class.getName())
                .replace(R.id.mFrameLayout, chatFragment, UserClientToCustomerChatFrag.class.getName())
                .commitAllowingStateLoss();
    }

    // 底层返回逻辑处理：先移除fragment，再结束当前界面
    @Override
    public void onBackPressed() {
        // The inclusive pop removes the named entry and every entry above it right away, before
        // the screen is closed. Back is handled entirely here; the superclass version is not
        // called.
        getSupportFragmentManager().popBackStackImmediate(UserClientToCustomerChatFrag.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppManager.getAppManager().finishActivity();
    }

    private void showWebMenu() {
        // The popup is configured once, at creation, and then reused.
        if (menuPopupWindow == null) {
            menuPopupWindow = new MenuPopupWindow(this);
            menuPopupWindow.setWebMenuCallBack(this);
            menuPopupWindow.setVisibleCustomer(false);//隐藏联系客服
            menuPopupWindow.setLogHidden(isFromAdvisory);//派单问答才显示派单日志
        }
        // Negative offsets move the popup left by 30dp and up by 10dp from the icon's lower-left
        // corner; at density 2 that is about 60 and 20 px.
        menuPopupWindow.showAsDropDown(getDataBinding().rightIv, -ScreenUtils.dip2px(this, 30), -ScreenUtils.dip2px(this, 10));
    }

    @Override
    public void menuCallBack(String tag) {
        // The log jump passes 1 where the expert chat passes 0. Any other tag does nothing except
        // close the screen.
        if ("advisoryLog".equals(tag)) {
            //跳转问答日志
            TaxJumpUtils.toAdvisoryLogAct(1);
        } else if ("complain".equals(tag)) {
            //意见反馈
            TaxJumpUtils.toOpinionAct();
        }
        // This runs for every tag, so any menu choice closes the chat, even after a jump.
        finish();
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }
}
