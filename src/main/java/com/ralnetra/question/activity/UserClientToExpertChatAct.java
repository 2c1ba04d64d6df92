/*
 * Shows a chat with one expert, picked by the expertId intent extra. initData wires the toolbar
 * buttons and asks expertV2 for that expert's work order. A successful response reaches setData,
 * which stamps the expert id onto the order and puts a UserClientToExpertChatFragment into
 * mFrameLayout. A String message on the "SatisfactionDialog" token opens a rating dialog while the
 * screen is alive, and the top-right menu jumps to the log or feedback screens and then closes
 * this one.
 */
package com.ralnetra.question.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.SatisfactionDialog;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.databinding.ActExpertChatBinding;
import com.ralnetra.question.dialog.MenuPopupWindow;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import org.kymjs.chat.UserClientToExpertChatFragment;

public class UserClientToExpertChatAct extends BaseActivity<ActExpertChatBinding, ToolbarViewModel> implements MenuPopupWindow.MenuCallBack {
    /**
     * Null until the first successful response; setData makes a new instance each time it runs.
     */
    private UserClientToExpertChatFragment chatFragment;
    /**
     * Created on the first menu tap and reused afterwards.
     */
    private MenuPopupWindow menuPopupWindow;
    /**
     * Defaults to false when the extra is missing; it only affects the menu.
     */
    private boolean isFromAdvisory;
    /**
     * Sent to expertV2 and copied onto the order handed to the fragment.
     */
    private String expertId;
    private SccWorkOrder mSccWorkOrder;//工单信息

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert_chat;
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
            // Messages that arrive while the activity is finishing are ignored, because a dialog
            // would have no usable window.
            if (isFinishing()) {
                return;
            }
            SatisfactionDialog satisfactionDialog = new SatisfactionDialog(UserClientToExpertChatAct.this, sccId);
            satisfactionDialog.show();
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without an intent, expertId stays null and getExpertChatInfo never sends a request.
        if (getIntent() != null) {
            expertId = getIntent().getStringExtra("expertId");
            isFromAdvisory = getIntent().getBooleanExtra("isFromAdvisory", false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().imgBack.setOnClickListener(v -> finish());
        getDataBinding().rightIv.setOnClickListener(v -> showWebMenu());

        getExpertChatInfo();
    }

    private void getExpertChatInfo() {
        // With no expert id there is no request and no fragment, so the screen shows only its
        // toolbar.
        if (StringUtils.isEmpty(expertId)) {
            return;
        }
        CommonApi.expertV2(expertId).compose(CommonApi.getInstance().applySchedulers(new BaseObserver<SccWorkOrder>() {
            @Override
            public void onResult(SccWorkOrder data, String... status) {
                mSccWorkOrder = data;
                // A null body is replaced by an empty order so that setExpertId in setData cannot
                // hit null.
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
     * The back-stack entry name matches the one onBackPressed pops. commitAllowingStateLoss keeps
     * a response that arrives after state saving from throwing.
     */
    private void setData() {
        chatFragment = UserClientToExpertChatFragment.newInstance();
        Bundle bundle = new Bundle();
        // This overwrites any expert id in the response with the one from the intent; for an empty
        // order it is the only field set.
        mSccWorkOrder.setExpertId(expertId);
        bundle.putSerializable("workOrder", mSccWorkOrder);
        chatFragment.setArguments(bundle);
        //删除已存在的fragment
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(UserClientToExpertChatFragment.class.getName())
                .replace(R.id.mFrameLayout, chatFragment, UserClientToExpertChatFragment.class.getName())
                .commitAllowingStateLoss();
    }

    // 底层返回逻辑处理：先移除fragment，再结束当前界面
    @Override
    public void onBackPressed() {
        // The inclusive pop clears the chat entry and anything above it at once, and then the
        // screen is closed; the superclass back handling is not called.
        getSupportFragmentManager().popBackStackImmediate(UserClientToExpertChatFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppManager.getAppManager().finishActivity();
    }

    private void showWebMenu() {
        if (menuPopupWindow == null) {
            menuPopupWindow = new MenuPopupWindow(this);
            menuPopupWindow.setWebMenuCallBack(this);
        }
        // Unlike the customer chat, these options are reapplied on every show, not only when the
        // popup is created.
        menuPopupWindow.setVisibleCustomer(false);//隐藏联系客服
        menuPopupWindow.setLogHidden(isFromAdvisory);//派单问答才显示派单日志
        // The popup sits 30dp left of and 10dp above the icon's lower-left corner; at density 2
        // that is about 60 and 20 px.
        menuPopupWindow.showAsDropDown(getDataBinding().rightIv, -ScreenUtils.dip2px(this, 30), -ScreenUtils.dip2px(this, 10));
    }

    @Override
    public void menuCallBack(String tag) {
        // The log jump passes 0 where the customer chat passes 1. Unknown tags just close the
        // screen.
        if ("advisoryLog".equals(tag)) {
            //跳转问答日志
            TaxJumpUtils.toAdvisoryLogAct(0);
        } else if ("complain".equals(tag)) {
            //意见反馈
            TaxJumpUtils.toOpinionAct();
        }
        // Every tag ends here, so the chat is closed after any menu choice.
        finish();
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }
}
