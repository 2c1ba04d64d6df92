/*
 * Edits the profile. Fields are prefilled from the saved "userInfo" object, and tapping the avatar
 * picks and crops a square image once permissions are granted. The image is uploaded and the
 * returned URL is kept in avatar. The toolbar's save sends the nickname together with that avatar
 * value.
 */
package com.ralnetra.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.activity.BaseActivity;
import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.entity.UploadPicEntity;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.common.utils.GlideEngine;
import com.ralnetra.mine.BR;
import com.ralnetra.mine.R;
import com.ralnetra.mine.databinding.ActUserDetailBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.SaveUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import java.util.List;

public class UserDetailAct extends BaseActivity<ActUserDetailBinding, ToolbarViewModel> {

    /**
     * Holds only a URL uploaded during this visit; it stays null unless an upload returned a
     * non-empty src, so saving without a new picture sends null.
     */
    private String avatar;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_user_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View getLoadSirView() {
        // Gives the base class contentView as the target for its load-state views.
        return getDataBinding().contentView;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when nothing has been saved, in which case the fields stay empty.
        UserInfo userInfo = SaveUtils.getObj("userInfo", UserInfo.class);

        viewModel.setTitleText("个人资料");
        viewModel.setRightText("保存");

        if (userInfo != null) {
            getDataBinding().nickNameEt.setText(userInfo.getName());
            getDataBinding().phoneTv.setText(userInfo.getPhone());
            GlideUtil.loadHead(userInfo.getAvatar(), getDataBinding().headIv);
        }
        getDataBinding().headIv.setOnClickListener(view -> {
            openGallery();
        });
        viewModel.rightClick.observe(this, o -> {
            // The nickname is read when save is tapped and sent without validation, so an empty
            // string is possible.
            editCommonUser(getDataBinding().nickNameEt.getText().toString());
        });
    }


    private void openGallery() {
        PermissionXUtils.requestCameraAndStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                // Single image from the gallery or the camera, cropped to 1:1 and compressed
                // before the result is delivered.
                PictureSelector.create(UserDetailAct.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE) // single selection
                        .isPreviewImage(false)
                        .isCamera(true)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first item is used, and its compressed path is
                                // uploaded.
                                if (result != null && !result.isEmpty()) {
                                    uploadOss(result.get(0).getCompressPath());
                                }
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

    public void uploadOss(String path) {

        // Both callbacks call showContent, so the loading state ends either way; an empty src
        // leaves the old picture and avatar unchanged.
        showDialog();
        CommonApi.uploadOss(path).compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<UploadPicEntity>() {
            @Override
            public void onResult(UploadPicEntity entity, String... msg) {
                showContent();
                if (entity == null || StringUtils.isEmpty(entity.getSrc())) {
                    return;
                }
                GlideUtil.loadHead(entity.getSrc(), getDataBinding().headIv);
                avatar = entity.getSrc();
            }

            @Override
            public void handlerError(ExceptionHandle.ResponeThrowable error) {
                showContent();
            }
        }));
    }

    public void editCommonUser(String nickName) {
        CommonApi.editCommonUser(nickName, avatar)
                .compose(CommonApi.getInstance().applySchedulers(this, new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result, String... msg) {
                        // The success toast shows the second message string from the observer.
                        ToastUtils.show(msg[1]);
                    }

                    @Override
                    public void handlerError(ExceptionHandle.ResponeThrowable error) {
                        ToastUtils.show("保存失败");
                    }
                }));
    }
}
