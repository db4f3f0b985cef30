/*
 * Builds one Retrofit client on first use and hands out its Api proxy, with Gson parsing responses
 * and RxJava observables as return types. The base URL is read only once, when instance() first
 * runs, so later changes to the property have no effect.
 */
package com.tortelin.blt.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成 Retrofit 的 Api；服务器地址取系统属性 blt.base_url
 */
public class HttpService {
    private static HttpService mHttpService;
    private final Api mApi;

    private HttpService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("blt.base_url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApi = retrofit.create(Api.class);
    }

    /**
     * Synchronized so that two threads arriving first together still build only one client.
     */
    public static synchronized HttpService instance() {
        if (mHttpService == null) {
            mHttpService = new HttpService();
        }
        return mHttpService;
    }

    public Api getApi() {
        return mApi;
    }
}
