/*
 * Wraps SurveyorApi calls so each one runs on the io scheduler and yields an Observable of
 * ApiResponse instead of raw bodies. Each method maps a non-null body to its own ApiResponse
 * subclass and turns any upstream error into an emitted ApiResponse.Exception after printing the
 * stack trace. Subscribers therefore branch on the emitted type rather than handling onError. The
 * Retrofit instance is injected under the name Surveyor and used once, in the constructor, to
 * build the interface proxy.
 */
package com.selrivex.android.surveyor.businesslogic.http;

import com.selrivex.android.surveyor.businesslogic.model.response.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SurveyorApiDecorator {
    private final SurveyorApi api;

    @Inject
    SurveyorApiDecorator(@Named("Surveyor") Retrofit retrofit) {
        // The proxy is created once per decorator and shared by all three methods.
        this.api = retrofit.create(SurveyorApi.class);
    }

    public Observable<ApiResponse> mapAuthGetResponse(final String targetId) {
        return this.api
                .getAuth(targetId)
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    // Wraps the body in ApiResponse.Auth; the null branch falls back to
                    // ApiResponse.Null.
                    if (it != null)
                        return new ApiResponse.Auth(it);
                    else
                        return new ApiResponse.Null();
                })
                .onErrorReturn(ex -> {
                    ex.printStackTrace();

                    // An HttpException carries the HTTP status: a 404 logs that the device has not
                    // been activated yet, while any other code, such as 500, logs the generic
                    // message with that code.
                    if (ex instanceof HttpException){
                        HttpException ex2 = (HttpException) ex;
                        int code = ex2.code();
                        if (code == 404)
                            Timber.d("返回404, 说明是未经过激活的新设备");
                        else
                            Timber.d("返回%s, 其他类型的错误", code);
                    }else if (ex instanceof UnknownHostException){
                        // A host that cannot be resolved is logged as the device having no
                        // network; other exception types get no log line.
                        Timber.d("连不上这台主机, 一般是设备未连接网络的问题");
                    }
                    // Whichever branch ran, the error becomes an emitted value and the stream
                    // completes instead of failing.
                    return new ApiResponse.Exception(ex);
                });
    }

    /**
     * Same shape as mapAuthGetResponse, without the status-code logging.
     */
    public Observable<ApiResponse> mapVersionCheckResponse() {
        return this.api
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    if (it != null)
                        return new ApiResponse.VersionCheck(it);
                    else
                        return new ApiResponse.Null();
                })
                .onErrorReturn(ex -> {
                    ex.printStackTrace();
                    return new ApiResponse.Exception(ex);
                });
    }

    /**
     * Uploads a DXF file as the multipart form field named file, using the file's own name as the
     * filename.
     */
    public Observable<ApiResponse> convertDxfResponse(File fromDxfFile) {
        // Wraps the file as the part body with the text/plain media type; the contents are read
        // when the request is written.
        RequestBody requestFile = RequestBody.create(fromDxfFile,
                MediaType.parse("text/plain"));

        // FORM gives the request the multipart/form-data content type.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file",
                        fromDxfFile.getName(),
                        requestFile)
                .build();

        // The body is built on the calling thread; subscribeOn moves only the network call onto
        // Schedulers.io().
        return this.api
                .convertDxf(body)
                .subscribeOn(Schedulers.io())
                .map(it -> {
                    // A converted result becomes ApiResponse.OgrFeatures.
                    if (it != null)
                        return new ApiResponse.OgrFeatures(it);
                    else
                        return new ApiResponse.Null();
                })
                .onErrorReturn(ex -> {
                    ex.printStackTrace();
                    return new ApiResponse.Exception(ex);
                });
    }
}
