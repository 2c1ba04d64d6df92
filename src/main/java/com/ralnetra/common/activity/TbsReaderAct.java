/*
 * Downloads the file named by the "web_url" extra and shows it in an embedded TBS file reader.
 * initParam reads the extras. initData then starts the reader engine, sets the toolbar title to
 * the "web_title" extra without its extension, and checks that the URL's extension is one the
 * engine can open. Only after that is storage permission requested. Granting it starts download,
 * whose result callback hands the local path to openFile, which opens the reader inside tbsView
 * once that view is laid out. onDestroy closes the reader, guarded so the release runs at most
 * once.
 */
package com.ralnetra.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.ralnetra.common.BR;
import com.ralnetra.common.R;
import com.ralnetra.common.ToolbarViewModel;
import com.ralnetra.common.databinding.ActTbsReaderBinding;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.util.StringUtils;
import com.sfrog.zcj.util.permissions.PermissionXUtils;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;

import java.io.File;

/**
 * 下载并预览文件
 */

public class TbsReaderAct extends BaseActivity<ActTbsReaderBinding, ToolbarViewModel> {

    /**
     * Set once the reader has been released, so releaseReader never closes it twice.
     */
    private boolean isDestroyed = false;

    private String fileUrl;
    private String fileName;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.act_tbs_reader;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            fileName = getIntent().getStringExtra("web_title");
            fileUrl = getIntent().getStringExtra("web_url");
        }
    }

    @Override
    public void initData() {
        super.initData();

        // 内核初始化
        TbsFileInterfaceImpl.setLicenseKey("YOUR_TBS_LICENSE_KEY");
        TbsFileInterfaceImpl.initEngine(this);

        // For example, "report.xlsx" becomes the title "report", and a name with no dot gives an
        // empty title.
        getViewModel().setTitleText(getName(fileName));

        // 判断地址
        if (StringUtils.isEmpty(fileUrl)) {
            ToastUtils.show("文件地址错误");
            return;
        }

        String fileType = getFileType(fileUrl);

        // An unsupported type stops here with a toast, before any permission prompt or download.
        boolean canOpenFileExt = TbsFileInterfaceImpl.canOpenFileExt(fileType);
        if (canOpenFileExt) {
            requestPermission();
        } else {
            ToastUtils.show("暂不支持此文件");
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        PermissionXUtils.requestExternalStorage(this, new PermissionXUtils.PermissionCallBack() {
            @Override
            public void accept() {
                download();
            }

            @Override
            public void reject() {
                ToastUtils.show("请打开存储权限");
            }
        });
    }

    /**
     * 下载
     */
    protected void download() {

        File directory = null;
        // With external storage mounted, files go to a "tax" folder under the public Downloads
        // directory. Otherwise they go to the app's own Downloads folder under its external files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tax");
        } else {
            directory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }

        // The download is queued and runs asynchronously, and its outcome arrives later in
        // onResult.
        DownloadImpl.getInstance(this).url(fileUrl).targetDir(directory).setUniquePath(false).setForceDownload(true)
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        try {
                            // A missing path or extra counts as a failure. The toast is shown and
                            // true is returned without calling the adapter's default onResult.
                            if (path == null || TextUtils.isEmpty(path.getPath()) || extra == null) {
                                ToastUtils.show("下载失败");
                                return true;
                            }
                            // The extension is read again from the saved local path, because that
                            // path is what the reader opens.
                            openFile(path.getPath(), getFileType(path.getPath()));
                        } catch (Exception e) {
                            // Errors while opening are printed and shown to the user. The result
                            // still goes to the default adapter handling.
                            e.printStackTrace();
                            ToastUtils.show("文件打开失败");
                        }

                        return super.onResult(throwable, path, url, extra);
                    }
                });
    }

    /**
     * 打开文件
     * @param filePath 文件路径
     * @param fileExt 文件扩展名
     */
    private void openFile(String filePath, String fileExt) {

        // Any action whose args are not a Bundle, or whose Bundle carries another typeId, is
        // ignored.
        ITbsReaderCallback callback = new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
                // typeId 为 1 时关闭页面
                if (args instanceof Bundle && 1 == ((Bundle) args).getInt("typeId")) {
                    finish();
                }
            }
        };

        // The reader takes its input as Bundle keys: the file path, its extension, and a temp
        // directory in the app's external files. The content height is added once the view has
        // been measured.
        final Bundle param = new Bundle();
        // 显示的文件路径(含文件名)
        param.putString("filePath", filePath);
        // 文件格式
        param.putString("fileExt", fileExt);
        // 临时文件路径
        param.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());

        // Posting delays the open until tbsView has been laid out, so getHeight returns its
        // measured height rather than 0.
        getDataBinding().tbsView.post(new Runnable() {
            @Override
            public void run() {
                // 设置setContentView的高度
                int viewHeight = getDataBinding().tbsView.getHeight();
                param.putInt("set_content_view_height", viewHeight);
                // 在tbsView中打开文件
                TbsFileInterfaceImpl.getInstance().openFileReader(TbsReaderAct.this, param, callback, getDataBinding().tbsView);
            }
        });
    }

    /**
     * 获取文件类型
     * @param path 路径
     * @return 类型 如 xlsx
     */
    private String getFileType(String path) {
        // Null or empty input returns "", and so does a path without a dot. For example,
        // "/x/a.docx" returns "docx".
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // 判断地址
        int index = path.lastIndexOf('.');
        if (index > -1) {
            return path.substring(index + 1);
        } else {
            return "";
        }
    }

    /**
     * 获取文件名称
     * @param name 名称 如 1231.docx
     * @return 名称 如 1231
     */
    private String getName(String name) {
        // Drops everything from the last dot on, so "1231.docx" gives "1231". With no dot the
        // result is "" rather than the whole name.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // 判断地址
        int index = name.lastIndexOf('.');
        if (index > -1) {
            return name.substring(0, index);
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is released whenever the activity is destroyed; a recreated activity opens
        // the file again.
        releaseReader();
    }

    /**
     * Clears the child views of tbsView before closing the reader. isDestroyed is set last, so any
     * later call returns at once.
     */
    private void releaseReader() {
        if (isDestroyed) {
            return;
        }

        getDataBinding().tbsView.removeAllViews();

        TbsFileInterfaceImpl.getInstance().closeFileReader();

        isDestroyed = true;
    }
}
