/*
 * Carries search filters for official documents as strings and passes them between Android
 * components as a Parcelable. Getters turn null or empty values into "". The parcel code writes
 * and reads the raw fields, so null values survive a round trip. writeToParcel, readFromParcel and
 * the Parcel constructor handle the same eleven fields in one fixed order, and that order must
 * stay identical in all three. getStartAndEndTime joins the two time bounds into one display
 * string.
 */
package com.ralnetra.common.entity.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sfrog.zcj.util.StringUtils;

public class SearchEvent  implements Parcelable {
    //keywords：关键字
    //keywordsType:关键字类型
    private String keywords;
    private String keywordsType;
    //referenceNumber:国家部委及地方主体
    //referenceYear:年份
    //referenceNo:文号
    private String referenceNumber;
    private String referenceYear;
    private String referenceNo;
    //startTime:公文的时间范围筛选的开始时间
    //endTime:公文的时间范围筛选的结束时间
    private String startTime;
    private String endTime;
    //effectiveness:公文的时效性
    private String  effectiveness;
    //sortType:公文的排序类型
    private  String  sortType;
    //isCentral:是否仅中央级
    private  String  isCentral;
    private  String    flag;

    public String getKeywords() {
        return TextUtils.isEmpty(keywords) ? "" : keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywordsType() {
        return TextUtils.isEmpty(keywordsType) ? "" : keywordsType;
    }

    public void setKeywordsType(String keywordsType) {
        this.keywordsType = keywordsType;
    }

    public String getReferenceNumber() {
        return TextUtils.isEmpty(referenceNumber) ? "" : referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceYear() {
        return TextUtils.isEmpty(referenceYear) ? "" : referenceYear;
    }

    public void setReferenceYear(String referenceYear) {
        this.referenceYear = referenceYear;
    }

    public String getReferenceNo() {
        return TextUtils.isEmpty(referenceNo) ? "" : referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getStartTime() {
        return TextUtils.isEmpty(startTime) ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return TextUtils.isEmpty(endTime) ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEffectiveness() {
        return TextUtils.isEmpty(effectiveness) ? "" : effectiveness;
    }

    public void setEffectiveness(String effectiveness) {
        this.effectiveness = effectiveness;
    }

    public String getSortType() {
        return TextUtils.isEmpty(sortType) ? "" : sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getIsCentral() {
        return TextUtils.isEmpty(isCentral) ? "" : isCentral;
    }

    public void setIsCentral(String isCentral) {
        this.isCentral = isCentral;
    }

    public String getFlag() {
        return TextUtils.isEmpty(flag) ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    /**
     * With start "A" and end "B" the result is "A - B". Start alone gives "A", and end alone gives
     * " - B" with a leading separator. Neither bound gives an empty string.
     */
    public String getStartAndEndTime( ) {
        StringBuilder time =new StringBuilder();
        if (!StringUtils.isEmpty(getStartTime())){
            time.append(getStartTime());
        }
        if (!StringUtils.isEmpty(getEndTime())){
            time.append(" - ");
            time.append(getEndTime());
        }
        return time.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keywords);
        dest.writeString(this.keywordsType);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.referenceYear);
        dest.writeString(this.referenceNo);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.effectiveness);
        dest.writeString(this.sortType);
        dest.writeString(this.isCentral);
        dest.writeString(this.flag );
    }

    /**
     * Refills an existing instance from a parcel in the same order the constructor uses,
     * overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.keywords = source.readString();
        this.keywordsType = source.readString();
        this.referenceNumber = source.readString();
        this.referenceYear = source.readString();
        this.referenceNo = source.readString();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.effectiveness = source.readString();
        this.sortType = source.readString();
        this.isCentral = source.readString();
        this.flag = source.readString();
    }

    public SearchEvent() {
    }

    protected SearchEvent(Parcel in) {
        this.keywords = in.readString();
        this.keywordsType = in.readString();
        this.referenceNumber = in.readString();
        this.referenceYear = in.readString();
        this.referenceNo = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.effectiveness = in.readString();
        this.sortType = in.readString();
        this.isCentral = in.readString();
        this.flag = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances from a parcel. newArray supplies empty
     * arrays of the requested size.
     */
    public static final Creator<SearchEvent> CREATOR = new Creator<SearchEvent>() {
        @Override
        public SearchEvent createFromParcel(Parcel source) {
            return new SearchEvent(source);
        }

        @Override
        public SearchEvent[] newArray(int size) {
            return new SearchEvent[size];
        }
    };
}
