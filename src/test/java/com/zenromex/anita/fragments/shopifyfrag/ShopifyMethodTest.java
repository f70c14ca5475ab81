package com.zenromex.anita.fragments.shopifyfrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.modelclass.shopify.Collection;
import com.zenromex.anita.modelclass.shopify.OrderModel;
import com.zenromex.anita.modelclass.shopify.Product;
import com.zenromex.anita.utilities.Converter;
import com.zenromex.anita.utilities.Query;

import java.math.BigDecimal;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's helpers on real storefront data: products converted from the stand-in's collections,
 * the saved cart kept by ShopifyMethod, order dates and card brand patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopifyMethodTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static List<Collection> collections() throws Exception {
        CompletableFuture<Storefront.QueryRoot> answer = new CompletableFuture<>();
        BodyByAnita.getBoothInstance().getGraphClient().queryGraph(Query.getCollectionAndProducts()).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                answer.complete(response.data());
            }

            @Override
            public void onFailure(GraphError error) {
                answer.completeExceptionally(error);
            }
        });
        return Converter.convertCollections(answer.get(5, TimeUnit.SECONDS).getShop().getCollections());
    }

    @Test
    public void convertedProductsGoIntoTheSavedCartOneLinePerVariant() throws Exception {
        List<Collection> collections = collections();
        assertEquals("Featured", collections.get(0).getTitle());
        Product bands = collections.get(0).getProducts().get(0);
        Product tee = collections.get(1).getProducts().get(0);
        assertEquals("Resistance Band Set", bands.getTitle());
        assertEquals(new BigDecimal("24.99"), bands.getPrice());
        assertEquals("gid://shopify/ProductVariant/1011", bands.getProductVariant().getId().toString());
        assertEquals("24.99", bands.getProductVariant().getPrice());
        assertTrue(tee.getImage().endsWith("/files/products/tee.png"));

        ShopifyMethod.clearCart();
        assertNull(ShopifyMethod.getCart());
        ShopifyMethod.addToCart(bands.getProductVariant(), false, null);
        ShopifyMethod.addToCart(tee.getProductVariant(), false, null);
        ShopifyMethod.addToCart(bands.getProductVariant(), false, null);
        Cart cart = ShopifyMethod.getCart();
        assertEquals(2, cart.getLineItems().size());
        assertEquals(2, cart.getLineItems().get(0).getQuantity());
        assertEquals("Training Tee", cart.getProductVariant(cart.getLineItems().get(1)).getProductTitle());

        cart.decrementVariant(tee.getProductVariant());
        ShopifyMethod.saveCart(cart);
        assertEquals(1, ShopifyMethod.getCart().getLineItems().size());
        ShopifyMethod.clearCart();
        assertNull(ShopifyMethod.getCart());
    }

    @Test
    public void loginOrderDatesAndCardPatterns() {
        PreferencesUtil prefs = BodyByAnita.getBoothInstance().getPreferencesUtil();
        assertFalse(ShopifyMethod.isAlreadyLogin(prefs));
        prefs.savePreferences("key_customer_access_token", "abc");
        assertTrue(ShopifyMethod.isAlreadyLogin(prefs));
        assertEquals("abc", ShopifyMethod.getCustomerAccessToken(prefs));

        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        OrderModel order = new OrderModel();
        order.setOrderDate("2019-03-04T15:20:30.000Z");
        assertEquals("04 Mar 2019", order.getOrderDate());
        assertEquals("04 Mar 2019, 03:20 PM", order.getOrderDatWithTime());

        assertTrue("41".matches(ShopifyMethod.listOfPattern().get(0)));
        assertTrue("55".matches(ShopifyMethod.listOfPattern().get(1)));
        assertFalse("411".matches(ShopifyMethod.listOfPattern().get(0)));
        assertEquals("J", ShopifyMethod.getFirstLetterOfName("Jane"));
    }
}
