// Stand-in for the downloader library's DownloadListenerAdapter (com.download.library), which no registry serves.
package com.download.library;

import android.net.Uri;

/**
 * Called on the main thread. Override what is needed.
 */
public class DownloadListenerAdapter {

    /** total is -1 when the server gives no length. */
    public void onProgress(String url, long downloaded, long total) {
    }

    /**
     * The end of a download: the saved file's Uri, or a null path and the error.
     *
     * @return true when the result has been handled
     */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
