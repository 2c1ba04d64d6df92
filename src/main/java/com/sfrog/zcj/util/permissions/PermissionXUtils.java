/*
 * Requests runtime permission groups through PermissionX and maps the outcome to a two-method
 * callback. Each request method builds its own permission list and passes it to request. request
 * calls accept at once for an empty list; otherwise it calls accept only when every listed
 * permission is granted.
 */
package com.sfrog.zcj.util.permissions;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请(PermissionX)：全部同意回调 accept()，否则 reject()
 */
public class PermissionXUtils {

    public interface PermissionCallBack {
        void accept();

        void reject();
    }

    public static void requestCameraAndStorage(FragmentActivity activity, PermissionCallBack callBack) {
        List<String> permissions = storagePermissions();
        // Camera goes first. storagePermissions returns a fresh ArrayList, so it can be modified,
        // and on API 33 and later only the camera is requested.
        permissions.add(0, Manifest.permission.CAMERA);
        request(activity, permissions, callBack);
    }

    public static void requestExternalStorage(FragmentActivity activity, PermissionCallBack callBack) {
        request(activity, storagePermissions(), callBack);
    }

    public static void requestCall(FragmentActivity activity, PermissionCallBack callBack) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CALL_PHONE);
        request(activity, permissions, callBack);
    }

    /** Android 13 起读写外部存储不再需要(也无法)申请 */
    private static List<String> storagePermissions() {
        List<String> permissions = new ArrayList<>();
        // Storage entries are added only below API 33, so from API 33 the list is empty and
        // callers get accept without a prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    private static void request(FragmentActivity activity, List<String> permissions, final PermissionCallBack callBack) {
        // A null activity returns without calling either callback.
        if (activity == null) return;
        if (permissions.isEmpty()) {
            // callBack must be non-null, both here and on the PermissionX path.
            callBack.accept();
            return;
        }
        PermissionX.init(activity).permissions(permissions).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // A partial grant still counts as reject.
                if (allGranted) {
                    callBack.accept();
                } else {
                    callBack.reject();
                }
            }
        });
    }
}
