/*
 * Lets the user pick a start and end date and returns them as a FilterEvent sent on the message
 * bus under the FilterEvent token, along with the lastServiceType passed in through the intent.
 * Both dates are kept as yyyy-MM-dd strings, and each pick is checked against the other stored
 * date before it is accepted. Confirm requires both dates and closes the screen after sending.
 */
package com.ralnetra.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.entity.event.FilterEvent;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActAdvisoryFilterBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.picker.builder.TimePickerBuilder;
import com.sfrog.zcj.picker.listener.OnTimeSelectListener;
import com.sfrog.zcj.picker.view.TimePickerView;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 咨询按时间筛选
 */
public class AdvisoryFilterAct
        extends BaseActivity<ActAdvisoryFilterBinding, ToolbarViewModel> {

    /**
     * Dates are yyyy-MM-dd strings, null until chosen. lastServiceType is only carried through to
     * the event unchanged.
     */
    private String startTime, endTime, lastServiceType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_advisory_filter;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // This is null if the caller did not supply it, and it is still copied into the event.
            lastServiceType = getIntent().getStringExtra("lastServiceType");
        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("筛选");
        getDataBinding().startTimeTv.setOnClickListener(v -> {
            selectTime(0);
        });
        getDataBinding().endTimeTv.setOnClickListener(v -> {
            selectTime(1);
        });
        getDataBinding().confirmTv.setOnClickListener(v -> {
            if (StringUtils.isEmpty(startTime)) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            if (StringUtils.isEmpty(endTime)) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            // Listeners on the FilterEvent token receive start, end and the passed-through service
            // type. The activity finishes right after, so the result only travels through the bus.
            FilterEvent filterEvent = new FilterEvent();
            filterEvent.setStartTime(startTime);
            filterEvent.setEndTime(endTime);
            filterEvent.setLastServiceType(lastServiceType);
            Messenger.getDefault().send(filterEvent, "FilterEvent");
            finish();
        });
    }

    /**
     * 选择时间
     */
    private void selectTime(final int type) {

        // Type 0 edits the start date and type 1 the end date. A pick that would put the start
        // after the end is refused with a toast, leaving the old value and label untouched. Each
        // check applies only once the other date is set, so the first date chosen is never
        // refused.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                if (type == 1) {
                    // The stored start is parsed back with the same yyyy-MM-dd pattern and
                    // compared with the picked date. A positive result means the start is later,
                    // so the end is refused.
                    if (!StringUtils.isEmpty(startTime)&&DateUtils.compareDate(DateUtils.stringToDate(startTime, "yyyy-MM-dd"), date) > 0) {//如果开始时间大于结束时间
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    } else {
                        endTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                        getDataBinding().endTimeTv.setText(endTime);
                    }
                } else {
                    // Mirror check for the start date: a negative result from comparing the stored
                    // end with the pick means the end is earlier, so the start is refused.
                    if (!StringUtils.isEmpty(endTime)&&DateUtils.compareDate(DateUtils.stringToDate(endTime, "yyyy-MM-dd"), date) < 0) {//如果开始时间大于结束时间
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    } else {
                        startTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                        getDataBinding().startTimeTv.setText(startTime);
                    }

                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(false)
                .setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setSubCalSize(13)
                .setTitleSize(15)
                .setTitleText(type == 0 ? "请选择开始时间" : "请选择结束时间")
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.parseColor("#28C445"))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
                .setContentTextSize(20)
                .isCenterLabel(true)
                .setOutSideColor(0x00000000)
                .setGravity(Gravity.CENTER)
                .build();
        // The wheel opens on today each time rather than on a previously chosen date.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

}
