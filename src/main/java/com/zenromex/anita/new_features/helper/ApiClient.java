package com.zenromex.anita.new_features.helper;

import com.zenromex.anita.apphelper.ApiInterface;
import com.zenromex.anita.webservice.Urls;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The Retrofit client of the app's API (ApiInterface). Its base address goes through the server
 * setting when the client is made.
 */
public class ApiClient {

    public static final String BASE_URL = "http://203.0.113.10:3000/api/";

    private static ApiClient mInstance;
    private ApiInterface mApiService;
    private String mBaseUrl;

    public static synchronized ApiClient getInstance() {
        if (mInstance == null) {
            mInstance = new ApiClient();
        }
        return mInstance;
    }

    public ApiInterface getApiService() {
        String baseUrl = Urls.server(BASE_URL);
        if (mApiService == null || !baseUrl.equals(mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            mApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .build()
                    .create(ApiInterface.class);
            mBaseUrl = baseUrl;
        }
        return mApiService;
    }

    /** What a presenter tells its screen when a call fails: a timeout gets its own message. */
    public static String failureMessage(Throwable t) {
        if (t instanceof SocketTimeoutException)
            return "Internet is taking more time then usual. Please check your internet connection and try again.";
        return "Something went wrong with the connection. Please try again later.";
    }
}
