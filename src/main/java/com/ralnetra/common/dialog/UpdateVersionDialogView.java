/*
 * Shows an app-update prompt built from a VersionEntity, then a second dialog that downloads the
 * APK into the external cache folder and hands it to the system installer. The prompt's download
 * button opens showDownLoadDialog, which asks for storage permission at once; when it is granted,
 * download either reuses an APK already stored under the URL's file name or streams it through
 * DownLoadManager. Download results reach mHandler as messages (2 for progress, 1 for finished, -1
 * for error), which update the views saved by showDownLoadDialog. On a finished download, mHandler
 * calls checkIsAndroidO, which either installs or sends the user to the unknown-sources setting.
 * The view fields and downLoadfile are shared state, so in the normal flow showDownLoadDialog has
 * run before any message is handled.
 */
package com.ralnetra.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.ralnetra.common.R;
import com.ralnetra.common.entity.VersionEntity;
import com.ralnetra.common.widget.BubbleProgressView;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.base.network.DownLoadManager;
import com.sfrog.zcj.base.network.download.ProgressCallBack;
import com.sfrog.zcj.util.permissions.PermissionXUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class UpdateVersionDialogView {
    private static final String TAG = UpdateVersionDialogView.class.getSimpleName();
    private Context mContext;
    private VersionEntity versionInfo;
    public String APK_FILE_PATH;
    public static int GET_UNKNOWN_APP_SOURCES = 2020;
    /**
     * Passed to startActivityForResult in startInstallPermission, so the current activity gets the
     * settings result under this code.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 2018;

    public UpdateVersionDialogView(Context mContext, VersionEntity versionInfo) {
        this.mContext = mContext;
        this.versionInfo = versionInfo;
        APK_FILE_PATH = mContext.getExternalCacheDir() + "/xc/apk/";
    }

    public void showDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        // A vforce of 1 marks a forced update: back and outside touches cannot close the dialog
        // and the close icon is hidden, leaving the download button as the way forward.
        alertDialog.setCancelable((versionInfo.getVforce() == 1) ? false : true);
        alertDialog.setCanceledOnTouchOutside((versionInfo.getVforce() == 1) ? false : true);
        Window window = alertDialog.getWindow();
        // A default ColorDrawable has color 0, which is fully transparent, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_upload);
        final TextView versionName = window.findViewById(R.id.version_name);
        final TextView versionContent = window.findViewById(R.id.version_content);
        // Lets long release notes scroll inside the fixed-size TextView.
        versionContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView downBtn = window.findViewById(R.id.down_btn);
        final ImageView closeIv = window.findViewById(R.id.close_iv);
        closeIv.setVisibility((versionInfo.getVforce() == 1) ? View.GONE : View.VISIBLE);
        versionName.setText("最新版本：V " + versionInfo.getVname());
        // The description is treated as HTML, so tags in vdesc are rendered rather than shown as
        // text.
        versionContent.setText(Html.fromHtml(versionInfo.getVdesc()));
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showDownLoadDialog(versionInfo);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Assigned on each showDownLoadDialog call and read later by mHandler and the click listeners,
     * so they always refer to the most recent download dialog.
     */
    private View tv_download_re;
    private View tv_download;
    private TextView azTxt;
    private BubbleProgressView progressBar;
    private TextView tvTitle;

    /**
     * Starts with install, retry and download buttons hidden; the permission() call at the end
     * starts the download without further user action.
     */
    protected void showDownLoadDialog(final VersionEntity versionInfo) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_download_dialog);
        tv_download_re = window.findViewById(R.id.tv_download_re);
        tv_download = window.findViewById(R.id.tv_download);
        tvTitle = window.findViewById(R.id.file_name);
        azTxt = window.findViewById(R.id.an_zhuang_view);
        progressBar = window.findViewById(R.id.progressBar_id);
        azTxt.setVisibility(View.INVISIBLE);
        tv_download_re.setVisibility(View.GONE);
        tv_download.setVisibility(View.GONE);
        tvTitle.setText("App版本：" + versionInfo.getVname());
        tvTitle.setVisibility(View.VISIBLE);
        azTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installing re-sends message 1, so it goes through the same handler path as a
                // finished download (UI reset, then checkIsAndroidO).
                if (downLoadfile != null && downLoadfile.exists()) {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = downLoadfile;
                    mHandler.sendMessage(message);
                    alertDialog.dismiss();
                } else {
                    tvTitle.setText("文件不存在，请重新下载");
                    tv_download.setVisibility(View.VISIBLE);
                    azTxt.setVisibility(View.GONE);
                }
            }
        });
        // Deleting the stored file first stops download() from reusing it through its
        // file.exists() shortcut, which forces a fresh fetch.
        tv_download_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downLoadfile != null && downLoadfile.exists()) {
                    downLoadfile.delete();
                }
                tvTitle.setText("App版本:" + versionInfo.getVname());
                permission();
            }
        });
        // Unlike retry, this keeps any stored file, so download() may post completion right away
        // instead of fetching again.
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTitle.setText("App版本:" + versionInfo.getVname());
                permission();
            }
        });
        permission();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * download callbacks post here and view updates run on that looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // downLoadfile is set only here; the bar is filled to 1f and installation is
                    // attempted at once.
                    downLoadfile = (File) message.obj;
                    azTxt.setVisibility(View.VISIBLE);
                    tv_download_re.setVisibility(View.VISIBLE);
                    tv_download.setVisibility(View.GONE);
                    progressBar.setProgress(1f);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("App版本:" + versionInfo.getVname());
                    checkIsAndroidO(downLoadfile);
                    break;
                // obj carries the error text; the file deleted is whatever downLoadfile last
                // pointed to from an earlier message 1, and only the retry button is left visible.
                case -1:
                    String error = (String) message.obj;
                    tvTitle.setText(error);
                    if (downLoadfile != null && downLoadfile.exists()) {
                        downLoadfile.delete();
                    }
                    tv_download.setVisibility(View.GONE);
                    azTxt.setVisibility(View.GONE);
                    tv_download_re.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_download.setVisibility(View.GONE);
                    azTxt.setVisibility(View.GONE);
                    tv_download_re.setVisibility(View.GONE);
                    // arg1 is a percentage from 0 to 100, scaled to the 0..1 range the bar takes,
                    // e.g. 45 becomes 0.45f.
                    int progress = message.arg1;
                    progressBar.setProgress(progress * 0.01f);
                    break;
            }
        }
    };

    private void permission() {
        // The cast requires mContext to be a FragmentActivity; on reject nothing happens, so the
        // dialog stays open with its buttons hidden.
        PermissionXUtils.requestExternalStorage((FragmentActivity) mContext, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                download(versionInfo);
            }

            @Override
            public void reject() {
            }
        });
    }

    private File downLoadfile = null;

    protected void download(final VersionEntity entity) {
        File fileDir = new File(APK_FILE_PATH);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The name is everything after the last slash, e.g. ".../app-v2.apk" gives "app-v2.apk";
        // with no slash the whole URL is used.
        String fileName = getNameFromUrl(entity.getVurl());
        final File file = new File(fileDir.getAbsolutePath(), fileName);
        // An existing file with that name is treated as complete without checking its content, and
        // completion is posted without any network call.
        if (file.exists()) {
            Message message = mHandler.obtainMessage();
            message.what = 1;
            message.obj = file;
            mHandler.sendMessage(message);
            return;
        }
        DownLoadManager.getInstance().load(entity.getVurl(), new ProgressCallBack<ResponseBody>(fileDir.getAbsolutePath(), fileName) {
            @Override
            public void progress(long progress, long total) {
                Message message = mHandler.obtainMessage();
                message.what = 2;
                // The division is on longs and truncates before rounding, e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                message.arg1 = Math.round(progress * 100L / total);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                // Reports the same directory and name pair that was handed to ProgressCallBack.
                message.obj = file;
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                Message message = mHandler.obtainMessage();
                message.what = -1;
                message.obj = "下载失败，请重新尝试";
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Builds a versioned name, e.g. url ".../app.apk" with vname "1.2.3" gives "app_1_2_3.apk"; a
     * file name without a dot makes substring(0, -1) throw, and a null vname becomes
     * "app_null.apk".
     */
    public File getDownloadFile(String url, String vname) {
        File fileDir = new File(APK_FILE_PATH);
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String apkName = fileName.substring(0, fileName.lastIndexOf("."));
        String vname1 = !TextUtils.isEmpty(vname) ? vname.replace(".", "_") : vname;
        String apkName1 = apkName + "_" + vname1 + ".apk";
        return new File(fileDir.getAbsolutePath(), apkName1);
    }

    /**
     * When install permission is missing, the APK is not installed in this call; the user returns
     * from settings and taps install, which re-posts message 1 and re-checks the permission.
     */
    public void checkIsAndroidO(File installFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (BaseApplication.getInstance().getPackageManager().canRequestPackageInstalls()) {
                installAPk(mContext, installFile);
            } else {
                // Settings are opened only if AppManager reports a foreground activity that is not
                // finishing; otherwise nothing visible happens.
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity != null && !activity.isFinishing()) {
                    startInstallPermission();
                }
            }
        } else {
            installAPk(mContext, installFile);
        }
    }

    /**
     * 弹出开启未知来源对话框
     */
    public void startInstallPermission() {
        // Without a current activity there is nothing to start settings from, so the method
        // quietly returns.
        if (AppManager.getAppManager().currentActivity() == null) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        Toast.makeText(activity, "请开启未知来源", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The "package:" URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        activity.startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    public File getDownLoadfile() {
        return downLoadfile;
    }

    public void installAPk(Context context, File file) {
        context.startActivity(getApkInStallIntent(context, file));
    }

    public Intent getApkInStallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
            //添加临时权限标志
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(getApkUri(file), "application/vnd.android.package-archive");
        }
        return intent;
    }


    /**
     * Before API 24 the installer reads the raw file path, so the file is made world-readable with
     * chmod 644. waitFor blocks the calling thread until chmod exits, and a failure is only
     * logged, so the URI is still returned.
     */
    public Uri getApkUri(File file) {
        Log.d(TAG, file.toString());
        //声明需要设置的权限
        try {
            String[] command = {"chmod", "644", file.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            Process process = builder.start();
            try {
                int exitCode = process.waitFor();
                if (exitCode != 0) {
                    Log.w(TAG, "chmod exit code " + exitCode);
                }
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            Log.w(TAG, "chmod failed", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
        Uri uri = Uri.fromFile(file);
        Log.d(TAG, uri.toString());
        return uri;
    }

    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
