// Stand-in for the downloader library's Extra (com.download.library), which no registry serves.
package com.download.library;

import java.io.File;

/**
 * What a download was: its address and the file it goes to.
 */
public class Extra {

    private final String url;
    private final File file;

    Extra(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
}
