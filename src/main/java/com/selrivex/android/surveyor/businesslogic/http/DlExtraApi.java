package com.selrivex.android.surveyor.businesslogic.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DlExtraApi {
    /**
     * 简单下载用 Call
     * @param url 下载地址
     * @return okhttp3.ResponseBody 已用 @Streaming 标注
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String url);


    /**
     * RxJava 下载用 Observable
     * @param url 下载地址
     * @return okhttp3.ResponseBody 已用 @Streaming 标注
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFileByUrlRx(@Url String url);
}
