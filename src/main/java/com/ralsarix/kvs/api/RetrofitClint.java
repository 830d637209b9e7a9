/*
 * Holds one lazily created Retrofit instance and hands out API implementations built from it. That
 * instance uses a header-logging OkHttp client, five-minute timeouts and a lenient Gson converter.
 * Callers use getInstance() and then getApi(). The first getInstance() runs the constructor, which
 * fills the static retrofit field that getApi reads.
 */
package com.ralsarix.kvs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClint
{
    private static RetrofitClint retrofitClint;
    private static Retrofit retrofit;
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, and the relative paths in
     * API are appended after it.
     */
    public final static String BASE_URL = "https://backend.example/api/v1/";
    /**
     * The setting that points the client at another backend (the stand-in on this machine); BASE_URL
     * when it is not set.
     */
    public final static String BASE_URL_PROPERTY = "kvs.base_url";

    private RetrofitClint()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // log headers only, with credentials redacted
        interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        // OkHttp matches redacted header names without regard to case, so "authorization" is
        // covered too.
        interceptor.redactHeader("Authorization");
        interceptor.redactHeader("token");
        interceptor.redactHeader("password");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES);

        httpClient.addInterceptor(interceptor);
        // setLenient lets the converter accept malformed JSON, such as unquoted names, instead of
        // failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES) // write timeout
                .readTimeout(5, TimeUnit.MINUTES)
                .build();

        // The property is read only once, on first construction, so setting it later has no
        // effect. The builder keeps the last client passed to it, so requests go through
        // httpClient.build(), which carries the logging interceptor.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public synchronized static RetrofitClint getInstance()
    {
        if (retrofitClint == null)
        {
            retrofitClint = new RetrofitClint();
        }
        return retrofitClint;
    }

    public API getApi()
    {
        // Each call creates a new API proxy over the shared Retrofit instance, so callers can keep
        // and reuse the result.
        return retrofit.create(API.class);
    }
}
