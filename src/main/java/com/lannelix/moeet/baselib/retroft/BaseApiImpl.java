/*
 * Builds the Retrofit instance that API interfaces are created from, for one base URL given by the
 * caller. It configures an OkHttp client with fixed timeouts, reads reply bodies with Gson, and
 * lets service methods return RxJava 2 types. The built instance is kept in a final field and
 * handed out unchanged by the getter.
 */
package com.lannelix.moeet.baselib.retroft;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's server: OkHttp, replies read by Gson, and calls
 * returned as the Rx type the API interface declares.
 */
public class BaseApiImpl {
    private final Retrofit retrofit;

    public BaseApiImpl(String baseUrl, Context context) {
        // Connects give up after 15 seconds; each read or write waits at most 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit's builder rejects a base URL whose path does not end in a slash, so such a
        // value fails here, in the constructor.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
