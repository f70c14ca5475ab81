/*
 * Loads the full customer list through a Retrofit API interface. The constructor builds that
 * interface once from the app-wide Gson and Retrofit objects that BodyByAnita supplies.
 * getAllCustomers only enqueues the call, and the handler later gets the parsed body on a 2xx
 * status or a message string otherwise.
 */
package com.zenromex.anita.services.impl;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.ApiInterface;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.modelclass.shopify.ShopifyCustomerResponseDto;
import com.zenromex.anita.services.CustomerServices;
import com.zenromex.anita.services.ResponseCallbackHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerServicesImpl implements CustomerServices {

    public final static String TAG = CustomerServicesImpl.class.getSimpleName();
    private Gson mGson;
    private Retrofit mRetrofit;
    private ApiInterface mApiClientInterface;

    /**
     * Throws RuntimeException at once if BodyByAnita yields no Gson or Retrofit object, so a
     * constructed instance always has its mApiClientInterface set.
     */
    public CustomerServicesImpl() {
        mGson = BodyByAnita.getBoothInstance().getGsonBuilder();
        if (mGson == null) {
            throw new RuntimeException("Gson Object can not be created!");
        }
        mRetrofit = BodyByAnita.getBoothInstance().getRetrofit(mGson);
        if (mRetrofit == null) {
            throw new RuntimeException("Retrofit Object can not be created");
        }
        mApiClientInterface = mRetrofit.create(ApiInterface.class);
    }

    @Override
    public void getAllCustomers(final ResponseCallbackHandler<ShopifyCustomerResponseDto, String> responseCallbackHandler) {
        mApiClientInterface.getCustomers().enqueue(new Callback<ShopifyCustomerResponseDto>() {
            @Override
            public void onResponse(Call<ShopifyCustomerResponseDto> call, Response<ShopifyCustomerResponseDto> response) {

                AppLogger.Logger.verbose(TAG, "customer:"+response.body());
                AppLogger.Logger.verbose(TAG, "customer:"+response.code());
                AppLogger.Logger.verbose(TAG, "customer:"+response.errorBody());
                // isSuccessful means a 2xx status. Other statuses pass the HTTP reason phrase from
                // message(), not the error body, to onError.
                if (response.isSuccessful()) {
                    responseCallbackHandler.onResult(response.body());
                } else {
                    responseCallbackHandler.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ShopifyCustomerResponseDto> call, Throwable t) {
                // Network or conversion failures pass the Throwable's message, which can be null,
                // to onError.
                responseCallbackHandler.onError(t.getMessage());
            }
        });
    }

}
