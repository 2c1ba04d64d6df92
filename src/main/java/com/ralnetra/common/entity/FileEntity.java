/*
 * Describes one file by name, URL, type and size, all kept as strings. Getters use
 * TextUtils.isEmpty, so both null and "" come back as "", and a caller cannot tell an unset field
 * from an empty one.
 */
package com.ralnetra.common.entity;

import android.text.TextUtils;

public class FileEntity {
    private String fileName;
    private String fileUrl;
    private String fileType;
    private String fileSize;

    public String getFileName() {
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return TextUtils.isEmpty(fileUrl) ? "" : fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return TextUtils.isEmpty(fileType) ? "" : fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Size is text, not a number, so callers that compare or add sizes must parse it and handle
     * "".
     */
    public String getFileSize() {
        return TextUtils.isEmpty(fileSize) ? "" : fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
