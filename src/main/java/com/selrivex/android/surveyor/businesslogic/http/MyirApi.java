/*
 * Declares one Retrofit GET endpoint that fetches task data as an RxJava Observable, passing
 * token, data type and date as query parameters.
 */
package com.selrivex.android.surveyor.businesslogic.http;

import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskFetchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyirApi {
    @GET("chgk/Service/GetData.ashx")
    Observable<TaskFetchResponse> getTasks(
            @Query("Token") String token,
            @Query("Type") String dataType,
            @Query("Date") String date
    );
}
