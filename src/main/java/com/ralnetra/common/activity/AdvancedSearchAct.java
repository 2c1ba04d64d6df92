/*
 * Collects the advanced search form (keywords, date range, reference fields and three groups of
 * filter boxes) and opens the search result screen with it. Each press of searchTv or queryTv
 * first calls CommonApi.requestVipRightsType; only a successful reply runs search(), and a failed
 * one is shown as a dialog or a toast by error code. The picked dates live in startTime and
 * endTime, which selectTime writes, the reset button clears and search reads. Listeners on the
 * boxes keep at most one box checked per group, so search only has to tell apart one box checked
 * from none.
 */
package com.ralnetra.common.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.BR;
import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.databinding.ActAdvancedSearchBinding;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.event.SearchEvent;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.TimePickerBuilder;
import com.sfrog.zcj.picker.view.TimePickerView;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.Calendar;

public class AdvancedSearchAct extends BaseActivity<ActAdvancedSearchBinding, ToolbarViewModel> {

    /**
     * Picked start and end dates as "yyyy-MM-dd" strings, or null when unset or after reset;
     * selectTime uses each as the bound for the other and search copies both into the SearchEvent.
     */
    private String       startTime;
    private String       endTime;
    /**
     * Cached dialog reused by showTipDialog while it is still visible.
     */
    private TipDialog tipDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_advanced_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //开始时间
        getDataBinding().startTimeTv.setOnClickListener(v -> selectTime(0));
        //结束时间
        getDataBinding().endTimeTv.setOnClickListener(v -> selectTime(1));
        // Checking one box of a pair unchecks the other, but unchecking does not check the
        // partner, so both can end up unchecked; search maps that case to a null filter.
        getDataBinding().fileForAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().fileForValidBox.setChecked(false);
            }
        });
        getDataBinding().fileForValidBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().fileForAllBox.setChecked(false);
            }
        });
        getDataBinding().sortTimeBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().sortRelevancyBox.setChecked(false);
            }
        });
        getDataBinding().sortRelevancyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().sortTimeBox.setChecked(false);
            }
        });
        // The same rule for three boxes: checking any one unchecks the other two.
        getDataBinding().unitsAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().lawsAndRegulationsBox.setChecked(false);
                getDataBinding().localCodeAndRegulationBox.setChecked(false);
            }
        });
        getDataBinding().lawsAndRegulationsBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().unitsAllBox.setChecked(false);
                getDataBinding().localCodeAndRegulationBox.setChecked(false);
            }
        });
        getDataBinding().localCodeAndRegulationBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getDataBinding().unitsAllBox.setChecked(false);
                getDataBinding().lawsAndRegulationsBox.setChecked(false);
            }
        });
        getDataBinding().searchTv.setOnClickListener(v -> requestVipRightsType());
        // Restores the form to its starting choices; the setChecked calls fire the exclusion
        // listeners above, which are already attached, so the groups stay consistent.
        getDataBinding().resetTv.setOnClickListener(v -> {
            getDataBinding().keyEt.setText("");
            getDataBinding().startTimeTv.setText("");
            // Clearing the field as well as the text matters because search reads startTime and
            // endTime, not the text views.
            startTime = null;
            getDataBinding().endTimeTv.setText("");
            endTime = null;
            getDataBinding().titleBox.setChecked(true);
            getDataBinding().contentBox.setChecked(false);
            getDataBinding().unitEt.setText("");
            getDataBinding().yearEt.setText("");
            getDataBinding().dayEt.setText("");
            getDataBinding().fileForAllBox.setChecked(true);
            getDataBinding().fileForValidBox.setChecked(false);
            getDataBinding().sortTimeBox.setChecked(false);
            getDataBinding().sortRelevancyBox.setChecked(true);
            getDataBinding().unitsAllBox.setChecked(true);
            getDataBinding().lawsAndRegulationsBox.setChecked(false);
            getDataBinding().localCodeAndRegulationBox.setChecked(false);
        });
        getDataBinding().queryTv.setOnClickListener(v -> requestVipRightsType());
    }

    /**
     * Both search buttons come here; search() runs only in onResult, so a rights check that fails
     * never reaches the result screen.
     */
    public void requestVipRightsType() {
        CommonApi.requestVipRightsType("FAGUI_ADVANCED", null)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object obj, String... msg) {
                        search();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                        errorTip(e);
                    }
                }));
    }

    /**
     * The seven listed codes get a modal TipDialog; any other code is shown as a toast with the
     * same message; a null error shows nothing.
     */
    private void errorTip(ExceptionHandle.ResponeThrowable e){
        if (e==null){
            return;
        }
        //错误码12312,12313,12314,12315,12316,12317,12318
        if (e.code.equals("12312")||e.code.equals("12313")||e.code.equals("12314")||e.code.equals("12315")
                ||e.code.equals("12316")||e.code.equals("12317")||e.code.equals("12318")){
            showTipDialog(e.message);
        }else {
            ToastUtils.show(e.message);
        }
    }

    private void showTipDialog(String message) {
        // The message is passed when the dialog is built. A dialog that is not showing is built
        // again so it carries the current message; a visible one is reused as it is.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(this,message);
            tipDialog.setCallBack(new TipDialog.onTipCallBack() {
                @Override
                public void onTipCancel() {

                }

                @Override
                public void onTipConfirm() {

                }
            });
        }

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("高级检索");
        // performClick toggles each box; because BaseActivity.onCreate calls initData before
        // initViewObservable, the exclusion listeners are not attached yet, so these clicks do not
        // uncheck the partner boxes.
        getDataBinding().fileForAllBox.performClick();
        getDataBinding().sortRelevancyBox.performClick();
        getDataBinding().unitsAllBox.performClick();
    }

    /**
     * Builds a SearchEvent from the form; the only input that blocks navigation is having neither
     * the title nor the content box checked.
     */
    private void search() {
        SearchEvent searchEvent = new SearchEvent();
        // 关键字
        String key = getDataBinding().keyEt.getText().toString();
        String unit = getDataBinding().unitEt.getText().toString();
        String year = getDataBinding().yearEt.getText().toString();
        String day = getDataBinding().dayEt.getText().toString();
        searchEvent.setKeywords(key);
        // Title and content are independent boxes, so all four combinations are possible: both
        // give "title,content", one gives its own name, none stops the search.
        if (getDataBinding().titleBox.isChecked() && getDataBinding().contentBox.isChecked()) {
            searchEvent.setKeywordsType("title,content");
        } else if (getDataBinding().titleBox.isChecked() && !getDataBinding().contentBox.isChecked()) {
            searchEvent.setKeywordsType("title");
        } else if (!getDataBinding().titleBox.isChecked() && getDataBinding().contentBox.isChecked()) {
            searchEvent.setKeywordsType("content");
        } else if (!getDataBinding().titleBox.isChecked() && !getDataBinding().contentBox.isChecked()) {
            // With neither box checked, the toast is shown and the method returns before any
            // navigation.
            searchEvent.setKeywordsType(null);
            ToastUtils.show("请先选择搜索的标题/内容");
            return;
        }
        searchEvent.setStartTime(startTime);
        searchEvent.setEndTime(endTime);
        // The three reference fields are copied as typed; empty fields pass on as empty strings.
        searchEvent.setReferenceNumber(unit);
        searchEvent.setReferenceYear(year);
        searchEvent.setReferenceNo(day);
        // Example: only fileForAllBox checked gives "0", only fileForValidBox gives "1", and with
        // both unchecked the value is null.
        if (getDataBinding().fileForAllBox.isChecked() && !getDataBinding().fileForValidBox.isChecked()) {
            searchEvent.setEffectiveness("0");
        } else if (!getDataBinding().fileForAllBox.isChecked() && getDataBinding().fileForValidBox.isChecked()) {
            searchEvent.setEffectiveness("1");
        } else {
            searchEvent.setEffectiveness(null);
        }
        // Only sortTimeBox checked gives "0", only sortRelevancyBox gives "1", and neither gives
        // null.
        if (getDataBinding().sortTimeBox.isChecked() && !getDataBinding().sortRelevancyBox.isChecked()) {
            searchEvent.setSortType("0");
        } else if (!getDataBinding().sortTimeBox.isChecked() && getDataBinding().sortRelevancyBox.isChecked()) {
            searchEvent.setSortType("1");
        } else {
            searchEvent.setSortType(null);
        }
        // Exactly one box checked maps unitsAllBox to "2", lawsAndRegulationsBox to "1" and
        // localCodeAndRegulationBox to "0"; no box checked gives null.
        if (getDataBinding().unitsAllBox.isChecked() && !getDataBinding().lawsAndRegulationsBox
                .isChecked() && !getDataBinding().localCodeAndRegulationBox.isChecked()) {
            searchEvent.setIsCentral("2");
        } else if (!getDataBinding().unitsAllBox.isChecked() && getDataBinding().lawsAndRegulationsBox
                .isChecked() && !getDataBinding().localCodeAndRegulationBox.isChecked()) {
            searchEvent.setIsCentral("1");
        } else if (!getDataBinding().unitsAllBox.isChecked() && !getDataBinding()
                .lawsAndRegulationsBox.isChecked() && getDataBinding().localCodeAndRegulationBox.isChecked()) {
            searchEvent.setIsCentral("0");
        } else {
            searchEvent.setIsCentral(null);
        }
        // The event travels as a Parcelable under the key "searchEvent".
        Bundle bundle = new Bundle();
        bundle.putParcelable("searchEvent", searchEvent);
        TaxJumpUtils.toSearchResultAct(bundle);
    }

    private void selectTime(final int timeType) {
        //全部默认 年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // timeType 1 sets the end date and any other value sets the start; a rejected pick keeps
        // the old date and text, and an accepted one is stored in both the field and its text
        // view.
        TimePickerView timePickerView = new TimePickerBuilder(this, (date, v) -> {
            if (timeType == 1) {
                // The end date is checked only when a start date is set; if compareDate of the
                // stored start and the picked date is positive, a toast is shown and the pick is
                // dropped.
                if (!StringUtils.isEmpty(startTime) && DateUtils.compareDate(DateUtils.stringToDate(startTime, "yyyy-MM-dd"), date) > 0) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                } else {
                    endTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                    getDataBinding().endTimeTv.setText(endTime);
                }
            } else {
                // The mirror check for the start date: with an end date set, a negative
                // compareDate of the stored end and the picked date rejects the pick.
                if (!StringUtils.isEmpty(endTime) && DateUtils.compareDate(DateUtils.stringToDate(endTime, "yyyy-MM-dd"), date) < 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                } else {
                    startTime = DateUtils.dateToString(date, "yyyy-MM-dd");
                    getDataBinding().startTimeTv.setText(startTime);
                }

            }
        }).setType(type)
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true).isCyclic(true).isDialog(false)
                .setTextColorCenter(Color.BLACK)
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
                .setContentTextSize(20).isCenterLabel(false)
                .setOutSideColor(0x00000000)
                .build();
        // The picker always opens at today's date, not at the date chosen before.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

}
