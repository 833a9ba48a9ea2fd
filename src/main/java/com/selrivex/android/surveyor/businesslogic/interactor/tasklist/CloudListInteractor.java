/*
 * Fetches the cloud task list for one calendar day through a MyirApi made by Retrofit and turns
 * the response into a CloudListViewState. refresh asks for today and fetchTasks shifts the current
 * time by whole days. Both end in anotherDay, which formats the date, calls the API and maps the
 * result. Errors become an ErrorMsg state, so the returned Observable does not signal errors to
 * its subscriber.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import com.selrivex.android.surveyor.businesslogic.http.MyirApi;
import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskFetchResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class CloudListInteractor {
    private final static int COMMAND_SHOW_PROGRESS = 8888;
    private final MyirApi api;

    @Inject
    public CloudListInteractor(@Named("Myir") Retrofit retrofit) {
        // The API proxy is built once here and reused for every request.
        this.api = retrofit.create(MyirApi.class);
    }

    /**
     * 获取当天的任务
     * @param force 该参数目前没有使用，请忽略
     * @return 返回当天的任务数据
     */
    public Observable<CloudListViewState> refresh(Boolean force) {
        return fetchTasks(0);
    }

    /**
     * 调用{@link #anotherDay(Date)}获取距今指定天数的任务
     * @param daysBefore 负数表示过去的日期，正数表示未来的日期
     * @return 返回该日期的任务数据
     */
    public Observable<CloudListViewState> fetchTasks(Integer daysBefore) {
        // Multiplying by long literals widens the day count before the product is formed, so large
        // counts do not overflow int. For -1, the offset is -86,400,000 ms. A null daysBefore
        // throws when it is unboxed.
        Date date = new Date(new Date().getTime() + daysBefore * 24L *60L *60L *1000L);
        return anotherDay(date);
    }

    public Observable<CloudListViewState> anotherDay(Date date) {
        // SimpleDateFormat instances hold mutable state, so one is made per call instead of being
        // shared. Locale.US keeps the year/month/day digits ASCII whatever the device locale is.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String day = df.format(date);
        String auth = "YOUR_AUTH_TOKEN";
        String appCode = "Record";
        return api.getTasks(auth, appCode, day).map(
                (Function<TaskFetchResponse, CloudListViewState>) response -> {
                    // A null task list and an empty one both give NoData, so a TaskList built here
                    // always holds at least one task.
                    if (response.getTaskClouds() == null || response.getTaskClouds().isEmpty()) {
                        return new CloudListViewState.NoData();
                    } else {
                        // The queried date is kept with the tasks and returned by getQueryDate().
                        return new CloudListViewState.TaskList(response.getTaskClouds(), date);
                    }
                }
        ).onErrorReturn(
                (Function<Throwable, CloudListViewState>) throwable -> {
                    return new CloudListViewState.ErrorMsg(throwable.getLocalizedMessage());
                }
        );
    }
}
