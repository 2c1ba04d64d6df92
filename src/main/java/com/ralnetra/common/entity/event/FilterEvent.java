/*
 * Holds a start time, an end time and a last service type as strings for a log filter. Each getter
 * returns "" in place of null, so a new event reads as all empty.
 */
package com.ralnetra.common.entity.event;

/**
 * Advisory log filter sent on "FilterEvent".
 */
public class FilterEvent {
    private String startTime;
    private String endTime;
    private String lastServiceType;

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    /**
     * The setters store null as given; only the getters turn it into an empty string.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLastServiceType() {
        return lastServiceType == null ? "" : lastServiceType;
    }

    public void setLastServiceType(String lastServiceType) {
        this.lastServiceType = lastServiceType;
    }
}
