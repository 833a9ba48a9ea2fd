/*
 * Declares the surveyor/v1 Retrofit endpoints, each returning an RxJava Observable: device
 * authorization lookup, version check and DXF conversion upload.
 */
package com.selrivex.android.surveyor.businesslogic.http;

import com.selrivex.android.surveyor.businesslogic.model.response.AuthResponse;
import com.selrivex.android.surveyor.businesslogic.model.response.Features;
import com.selrivex.android.surveyor.businesslogic.model.response.VersionCheckResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SurveyorApi {
    /**
     * The id is substituted into the URL path segment.
     */
    @GET("surveyor/v1/device/auth/{id}")
    Observable<AuthResponse> getAuth(@Path("id") String id);

    @GET("surveyor/v1/version/check")
    Observable<VersionCheckResponse> checkVersion();

    /**
     * Posts the given body as is; SurveyorApiDecorator builds it as a multipart form holding the
     * file.
     */
    @POST("surveyor/v1/convert")
    Observable<Features> convertDxf(@Body RequestBody file);
}
