/*
 * Receives a download's outcome and writes its body to destFileDir/destFileName, reporting
 * progress as bytes are copied. DownLoadManager calls saveFile and then onSuccess or onError, from
 * OkHttp's thread.
 */
package com.sfrog.zcj.base.network.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调：文件保存到 destFileDir/destFileName，回调可能在子线程
 */
public abstract class ProgressCallBack<T> {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /** 写入文件并报告进度 */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        // contentLength is -1 when the size is unknown, and progress is then never reported.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(new File(dir, destFileName))) {
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                sum += len;
                // The count is cumulative: e.g. with total 20000 and full 8192-byte reads,
                // progress is reported at 8192, 16384, then 20000.
                if (total > 0) progress(sum, total);
            }
            os.flush();
        }
    }
}
