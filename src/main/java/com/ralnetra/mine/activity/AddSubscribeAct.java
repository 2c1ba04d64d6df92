/*
 * Collects a reservation (phone, time slot, service type and a remark) and submits it. Reservable
 * times are prefetched in initData and cached in timeEntities, while service types are fetched on
 * the first tap on typeTv and cached in mSccTypeTable. Each picker therefore either opens from its
 * cache or fetches first and opens when the data arrives. The chosen time and type are kept in
 * fields rather than read back from the views, and submit sends them with the typed phone and
 * remark. A successful submit broadcasts refreshSubscribe and closes the screen.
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
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.RangTimeDialog;
import com.ralnetra.common.entity.GroupTimeEntity;
import com.ralnetra.common.entity.RightsEntity;
import com.ralnetra.common.widget.MyLengthFilter;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActAddSubscribeBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.OptionsPickerBuilder;
import com.sfrog.zcj.picker.builder.TimePickerBuilder1;
import com.sfrog.zcj.picker.view.OptionsPickerView;
import com.sfrog.zcj.picker.view.TimePickerView1;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新增预约页面
 */
public class AddSubscribeAct
        extends BaseActivity<ActAddSubscribeBinding, ToolbarViewModel>
        implements RangTimeDialog.OnTimeCallback {

    /**
     * Values sent by submit: time is the string returned by the time dialog, and type is the
     * rightsType code of the chosen service, not its display name. Both stay null until picked,
     * which the submit checks rely on.
     */
    private String time,type;

    /**
     * Cached service types. The list starts empty so the first tap on typeTv fetches them, and the
     * picker's selected index points into this list.
     */
    private List<RightsEntity> mSccTypeTable = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private RangTimeDialog timeDialog;
    /**
     * Cached reservable slots handed to the time dialog; null until the first query returns.
     */
    private List<GroupTimeEntity> timeEntities;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_add_subscribe;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        getDataBinding().timeTv.setOnClickListener(v -> {
            // Opens straight from the cache when slots are loaded. Otherwise it fetches them and
            // opens the dialog once the result arrives, which also covers a prefetch from initData
            // that failed or has not returned yet.
            if (timeEntities != null&&!timeEntities.isEmpty()) {
                showTimeDialog();
            }else {
                queryEnableReserveTime(true);
            }
        });
        getDataBinding().typeTv.setOnClickListener(v -> {
            // Same cache-or-fetch pattern as the time field, applied to service types.
            if (mSccTypeTable!=null&&!mSccTypeTable.isEmpty()) {
                selectType();
            }else{
                queryReserveService(true);
            }

        });

        getDataBinding().remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the 200 limit set in initData, e.g.
                // 57 characters gives 57/200.
                int remarkLen = s.length();
                getDataBinding().numTv.setText(remarkLen + "/200");
            }
        });

        // Checks run in the order phone, time, type, remark and stop at the first missing value
        // with its own toast, so only one message shows per tap.
        getDataBinding().submitTv.setOnClickListener(v -> {
            String phone = getDataBinding().phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号码");
                return;
            }
            if (StringUtils.isEmpty(time)) {
                ToastUtils.show("请选择预约时间");
                return;
            }
            if (StringUtils.isEmpty(type)) {
                ToastUtils.show("请选择预约类型");
                return;
            }
            String remark = getDataBinding().remarkEt.getText().toString();
            if (StringUtils.isEmpty(remark)) {
                ToastUtils.show("请输入您要反馈的详细内容");
                return;
            }
            submit(phone, remark);
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The 200 passed here must stay in step with the /200 counter text in the remark watcher.
        getDataBinding().remarkEt.setFilters(new InputFilter[]{new MyLengthFilter(200, this)});
        // Prefetches slots without opening the dialog, so the first tap on timeTv can usually open
        // it at once.
        queryEnableReserveTime(false);

    }

    /**
     * Fetches service types and replaces mSccTypeTable with the result. With isShow true the
     * picker opens once the data arrives, as happens on a tap with an empty cache. An error is
     * shown as a toast and leaves the cache unchanged.
     */
    public void queryReserveService(boolean isShow) {
        MineApi.queryReserveService()
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<List<RightsEntity>>() {
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.message);
                    }

                    @Override
                    public void onResult(List<RightsEntity> data, String... args) {
                        mSccTypeTable = data;
                        if (isShow)
                            selectType();
                    }
                }));
    }

    /**
     * 提交预约内容
     *
     * @param phone
     * @param content
     */
    private void submit(String phone, String content) {

        // Sends the phone and content from the form together with the type and time fields set by
        // the pickers.
        MineApi.submitReserve(phone, type, time, content)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object data, String... args) {
                        ToastUtils.show("预约成功");
                        // A payload-less message under the refreshSubscribe token lets screens
                        // listening for it reload before this one closes.
                        Messenger.getDefault().sendNoMsg("refreshSubscribe");
                        finish();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.message);
                    }
                }));
    }

    //选择时间
    private void selectTime() {

        Calendar selectedDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 5);//最大时间

        Calendar startDate = Calendar.getInstance();
        Calendar point = Calendar.getInstance();
        point.set(Calendar.HOUR_OF_DAY, 19);
        point.set(Calendar.MINUTE, 30);
        Date now = new Date();

        if (DateUtils.compareDate(now, point.getTime()) < 0) {
            startDate.set(Calendar.HOUR_OF_DAY, startDate.get(Calendar.HOUR_OF_DAY) + 2);
        } else {
            startDate.set(Calendar.DATE, startDate.get(Calendar.DATE) + 1);
        }
        APKUtil.hintKeyBoard(this);
        TimePickerView1 timePickerView1 = new TimePickerBuilder1(this, (date, v) -> {
            time = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm");
            getDataBinding().timeTv.setText(time);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .isDialog(false)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setBgColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.white))
                .setTitleBgColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.white))
                .setDividerColor(ContextCompat.getColor(this, com.ralnetra.common.R.color.divider_color))//设置中间线的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色)
                .build();
        timePickerView1.setDate(Calendar.getInstance());//起始时间

        timePickerView1.show();
    }

    //选择类型
    private void selectType() {
        // Hides the soft keyboard, then builds a single-column picker. In its callback, options1
        // is the row chosen in mSccTypeTable: that row's rightsType goes to type and its
        // rightsName is shown, e.g. row 0 stores and shows row 0's values.
        APKUtil.hintKeyBoard(this);
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            type = mSccTypeTable.get(options1).getRightsType();
            getDataBinding().typeTv.setText(mSccTypeTable.get(options1).getRightsName());
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setOutSideCancelable(true)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))//设置中间线的颜色
                .setOutSideColor(0x00000000) //设置外部遮罩颜色)
                .build();
        // The picker is rebuilt on every call and shows whatever mSccTypeTable holds at that
        // moment.
        pvOptions.setPicker(mSccTypeTable);//一级选择器
        pvOptions.show();
    }

    //显示时间选择框
    private void showTimeDialog() {
        // The dialog is built once and reused. Entities are set again on every show, so a
        // refreshed timeEntities list is picked up.
        if (timeDialog == null)
            timeDialog = new RangTimeDialog(this, this);
        timeDialog.setEntities(timeEntities);
        timeDialog.show();
    }

    @Override
    public void timeBack(String time) {
        this.time = time;
        getDataBinding().timeTv.setText(time);
    }

    /**
     * 查询可预约时间
     */
    public void queryEnableReserveTime(boolean isShow) {
        // Fetches reservable slots into timeEntities; with isShow true it opens the dialog when
        // they arrive.
        CommonApi.queryEnableReserveTime()
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<GroupTimeEntity>>() {
                    // A failed query shows no message and timeEntities keeps its old value, so an
                    // empty cache makes the next tap query again.
                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onResult(List<GroupTimeEntity> data, String... args) {
                        timeEntities = data;
                        if (isShow)
                            showTimeDialog();
                    }
                }));
    }

}
