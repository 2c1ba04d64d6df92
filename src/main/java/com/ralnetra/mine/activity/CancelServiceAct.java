/*
 * Collects a written reason for cancelling one service and sends it to the server with the service
 * id taken from the intent. A text watcher keeps a "length/200" counter in step with the input,
 * and a length filter set in initData caps the input at that same 200. When the server reports
 * success, the screen broadcasts "refreshService" so other screens can reload, then closes itself.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.widget.MyLengthFilter;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActCancelServiceBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.StringUtils;

/**
 * 取消服务
 */
public class CancelServiceAct extends BaseActivity<ActCancelServiceBinding, ToolbarViewModel> {
    /**
     * Taken from the "serviceId" intent extra and sent unchanged with the reason; it stays null if
     * the intent is missing.
     */
    private String serviceId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_cancel_service;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //编辑字数监听
        getDataBinding().remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter also follows pasted or deleted text, for
                // example "37/200" after 37 characters.
                int length = s.length();
                getDataBinding().numTv.setText(length + "/200");
            }
        });

        //取消原因提交
        getDataBinding().submitTv.setOnClickListener(v -> {
            String realContent = getDataBinding().remarkEt.getText().toString();
            // An empty reason shows a toast and nothing is sent.
            if (StringUtils.isEmpty(realContent)) {
                ToastUtils.show("请输入您要取消的原因");
                return;
            }

            submit(realContent);
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() == null) return;

        serviceId = getIntent().getStringExtra("serviceId");
    }

    @Override
    public void initData() {
        super.initData();

        //设置TextView的最大长度
        getDataBinding().remarkEt.setFilters(new InputFilter[]{new MyLengthFilter(200, CancelServiceAct.this)});
    }

    /*
     * 提交取消原因
     * */
    private void submit(String content) {
        MineApi.cancelService(serviceId, content)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {

                    @Override
                    public void onResult(Object result, String... args) {
                        ToastUtils.show("取消成功");
                        // The "refreshService" message carries no payload, so receivers only learn
                        // that a cancellation happened; finish runs after it is sent.
                        Messenger.getDefault().sendNoMsg("refreshService");
                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        // Shows the error message from the throwable, or an empty toast when the
                        // throwable is null.
                        ToastUtils.show(throwable == null ? "" : throwable.message);
                    }
                }));
    }
}
