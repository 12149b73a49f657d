package com.bytedance.sdk.dp;

import java.io.Serializable;

/**
 * Stand-in for the DP content SDK's drama record (com.bytedance.sdk.dp, not served anywhere):
 * the public fields the app and its Room DAOs read and write. index is the episode last played.
 */
public class DPDrama implements Serializable {
    public long id;
    public String title;
    public String coverImage;
    /** 0 = finished, otherwise still updating. */
    public int status;
    public int total;
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    DPDrama copy() {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.coverImage = coverImage;
        d.status = status;
        d.total = total;
        d.index = index;
        d.type = type;
        d.desc = desc;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        return d;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", index=" + index + "/" + total + "}";
    }
}
