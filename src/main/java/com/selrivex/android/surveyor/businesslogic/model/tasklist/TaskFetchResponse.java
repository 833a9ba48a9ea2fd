package com.selrivex.android.surveyor.businesslogic.model.tasklist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the cloud task list for one day.
 */
public class TaskFetchResponse {
    @SerializedName("Data")
    private List<TaskCloud> taskClouds;

    public List<TaskCloud> getTaskClouds() {
        return taskClouds;
    }
}
