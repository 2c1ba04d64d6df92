/*
 * Collects feedback text and up to five images, then submits them. The grid's list, selectionData,
 * holds the picked images followed by a placeholder entry while fewer than five are picked. The
 * adapter's add callback opens the picker, and its delete callback removes an entry. On submit,
 * getLocalMedia strips the placeholder and each remaining image's compressed file is uploaded in
 * turn. The returned src values are joined with commas and sent with the text to
 * MineApi.saveFeedback, and a success closes the screen.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.adapter.ImageAdapter;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.mine.databinding.ActOpinionBinding;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.network.BaseResponse;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.ScreenUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe:意见反馈
 */

public class OpinionAct extends BaseActivity<ActOpinionBinding, ToolbarViewModel> implements ImageAdapter.OnImgClickListener {

    /**
     * Holds each UploadPicEntity returned by the current submit's uploads, in image order; it is
     * replaced at the start of every upload run.
     */
    private List<UploadPicEntity> uploadResponse = new ArrayList<>();
    /**
     * Marker for the add-image cell; it is never assigned, so selectionData carries it as a null
     * entry, which contains and remove still find.
     */
    private LocalMedia empty; //空数据
    /**
     * Images shown in the grid plus the trailing placeholder; a picker result replaces this list
     * outright.
     */
    private List<LocalMedia> selectionData = new ArrayList<>();
    private List<Integer> itemLayouts = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Feedback text captured at submit time and read later by saveFeedback, so it is set before
     * any upload starts.
     */
    private String content;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_opinion;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only the first tap in each one-second window is handled, which keeps a double tap from
        // sending two submissions.
        RxView.clicks(getDataBinding().submitTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    content = getDataBinding().contentEt.getText().toString();
                    // Empty text stops the submit with a toast; images alone are not enough.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请填写意见反馈");
                        return;
                    }
                    List<LocalMedia> localMedia = getLocalMedia();
                    // With images, saving waits until the uploads finish; without any, the
                    // feedback is saved at once with an empty path.
                    if (!localMedia.isEmpty()) {
                        uploadOss(localMedia);
                    } else {
                        saveFeedback("");
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // The list starts with only the placeholder, so the grid shows a single add cell.
        selectionData.add(empty);
        viewModel.setTitleText("意见反馈");
        itemLayouts.add(R.layout.item_img);
        itemLayouts.add(R.layout.item_empty_img);
        getDataBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 15), false);
        getDataBinding().mRecyclerView.addItemDecoration(itemDecoration);
        imageAdapter = new ImageAdapter(this, selectionData, itemLayouts);
        imageAdapter.setOnImgClickListener(this);
        getDataBinding().mRecyclerView.setAdapter(imageAdapter);
    }

    private void openGallery() {
        PermissionXUtils.requestCameraAndStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // Passing getLocalMedia() preselects the images already chosen, without the
                // placeholder, so the picker returns the whole new selection of at most five.
                PictureSelector.create(OpinionAct.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(5)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .isPreviewImage(false)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .selectionData(getLocalMedia())// 是否传入已选图片
                        .synOrAsy(false)//同步true或异步false 压缩
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isGif(false)// 是否显示gif图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> data) {
                                selectionData = data;
                                // The condition reduces to fewer than five images: picking 3 gives
                                // 3 plus the placeholder, four cells, while picking 5 leaves no
                                // add cell.
                                if (selectionData.isEmpty() || !selectionData.isEmpty() && selectionData.size() < 5) {
                                    selectionData.add(empty);
                                }
                                imageAdapter.setDataSource(selectionData);
                                imageAdapter.notifyDataSetChanged();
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

    @Override
    public void emptyCallback() {
        openGallery();
    }

    @Override
    public void deleteCallback(int pos) {
        if (!selectionData.isEmpty() && selectionData.size() > pos) {
            selectionData.remove(pos);
        }
        // Re-adds the add cell once there is room: with five images and no placeholder, deleting
        // one leaves four and the placeholder returns at the end.
        if (!selectionData.contains(empty)) {
            selectionData.add(empty);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void previewCallback(int pos) {

    }

    /**
     * oss上传
     */
    private void uploadOss(List<LocalMedia> localMedia) {
        int size = localMedia.size();
        // One upload observable per image, each running on the io scheduler and delivering its
        // result on the main thread.
        Observable[] observables = new Observable[size];
        for (int i = 0; i < size; i++) {
            observables[i] = CommonApi.uploadOss(localMedia.get(i).getCompressPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // concatArrayDelayError subscribes to the uploads one after another, so results arrive in
        // image order. A failed upload does not stop the rest, but its error is reported at the
        // end, onComplete then never runs, and no feedback is saved.
        Observable.concatArrayDelayError(observables).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Reset for each run so results from an earlier failed submit are not mixed in.
                uploadResponse = new ArrayList<>();
            }

            @Override
            public void onNext(Object o) {
                // Only responses whose data is an UploadPicEntity are kept; anything else is
                // skipped, so fewer srcs than images can reach onComplete.
                if (o instanceof BaseResponse) {
                    BaseResponse ob = (BaseResponse) o;
                    if (ob == null) return;
                    if (ob.getData() == null) return;
                    if (!(ob.getData() instanceof UploadPicEntity)) return;
                    uploadResponse.add((UploadPicEntity) ob.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends the run with this toast, and the screen stays open for another
                // attempt.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {
                // If no upload returned usable data, the feedback is still saved, with an empty
                // path.
                if (uploadResponse.isEmpty()) {
                    saveFeedback("");
                } else {
                    StringBuilder source = new StringBuilder();
                    // Joins the srcs with commas and no trailing comma, so srcs a and b become
                    // a,b.
                    for (int i = 0; i < uploadResponse.size(); i++) {
                        UploadPicEntity uploadPic = uploadResponse.get(i);
                        source.append(uploadPic.getSrc());
                        if (i < uploadResponse.size() - 1) {
                            source.append(",");
                        }
                    }
                    saveFeedback(source.toString());
                }
            }
        });
    }

    /**
     * 保存意见反馈
     */
    private void saveFeedback(String path) {
        MineApi.saveFeedback(content, path).compose(MineApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
            @Override
            public void onResult(Object entity, String... args) {
                // Any successful result counts, whatever its body, and closes the screen.
                ToastUtils.show("提交成功");
                finish();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable ex) {
                ToastUtils.show(ex.message);
            }
        }));
    }

    /**
     * 获取选择图片
     */
    private List<LocalMedia> getLocalMedia() {
        // Works on a copy so that removing the placeholder leaves selectionData, which the adapter
        // shows, with its add cell.
        List<LocalMedia> localMedia = new ArrayList<>();
        localMedia.addAll(selectionData);
        if (localMedia.contains(empty)) {
            localMedia.remove(empty);
        }
        return localMedia;
    }
}
