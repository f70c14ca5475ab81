/*
 * Drives the cart screen through Shop's helpers: a store opened from home with a customer email,
 * items added, and MyCartActivity opened over them. The first test checks that each quantity
 * change or removal updates both the total and the cart that ShopifyMethod keeps, down to the
 * empty state. The second takes the cart to the payment screen, pays, and waits for the done
 * dialog. It then finds the order on the stored customer.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.column;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart as a product's detail screen opens it: quantities, removing and the total; and the
 * checkout it starts, paid on the payment screen with a vaulted card for the shop's total.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCartActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Shop.freshProcess();
    }

    @Test
    public void quantitiesAndRemovingKeepTheTotal() throws Exception {
        ShopifyStoreActivity store = Shop.openFromHome("cart@mail.example");
        // the store's price button adds the tee; the leggings come from their detail screen
        ((RecyclerView) store.findViewById(R.id.rv_clothing)).getChildAt(0).findViewById(R.id.btn_price).performClick();
        // After this the tee is in the cart once and the leggings twice, as the rows below show.
        MyCartActivity cart = Shop.cart(store, 1, 2);
        RecyclerView lines = cart.findViewById(R.id.rv_cart_items);
        assertEquals(Arrays.asList("Training Tee", "High Waist Leggings"), column(lines, R.id.tv_product_name));
        assertEquals(Arrays.asList("1", "2"), column(lines, R.id.tv_quantity));
        // Worked: a tee at 18.5 plus two leggings at 45 each gives 108.5; the next steps confirm
        // both prices.
        assertEquals("108.5", text(cart, R.id.tv_total_price));

        lines.getChildAt(0).findViewById(R.id.increment_quantity).performClick();
        // Tee up to 2 gives 37 + 90 = 127.0; then leggings down to 1 gives 37 + 45 = 82.0.
        assertEquals("127.0", text(cart, R.id.tv_total_price));
        lines.getChildAt(1).findViewById(R.id.decrement_quantity).performClick();
        assertEquals("82.0", text(cart, R.id.tv_total_price));
        // Quantity changes are written to the cart that ShopifyMethod returns, not only to the
        // screen.
        Cart saved = ShopifyMethod.getCart();
        assertEquals(2, saved.getLineItems().get(0).getQuantity());
        assertEquals(1, saved.getLineItems().get(1).getQuantity());

        lines.getChildAt(0).findViewById(R.id.tv_remove_item).performClick();
        // Removing the tee row drops its 37, leaving one pair of leggings at 45.
        assertEquals("45.0", text(cart, R.id.tv_total_price));
        assertEquals(Arrays.asList("High Waist Leggings"), column(lines, R.id.tv_product_name));
        // Decrementing a quantity of 1 removes the line, which empties the cart, hides the bottom
        // bar and shows the empty picture.
        lines.getChildAt(0).findViewById(R.id.decrement_quantity).performClick();
        assertEquals("0.0", text(cart, R.id.tv_total_price));
        assertEquals(0, ShopifyMethod.getCart().getLineItems().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.iv_cart_empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.ll_bottom_layout).getVisibility());

        // an empty cart is not checked out
        click(cart, R.id.tv_check_out);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(cart.getString(R.string.cart_is_empty)));
        assertNull(Shop.startedNow(PaymentActivity.class));
    }

    @Test
    public void checkoutPaysTheShopsTotalAndPlacesTheOrder() throws Exception {
        MyCartActivity cart = Shop.cart(Shop.openFromHome("buyer@mail.example"), 1, 2);
        PaymentActivity pay = Shop.checkout(cart);
        Shop.fillPayment(pay);
        click(pay, R.id.btn_next);
        // The done dialog is added after the payment goes through, so its fragment tag is what the
        // test waits for.
        BackendRule.settle(() -> pay.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null);
        DialogFragment done = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertNotNull(done);

        // the cart's customer, the user's own by the profile's email and name, holds the order: two leggings and standard shipping
        JsonObject customer = Shop.stored("buyer@mail.example");
        assertEquals("buyer", customer.get("firstName").getAsString());
        JsonObject order = customer.getAsJsonArray("orders").get(0).getAsJsonObject();
        // Worked: 2 x 45.00 + 5.00 standard shipping = 95.00.
        assertEquals("95.00", order.get("totalPrice").getAsString());
        JsonObject line = order.getAsJsonArray("lineItems").get(0).getAsJsonObject();
        assertEquals("High Waist Leggings", line.get("title").getAsString());
        assertEquals(2, line.get("quantity").getAsInt());
        // Checking out also leaves a customer access token in preferences.
        assertNotNull(BodyByAnita.getBoothInstance().getPreferencesUtil().getPreferences("key_customer_access_token"));
    }
}
