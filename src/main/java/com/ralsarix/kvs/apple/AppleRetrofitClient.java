package com.ralsarix.kvs.apple;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder of one Retrofit instance for AppleAPI, built like RetrofitClint and pointed at
 * the same backend (the kvs.base_url setting, else BASE_URL).
 */
public class AppleRetrofitClient
{
    /**
     * The same value as RetrofitClint.BASE_URL but kept separately, so changing one does not
     * change the other.
     */
    private final static String BASE_URL = "https://backend.example/api/v1/";
    private static AppleRetrofitClient appleRetrofitClient;
    private static Retrofit retrofit;

    private AppleRetrofitClient()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.HEADERS);
        // Only Authorization is redacted here.
        interceptor.redactHeader("Authorization");

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .build();

        // The kvs.base_url setting is read once, when getInstance first builds this.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("kvs.base_url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }

    public synchronized static AppleRetrofitClient getInstance()
    {
        if (appleRetrofitClient == null)
        {
            appleRetrofitClient = new AppleRetrofitClient();
        }
        return appleRetrofitClient;
    }

    public AppleAPI getApi()
    {
        // Each call makes a new proxy from the shared Retrofit.
        return retrofit.create(AppleAPI.class);
    }
}
