/*
 * Registers a service visit: the user picks a date and time on a wheel picker, types a remark, and
 * submits both with the service id from the launching Intent. The picked time is kept as a
 * formatted string in a field, and the confirm handler checks it before sending. The remark is
 * read from the edit text only at tap time. On success a "refreshService" message is broadcast and
 * the screen closes; on failure it stays open with the server's message shown.
 */
package com.ralnetra.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.widget.MyLengthFilter;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActServiceRegistrationBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.TimePickerBuilder;
import com.sfrog.zcj.picker.view.TimePickerView;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.Calendar;

public class ServiceRegistrationAct extends BaseActivity<ActServiceRegistrationBinding, ToolbarViewModel> {

    /**
     * time holds the picker result as "yyyy-MM-dd HH:mm:ss" and stays null until a date is chosen,
     * which the confirm check relies on; serviceId comes from the "serviceId" extra and stays null
     * if that extra is absent.
     */
    private String time, serviceId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_service_registration;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().timeTv.setOnClickListener(view -> selectTime());
        // The time check runs first, so with both inputs empty only the time prompt appears; both
        // must be non-empty before submitService is called.
        getDataBinding().confirmTv.setOnClickListener(view -> {
            if (StringUtils.isEmpty(time)) {
                ToastUtils.show("请选择服务时间");
                return;
            }

            String remark = getDataBinding().remarkEt.getText().toString();
            if (StringUtils.isEmpty(remark)) {
                ToastUtils.show("请输入您要反馈的详细内容");
                return;
            }

            submitService(remark);

        });

        getDataBinding().remarkEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // The counter shows the current length over 200, so a 37-character remark reads
                // "37/200"; it updates only after an edit, not when the screen opens.
                getDataBinding().numTv.setText(len + "/200");
            }

            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("serviceId");
        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("服务登记");
        // setFilters replaces the whole filter array, so any filters declared on the view in the
        // layout no longer apply.
        getDataBinding().remarkEt.setFilters(new InputFilter[]{new MyLengthFilter(200, this)});
    }

    public void submitService(String remark) {

        // Time and remark are sent unchanged; on error the server's message is toasted and the
        // screen stays open so the user can retry.
        MineApi.submitService(serviceId, time, remark)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object entity, String... msg) {
                        ToastUtils.show("服务登记成功");
                        // Listeners on "refreshService" are told to reload before this screen
                        // finishes.
                        Messenger.getDefault().sendNoMsg("refreshService");
                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void selectTime() {

        // The picker callback updates both the field used by validation and the label the user
        // sees.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, view) -> {
            time = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            getDataBinding().timeTv.setText(time);
        })
                .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("", "", "", "", "", "")
                .setOutSideCancelable(true)
                .isCyclic(true)// 是否循环滚动
                .isDialog(false)// 是否显示为对话框样式
                .setTextColorCenter(Color.BLACK)
                .setBgColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.white))
                .setTitleBgColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.white))
                .setDividerColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.divider_color))
                .setContentTextSize(20) // 滚轮文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) // 设置外部遮罩颜色
                .build();
        // The picker always opens at the current moment, not at a time chosen earlier.
        Calendar instance = Calendar.getInstance();
        pvTime.setDate(instance);
        pvTime.show();
    }
}
