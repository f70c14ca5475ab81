/*
 * Builds each storefront query and mutation that Query produces, sends it through one GraphClient
 * while a BackendRule is active, and checks the parsed answers. The await helper turns the
 * client's callback API into a blocking call that returns only the response data, and query and
 * mutate choose the matching client entry point. One test checks catalogue caps and field
 * selection. Another follows a customer from sign-up through checkout, shipping, card vaulting and
 * payment to the placed order. The last covers addresses and password recovery. The assertions
 * depend on seeded catalogue titles, prices and variant ids.
 */
package com.zenromex.anita.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.shopify.buy3.CardClient;
import com.shopify.buy3.CreditCard;
import com.shopify.buy3.CreditCardVaultCall;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.zenromex.anita.BackendRule;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The storefront queries and mutations Query builds, run against the storefront stand-in (a fresh
 * in-memory shop per backend).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QueryTest {

    /**
     * JUnit creates a new test instance for every test method, so each method gets its own rule.
     * Its server address is used below to check image sources.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * An instance field, so each test method also gets its own client; it is built with a null
     * Context.
     */
    private final GraphClient client = GraphClient.builder(null).build();

    /**
     * Completes the future from whichever callback runs: normally with the response, or
     * exceptionally with the GraphError. get then rethrows that error wrapped in an
     * ExecutionException. Only data() is returned, so any GraphQL errors carried inside a response
     * are not checked here.
     */
    private static <T> T await(GraphCall<T> call) throws Exception {
        CompletableFuture<GraphResponse<T>> answer = new CompletableFuture<>();
        call.enqueue(new GraphCall.Callback<T>() {
            @Override
            public void onResponse(GraphResponse<T> response) {
                answer.complete(response);
            }

            @Override
            public void onFailure(GraphError error) {
                answer.completeExceptionally(error);
            }
        });
        // The five-second bound makes a call that never answers fail with a TimeoutException
        // instead of blocking the run.
        return answer.get(5, TimeUnit.SECONDS).data();
    }

    private Storefront.Mutation mutate(Storefront.MutationQuery query) throws Exception {
        return await(client.mutateGraph(query));
    }

    private Storefront.QueryRoot query(Storefront.QueryRootQuery query) throws Exception {
        return await(client.queryGraph(query));
    }

    @Test
    public void collectionsAndProductsKeepTheirCapsAndOnlySelectedFields() throws Exception {
        // Selects the first edges of collections and, inside each collection, a capped list of
        // products.
        Storefront.Shop shop = query(Query.getCollectionAndProducts()).getShop();
        assertEquals(2, shop.getCollections().getEdges().size());
        Storefront.Collection second = shop.getCollections().getEdges().get(1).getNode();
        assertEquals("Activewear", second.getTitle());
        // six products in the catalogue, five asked for
        assertEquals(5, second.getProducts().getEdges().size());
        Storefront.Product tee = second.getProducts().getEdges().get(0).getNode();
        assertEquals("Training Tee", tee.getTitle());
        assertEquals(2, tee.getImages().getEdges().size());
        assertEquals(2, tee.getVariants().getEdges().size());
        // BigDecimal.equals compares scale as well as value, so the price must come back as 18.50
        // with two decimals. An answer of 18.5 would fail this check.
        assertEquals(new BigDecimal("18.50"), tee.getVariants().getEdges().get(0).getNode().getPrice());
        // Image addresses are expected to point at the rule's server, which is what lets the app
        // fetch them.
        assertTrue(tee.getImages().getEdges().get(0).getNode().getSrc().startsWith(backend.server.url()));
        // never selected by getCollectionAndProducts
        assertNull(shop.getPaymentSettings());
        // getAllProducts returns all six products of the second collection, where the previous
        // query stopped at five.
        assertEquals(6, query(Query.getAllProducts()).getShop().getCollections().getEdges().get(1).getNode().getProducts().getEdges().size());

        // The detail query looks the product up by its id string through the node field, so the
        // result must be cast. It reports three variants where the listing gave two, so the
        // listing query returns at most two variants per product.
        Storefront.Product detail = (Storefront.Product) query(Query.productDetailQuery(tee.getId().toString())).getNode();
        assertEquals("Light, breathable cotton blend.", detail.getDescription());
        assertEquals(3, detail.getVariants().getEdges().size());
    }

    @Test
    public void checkoutWithShippingCardVaultAndCompletionPlacesTheCustomersOrder() throws Exception {
        Storefront.CustomerCreateInput signUp = new Storefront.CustomerCreateInput("jane@mail.example", "secret1")
                .setFirstName("Jane").setLastName("Doe").setAcceptsMarketingInput(Input.value(true));
        // The shop keeps its customers between calls within a test, so repeating the same sign-up
        // fails with a duplicate-email user error.
        assertTrue(mutate(Query.getCustomerSignupQuery(signUp)).getCustomerCreate().getUserErrors().isEmpty());
        assertEquals("Email has already been taken",
                mutate(Query.getCustomerSignupQuery(signUp)).getCustomerCreate().getUserErrors().get(0).getMessage());
        // A wrong password gives a user error instead of a token.
        assertEquals("Unidentified customer", mutate(Query.getCustomerLoginQuery(
                new Storefront.CustomerAccessTokenCreateInput("jane@mail.example", "wrong"))).getCustomerAccessTokenCreate().getUserErrors().get(0).getMessage());
        // The access token is needed at the end of the test to read this customer's orders.
        String token = mutate(Query.getCustomerLoginQuery(new Storefront.CustomerAccessTokenCreateInput("jane@mail.example", "secret1")))
                .getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken();

        // 2 x 18.50 + 1 x 24.99
        Storefront.CheckoutCreateInput cart = new Storefront.CheckoutCreateInput().setLineItemsInput(Input.value(Arrays.asList(
                new Storefront.CheckoutLineItemInput(2, new ID("gid://shopify/ProductVariant/1031")),
                new Storefront.CheckoutLineItemInput(1, new ID("gid://shopify/ProductVariant/1011")))));
        // The checkout id is carried as a string through every later shipping, rate and payment
        // call.
        String checkoutId = mutate(Query.getCustomerCheckoutQuery(cart)).getCheckoutCreate().getCheckout().getId().toString();
        // Attaches the customer's email to the checkout; the test checks only that a web address
        // comes back.
        assertNotNull(mutate(Query.getCustomerEmailUpdateQuery(new ID(checkoutId), "jane@mail.example")).getCheckoutEmailUpdate().getCheckout().getWebUrl());

        Storefront.MailingAddressInput address = new Storefront.MailingAddressInput().setFirstName("Jane").setLastName("Doe")
                .setAddress1("1 Sample Street").setCity("Mohali").setProvince("Punjab").setCountry("India").setZip("160071");
        // This address lacks both a first name and a zip code, and the first user error reported
        // concerns the zip.
        assertEquals("Zip can't be blank", mutate(Query.updateShippingAddress(
                new Storefront.MailingAddressInput().setLastName("Doe").setAddress1("x").setCity("y").setCountry("India"), checkoutId))
                .getCheckoutShippingAddressUpdate().getUserErrors().get(0).getMessage());
        // A complete address is accepted, and shipping rates are read only after this call.
        assertTrue(mutate(Query.updateShippingAddress(address, checkoutId)).getCheckoutShippingAddressUpdate().getUserErrors().isEmpty());
        Storefront.Checkout withRates = (Storefront.Checkout) query(Query.getAvailableShippingRates(checkoutId)).getNode();
        String handle = withRates.getAvailableShippingRates().getShippingRates().get(0).getHandle();
        // The shipping line is chosen by the handle of the first offered rate, and the updated
        // total comes back. The line items come to 37.00 plus 24.99, which is 61.99.
        BigDecimal total = mutate(Query.updateShippingLine(checkoutId, handle)).getCheckoutShippingLineUpdate().getCheckout().getTotalPrice();
        assertEquals(new BigDecimal("66.99"), total); // 61.99 + 5.00 standard shipping

        // The card vault address comes from the payment settings, which the catalogue query never
        // selected.
        String vaultUrl = query(Query.getCreditCardVaultUrl()).getShop().getPaymentSettings().getCardVaultUrl();
        CompletableFuture<String> session = new CompletableFuture<>();
        // The card is vaulted asynchronously through CardClient. The future receives the vault
        // token, or the IOException, and is waited on for up to five seconds like await.
        new CardClient().vault(CreditCard.builder().firstName("Jane").lastName("Doe").number("1").expireMonth("06")
                .expireYear("2030").verificationCode("111").build(), vaultUrl).enqueue(new CreditCardVaultCall.Callback() {
            @Override
            public void onResponse(String creditCardToken) {
                session.complete(creditCardToken);
            }

            @Override
            public void onFailure(IOException error) {
                session.completeExceptionally(error);
            }
        });
        String vaultId = session.get(5, TimeUnit.SECONDS);

        // An amount that differs from the checkout total must be refused with user errors. Each
        // attempt uses its own idempotency key, k1 here and k2 below, so the second attempt is not
        // treated as a repeat of the first.
        Storefront.CheckoutCompleteWithCreditCardPayload wrongAmount = mutate(Query.getCompletePayment(checkoutId,
                new Storefront.CreditCardPaymentInput(new BigDecimal("238.93"), "k1", address, vaultId))).getCheckoutCompleteWithCreditCard();
        assertFalse(wrongAmount.getUserErrors().isEmpty());
        // Paying exactly the total returned by the shipping update marks both the payment and the
        // checkout as ready.
        Storefront.CheckoutCompleteWithCreditCardPayload paid = mutate(Query.getCompletePayment(checkoutId,
                new Storefront.CreditCardPaymentInput(total, "k2", address, vaultId))).getCheckoutCompleteWithCreditCard();
        assertTrue(paid.getUserErrors().isEmpty());
        assertTrue(paid.getPayment().getReady());
        assertTrue(paid.getCheckout().getReady());

        // The customer's first order is read with the login token. Its number 1001 and its total
        // of 66.99 match this checkout, and its first line item is the tee bought twice.
        Storefront.Order order = query(Query.getCustomerOrderQuery(token)).getCustomer().getOrders().getEdges().get(0).getNode();
        assertEquals(Integer.valueOf(1001), order.getOrderNumber());
        assertEquals(new BigDecimal("66.99"), order.getTotalPrice());
        assertEquals("Training Tee", order.getLineItems().getEdges().get(0).getNode().getTitle());
        assertNotNull(order.getLineItems().getEdges().get(0).getNode().getVariant().getImage().getOriginalSrc());
    }

    @Test
    public void customerAddressesAndPasswordRecovery() throws Exception {
        // The sign-up answer is not checked; the login that follows only succeeds if the account
        // was created.
        mutate(Query.getCustomerSignupQuery(new Storefront.CustomerCreateInput("sam@mail.example", "secret1").setLastName("Lee")));
        String token = mutate(Query.getCustomerLoginQuery(new Storefront.CustomerAccessTokenCreateInput("sam@mail.example", "secret1")))
                .getCustomerAccessTokenCreate().getCustomerAccessToken().getAccessToken();
        // Creates six addresses so that the cap of five on the address query shows up.
        for (int i = 1; i <= 6; i++) {
            mutate(Query.createCustomerAddressQuery(token, new Storefront.MailingAddressInput().setFirstName("Sam").setLastName("Lee")
                    .setAddress1(i + " Main St").setCity("Austin").setCountry("United States").setZip("73301")));
        }
        Storefront.Customer customer = query(Query.getCustomerAddressQuery(token)).getCustomer();
        assertEquals("sam@mail.example", customer.getEmail());
        // the query asks for the first five
        assertEquals(5, customer.getAddresses().getEdges().size());
        Storefront.MailingAddress first = customer.getAddresses().getEdges().get(0).getNode();
        assertEquals("1 Main St", first.getAddress1());
        // The name is built from the first and last names given in the address input.
        assertEquals("Sam Lee", first.getName());
        assertNotNull(first.getId());
        // An unknown token gives a null customer, not a user error or an exception.
        assertNull(query(Query.getCustomerAddressQuery("no-such-token")).getCustomer());

        // Recovery succeeds for a known email and reports a user error for an unknown one.
        assertTrue(mutate(Query.forgotPasswordQuery("sam@mail.example")).getCustomerRecover().getUserErrors().isEmpty());
        assertEquals("Could not find customer", mutate(Query.forgotPasswordQuery("nobody@mail.example")).getCustomerRecover().getUserErrors().get(0).getMessage());
    }
}
