/*
 * Builds the electronic-invoice request form for the amount and order ids passed in the intent.
 * Each text change and radio change calls verify(), which enables the submit button only when the
 * required fields are filled; the tax number is required only for the unit header. Content options
 * are fetched once at startup without showing a picker. Tapping the content field either opens the
 * picker or fetches the options and then opens it. After a successful submit, a result dialog
 * appears, and dismissing it broadcasts "refreshInvoice" and closes the screen.
 */
package com.ralnetra.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.dialog.SubmitResultDialog;
import com.ralnetra.common.entity.InvoiceOptionsEntity;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.widget.MyLengthFilter;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActInvoiceApplyBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.bus.Messenger;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.OptionsPickerBuilder;
import com.sfrog.zcj.picker.view.OptionsPickerView;
import com.sfrog.zcj.util.APKUtil;
import com.sfrog.zcj.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceApplyAct extends BaseActivity<ActInvoiceApplyBinding, ToolbarViewModel> implements DialogInterface.OnDismissListener {

    /**
     * Taken from the intent, shown in the price label and sent unchanged with the request; it
     * stays null if the extra is missing.
     */
    private String amount;
    private String orderIds;
    /**
     * Replaced by each fetch result; a null result is turned into an empty list, so the picker
     * callback indexes into whatever list was last loaded.
     */
    private List<InvoiceOptionsEntity> optionsEntities = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private SubmitResultDialog resultDialog;
    /**
     * Stays null until the user picks an option, and both verify and the submit handler treat null
     * as an incomplete form.
     */
    private InvoiceOptionsEntity checkedOptions;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_invoice_apply;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each watched field reruns verify after every edit, so the button state always matches
        // the current text.
        getDataBinding().invoiceTitleEt.addTextChangedListener(textWatcher);
        getDataBinding().taxNumberEt.addTextChangedListener(textWatcher);
        getDataBinding().invoiceEmailEt.addTextChangedListener(textWatcher);
        getDataBinding().invoiceContentTv.setOnClickListener(view -> {
            // An empty list means the startup prefetch failed or returned nothing, so options are
            // fetched again with isShow true, which opens the picker once they arrive.
            if (optionsEntities == null || optionsEntities.isEmpty()) {
                invoiceContentOptions(true);
            } else {
                selectType();
            }
        });
        getDataBinding().invoicePhoneEt.addTextChangedListener(textWatcher);
        getDataBinding().submitTv.setOnClickListener(view -> {
            String title = getDataBinding().invoiceTitleEt.getText().toString();
            String taxNumber = getDataBinding().taxNumberEt.getText().toString();
            String phone = getDataBinding().invoicePhoneEt.getText().toString();
            String email = getDataBinding().invoiceEmailEt.getText().toString();

            // verify() does not check whether a header type is selected, so this is the only place
            // that blocks a submit with neither radio button checked.
            if (!getDataBinding().personageRb.isChecked() && !getDataBinding().unitRb.isChecked()) {
                ToastUtils.show("请选择发票抬头");
                return;
            }

            // Only the unit button maps to "enterprise"; every other case sends "personal".
            String invoiceType = getDataBinding().unitRb.isChecked() ? "enterprise" : "personal";

            if (StringUtils.isEmpty(title)) {
                ToastUtils.show("请输入发票抬头");
                return;
            }

            // A tax number is required only for the unit header; for a personal header it is sent
            // as whatever the hidden field holds.
            if (getDataBinding().mRadioGroup.getCheckedRadioButtonId() == R.id.unitRb) {
                if (StringUtils.isEmpty(taxNumber)) {
                    ToastUtils.show("请输入发票税号");
                    return;
                }
            }

            if (checkedOptions == null) {
                ToastUtils.show("请选择发票内容");
                return;
            }

            if (StringUtils.isEmpty(phone)) {
                ToastUtils.show("请输入联系号码");
                return;
            }

            if (StringUtils.isEmpty(email)) {
                ToastUtils.show("请输入邮箱");
                return;
            }

            submitApply(title, taxNumber, checkedOptions.getValue(), phone, email, invoiceType);

        });

        getDataBinding().mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.unitRb) {
                // Showing or hiding the tax field changes which fields are required, so verify
                // runs again to update the button.
                getDataBinding().taxNumberView.setVisibility(View.VISIBLE);
            } else {
                getDataBinding().taxNumberView.setVisibility(View.GONE);
            }
            verify();
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
            orderIds = getIntent().getStringExtra("orderIds");
        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("开电子发票");
        // Shows the amount in red followed by the currency suffix in the default colour.
        getDataBinding().invoicePriceTv.setText(new StringSpanUtils()
                .append(amount)
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_red))
                .append("元")
                .create());
        // Called before any input, so the submit button starts disabled with the inactive
        // background.
        verify();
        // MyLengthFilter caps the title at 50, the phone at 12 and the email at 100; the
        // tax-number field gets no filter here.
        getDataBinding().invoiceTitleEt.setFilters(new InputFilter[]{new MyLengthFilter(50, this)});
        getDataBinding().invoicePhoneEt.setFilters(new InputFilter[]{new MyLengthFilter(12, this)});
        getDataBinding().invoiceEmailEt.setFilters(new InputFilter[]{new MyLengthFilter(100, this)});
        // Prefetches options without opening the picker so the first tap on the content field can
        // show it immediately.
        invoiceContentOptions(false);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            verify();
        }
    };

    /**
     * Mirrors the submit checks to style and enable the button. For example, with the unit header
     * selected and every field filled except the tax number, the button gets btn_bg_4 and is
     * disabled; filling in the tax number switches it to btn_bg_3 and enables it.
     */
    private void verify() {
        String title = getDataBinding().invoiceTitleEt.getText().toString();
        String taxNumber = getDataBinding().taxNumberEt.getText().toString();
        String phone = getDataBinding().invoicePhoneEt.getText().toString();
        String email = getDataBinding().invoiceEmailEt.getText().toString();

        if (!StringUtils.isEmpty(title) && checkedOptions != null && !StringUtils.isEmpty(phone)
                && !StringUtils.isEmpty(email)) {
            if (getDataBinding().mRadioGroup.getCheckedRadioButtonId() == R.id.unitRb) {
                if (StringUtils.isEmpty(taxNumber)) {
                    getDataBinding().submitTv.setBackgroundResource(R.drawable.btn_bg_4);
                    getDataBinding().submitTv.setEnabled(false);
                    return;
                }
            }
            getDataBinding().submitTv.setBackgroundResource(R.drawable.btn_bg_3);
            getDataBinding().submitTv.setEnabled(true);
        } else {
            getDataBinding().submitTv.setBackgroundResource(R.drawable.btn_bg_4);
            getDataBinding().submitTv.setEnabled(false);
        }
    }


    /**
     * isShow separates the silent startup prefetch from a fetch started by a tap, which should
     * open the picker when the data arrives.
     */
    public void invoiceContentOptions(boolean isShow) {
        MineApi.invoiceContentOptions()
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<List<InvoiceOptionsEntity>>() {
                    @Override
                    public void onResult(List<InvoiceOptionsEntity> optionsEntities, String... args) {
                        InvoiceApplyAct.this.optionsEntities = optionsEntities;
                        if (InvoiceApplyAct.this.optionsEntities == null) {
                            InvoiceApplyAct.this.optionsEntities = new ArrayList<>();
                        }
                        if (isShow) {
                            selectType();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    public void submitApply(String title, String taxNumber, String contentValue, String phone,
                            String email, String invoiceType) {
        // The amount and order ids come from the intent, not from the form, so a missing extra is
        // sent as null.
        MineApi.submitApply(amount, phone, contentValue, orderIds, taxNumber, title, email, invoiceType)
                .compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result, String... args) {
                        showTip();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.message);
                    }
                }));
    }

    private void showTip() {
        // The dialog is created once with this activity as its dismiss listener, so closing it
        // always runs onDismiss below.
        if (resultDialog == null) {
            resultDialog = new SubmitResultDialog(this);
            resultDialog.setOnDismissListener(this);
        }
        if (!resultDialog.isShowing()) {
            resultDialog.show();
        }
    }

    private void selectType() {
        // Hides the keyboard before the picker opens. A new picker is built on every call, and
        // options1 is the index of the chosen row in optionsEntities.
        APKUtil.hintKeyBoard(this);
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            checkedOptions = optionsEntities.get(options1);
            getDataBinding().invoiceContentTv.setText(checkedOptions.getLabel());
            // Picking content can complete the form, so the button state is recomputed.
            verify();
        })
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCenterLabel(true)
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
                .setOutSideColor(0)
                .build();
        pvOptions.setPicker(optionsEntities);
        pvOptions.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sends a "refreshInvoice" message with no payload so listening screens can reload, then
        // finishes this screen.
        Messenger.getDefault().sendNoMsg("refreshInvoice");
        finish();
    }
}
