package com.zenromex.anita.apphelper;

import com.zenromex.anita.webservice.Urls;

import retrofit2.Retrofit;

/**
 * The Retrofit client of the web subscription service (ApiInterface.getSubscriptionData). Its
 * base address goes through the server setting when the client is made.
 */
public class ApiClient {

    public static final String SUBSCRIPTION_BASE_URL = "https://fitnessapp.example/api/";

    private static ApiClient mInstance;
    private ApiInterface mApiServiceSubscription;
    private String mBaseUrl;

    public static synchronized ApiClient getInstance() {
        if (mInstance == null) {
            mInstance = new ApiClient();
        }
        return mInstance;
    }

    public ApiInterface getApiServiceSubscription() {
        String baseUrl = Urls.server(SUBSCRIPTION_BASE_URL);
        if (mApiServiceSubscription == null || !baseUrl.equals(mBaseUrl)) {
            mApiServiceSubscription = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .build()
                    .create(ApiInterface.class);
            mBaseUrl = baseUrl;
        }
        return mApiServiceSubscription;
    }
}
