/*
 * Drives PaymentActivity as a real cart checkout opens it. Form refusals are read from the fields'
 * errors, shop refusals from toasts, and what reached the shop from the checkout that LocalShop
 * stores. One test walks a single checkout from a client-side refusal, through a shop-side
 * refusal, to payment and then a repeat attempt. The other saves a card to preferences, lists it
 * in SelectCardActivity and hands the chosen card back to the same payment screen through
 * newIntent.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.column;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static com.zenromex.anita.activities.shopify.Shop.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.shopify.buy3.LocalShop;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.dataprovider.models.CreditCardModel;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment screen as the cart's checkout opens it: what it refuses before paying and what the
 * shop refuses; and the saved cards, kept from the form and filled back into it from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityJobsTest {

    /**
     * Supplies settle, used here to wait for toasts and for the stored checkout to change.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Resets ShopifyMethod's static fields and the started-intent list before each test.
        Shop.freshProcess();
    }

    @Test
    public void payRefusesEmptyFieldsAndWhatTheShopRefuses() throws Exception {
        // The product in grid row 0, added once.
        PaymentActivity pay = Shop.checkout(Shop.cart(Shop.openFromHome("refused@mail.example"), 0, 1));
        // The checkout id the cart passed to this screen names the checkout LocalShop stores,
        // which lets the test see what reached the shop.
        String checkout = pay.getIntent().getStringExtra("key_checkout_id");
        Shop.fillPayment(pay);
        // The email is emptied after the form is filled, so it is the only invalid field when next
        // is tapped.
        type(pay, R.id.edt_email_address, "");
        click(pay, R.id.btn_next);
        assertEquals(pay.getString(R.string.field_can_not_be_empty), ((EditText) pay.findViewById(R.id.edt_email_address)).getError());
        // The check that follows shows the empty email stopped the request: no shipping address
        // was sent to the checkout.
        BackendRule.settle(() -> true);
        assertFalse(LocalShop.get().checkout(checkout).has("shippingAddress"));

        // a blank zip passes the form but not the shop
        type(pay, R.id.edt_email_address, "sam@mail.example");
        // A single space is not empty to the form's check, so the request goes out and the shop's
        // error returns as a toast.
        type(pay, R.id.edt_zip_code, " ");
        click(pay, R.id.btn_next);
        BackendRule.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Zip can't be blank", ShadowToast.getTextOfLatestToast());
        // The refused zip created no order.
        assertFalse(LocalShop.get().checkout(checkout).has("order"));

        // With a valid zip the payment completes, and the stored checkout gains an order whose
        // total is kept as a two-decimal string.
        type(pay, R.id.edt_zip_code, "K1A 0B1");
        click(pay, R.id.btn_next);
        BackendRule.settle(() -> LocalShop.get().checkout(checkout).has("order"));
        assertEquals("23.50", LocalShop.get().checkout(checkout).getAsJsonObject("order").get("totalPrice").getAsString());
        // the same checkout is not paid twice
        ShadowToast.reset();
        click(pay, R.id.btn_next);
        BackendRule.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Checkout is already completed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCardsFillTheFormAgain() throws Exception {
        MyCartActivity cart = Shop.cart(Shop.openFromHome("cards@mail.example"), 0, 1);
        click(cart, R.id.tv_check_out);
        // The controller is kept so that newIntent can later be delivered to this same activity.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, Shop.started(PaymentActivity.class)).setup();
        PaymentActivity pay = controller.get();

        // With nothing saved yet, the card list shows its empty-state text.
        click(pay, R.id.btn_select_card);
        SelectCardActivity none = Shop.open(SelectCardActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_saved_card).getVisibility());

        Shop.fillPayment(pay);
        // An empty CVV blocks saving and puts the field error on that field.
        type(pay, R.id.edt_cvv, "");
        click(pay, R.id.btn_save_card);
        assertEquals(pay.getString(R.string.field_can_not_be_empty), ((EditText) pay.findViewById(R.id.edt_cvv)).getError());
        type(pay, R.id.edt_cvv, "123");
        // The first save stores the card and toasts; saving the same card again is refused.
        click(pay, R.id.btn_save_card);
        assertEquals(pay.getString(R.string.card_saved), ShadowToast.getTextOfLatestToast());
        click(pay, R.id.btn_save_card);
        assertEquals("Card Already Saved", ShadowToast.getTextOfLatestToast());
        // Exactly one card is stored under "credit_card_info"; its number was typed key by key as
        // "4111111111111111" and kept in groups of four.
        List<CreditCardModel> saved = BodyByAnita.getBoothInstance().getPreferencesUtil().getCreditCardModels("credit_card_info");
        assertEquals(1, saved.size());
        assertEquals("4111 1111 1111 1111", saved.get(0).getCardNumber());

        click(pay, R.id.btn_select_card);
        SelectCardActivity cards = Shop.open(SelectCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_select_card);
        assertEquals("Sam Shopper", column(list, R.id.tv_member_name).get(0));
        // The expiry typed as "0630" is listed as "06/30".
        assertEquals("06/30", column(list, R.id.tv_validity).get(0));
        // Tapping the row finishes the list and starts PaymentActivity with the chosen card.
        list.getChildAt(0).performClick();
        assertTrue(cards.isFinishing());
        Intent chosen = Shop.started(PaymentActivity.class);
        // the payment screen under the list takes the card (it is the one task's payment screen)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, pay.getPackageManager().getActivityInfo(chosen.getComponent(), 0).launchMode);
        // Clearing the card fields ensures the values checked below come from the chosen card and
        // not from earlier typing.
        for (int id : new int[]{R.id.edt_card_number, R.id.edt_cvv, R.id.edt_name_on_card, R.id.edt_expiray_date}) type(pay, id, "");
        // The chosen intent goes to the screen already built, as its single-task launch mode would
        // deliver it.
        controller.newIntent(chosen);
        assertEquals("4111 1111 1111 1111", text(pay, R.id.edt_card_number));
        assertEquals("123", text(pay, R.id.edt_cvv));
        assertEquals("Sam Shopper", text(pay, R.id.edt_name_on_card));
        assertEquals("06/30", text(pay, R.id.edt_expiray_date));
    }
}
