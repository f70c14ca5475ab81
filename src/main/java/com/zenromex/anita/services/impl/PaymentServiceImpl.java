/*
 * Runs a two-step card payment over Retrofit. createPaymentSession posts the card to one host and
 * passes the returned session id to the caller, and makePaymentWithSessionId then sends the
 * payment model under that id to another host. Both steps share one Gson from BodyByAnita, fetched
 * in the constructor. They also share the mApiClientInterface field, which createRetrofitInstance
 * replaces at the start of each call.
 */
package com.zenromex.anita.services.impl;

import com.google.gson.Gson;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.ApiInterface;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.dataprovider.models.CreditCard;
import com.zenromex.anita.dataprovider.models.PaymentModel;
import com.zenromex.anita.services.PaymentService;
import com.zenromex.anita.services.ResponseCallbackHandler;
import com.zenromex.anita.services.responsedto.PaymentTokenResponseDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymentServiceImpl implements PaymentService {

    public final static String TAG = PaymentServiceImpl.class.getSimpleName();
    private Gson mGson;
    private ApiInterface mApiClientInterface;

    /**
     * Only Gson is prepared here, and no API client exists until a payment method runs.
     */
    public PaymentServiceImpl(){
        mGson = BodyByAnita.getBoothInstance().getGsonBuilder();
        if (mGson==null){
            throw new RuntimeException("Gson Object can not be created!");
        }
    }

    @Override
    public void createPaymentSession(final ResponseCallbackHandler<String, String> responseCallbackHandler, CreditCard creditCard) {
        // This must run before the enqueue below, because mApiClientInterface is null until the
        // first rebuild.
        createRetrofitInstance("https://elb.deposit.shopifycs.com");
        mApiClientInterface.createPaymentSessionId(creditCard).enqueue(new Callback<PaymentTokenResponseDto>() {
            @Override
            public void onResponse(Call<PaymentTokenResponseDto> call, Response<PaymentTokenResponseDto> response) {
                AppLogger.Logger.verbose(TAG, "payment:"+response.code());
                AppLogger.Logger.verbose(TAG, "payment:"+response.errorBody());
                // The status code is only logged, and the session id is read from the parsed body
                // and passed to onResult.
                responseCallbackHandler.onResult(response.body().getSessionID());
            }

            @Override
            public void onFailure(Call<PaymentTokenResponseDto> call, Throwable t) {
                responseCallbackHandler.onError(t.getMessage());
            }
        });

    }

    // Each payment step talks to a different host, so the API client is rebuilt per call
    private void createRetrofitInstance(String baseUrl){

        // A null Retrofit throws from the calling payment method before any request is enqueued,
        // so the caller sees an exception rather than onError.
        Retrofit mRetrofit = BodyByAnita.getBoothInstance().getRetrofitSession(mGson, baseUrl);
        if (mRetrofit==null){
            throw new RuntimeException("Retrofit Object can not be created");
        }
        mApiClientInterface = mRetrofit.create(ApiInterface.class);
    }


    @Override
    public void makePaymentWithSessionId(final ResponseCallbackHandler<String, String> responseCallbackHandler, String sessionId, PaymentModel paymentModel) {
        createRetrofitInstance("https://store.example");
        // The sessionId from createPaymentSession goes with the payment model in this one request.
        mApiClientInterface.makePaymentWithSessionId(sessionId, paymentModel).enqueue(new Callback<PaymentTokenResponseDto>() {
            @Override
            public void onResponse(Call<PaymentTokenResponseDto> call, Response<PaymentTokenResponseDto> response) {

                AppLogger.Logger.verbose(TAG, "complete payment:"+response.body());
                AppLogger.Logger.verbose(TAG, "complete payment:"+response.code());
                AppLogger.Logger.verbose(TAG, "complete payment:"+response.errorBody());

            }

            @Override
            public void onFailure(Call<PaymentTokenResponseDto> call, Throwable t) {
                responseCallbackHandler.onError(t.getMessage());
            }
        });
    }
}
