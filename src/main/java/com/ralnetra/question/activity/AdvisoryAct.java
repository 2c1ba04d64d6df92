/*
 * Collects a consultation question and hands it to the customer chat screen. The question has free
 * text of up to 200 characters, up to three optional images and an optional tax type picked from a
 * list loaded from the server. Tapping the next button first runs a rights request. Only when that
 * succeeds does next() check the text and the agreement checkbox, then either uploads the chosen
 * images one after another or goes straight to chat. mAdvisoryModel is filled in steps: the
 * advisory type in initData, tax type and content in next(), pictures after upload. toCustomerChat
 * parcels it for the chat screen and closes this one.
 */
package com.ralnetra.question.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.adapter.ImageAdapter;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.dialog.TipDialog;
import com.ralnetra.common.entity.AdvisoryModel;
import com.ralnetra.common.entity.SccTypeTable;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.common.utils.StringSpanUtils;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.ralnetra.common.widget.MyLengthFilter;
import com.ralnetra.question.BR;
import com.ralnetra.question.R;
import com.ralnetra.question.databinding.ActQaAdvisoryBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.network.BaseResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.picker.builder.OptionsPickerBuilder;
import com.sfrog.zcj.picker.view.OptionsPickerView;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdvisoryAct extends BaseActivity<ActQaAdvisoryBinding, ToolbarViewModel>
        implements ImageAdapter.OnImgClickListener {
    //保存上传以后的图片
    private List<UploadPicEntity> uploadResponse = new ArrayList<>();
    //保存选用的照片
    private List<LocalMedia> selectionData = new ArrayList<>();
    /**
     * Tax types from the "tax" screening request, replaced as a whole on each successful load; the
     * picker's first wheel position indexes straight into this list.
     */
    private List<SccTypeTable> mSccTypeTable = new ArrayList<>();
    /**
     * Built again on every selectTaxType call, so it always reflects the current mSccTypeTable.
     */
    private OptionsPickerView pvOptions;
    /**
     * Holds the single item layout added in initData and passed to ImageAdapter.
     */
    private List<Integer> itemLayouts = new ArrayList<>();
    /**
     * Created lazily by setImage on the first gallery result; stays null until then.
     */
    private ImageAdapter imageAdapter;
    /**
     * Carries the question to the chat screen; the type is fixed in initData and the other fields
     * are set as the user moves on.
     */
    private AdvisoryModel mAdvisoryModel = new AdvisoryModel();
    /**
     * Kept so a dialog already on screen is reused rather than stacked.
     */
    private TipDialog tipDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_qa_advisory;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The button goes through requestVipRightsType, so next() and its checks run only after
        // the rights request succeeds.
        getDataBinding().nextTv.setOnClickListener(v -> requestVipRightsType());
        getDataBinding().imgTv.setOnClickListener(v -> openGallery());
        getDataBinding().taxationTypeTv.setOnClickListener(v -> {
            // A list that is null or empty means the preload has not finished or has failed, so it
            // is fetched with isShow true and the picker opens when the data arrives; otherwise
            // the picker opens at once.
            if (null == mSccTypeTable || mSccTypeTable.isEmpty()) {
                getScreen(true);
            } else {
                selectTaxType();
            }
        });

        getDataBinding().contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live count against the 200 limit that MyLengthFilter enforces, e.g. 57
                // typed characters give "57/200" and cleared text gives "0/200".
                if (StringUtils.isEmpty(charSequence)) {
                    getDataBinding().numTv.setText("0/200");
                } else {
                    getDataBinding().numTv.setText(charSequence.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().setTitleText("咨询描述");
        itemLayouts.add(R.layout.item_img);

        mAdvisoryModel.setAdvisoryType("customer");
        // Selected images are laid out three per row.
        getDataBinding().imgRv.setLayoutManager(new GridLayoutManager(this, 3));
        getDataBinding().contentEt.setFilters(new InputFilter[]{new MyLengthFilter(200, this)});
        getDataBinding().imgTv.setText(new StringSpanUtils()
                .append("图片描述")
                .append("（选填）")
                .setForegroundColor(ContextCompat.getColor(this, R.color.grey_99))
                .create());
        getDataBinding().taxationForm.setText(new StringSpanUtils()
                .append("指定税种")
                .append("（选填）")
                .setForegroundColor(ContextCompat.getColor(this, R.color.grey_99))
                .create());
        // LinkMovementMethod is what lets the ClickableSpans below receive taps, and the
        // translucent highlight stops a tapped span from being painted with a coloured background.
        getDataBinding().mCheckBox.setHighlightColor(ContextCompat.getColor(this, R.color.translucent));
        getDataBinding().mCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        getDataBinding().mCheckBox.setText(new StringSpanUtils()
                .append("我已阅读并同意")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        getDataBinding().mCheckBox.setChecked(!getDataBinding().mCheckBox.isChecked());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(AdvisoryAct.this, R.color.grey_99));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .append("“提问规则”")
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        TaxJumpUtils.toWeb("https://www.qa-rules.example/question_rules.html", "提问规则", false);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(AdvisoryAct.this, R.color.main_blue));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .create());
        // Silent preload (isShow false), so the first tap on the tax field can usually open the
        // picker without waiting.
        getScreen(false);
    }

    private void next() {
        String value = getDataBinding().contentEt.getText().toString();
        String taxTypeValule = getDataBinding().taxationTypeTv.getText().toString();
        // Stored before any check; it is an empty string when no type was chosen or the picker was
        // cancelled.
        mAdvisoryModel.setTaxType(taxTypeValule);
        // Content is checked before the agreement box. The first failing check shows a toast and
        // returns, leaving the model with whatever was already set.
        if (StringUtils.isEmpty(value)) {
            ToastUtils.show("请描述您想咨询的问题");
            return;
        }
        mAdvisoryModel.setContent(value);

        if (!getDataBinding().mCheckBox.isChecked()) {
            ToastUtils.show("请阅读并同意 “提问规则” ");
            return;
        }

        if (null != selectionData && !selectionData.isEmpty()) {
            //先上传服务器，然后去聊天
            uploadOss(selectionData);
        } else {
            toCustomerChat();
        }
    }

    /**
     * openGallery replaces selectionData with the picker's result list, so an existing adapter
     * must be handed the new list before it is refreshed.
     */
    private void setImage() {
        if (null == imageAdapter) {
            imageAdapter = new ImageAdapter(this, selectionData, itemLayouts);
            imageAdapter.setOnImgClickListener(this);
            getDataBinding().imgRv.setAdapter(imageAdapter);
        } else {
            imageAdapter.setDataSource(selectionData);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates one upload per image from its compressed file path, each running on the IO scheduler
     * and delivering on the main thread. concatArrayDelayError subscribes to them in order,
     * starting each only after the one before completes, and holds back any error until all have
     * run. For example, with three images where the second fails, the first and third still upload
     * and then onError runs instead of onComplete.
     */
    private void uploadOss(List<LocalMedia> selectionDataList) {
        /**
         * 上传Oss
         */
        Observable[] observables = new Observable[selectionDataList.size()];
        for (int i = 0; i < observables.length; i++) {
            observables[i] = CommonApi.uploadOss(selectionDataList.get(i).getCompressPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        Observable.concatArrayDelayError(observables)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Reset at the start of every run so a retry does not keep results from an
                        // earlier attempt.
                        uploadResponse = new ArrayList<>();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only responses whose data is an UploadPicEntity are kept, so the picture
                        // list can be shorter than the number of images chosen.
                        if (o instanceof BaseResponse) {
                            BaseResponse baseResponse = (BaseResponse) o;
                            if (null != baseResponse
                                    && null != baseResponse.getData()
                                    && baseResponse.getData() instanceof UploadPicEntity) {
                                uploadResponse.add((UploadPicEntity) baseResponse.getData());
                            }
                        }
                    }

                    // Reached after all uploads have been tried if any of them failed; the user
                    // stays on this screen and can tap next again.
                    @Override
                    public void onError(Throwable e) {
                        // 上传失败时提示用户
                        ToastUtils.show("图片上传失败，请重试");
                    }

                    // Runs only when every upload succeeded; the model gets the collected pictures
                    // and the chat screen opens.
                    @Override
                    public void onComplete() {
                        mAdvisoryModel.setPics(uploadResponse);
                        toCustomerChat();
                    }
                });
    }

    @Override
    public void emptyCallback() {

    }

    @Override
    public void deleteCallback(int position) {
        // A position outside the list is ignored, but the adapter is still refreshed.
        if (!selectionData.isEmpty() && selectionData.size() > position) {
            selectionData.remove(position);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void previewCallback(int position) {

    }

    private void openGallery() {
        // The camera and storage permissions must be granted before the picker opens; on rejection
        // nothing happens.
        PermissionXUtils.requestCameraAndStorage(AdvisoryAct.this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // The picker allows one to three images and the camera, and compresses each one,
                // which supplies the path uploadOss reads. The current selection is passed in so
                // that earlier choices start selected.
                PictureSelector.create(AdvisoryAct.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(false)
                        .isCamera(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .selectionData(selectionData)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .forResult(new OnResultCallbackListener() {
                            @Override
                            public void onResult(List result) {
                                // The picker result replaces the whole selection, not adding to
                                // it.
                                selectionData = result;
                                setImage();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void reject() {

            }
        });
    }

    /**
     * isShow separates the silent preload from a load triggered by a tap, where the picker should
     * open once the data arrives. Errors are ignored, so mSccTypeTable keeps its previous
     * contents.
     */
    public void getScreen(boolean isShow) {
        CommonApi.screening("tax")
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<List<SccTypeTable>>() {
                    @Override
                    public void onResult(List<SccTypeTable> result, String... code) {
                        mSccTypeTable = result;
                        if (isShow) {
                            selectTaxType();
                        }
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                }));
    }

    private void selectTaxType() {
        // options1 is the index into mSccTypeTable, and cancelling clears the field, so next()
        // then stores an empty tax type.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            getDataBinding().taxationTypeTv.setText(mSccTypeTable.get(options1).getTypeName());
        }).addOnCancelClickListener(v -> {
            getDataBinding().taxationTypeTv.setText("");
        })
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .isCenterLabel(true)
                .isDialog(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
                .setOutSideColor(0x00000000)
                .build();

        pvOptions.setPicker(mSccTypeTable);
        pvOptions.show();
    }

    public void requestVipRightsType() {

        // Rights check for the human service; success continues into next(), and failure goes to
        // errorTip.
        CommonApi.requestVipRightsType("HUMAN_SERVICE", null)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result, String... code) {
                        next();
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        errorTip(responeThrowable);
                    }
                }));
    }

    /**
     * A null throwable is ignored. The listed codes show their message in a dialog and any other
     * code shows it as a toast.
     */
    private void errorTip(ExceptionHandle.ResponeThrowable responeThrowable) {
        if (null == responeThrowable) {
            return;
        }
        //是否在请求的接口里弹出dialog界面
        if (responeThrowable.code.equals("12312")
                || responeThrowable.code.equals("12313")
                || responeThrowable.code.equals("12314")
                || responeThrowable.code.equals("12315")
                || responeThrowable.code.equals("12316")
                || responeThrowable.code.equals("12317")
                || responeThrowable.code.equals("12318")) {
            showTipDialog(responeThrowable.message);
        } else {
            ToastUtils.show(responeThrowable.message);
        }
    }

    private void showTipDialog(String msg) {
        // Rebuilt whenever it is not showing, so it carries the current message. The isShowing
        // check stops repeated errors from stacking dialogs.
        if (null == tipDialog || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(AdvisoryAct.this, msg);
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

    private void toCustomerChat() {
        // The model is parcelled under "advisoryChoose", and the activity finishes so that going
        // back from chat does not return to this form.
        Bundle bundle = new Bundle();
        bundle.putParcelable("advisoryChoose", mAdvisoryModel);
        TaxJumpUtils.toCustomerChatAct(bundle);
        finish();
    }

}
