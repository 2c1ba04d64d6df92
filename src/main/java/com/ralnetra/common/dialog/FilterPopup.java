/*
 * Side popup that collects a date range, an effectiveness choice and a central-type choice, and
 * delivers them as a SearchEvent through a callback. The views are bound in the constructor, so
 * callers can preload state with setTime, setCentralType and setEffectivenessType right after
 * construction. Change listeners make each group of checkboxes act like a radio group. Each picked
 * date is checked against the other end of the range. Confirm maps the checked boxes back to
 * string codes, calls the callback and then dismisses.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.event.SearchEvent;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.picker.builder.TimePickerBuilder;
import com.sfrog.zcj.picker.view.TimePickerView;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.Calendar;

public class FilterPopup extends PopupWindow {
    private Context mContext;

    private FilterCallBack filterCallBack;
    /**
     * Chosen dates as yyyy-MM-dd strings, null when unset. The SearchEvent takes these fields, not
     * the label texts.
     */
    private String startTime;
    private String endTime;

    /**
     * With no callback set, confirm only dismisses.
     */
    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    private TextView startTimeTv;
    private TextView endTimeTv;
    private CheckBox fileForAllBox;
    private CheckBox fileForValidBox;
    private CheckBox unitsAllBox;
    private CheckBox lawsAndRegulationsBox;
    private CheckBox localCodeAndRegulationBox;
    private TextView resetTv;
    private TextView confirmTv;

    public FilterPopup(Context context) {
        super(context);
        mContext = context;
        setOutsideTouchable(true);
        setAnimationStyle(R.style.DialogAnimationRight);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_new, null);
        initView(view);

        // Same sizing as the expert filter: 80% of the screen width, e.g. 576 px on a 720 px
        // screen, and full parent height.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView(View view) {
        setContentView(view);
        startTimeTv = view.findViewById(R.id.startTimeTv);
        endTimeTv = view.findViewById(R.id.endTimeTv);

        fileForAllBox = view.findViewById(R.id.fileForAllBox);
        fileForValidBox = view.findViewById(R.id.fileForValidBox);

        unitsAllBox = view.findViewById(R.id.unitsAllBox);
        lawsAndRegulationsBox = view.findViewById(R.id.lawsAndRegulationsBox);
        localCodeAndRegulationBox = view.findViewById(R.id.localCodeAndRegulationBox);

        resetTv = view.findViewById(R.id.resetTv);
        confirmTv = view.findViewById(R.id.confirmTv);
        initListener();
    }

    /**
     * Stores both values even when they are empty, but changes a label only for a non-empty value.
     * An empty argument therefore leaves any older label text showing.
     */
    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        if (!StringUtils.isEmpty(startTime)) {
            startTimeTv.setText(startTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            endTimeTv.setText(endTime);
        }
    }

    /**
     * Code "2" checks unitsAllBox, "1" checks lawsAndRegulationsBox and "0" checks
     * localCodeAndRegulationBox; these are the same codes confirm emits. Checking one box clears
     * the other two through their listeners. Any other value leaves the boxes as they are.
     */
    public void setCentralType(String isCentral) {
        if (StringUtils.toString(isCentral).equals("2")) {
            unitsAllBox.setChecked(true);
        } else if (StringUtils.toString(isCentral).equals("1")) {
            lawsAndRegulationsBox.setChecked(true);
        } else if (StringUtils.toString(isCentral).equals("0")) {
            localCodeAndRegulationBox.setChecked(true);
        }
    }

    /**
     * Code "0" checks fileForAllBox and "1" checks fileForValidBox, and the listener then unchecks
     * the other box. Any other value changes nothing.
     */
    public void setEffectivenessType(String effectiveness) {
        if (StringUtils.toString(effectiveness).equals("0")) {
            fileForAllBox.setChecked(true);
        } else if (StringUtils.toString(effectiveness).equals("1")) {
            fileForValidBox.setChecked(true);
        }
    }

    private void initListener() {
        startTimeTv.setOnClickListener(v -> {
            selectTime(0);
        });

        endTimeTv.setOnClickListener(v -> {
            selectTime(1);
        });

        // Checking a box unchecks its siblings, but unchecking does nothing, so a group can end up
        // with no box checked.
        fileForAllBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked)
                fileForValidBox.setChecked(false);
        }));

        fileForValidBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked)
                fileForAllBox.setChecked(false);
        }));

        unitsAllBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                lawsAndRegulationsBox.setChecked(false);
                localCodeAndRegulationBox.setChecked(false);
            }

        }));

        lawsAndRegulationsBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                unitsAllBox.setChecked(false);
                localCodeAndRegulationBox.setChecked(false);
            }
        }));

        localCodeAndRegulationBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {

            if (isChecked) {
                unitsAllBox.setChecked(false);
                lawsAndRegulationsBox.setChecked(false);
            }

        }));

        // Reset restores the defaults (no dates, all files, all units) but neither calls the
        // callback nor dismisses, so the user still has to confirm.
        resetTv.setOnClickListener(v -> {
            startTimeTv.setText("");
            startTime = null;
            endTimeTv.setText("");
            endTime = null;
            fileForAllBox.setChecked(true);
            fileForValidBox.setChecked(false);
            unitsAllBox.setChecked(true);
            lawsAndRegulationsBox.setChecked(false);
            localCodeAndRegulationBox.setChecked(false);
        });

        confirmTv.setOnClickListener(v -> {
            SearchEvent searchEvent = new SearchEvent();
            searchEvent.setStartTime(startTime);
            searchEvent.setEndTime(endTime);
            // Effectiveness becomes "0" or "1" only when exactly one box of the pair is checked;
            // with neither checked it is null.
            if (fileForAllBox.isChecked() && !fileForValidBox.isChecked()) {
                searchEvent.setEffectiveness("0");
            } else if (!fileForAllBox.isChecked() && fileForValidBox.isChecked()) {
                searchEvent.setEffectiveness("1");
            } else {
                searchEvent.setEffectiveness(null);
            }
            // isCentral is "2", "1" or "0" only when exactly one of the three boxes is checked,
            // and null otherwise; for example, all three unchecked gives null.
            if (unitsAllBox.isChecked() && !lawsAndRegulationsBox.isChecked() && !localCodeAndRegulationBox.isChecked()) {
                searchEvent.setIsCentral("2");
            } else if (!unitsAllBox.isChecked() && lawsAndRegulationsBox.isChecked() && !localCodeAndRegulationBox.isChecked()) {
                searchEvent.setIsCentral("1");
            } else if (!unitsAllBox.isChecked() && !lawsAndRegulationsBox.isChecked() && localCodeAndRegulationBox.isChecked()) {
                searchEvent.setIsCentral("0");
            } else {
                searchEvent.setIsCentral(null);
            }
            if (filterCallBack != null) {
                filterCallBack.callBack(searchEvent);
            }
            dismiss();
        });

    }

    /**
     * Opens a year-month-day picker with cyclic wheels. Type 1 edits the end date and any other
     * value edits the start date. A rejected pick returns early, so neither the field nor its
     * label changes.
     */
    private void selectTime(int type) {
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            if (type == 1) {
                if (!StringUtils.isEmpty(startTime)) {
                    // If DateUtils.compareDate of the stored start date against the picked date is
                    // positive, the pick is rejected with a toast and the previous end date stays.
                    int compareWithToday = DateUtils.compareDate(DateUtils.stringToDate(startTime, "yyyy-MM-dd"), date);
                    if (compareWithToday > 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }
                }
                // Picked dates are formatted as yyyy-MM-dd, the same pattern used to parse them
                // back for these comparisons.
                endTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                endTimeTv.setText(endTime);
            } else {
                if (!StringUtils.isEmpty(endTime)) {
                    // Likewise, a negative comparison of the stored end date against the picked
                    // date rejects the new start date.
                    int compareWithToday = DateUtils.compareDate(DateUtils.stringToDate(endTime, "yyyy-MM-dd"), date);
                    if (compareWithToday < 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                }

                startTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                startTimeTv.setText(startTime);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.divider_color))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .build();
        // The picker always opens on the current date, not on the previously chosen value.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Receives the assembled SearchEvent once per confirm tap.
     */
    public interface FilterCallBack {
        void callBack(SearchEvent searchEvent);
    }

}
