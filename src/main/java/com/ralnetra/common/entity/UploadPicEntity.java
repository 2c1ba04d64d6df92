/*
 * Wraps the source string of an uploaded picture and passes it between Android components as a
 * Parcelable; its single field is written and read back in the same order.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uploaded picture.
 */
public class UploadPicEntity implements Parcelable {
    private String src;

    public UploadPicEntity() {
    }

    /**
     * A missing source reads as empty text, so image loaders receive "" rather than null.
     */
    public String getSrc() {
        return src == null ? "" : src;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.src);
    }

    protected UploadPicEntity(Parcel in) {
        this.src = in.readString();
    }

    public static final Creator<UploadPicEntity> CREATOR = new Creator<UploadPicEntity>() {
        @Override
        public UploadPicEntity createFromParcel(Parcel source) {
            return new UploadPicEntity(source);
        }

        @Override
        public UploadPicEntity[] newArray(int size) {
            return new UploadPicEntity[size];
        }
    };
}
