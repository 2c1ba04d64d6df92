/*
 * Shows an expert chat for one work order, whose ids come in through the intent, hosting a chat
 * fragment and a drop-down menu. On start it marks messages as read, which needs both ids, and
 * fetches the work order. The first fetch result creates the fragment with the order as its
 * argument; later results are pushed into the fragment already shown. The menu button does nothing
 * until an order has loaded. Choosing a menu action opens the advisory log or complaint screen and
 * then closes this activity.
 */
package com.ralnetra.question.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.SccWorkOrder;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.databinding.ActExpertChatBinding;
import com.ralnetra.question.dialog.MenuPopupWindow;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import org.kymjs.chat.ExpertClientToUserChatFrag;

public class ExpertClientToUserChatAct extends BaseActivity<ActExpertChatBinding, ToolbarViewModel>
        implements MenuPopupWindow.MenuCallBack {

    private String workOrderId;
    private String expertId;
    /**
     * Created once, on the first successful work order fetch.
     */
    private ExpertClientToUserChatFrag chatFragment;
    /**
     * Null until getExpertChatInfo succeeds, which keeps the menu button inert.
     */
    private SccWorkOrder mSccWorkOrder;
    private MenuPopupWindow menuPopupWindow;
    private boolean isFromAdvisory;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_expert_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (null != getIntent()) {
            workOrderId = getIntent().getStringExtra("workOrderId");
            expertId = getIntent().getStringExtra("expertId");
            // Defaults to false when the extra is absent, which shows the log menu entry.
            isFromAdvisory = getIntent().getBooleanExtra("isFromAdvisory", false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        getDataBinding().imgBack.setOnClickListener(v -> finish());
        getDataBinding().rightIv.setOnClickListener(v -> {
            if (null == mSccWorkOrder) {
                return;
            }
            showWebMenu();
        });
        // 做读消息标记
        readMsg();
        getExpertChatInfo();
    }

    private void getExpertChatInfo() {
        // Without an id nothing is requested, so the fragment is never added and the menu never
        // opens.
        if (StringUtils.isEmpty(workOrderId)) {
            return;
        }
        CommonApi.getExpertChatInfo(workOrderId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<SccWorkOrder>() {
                    @Override
                    public void onResult(SccWorkOrder sccWorkOrder, String... code) {
                        mSccWorkOrder = sccWorkOrder;
                        // A null result is replaced by an empty order so the fragment and the menu
                        // still get an object.
                        if (null == mSccWorkOrder) {
                            mSccWorkOrder = new SccWorkOrder();
                        }
                        setData();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    private void readMsg() {
        if (StringUtils.isEmpty(workOrderId) || StringUtils.isEmpty(expertId)) {
            return;
        }
        CommonApi.readMsg(workOrderId, expertId)
                .compose(CommonApi.getInstance().applySchedulers(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result, String... code) {

                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    private void setData() {
        if (null == chatFragment) {
            chatFragment = ExpertClientToUserChatFrag.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("workOrder", mSccWorkOrder);
            chatFragment.setArguments(bundle);
            // Added with a back stack entry tagged by the class name, which onBackPressed pops.
            // commitAllowingStateLoss lets the commit go through even if the response arrives
            // after the activity state was saved.
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(ExpertClientToUserChatFrag.class.getName())
                    .replace(R.id.mFrameLayout, chatFragment, ExpertClientToUserChatFrag.class.getName())
                    .commitAllowingStateLoss();
        } else {
            chatFragment.setWorkOrder(mSccWorkOrder);
        }
    }

    @Override
    public boolean keyboardEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment entry inclusively and then finishes the activity, so a single back
        // press leaves the screen instead of only removing the fragment.
        getSupportFragmentManager().popBackStackImmediate(ExpertClientToUserChatFrag.class.getName(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppManager.getAppManager().finishActivity();
    }

    private void showWebMenu() {
        if (null == menuPopupWindow) {
            menuPopupWindow = new MenuPopupWindow(this);
            menuPopupWindow.setWebMenuCallBack(this);
        }
        // Status "3" shows the customer entry in the menu; any other status hides it.
        if ("3".equals(mSccWorkOrder.getStatus())) {
            menuPopupWindow.setVisibleCustomer(true);
        } else {
            menuPopupWindow.setVisibleCustomer(false);
        }
        // The log entry is hidden when the chat was opened from the advisory flow.
        menuPopupWindow.setLogHidden(isFromAdvisory);
        // Shifts the menu 30dp left and 10dp up from the anchor icon.
        menuPopupWindow.showAsDropDown(getDataBinding().rightIv, -ScreenUtils.dip2px(this, 30), -ScreenUtils.dip2px(this, 10));
    }

    @Override
    public void menuCallBack(String action) {
        // Unrecognised actions open nothing, but every action, known or not, closes the chat.
        if ("advisoryLog".equals(action)) {
            TaxJumpUtils.toAdvisoryLogAct(0);
        } else if ("complain".equals(action)) {
            TaxJumpUtils.toOpinionAct();
        }
        finish();
    }
}
