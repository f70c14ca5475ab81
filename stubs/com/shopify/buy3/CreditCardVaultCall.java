package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenromex.anita.webservice.Urls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for a card vault call: posts {"credit_card": {...}} and answers with the vault's
 * session id ("id"), on OkHttp's background thread.
 */
public final class CreditCardVaultCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final CreditCard mCard;
    private final String mVaultUrl;

    CreditCardVaultCall(CreditCard card, String vaultUrl) {
        mCard = card;
        mVaultUrl = vaultUrl;
    }

    public CreditCardVaultCall enqueue(final Callback callback) {
        JsonObject card = new JsonObject();
        card.addProperty("number", mCard.number);
        card.addProperty("first_name", mCard.firstName);
        card.addProperty("last_name", mCard.lastName);
        card.addProperty("month", mCard.expireMonth);
        card.addProperty("year", mCard.expireYear);
        card.addProperty("verification_value", mCard.verificationCode);
        JsonObject body = new JsonObject();
        body.add("credit_card", card);
        // Unlike the Shopify SDK, which posts straight to the vault URL, this passes the address
        // through Urls.server first.
        Request request = new Request.Builder().url(Urls.server(mVaultUrl))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JsonElement id = null;
                try {
                    id = new JsonParser().parse(text).getAsJsonObject().get("id");
                } catch (RuntimeException e) {
                    // not JSON: no session
                }
                if (!response.isSuccessful() || id == null || id.isJsonNull()) {
                    callback.onFailure(new IOException("Card vault refused the card: " + response.code() + " " + text));
                } else {
                    callback.onResponse(id.getAsString());
                }
            }
        });
        return this;
    }

    public interface Callback {
        void onResponse(String creditCardToken);

        void onFailure(IOException error);
    }
}
