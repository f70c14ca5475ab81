package com.zenromex.anita.activities.shopify;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.LocalShop;
import com.shopify.buy3.Storefront;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.SignedIn;
import com.zenromex.anita.activities.HomeActivity;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.utilities.Query;

import java.lang.reflect.Field;
import java.time.Duration;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop's screens as the app joins them, for the shop's job tests: the store opened from the
 * home menu by a logged-in paid user, the screens each one starts, and a shop customer.
 */
final class Shop {

    private static final List<Intent> sStarted = new ArrayList<>();

    private Shop() {
    }

    /**
     * A new app process: ShopifyMethod keeps the application's preferences in static fields, which
     * Robolectric's shared class loader would otherwise carry over from an earlier test's app.
     */
    static void freshProcess() throws Exception {
        for (String name : new String[]{"mPreferencesUtil", "mGson"}) {
            Field f = ShopifyMethod.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("mGson") ? BodyByAnita.getBoothInstance().getGson()
                    : BodyByAnita.getBoothInstance().getPreferencesUtil());
        }
        sStarted.clear();
    }

    /** A paid user logs in, opens the menu's online store; the store once its products show. */
    static ShopifyStoreActivity openFromHome(String email) throws Exception {
        BillingProcessor.recordPurchase(RuntimeEnvironment.getApplication().getString(R.string.yearly_product));
        Intent home = SignedIn.logIn(email);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        click(h, R.id.rl_online_store);
        ShopifyStoreActivity store = open(ShopifyStoreActivity.class);
        RecyclerView grid = store.findViewById(R.id.rv_clothing);
        BackendRule.settle(() -> grid.getAdapter().getItemCount() > 0);
        return store;
    }

    /** From the store: a product's detail screen (the grid row), added adds times, then the cart. */
    static MyCartActivity cart(ShopifyStoreActivity store, int row, int adds) {
        ((RecyclerView) store.findViewById(R.id.rv_clothing)).getChildAt(row).performClick();
        ProductDetailActivity detail = open(ProductDetailActivity.class);
        for (int i = 0; i < adds; i++) click(detail, R.id.tv_add);
        click(detail, R.id.fl_cart_icon);
        return open(MyCartActivity.class);
    }

    /** The payment screen for a checkout of what is in the cart, as the cart's checkout opens it. */
    static PaymentActivity checkout(MyCartActivity cart) {
        click(cart, R.id.tv_check_out);
        return open(PaymentActivity.class);
    }

    /** Types a card and a billing address that also ships the order. */
    static void fillPayment(Activity pay) {
        Object[][] fields = {{R.id.edt_card_number, "4111111111111111"}, {R.id.edt_expiray_date, "0630"},
                {R.id.edt_cvv, "123"}, {R.id.edt_name_on_card, "Sam Shopper"}, {R.id.edt_email_address, "sam@mail.example"},
                {R.id.edt_first_name, "Sam"}, {R.id.edt_last_name, "Shopper"}, {R.id.edt_address, "1 Main St"},
                {R.id.edt_city, "Ottawa"}, {R.id.edt_state, "Ontario"}, {R.id.edt_country, "Canada"}, {R.id.edt_zip_code, "K1A 0B1"}};
        for (Object[] f : fields) {
            EditText field = pay.findViewById((Integer) f[0]);
            field.setText("");
            // typed a key at a time, as the card number's and expiry date's formatting reads it
            for (char c : ((String) f[1]).toCharArray()) field.append(String.valueOf(c));
        }
    }

    /** Builds the screen the app started last of this class, with the intent it was started with. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started(screen);
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the app started the screen with (waiting for network answers), or null. */
    static Intent started(Class<? extends Activity> screen) {
        BackendRule.settle(() -> find(screen, false) != null);
        return find(screen, true);
    }

    /** The intent the app has started the screen with by now, or null. */
    static Intent startedNow(Class<? extends Activity> screen) {
        return find(screen, true);
    }

    private static Intent find(Class<? extends Activity> screen, boolean take) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) sStarted.add(i);
        for (int n = sStarted.size() - 1; n >= 0; n--) {
            Intent s = sStarted.get(n);
            if (s.getComponent() != null && s.getComponent().getClassName().equals(screen.getName())) {
                if (take) sStarted.clear();
                return s;
            }
        }
        return null;
    }

    /** A tap; Butter Knife takes the next one after the looper ran. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of one view in each laid-out row of a list. */
    static List<String> column(RecyclerView list, int id) {
        // a frame, for the list's layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A shop customer made with the app's own storefront queries; returns its access token. */
    static String customer(String email, String first, String last, Storefront.MailingAddressInput address) throws Exception {
        mutate(Query.getCustomerSignupQuery(new Storefront.CustomerCreateInput(email, "secret1").setFirstName(first).setLastName(last)));
        String token = mutate(Query.getCustomerLoginQuery(new Storefront.CustomerAccessTokenCreateInput(email, "secret1")))
                .getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken();
        if (address != null) mutate(Query.createCustomerAddressQuery(token, address));
        return token;
    }

    /** A checkout of one training tee, made with the app's own checkout query; returns its id. */
    static String checkoutId() throws Exception {
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput().setLineItemsInput(Input.value(
                Collections.singletonList(new Storefront.CheckoutLineItemInput(1, new ID("gid://shopify/ProductVariant/1031")))));
        return mutate(Query.getCustomerCheckoutQuery(input)).getCheckoutCreate().getCheckout().getId().toString();
    }

    static Storefront.MailingAddressInput address(String first, String last, String address1, String city) {
        return new Storefront.MailingAddressInput().setFirstName(first).setLastName(last).setAddress1(address1)
                .setCity(city).setProvince("Ontario").setCountry("Canada").setZip("K1A 0B1").setPhone("+16135550100");
    }

    private static Storefront.Mutation mutate(Storefront.MutationQuery query) throws Exception {
        CompletableFuture<Storefront.Mutation> answer = new CompletableFuture<>();
        BodyByAnita.getBoothInstance().getGraphClient().mutateGraph(query).enqueue(new GraphCall.Callback<Storefront.Mutation>() {
            @Override
            public void onResponse(GraphResponse<Storefront.Mutation> response) {
                answer.complete(response.data());
            }

            @Override
            public void onFailure(GraphError error) {
                answer.completeExceptionally(error);
            }
        });
        return answer.get(5, TimeUnit.SECONDS);
    }

    /** The stand-in shop's customer with this email, as it stores it (addresses, orders). */
    static JsonObject stored(String email) {
        for (JsonObject c : LocalShop.get().customers()) {
            if (c.get("email").getAsString().equalsIgnoreCase(email)) return c;
        }
        return null;
    }
}
