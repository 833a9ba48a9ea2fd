/*
 * Lists the outcomes a cloud task list screen can be given: no change, no tasks, progress, an
 * error message, or a list of tasks for a queried date. In the shown code, CloudListInteractor
 * produces only NoData, ErrorMsg and TaskList.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskCloud;

import java.util.Date;
import java.util.List;

public interface CloudListViewState {

    final class DoNothing implements CloudListViewState {

    }

    final class NoData implements CloudListViewState {

    }

    final class ShowProgress implements CloudListViewState {

    }

    final class ErrorMsg implements CloudListViewState {

        /**
         * May be null when the underlying throwable has no localized message.
         */
        private String msg;

        ErrorMsg(String message) {
            this.msg = message;
        }

        public String getMsg() {
            return msg;
        }
    }

    final class TaskList implements CloudListViewState {

        /**
         * Not empty when built by CloudListInteractor, because null or empty responses become
         * NoData there.
         */
        private List<TaskCloud> taskClouds;
        private Date queryDate;
        TaskList(List<TaskCloud> clouds, Date date) {
            this.taskClouds = clouds;
            queryDate = date;
        }

        public List<TaskCloud> getTaskClouds() {
            return this.taskClouds;
        }

        public Date getQueryDate() {
            return queryDate;
        }

    }

}
