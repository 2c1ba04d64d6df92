// Stand-in for the TBS document reader (com.tencent.tbs.reader), which no registry serves. Its licence check always refuses.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The reader renders only with a licence that its licence server accepts. No licence is issued
 * for the stand-in, so the check refuses every key and openFileReader reports that through the
 * callback and shows nothing.
 */
public class TbsFileInterfaceImpl {

    private static final int ERR_NO_LICENSE = -1;
    private static final int ERR_LICENSE_REFUSED = -2;
    private static final List<String> FILE_TYPES = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub");
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();

    private static String licenseKey;

    public static void setLicenseKey(String key) {
        licenseKey = key;
    }

    /** Returns 0 when the engine may run, else the licence error. */
    public static int initEngine(Context context) {
        return checkLicense(licenseKey);
    }

    public static boolean canOpenFileExt(String fileExt) {
        return fileExt != null && FILE_TYPES.contains(fileExt.toLowerCase(Locale.ROOT));
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    /** Returns 0 when the file is shown, else the error that the callback also gets. */
    public int openFileReader(Context context, Bundle param, ITbsReaderCallback callback, FrameLayout container) {
        int code = checkLicense(licenseKey);
        if (code != 0 && callback != null) {
            Bundle args = new Bundle();
            args.putInt("errorCode", code);
            args.putString("msg", code == ERR_NO_LICENSE ? "未设置授权码" : "授权码校验失败");
            callback.onCallBackAction(code, args, code);
        }
        return code;
    }

    public void closeFileReader() {
    }

    /** The licence server's answer: no key passes, there is none issued for this reader. */
    private static int checkLicense(String key) {
        return key == null || key.isEmpty() ? ERR_NO_LICENSE : ERR_LICENSE_REFUSED;
    }
}
