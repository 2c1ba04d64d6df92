// Stand-in for the downloader library's request builder (com.download.library), which no registry serves.
package com.download.library;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download: fetched with OkHttp on a background thread into the target directory, under the
 * URL's file name. Progress and the result come on the main thread.
 */
public class DownloadRequest {

    private final DownloadImpl impl;
    private final String url;
    private File targetDir;
    private boolean uniquePath = true;
    private boolean forceDownload;

    DownloadRequest(DownloadImpl impl, String url) {
        this.impl = impl;
        this.url = url;
    }

    public DownloadRequest targetDir(File dir) {
        targetDir = dir;
        return this;
    }

    /** true: a new file name when the name is taken; false: the URL's file name is reused. */
    public DownloadRequest setUniquePath(boolean unique) {
        uniquePath = unique;
        return this;
    }

    /** true: download even when the file is already there. */
    public DownloadRequest setForceDownload(boolean force) {
        forceDownload = force;
        return this;
    }

    public void enqueue(DownloadListenerAdapter listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            Throwable error = null;
            try {
                file = download(main, listener);
            } catch (Throwable e) {
                error = e;
            }
            File f = file;
            Throwable err = error;
            main.post(() -> listener.onResult(err, f == null ? null : Uri.fromFile(f), url, new Extra(url, f)));
        }, "download").start();
    }

    private File download(Handler main, DownloadListenerAdapter listener) throws IOException {
        File dir = targetDir != null ? targetDir : impl.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "download";
        File file = new File(dir, name);
        if (uniquePath) {
            for (int i = 1; file.exists(); i++) file = new File(dir, i + "_" + name);
        } else if (file.exists() && !forceDownload) {
            return file;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Response response = impl.client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                long done = 0, last = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - last >= 100 || done == total) {
                        last = now;
                        long d = done;
                        main.post(() -> listener.onProgress(url, d, total));
                    }
                }
            }
            if (file.exists() && !file.delete() || !tmp.renameTo(file)) throw new IOException("cannot save " + file);
            return file;
        } finally {
            tmp.delete();
        }
    }
}
