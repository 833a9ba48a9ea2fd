/*
 * Read-only holder that Gson fills from the capitalised JSON keys named in each @SerializedName; a
 * key absent from the reply leaves its string null and time 0.
 */
package com.selrivex.android.surveyor.businesslogic.model.tasklist;

import com.google.gson.annotations.SerializedName;

/**
 * One task of the cloud task list.
 */
public class TaskCloud {
    @SerializedName("Id")
    private String id;

    /**
     * Numeric Time and text Date are separate fields, each read as its own JSON type.
     */
    @SerializedName("Time")
    private long time;

    @SerializedName("ProjectName")
    private String projectName;

    @SerializedName("SubProjectCode")
    private String subProjectCode;

    @SerializedName("Date")
    private String date;

    @SerializedName("ProjectAreaName")
    private String projectAreaName;

    @SerializedName("TeamName")
    private String teamName;

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSubProjectCode() {
        return subProjectCode;
    }

    public String getDate() {
        return date;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public String getTeamName() {
        return teamName;
    }
}
