/*
 * Side popup, 80% of the screen wide and full height, where the user picks one industry and one
 * research field from lists loaded from the server and passes both to a callback. Construction
 * inflates the layout, wires the listeners and requests both lists without showing a picker.
 * Tapping a label opens a picker at once if its list is already cached; otherwise it requests the
 * list again and opens the picker when the result arrives. Picks and cancels update the two model
 * fields, and confirm passes those fields on.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.SccTypeTable;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.OptionsPickerBuilder;
import com.sfrog.zcj.picker.listener.OnOptionsSelectListener;
import com.sfrog.zcj.picker.view.OptionsPickerView;
import com.sfrog.zcj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertFilterPw extends PopupWindow {

    private Context mContext;

    /**
     * Cached option lists. They start empty and each successful request replaces them whole; the
     * label clicks check them to choose between opening a picker and fetching again.
     */
    private List<SccTypeTable> industryTabs = new ArrayList<>();
    private List<SccTypeTable> fieldTabs = new ArrayList<>();

    private FilterCallBack filterCallBack;
    /**
     * Current selections, null until picked and null again after that picker is cancelled; confirm
     * delivers these values.
     */
    private SccTypeTable industryModel;
    private SccTypeTable fieldModel;
    private OptionsPickerView pvOptions;

    private TextView industryTv;
    private TextView fieldTv;
    private TextView resetTv;
    private TextView confirmTv;

    public ExpertFilterPw(Context context) {
        super(context);
        mContext = context;
        setOutsideTouchable(true);
        setAnimationStyle(R.style.DialogAnimationRight);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_expert_filter, null);
        initView(view);

        // The width is 80% of the screen, e.g. 864 px on a 1080 px wide screen.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Should be set before the user taps reset or confirm; with no callback set, those taps only
     * dismiss the popup.
     */
    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    private void initView(View view) {
        setContentView(view);

        industryTv = view.findViewById(R.id.industryTv);
        fieldTv = view.findViewById(R.id.fieldTv);

        resetTv = view.findViewById(R.id.resetTv);
        confirmTv = view.findViewById(R.id.confirmTv);

        initListener();
        // Both lists are prefetched with isShow false, so no picker appears while the popup is
        // being built.
        getIndustry(false);
        researchField(false);
    }

    private void initListener() {
        // Reset reports two nulls but does not clear industryModel, fieldModel or the label texts.
        resetTv.setOnClickListener(v -> {
            if (filterCallBack != null) {
                filterCallBack.callBack(null, null);
            }
            dismiss();
        });

        confirmTv.setOnClickListener(v -> {
            if (filterCallBack != null) {
                filterCallBack.callBack(industryModel, fieldModel);
            }
            dismiss();
        });

        // Type 0 selects the industry branch and type 1 the field branch of selectType.
        industryTv.setOnClickListener(v -> {
            if (null != industryTabs && !industryTabs.isEmpty()) {
                selectType(industryTabs, 0);
            } else {
                getIndustry(true);
            }
        });

        fieldTv.setOnClickListener(v -> {
            if (null != fieldTabs && !fieldTabs.isEmpty()) {
                selectType(fieldTabs, 1);
            } else {
                researchField(true);
            }

        });
    }

    /**
     * Requests the list for the "industry" key. On success it replaces industryTabs and, when
     * isShow is true, opens the picker on the new list. Errors are ignored, so the earlier list
     * stays in place.
     */
    public void getIndustry(boolean isShow) {
        CommonApi
                .screening("industry")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
                    @Override
                    public void onResult(List<SccTypeTable> result, String... msg) {
                        industryTabs = result;
                        if (isShow) {
                            selectType(industryTabs, 0);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                    }
                }));
    }

    /**
     * Same flow as getIndustry, but it fills fieldTabs and opens the picker with type 1.
     */
    public void researchField(boolean isShow) {
        CommonApi
                .researchField()
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
                    @Override
                    public void onResult(List<SccTypeTable> result, String... msg) {
                        fieldTabs = result;
                        if (isShow) {
                            selectType(fieldTabs, 1);
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable e) {
                    }
                }));
    }

    /**
     * Builds a new picker over the given list on every call; options1 is the index of the chosen
     * item in dates. Type 1 writes the choice to fieldModel and fieldTv, and any other type writes
     * to industryModel and industryTv. Cancel clears the matching label and selection instead of
     * keeping the earlier choice.
     */
    private void selectType(List<SccTypeTable> dates, final int type) {
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 1) {
                    fieldModel = dates.get(options1);
                    fieldTv.setText(fieldModel.getTypeName());
                } else {
                    industryModel = dates.get(options1);
                    industryTv.setText(industryModel.getTypeName());
                }
            }

        })
                .addOnCancelClickListener(v -> {
                    if (type == 1) {
                        fieldTv.setText("");
                        fieldModel = null;
                    } else {
                        industryTv.setText("");
                        industryModel = null;
                    }
                })
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCenterLabel(true)
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.divider_color))
                .setOutSideColor(0x00000000)
                .build();

        pvOptions.setPicker(dates);
        pvOptions.show();
    }

    /**
     * Receives the industry first and the field second. Both are null on reset, and either one can
     * be null on confirm if it was never picked.
     */
    public interface FilterCallBack {
        void callBack(SccTypeTable industryModel, SccTypeTable fieldModel);
    }
}
