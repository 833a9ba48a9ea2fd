package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

import java.util.Date;
import java.util.UUID;

/**
 * A row of the tasks table. Fields left null take no part in a query or update, so
 * {@code new Task(uuid, null)} serves as a where-template that matches one task by its id.
 */
@DbTable("tasks")
public class Task {

    @DbField("uuid")
    public String uuid;
    @DbField("task_name")
    public String taskName;
    @DbField("operator")
    public String operator;
    @DbField("create_time")
    public Long createTime;
    @DbField("config_template")
    public String configTemplate;
    @DbField("status")
    public Integer status;

    public Task() {
    }

    public Task(UUID id, Date date) {
        this.uuid = id.toString();
        if (date != null) {
            this.createTime = date.getTime();
        }
    }

    public String getId() {
        return uuid;
    }

    public String getName() {
        return taskName;
    }

    public void setName(String name) {
        this.taskName = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public long getTime() {
        return createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
