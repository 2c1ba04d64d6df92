/*
 * Holds a generic id and type name with image and icon strings and a checked flag. It serves as
 * picker data through getPickerViewText and travels between Android components as a Parcelable. It
 * can be built empty, from an id and a name, or from a Parcel. The parcel writer and reader must
 * list the six fields in the same order.
 */
package com.ralnetra.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sfrog.zcj.picker.interfaces.IPickerViewData;

/**
 * Generic id / name category (tabs, filters, pickers).
 */
public class SccTypeTable implements IPickerViewData, Parcelable {
    private String id;
    private String typeName;
    private String img;
    private String icon;
    private String iconGray;
    private boolean checked;

    public SccTypeTable() {
    }

    /**
     * Leaves img, icon and iconGray null, so their getters return empty text, and leaves checked
     * false.
     */
    public SccTypeTable(String id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getIconGray() {
        return iconGray == null ? "" : iconGray;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getPickerViewText() {
        return getTypeName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.typeName);
        dest.writeString(this.img);
        dest.writeString(this.icon);
        dest.writeString(this.iconGray);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected SccTypeTable(Parcel in) {
        this.id = in.readString();
        this.typeName = in.readString();
        this.img = in.readString();
        this.icon = in.readString();
        this.iconGray = in.readString();
        // Any nonzero byte reads back as true.
        this.checked = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild single instances and arrays of this class from a Parcel.
     */
    public static final Creator<SccTypeTable> CREATOR = new Creator<SccTypeTable>() {
        @Override
        public SccTypeTable createFromParcel(Parcel source) {
            return new SccTypeTable(source);
        }

        @Override
        public SccTypeTable[] newArray(int size) {
            return new SccTypeTable[size];
        }
    };
}
