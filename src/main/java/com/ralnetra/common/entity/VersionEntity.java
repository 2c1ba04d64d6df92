/*
 * Holds an app version as an integer code, a force flag, a name, a description and a url string.
 */
package com.ralnetra.common.entity;

/**
 * App version; vforce 1 = forced update.
 */
public class VersionEntity {
    /**
     * Both ints read as 0 when absent, so a missing vforce counts as not forced and a missing
     * vcode as version 0.
     */
    private int vcode;
    private int vforce;
    private String vname;
    private String vdesc;
    private String vurl;

    public int getVcode() {
        return vcode;
    }

    public int getVforce() {
        return vforce;
    }

    public String getVname() {
        return vname == null ? "" : vname;
    }

    public String getVdesc() {
        return vdesc == null ? "" : vdesc;
    }

    public String getVurl() {
        return vurl == null ? "" : vurl;
    }
}
