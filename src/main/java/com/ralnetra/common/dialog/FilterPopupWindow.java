/*
 * A filter panel that slides in from the right at 80% of screen width and gathers filter choices
 * into a ScreenModel. The area, category and status options come from three 3-column grid lists.
 * Industry, unit and tax options come from wheel pickers whose lists are fetched from the
 * screening API on first use and then cached. A start and end date come from a date picker. Picker
 * callbacks write the chosen ids and dates into shared fields, confirm reads those fields together
 * with the adapters' checked items, and reset clears all of them; both then hand a model to
 * FilterCallBack and dismiss.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.R;
import com.ralnetra.common.adapter.AreaAdapter;
import com.ralnetra.common.adapter.ClassifyAdapter;
import com.ralnetra.common.adapter.StatusAdapter;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.LabelEntity;
import com.ralnetra.common.entity.SccAreaEntity;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.ScreenModel;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.OptionsPickerBuilder;
import com.sfrog.zcj.picker.builder.TimePickerBuilder;
import com.sfrog.zcj.picker.listener.OnOptionsSelectListener;
import com.sfrog.zcj.picker.listener.OnTimeSelectListener;
import com.sfrog.zcj.picker.view.OptionsPickerView;
import com.sfrog.zcj.picker.view.TimePickerView;
import com.sfrog.zcj.util.DateUtils;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {

    private RecyclerView areaRv;
    private View classifyView;
    private RecyclerView classifyRv;
    private RecyclerView statusRv;
    private RadioButton yesRb;
    private TextView industryTv;
    private TextView unitTv;
    private TextView taxCategoriesTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView resetTv;
    private TextView confirmTv;
    private AreaAdapter areaAdapter;
    private ClassifyAdapter classifyAdapter;
    private StatusAdapter statusAdapter;
    private FilterCallBack filterCallBack;
    private OptionsPickerView pvOptions;
    private boolean isShowClassify;
    /**
     * Current picker selections as plain strings. Null means nothing is chosen. Pickers set them,
     * reset and picker cancel set them back to null, and confirm copies them into the model as
     * they are.
     */
    private String industryIds,taxIds,unitIds,startTime,endTime;
    /**
     * Caches for the three picker option lists. An empty list tells the click handlers to fetch
     * first, so an empty server result is fetched again on the next tap.
     */
    private List<SccTypeTable> industryTabs = new ArrayList<>();
    private List<SccTypeTable> unitTabs = new ArrayList<>();
    private List<SccTypeTable> taxTabs = new ArrayList<>();

    private Context mContext;
    private GridSpacingItemDecoration itemDecoration;

    public interface FilterCallBack {
        void callBack(ScreenModel model);
    }

    public void setFilterCallBack(FilterCallBack callBack) {
        this.filterCallBack = callBack;
    }

    /**
     * isShowClassify decides whether the category section is shown and its options are fetched;
     * when false, classifyAdapter stays null and confirm leaves the category name unset.
     */
    public FilterPopupWindow(Context context, boolean isShowClassify) {
        super(context);
        this.mContext = context;
        this.isShowClassify = isShowClassify;
        setOutsideTouchable(true);
        setAnimationStyle(R.style.DialogAnimationRight);
        // Inflated without a parent, so the window size comes only from the setWidth and setHeight
        // calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter, null);
        initView(view);
        // Width is 80% of the screen, truncated to int, so a 1080 px screen gives 864 px.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView(View view) {
        setContentView(view);
        areaRv = view.findViewById(R.id.areaRv);
        classifyView = view.findViewById(R.id.classifyView);
        classifyRv = view.findViewById(R.id.classifyRv);
        statusRv = view.findViewById(R.id.statusRv);
        industryTv = view.findViewById(R.id.industryTv);
        unitTv = view.findViewById(R.id.unitTv);
        taxCategoriesTv = view.findViewById(R.id.taxCategoriesTv);
        startTimeTv = view.findViewById(R.id.startTimeTv);
        endTimeTv = view.findViewById(R.id.endTimeTv);
        resetTv = view.findViewById(R.id.resetTv);
        confirmTv = view.findViewById(R.id.confirmTv);
        yesRb = view.findViewById(R.id.yesRb);

        areaRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        classifyRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        statusRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        // One decoration is shared by all three lists; its span count of 3 has to match the 3
        // columns of each GridLayoutManager, or the spacing goes out of line.
        itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(mContext, 10),
                false);
        areaRv.addItemDecoration(itemDecoration);
        classifyRv.addItemDecoration(itemDecoration);
        statusRv.addItemDecoration(itemDecoration);
        // Listeners are attached before the area and category data arrive, which is why the reset
        // and confirm handlers null-check those adapters.
        initListener();

        // Status options are built locally, so this adapter exists at once, unlike the area and
        // category adapters.
        statusAdapter = new StatusAdapter(mContext,getStatus());
        statusRv.setAdapter(statusAdapter);

        // Area options load asynchronously; until onResult runs, areaAdapter is null and the area
        // grid is empty.
        getAreaList();
        if (isShowClassify){
            classifyView.setVisibility(View.VISIBLE);
            getScreen("category");
        }else {
            classifyView.setVisibility(View.GONE);
        }
    }

    private void initListener(){
        startTimeTv.setOnClickListener(view -> selectTime(0));
        endTimeTv.setOnClickListener(view -> selectTime(1));

        industryTv.setOnClickListener(v -> {
            // On the first tap the list is fetched and getScreen's onResult opens the picker;
            // later taps reuse the cached list without a network call.
            if (industryTabs == null || industryTabs.isEmpty()){
                getScreen("industry");
            }else {
                selectType(industryTabs,1);
            }
        });

        unitTv.setOnClickListener(v -> {
            if (unitTabs == null || unitTabs.isEmpty()){
                getScreen("unit");
            }else {
                selectType(unitTabs,2);
            }
        });

        taxCategoriesTv.setOnClickListener(v -> {
            if (taxTabs == null || taxTabs.isEmpty()){
                getScreen("tax");
            }else {
                selectType(taxTabs,3);
            }
        });

        // Reset clears every field, label, the radio button and all adapter selections, then sends
        // an empty ScreenModel so the caller drops its filters at once rather than on the next
        // confirm.
        resetTv.setOnClickListener(v -> {
            startTimeTv.setText("");
            startTime = null;
            endTimeTv.setText("");
            endTime = null;
            industryTv.setText("");
            industryIds = null;
            unitTv.setText("");
            unitIds = null;
            taxCategoriesTv.setText("");
            taxIds = null;
            if (yesRb != null) {
                yesRb.setChecked(false);
            }
            if (areaAdapter != null) {
                areaAdapter.resetData();
            }
            if (classifyAdapter != null){
                classifyAdapter.resetData();
            }

            if (statusAdapter != null){
                statusAdapter.resetData();
            }
            if (filterCallBack != null){
                filterCallBack.callBack(new ScreenModel());
            }
            dismiss();
        });

        // Confirm builds the model from whatever is selected now; an adapter that has not loaded
        // yet adds nothing, and unset picker fields stay null.
        confirmTv.setOnClickListener(v -> {
            ScreenModel model = new ScreenModel();
            if (areaAdapter != null){
                model.setAreaIds(areaAdapter.getCheckedId());
            }
            model.setIndustryIds(industryIds);
            model.setTaxTypeId(taxIds);
            model.setUnit(unitIds);

            if (classifyAdapter != null){
                model.setCategoryName(classifyAdapter.getCheckedName());
            }
            if (statusAdapter != null){
                model.setStatus(statusAdapter.getCheckedId());
            }
            model.setStartTime(startTime);
            model.setEndTime(endTime);
            // The countrywide flag is always sent, as "1" when yesRb is checked and "0" otherwise,
            // including when yesRb is missing.
            if (yesRb != null && yesRb.isChecked()){
                model.setIsCountrywide("1");
            }else {
                model.setIsCountrywide("0");
            }
            if (filterCallBack != null){
                filterCallBack.callBack(model);
            }
            dismiss();
        });

    }

    /**
     * type 0 picks the start date and type 1 the end date; only year, month and day columns are
     * shown.
     */
    private void selectTime(int type) {
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1){
                    // The existing start is parsed with the same yyyy-MM-dd pattern it was stored
                    // in. A start one day after the picked end gives a positive comparison, shows
                    // the message "end time cannot be earlier than start time" and leaves endTime
                    // unchanged.
                    if (!StringUtils.isEmpty(startTime) && DateUtils.compareDate(DateUtils.stringToDate(startTime,"yyyy-MM-dd"),date) > 0){
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }

                    // Dates are stored as yyyy-MM-dd strings, which is the form passed on in
                    // ScreenModel and parsed back by the check on the other bound.
                    endTime = DateUtils.dateToString(date,"yyyy-MM-dd");
                    endTimeTv.setText(endTime);
                }else {
                    // The mirror check for the start date: it is rejected when it falls after an
                    // already chosen end date.
                    if (!StringUtils.isEmpty(endTime) && DateUtils.compareDate(DateUtils.stringToDate(endTime,"yyyy-MM-dd"),date) < 0){
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                    startTime = DateUtils.dateToString(date,"yyyy-MM-dd");
                    startTimeTv.setText(startTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .setGravity(Gravity.BOTTOM)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setBgColor(ContextCompat.getColor(mContext,R.color.white))
                .setTitleBgColor(ContextCompat.getColor(mContext,R.color.white))
                .setDividerColor(ContextCompat.getColor(mContext,R.color.divider_color))
                .setContentTextSize(20)
                .isCenterLabel(false)
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        // The picker always opens on today, not on the date chosen before.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * The type string chooses where the result goes: industry, unit and tax fill their cache and
     * open the picker right away, category builds the grid adapter, and any other type is ignored.
     */
    public void getScreen(final String type){
        CommonApi.screening(type)
               .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
                   @Override
                   public void onResult(List<SccTypeTable> tabs, String... msg) {
                       if (type.equals("industry")){
                           industryTabs = tabs;
                           selectType(industryTabs,1);
                       }else if (type.equals("unit")){
                           unitTabs = tabs;
                           selectType(unitTabs,2);
                       }else if (type.equals("tax")){
                           taxTabs = tabs;
                           selectType(taxTabs,3);
                       }else if (type.equals("category")){
                           classifyAdapter = new ClassifyAdapter(mContext,tabs);
                           classifyRv.setAdapter(classifyAdapter);
                       }
                   }

                   @Override
                   public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

                   }
               }));
    }

    /**
     * Fetches the area options and creates areaAdapter only when they arrive; confirm and reset
     * rely on the null checks until then.
     */
    public void getAreaList(){
        CommonApi.getAreaList().compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccAreaEntity>>() {
            @Override
            public void onResult(List<SccAreaEntity> tabs, String... msg) {
                areaAdapter = new AreaAdapter(mContext,tabs);
                areaRv.setAdapter(areaAdapter);
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable throwable) {

            }
        }));
    }

    /**
     * type 1 is industry, 2 is unit and 3 is tax, and it selects which label and id field the
     * picked item fills. Only options1 is read, so the picker shows a single column indexed into
     * dates.
     */
    private void selectType(List<SccTypeTable> dates, final int type) {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 1){
                    industryTv.setText(dates.get(options1).getTypeName());
                    industryIds = dates.get(options1).getId();
                }else if (type == 2){
                    unitTv.setText(dates.get(options1).getTypeName());
                    unitIds = dates.get(options1).getId();
                }else if (type == 3){
                    taxCategoriesTv.setText(dates.get(options1).getTypeName());
                    taxIds = dates.get(options1).getId();
                }
            }
        }).addOnCancelClickListener(v -> {
            // Cancelling the picker clears that category's current choice, not just the picker, so
            // it doubles as a per-field clear.
            if (type == 1){
                industryTv.setText("");
                industryIds = null;
            }else if (type == 2){
                unitTv.setText("");
                unitIds = null;
            }else if (type == 3){
                taxCategoriesTv.setText("");
                taxIds = null;
            }
        }).setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCenterLabel(true)
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(ContextCompat.getColor(mContext,R.color.white))
                .setBgColor(ContextCompat.getColor(mContext,R.color.white))
                .setDividerColor(ContextCompat.getColor(mContext,R.color.divider_color))
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        pvOptions.setPicker(dates);
        // A new picker is built on every call, and pvOptions holds only the latest one.
        pvOptions.show();
    }

    /**
     * Fixed status options with ids "0", "1" and "2", labelled as fully in force, partly in force
     * and fully void; StatusAdapter.getCheckedId returns one of these ids to confirm.
     */
    private List<LabelEntity> getStatus(){
        List<LabelEntity> list = new ArrayList<>();
        list.add(new LabelEntity("0","全文有效"));
        list.add(new LabelEntity("1","部分生效"));
        list.add(new LabelEntity("2","全文失效"));
        return list;
    }
}
