/*
 * Builds GraphQL selection trees for the Shopify Storefront API through the Buy SDK's `Storefront`
 * builders. It never sends anything; callers pass the returned tree to a client. It offers two
 * kinds of member: fragment helpers that take an existing builder and add fields to it, and
 * factory methods that return a complete `QueryRootQuery` or `MutationQuery`. Each mutation
 * factory selects `userErrors` (field and message) next to its payload, so callers can read
 * validation failures from the same response. The class keeps no state: each call builds a fresh
 * tree from its arguments, which the nested definitions capture as final locals, and each
 * connection is capped with a fixed `first(n)`.
 */
package com.zenromex.anita.utilities;

import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

/**
 * Only static members and a private constructor, so it serves as a namespace and cannot be
 * instantiated or subclassed.
 */
public final class Query {

    // collection query definition
    private static void collection(Storefront.CollectionQuery query) {
        // The chained calls each add one field to the selection, in declaration order. `image`
        // nests a sub-selection whose only field is `src`. Any field left out here is absent from
        // the response node.
        query
                .title()
                .description()
                .image(image -> image.src());
    }


    // collections query definition
    public static void collections(Storefront.CollectionConnectionQuery query) {
        // Selects each edge's `cursor` plus `pageInfo.hasNextPage`, which is what a caller needs
        // to request the next page with an `after` argument. The node fields come from the private
        // `collection` helper through a method reference, so a field added there shows up in every
        // collection list built with this method.
        query
                .edges(edge -> edge
                        .cursor()
                        .node(Query::collection))
                .pageInfo(pageInfo -> pageInfo
                        .hasNextPage());
    }


    // product query definition
    private static void product(Storefront.ProductQuery query) {
        // Takes at most one image and one variant per product, so each product node returns at
        // most a single thumbnail `src` and a single `price`. Raising either `first(1)` changes
        // how many edges callers must expect.
        query
                .title()
                .images(args -> args
                                .first(1),
                        images -> images
                                .edges(edge -> edge
                                        .node(node -> node
                                                .src())))
                .variants(args -> args
                                .first(1),
                        variants -> variants
                                .edges(edge -> edge
                                        .node(node -> node
                                                .price())));
    }


    // products query definition
    public static void products(Storefront.ProductConnectionQuery query) {
        // Same cursor and `hasNextPage` paging shape as `collections`, with node fields supplied
        // by the private `product` helper.
        query
                .edges(edge -> edge
                        .cursor()
                        .node(Query::product))
                .pageInfo(pageInfo -> pageInfo
                        .hasNextPage());
    }


    // shopQuery definition
    public static void shop(Storefront.ShopQuery query) {
        // Adds the shop name and the payment settings' country code and accepted card brands to a
        // caller-supplied `ShopQuery`. Nothing inside this class calls it.
        query
                .name()
                .paymentSettings(paymentSetting -> paymentSetting
                        .countryCode()
                        .acceptedCardBrands());
    }


    /**
     * Private so no instance can be created. Every member is static.
     */
    private Query() {
        // not called
    }

    // get address by customer access token query
    public static Storefront.QueryRootQuery getCustomerAddressQuery(final String customerAccessToken) {
        // `Storefront.query` builds the root query and runs this definition to fill it. The
        // anonymous classes below nest one definition per level of the GraphQL tree: customer,
        // address connection, edge, node.
        return Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery queryRootQuery) {
                // The customer is looked up by access token rather than by ID. If the token is
                // invalid or expired, the `customer` field in the response is null, not an error
                // thrown here.
                queryRootQuery.customer(customerAccessToken, new Storefront.CustomerQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerQuery customerQuery) {
                        // Profile fields for the signed-in customer, fetched together with the
                        // addresses so one round trip fills both.
                        customerQuery.displayName();
                        customerQuery.firstName();
                        customerQuery.lastName();
                        customerQuery.email();
                        // Requests only the first five addresses. No cursor or `pageInfo` is
                        // selected, so a customer with more than five addresses cannot page past
                        // them using this query.
                        customerQuery.addresses(args -> args.first(5), new Storefront.MailingAddressConnectionQueryDefinition() {
                            @Override
                            public void define(Storefront.MailingAddressConnectionQuery mailingAddressConnectionQuery) {
                                // The connection exposes addresses only through `edges` then
                                // `node`. Both levels must be declared before any address field
                                // can be selected.
                                mailingAddressConnectionQuery.edges(new Storefront.MailingAddressEdgeQueryDefinition() {
                                    @Override
                                    public void define(Storefront.MailingAddressEdgeQuery mailingAddressEdgeQuery) {
                                        mailingAddressEdgeQuery.node(new Storefront.MailingAddressQueryDefinition() {
                                            @Override
                                            public void define(Storefront.MailingAddressQuery mailingAddressQuery) {
                                                // Every address field needed to show or prefill a
                                                // full mailing address. A field dropped here is
                                                // missing from the parsed `MailingAddress` objects.
                                                mailingAddressQuery.country();
                                                mailingAddressQuery.address1();
                                                mailingAddressQuery.address2();
                                                mailingAddressQuery.city();
                                                mailingAddressQuery.province();
                                                mailingAddressQuery.zip();
                                                mailingAddressQuery.company();
                                                mailingAddressQuery.name();
                                                mailingAddressQuery.phone();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    // Customer login Query
    public static Storefront.MutationQuery getCustomerLoginQuery(final Storefront.CustomerAccessTokenCreateInput input) {

        // `Storefront.mutation` builds the mutation root the same way `Storefront.query` builds a
        // query root. The single `customerAccessTokenCreate` field takes the email and password
        // input object supplied by the caller.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // On bad credentials the payload's `customerAccessToken` is null and `userErrors`
                // holds the reasons, so callers must check both.
                mutationQuery.customerAccessTokenCreate(input, new Storefront.CustomerAccessTokenCreatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerAccessTokenCreatePayloadQuery customerAccessTokenCreatePayloadQuery) {
                        customerAccessTokenCreatePayloadQuery.customerAccessToken(new Storefront.CustomerAccessTokenQueryDefinition() {
                            @Override
                            public void define(Storefront.CustomerAccessTokenQuery customerAccessTokenQuery) {
                                // `accessToken` is the value that later customer queries in this
                                // class take as their `customerAccessToken` or `accessToken`
                                // argument. `expiresAt` tells when it stops working.
                                customerAccessTokenQuery.expiresAt();
                                customerAccessTokenQuery.accessToken();
                            }
                        });
                        // `field` is the path of the input that failed and `message` is the
                        // readable reason. The same pair is requested by every mutation in this
                        // class.
                        customerAccessTokenCreatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.field();
                                userErrorQuery.message();
                            }
                        });
                    }
                });
            }
        });
    }


    // Customer create  Query
    public static Storefront.MutationQuery getCustomerSignupQuery(final Storefront.CustomerCreateInput input) {

        // Registers a new customer from the caller's create input. It returns a customer record
        // but no access token, so a separate login mutation is needed to act as that customer.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                mutationQuery.customerCreate(input, new Storefront.CustomerCreatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerCreatePayloadQuery customerCreatePayloadQuery) {
                        // Selects the new customer's `id` and contact fields. When creation fails
                        // this object is null and only `userErrors` is filled.
                        customerCreatePayloadQuery.customer(new Storefront.CustomerQueryDefinition() {
                            @Override
                            public void define(Storefront.CustomerQuery customerQuery) {
                                customerQuery.id();
                                customerQuery.email();
                                customerQuery.firstName();
                                customerQuery.phone();
                                customerQuery.lastName();
                            }
                        });
                        // Selects `message` before `field`. The order inside a selection set does
                        // not change what the server returns.
                        customerCreatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.message();
                                userErrorQuery.field();
                            }
                        });
                    }
                });
            }
        });
    }


    // Checkout email update Query
    public static Storefront.MutationQuery getCustomerEmailUpdateQuery(final ID checkoutId, final String email) {

        // Unlike most factories here, this one receives the checkout as an `ID` already, so no
        // `new ID(...)` wrapping is done.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // The checkout id and the email are passed as separate arguments to
                // `checkoutEmailUpdate` rather than as one input object.
                mutationQuery.checkoutEmailUpdate(checkoutId, email, new Storefront.CheckoutEmailUpdatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CheckoutEmailUpdatePayloadQuery checkoutEmailUpdatePayloadQuery) {
                        // Only `webUrl` is read back after the email change, which is enough for a
                        // caller to open the hosted checkout page.
                        checkoutEmailUpdatePayloadQuery.checkout(new Storefront.CheckoutQueryDefinition() {
                            @Override
                            public void define(Storefront.CheckoutQuery checkoutQuery) {
                                checkoutQuery.webUrl();
                            }
                        });
                        // Email format or checkout state problems come back here rather than as an
                        // exception from building this tree.
                        checkoutEmailUpdatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.field();
                                userErrorQuery.message();
                            }
                        });
                    }
                });
            }
        });
    }



    // create checkout Query
    public static Storefront.MutationQuery getCustomerCheckoutQuery(final Storefront.CheckoutCreateInput input) {
        // Lambda form of the same builder API the anonymous-class methods use. Each lambda
        // receives the nested query object and returns it after chaining fields. It creates a
        // checkout from the caller's input and reads back its hosted `webUrl` and the `paymentDue`
        // amount.
        return Storefront.mutation(mutation -> mutation
                .checkoutCreate(input, checkoutCreatePayload -> checkoutCreatePayload
                        .checkout(checkout -> checkout
                                .webUrl()
                                .paymentDue()
                        )
                        .userErrors(userErrorQuery -> userErrorQuery
                                .field()
                                .message())));
    }


    // get card vault url to vault credit card detail
    public static Storefront.QueryRootQuery getCreditCardVaultUrl() {

        // Takes no arguments. The vault URL belongs to the shop's payment settings, not to a
        // checkout or customer.
        return Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery queryRootQuery) {
                queryRootQuery.shop(new Storefront.ShopQueryDefinition() {
                    @Override
                    public void define(Storefront.ShopQuery shopQuery) {
                        // Only `paymentSettings` is selected under `shop`, so the shop name and
                        // other shop fields are not returned by this query.
                        shopQuery.paymentSettings(new Storefront.PaymentSettingsQueryDefinition() {
                            @Override
                            public void define(Storefront.PaymentSettingsQuery paymentSettingsQuery) {
                                // `cardVaultUrl` is the endpoint where card details are sent to be
                                // vaulted before a card payment can be completed, which is why it
                                // is fetched separately from the checkout.
                                paymentSettingsQuery.cardVaultUrl();
                            }
                        });
                    }
                });
            }
        });
    }

    //Complete  payment with customer credit card detail and checkoutId
    public static Storefront.MutationQuery getCompletePayment(final String checkoutId, final Storefront.CreditCardPaymentInput input) {
        // The checkout id arrives as a String and is wrapped in an `ID` inside the mutation. The
        // payload selects payment `ready` and `errorMessage`, checkout `ready`, `totalPrice` and
        // `requiresShipping`, so callers can tell whether processing has finished or failed. The
        // `ready` flags let a caller tell finished results apart from pending ones.
        return Storefront.mutation(mutation -> mutation
                .checkoutCompleteWithCreditCard(new ID(checkoutId), input, payload -> payload
                        .payment(queryPayment -> queryPayment
                                .ready()
                                .errorMessage())
                        .checkout(queryCheckout -> queryCheckout
                                .ready()
                                .totalPrice()
                                .requiresShipping()
                        )
                        .userErrors(userErrorQuery -> userErrorQuery
                                .field()
                                .message())));
    }


    // Recover password with registered email id
    public static Storefront.MutationQuery forgotPasswordQuery(final String email) {

        // Sends a password recovery request for the given email. The payload selects only
        // `userErrors`, so a successful call returns an empty error list and no other data.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // `customerRecover` takes the bare email string. There is no token because the
                // customer is not signed in at this point.
                mutationQuery.customerRecover(email, new Storefront.CustomerRecoverPayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerRecoverPayloadQuery customerRecoverPayloadQuery) {
                        // An empty list is the only success signal this mutation yields, so
                        // callers should treat no errors as the request having been accepted.
                        customerRecoverPayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.message();
                                userErrorQuery.field();
                            }
                        });
                    }
                });
            }
        });
    }


    // add address with customer access token and mailing address
    public static final Storefront.MutationQuery createCustomerAddressQuery(final String accessToken, final Storefront.MailingAddressInput input) {

        // Adds a mailing address to the account that the access token identifies. A bad token
        // surfaces through `userErrors` or a null `customerAddress`.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // The access token comes before the address input in the argument list. Swapping
                // these arguments would not compile, since their types differ.
                mutationQuery.customerAddressCreate(accessToken, input, new Storefront.CustomerAddressCreatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerAddressCreatePayloadQuery customerAddressCreatePayloadQuery) {
                        // Only `address1` and `address2` of the new address are read back. Callers
                        // wanting the full address must query it again, for example with
                        // `getCustomerAddressQuery`.
                        customerAddressCreatePayloadQuery.customerAddress(new Storefront.MailingAddressQueryDefinition() {
                            @Override
                            public void define(Storefront.MailingAddressQuery mailingAddressQuery) {
                                mailingAddressQuery.address1();
                                mailingAddressQuery.address2();
                            }
                        });


                        // Errors are selected after `customerAddress`, and both are siblings in
                        // the same payload selection.
                        customerAddressCreatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.field();
                                userErrorQuery.message();
                            }
                        });

                    }
                });
            }
        });
    }


    // get order detail  Query
    public static Storefront.QueryRootQuery getCustomerOrderQuery(final String customerAccessToken) {

        // Nesting runs root, customer by access token, orders connection, order node, line-item
        // connection, line-item node, variant, image. Each level is its own anonymous definition.
        return Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery queryRootQuery) {
                // As with the address query, an unknown or expired token gives a null customer
                // rather than an empty order list.
                queryRootQuery.customer(customerAccessToken, new Storefront.CustomerQueryDefinition() {
                    @Override
                    public void define(Storefront.CustomerQuery customerQuery) {
                        // At most five orders, with no cursor or `pageInfo`, so older orders
                        // beyond the first five are not reachable through this query.
                        customerQuery.orders(args -> args.first(5), new Storefront.OrderConnectionQueryDefinition() {
                            @Override
                            public void define(Storefront.OrderConnectionQuery orderConnectionQuery) {
                                orderConnectionQuery.edges(new Storefront.OrderEdgeQueryDefinition() {
                                    @Override
                                    public void define(Storefront.OrderEdgeQuery orderEdgeQuery) {
                                        orderEdgeQuery.node(new Storefront.OrderQueryDefinition() {
                                            @Override
                                            public void define(Storefront.OrderQuery orderQuery) {
                                                // Order summary fields: number, totals, tax,
                                                // refunds, processing time and the status and
                                                // customer URLs. Money fields come back as the SDK's
                                                // decimal type.
                                                orderQuery.orderNumber();
                                                orderQuery.totalPrice();
                                                orderQuery.email();
                                                orderQuery.statusUrl();
                                                orderQuery.processedAt();
                                                orderQuery.totalRefunded();
                                                orderQuery.totalTax();
                                                orderQuery.customerUrl();
                                                // At most five line items per order. An order with
                                                // six items shows only five, because nothing here
                                                // pages further.
                                                orderQuery.lineItems(args -> args.first(5), new Storefront.OrderLineItemConnectionQueryDefinition() {
                                                    @Override
                                                    public void define(Storefront.OrderLineItemConnectionQuery orderLineItemConnectionQuery) {
                                                        orderLineItemConnectionQuery.edges(new Storefront.OrderLineItemEdgeQueryDefinition() {
                                                            @Override
                                                            public void define(Storefront.OrderLineItemEdgeQuery orderLineItemEdgeQuery) {
                                                                orderLineItemEdgeQuery.node(new Storefront.OrderLineItemQueryDefinition() {
                                                                    @Override
                                                                    public void define(Storefront.OrderLineItemQuery orderLineItemQuery) {
                                                                        orderLineItemQuery.title();
                                                                        orderLineItemQuery.quantity();
                                                                        // The variant is selected per line item for its
                                                                        // price, title and image. It can be null in the
                                                                        // response when the variant no longer exists, and
                                                                        // callers should guard for that.
                                                                        orderLineItemQuery.variant(new Storefront.ProductVariantQueryDefinition() {
                                                                            @Override
                                                                            public void define(Storefront.ProductVariantQuery productVariantQuery) {
                                                                                productVariantQuery.price();
                                                                                productVariantQuery.title();
                                                                                // `originalSrc` is requested rather than `src`. The
                                                                                // fragment helpers above use `src`, so image-reading
                                                                                // code must match whichever field its query
                                                                                // selected.
                                                                                productVariantQuery.image(new Storefront.ImageQueryDefinition() {
                                                                                    @Override
                                                                                    public void define(Storefront.ImageQuery imageQuery) {
                                                                                        imageQuery.originalSrc();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });

                    }
                });

            }
        });
    }


    // get particular product details Query
    public static Storefront.QueryRootQuery productDetailQuery(final String productId) {
        // Loads one product through the generic `node` root field. The String id is wrapped in an
        // `ID`, and product fields are requested through the `onProduct` inline fragment.
        return Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery queryRootQuery) {
                // `node` accepts any global id. If the id belongs to something other than a
                // product, the `onProduct` fields are simply absent rather than raising an error.
                queryRootQuery.node(new ID(productId), new Storefront.NodeQueryDefinition() {
                    @Override
                    public void define(Storefront.NodeQuery nodeQuery) {
                        // The inline fragment is what allows product-only fields on a generic
                        // node. Reading the result requires casting the returned node to
                        // `Storefront.Product`.
                        nodeQuery.onProduct(new Storefront.ProductQueryDefinition() {
                            @Override
                            public void define(Storefront.ProductQuery productQuery) {
                                productQuery.description();
                                // Up to five images, each reduced to its `originalSrc`, for a
                                // detail gallery. A product with more images shows only the first
                                // five.
                                productQuery.images(args -> args.first(5), new Storefront.ImageConnectionQueryDefinition() {
                                    @Override
                                    public void define(Storefront.ImageConnectionQuery imageConnectionQuery) {
                                        imageConnectionQuery.edges(new Storefront.ImageEdgeQueryDefinition() {
                                            @Override
                                            public void define(Storefront.ImageEdgeQuery imageEdgeQuery) {
                                                imageEdgeQuery.node(new Storefront.ImageQueryDefinition() {
                                                    @Override
                                                    public void define(Storefront.ImageQuery imageQuery) {
                                                        imageQuery.originalSrc();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                                // Up to five variants with title, price and `availableForSale`,
                                // enough for a caller to pick a purchasable variant. Variants
                                // beyond the fifth are not returned.
                                productQuery.variants(args -> args.first(5), new Storefront.ProductVariantConnectionQueryDefinition() {
                                    @Override
                                    public void define(Storefront.ProductVariantConnectionQuery productVariantConnectionQuery) {
                                        productVariantConnectionQuery.edges(new Storefront.ProductVariantEdgeQueryDefinition() {
                                            @Override
                                            public void define(Storefront.ProductVariantEdgeQuery productVariantEdgeQuery) {
                                                productVariantEdgeQuery.node(new Storefront.ProductVariantQueryDefinition() {
                                                    @Override
                                                    public void define(Storefront.ProductVariantQuery productVariantQuery) {
                                                        productVariantQuery.title();
                                                        productVariantQuery.price();
                                                        productVariantQuery.availableForSale();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    // get Shipping Rates Query
    public static Storefront.QueryRootQuery getAvailableShippingRates(final String checkoutID) {

        // Same `node` and inline-fragment pattern as `productDetailQuery`, but resolved as a
        // checkout to read the shipping rates it offers.
        return Storefront.query(new Storefront.QueryRootQueryDefinition() {
            @Override
            public void define(Storefront.QueryRootQuery queryRootQuery) {
                // The checkout id string is wrapped in an `ID`. An id of another type leaves the
                // checkout fields empty.
                queryRootQuery.node(new ID(checkoutID), new Storefront.NodeQueryDefinition() {
                    @Override
                    public void define(Storefront.NodeQuery nodeQuery) {
                        // `onCheckout` limits the selection to checkout nodes, so the result must
                        // be cast to `Storefront.Checkout` before its shipping rates can be read.
                        nodeQuery.onCheckout(new Storefront.CheckoutQueryDefinition() {
                            @Override
                            public void define(Storefront.CheckoutQuery checkoutQuery) {
                                checkoutQuery.availableShippingRates(new Storefront.AvailableShippingRatesQueryDefinition() {
                                    @Override
                                    public void define(Storefront.AvailableShippingRatesQuery availableShippingRatesQuery) {
                                        // `ready` is selected with the rates because the rate list
                                        // may be incomplete until it is true. A caller that sees
                                        // false needs to ask again.
                                        availableShippingRatesQuery.ready();
                                        // Each rate's `handle` is the value later passed to
                                        // `updateShippingLine`. `title` and `price` are for
                                        // display.
                                        availableShippingRatesQuery.shippingRates(new Storefront.ShippingRateQueryDefinition() {
                                            @Override
                                            public void define(Storefront.ShippingRateQuery shippingRateQuery) {
                                                shippingRateQuery.handle();
                                                shippingRateQuery.title();
                                                shippingRateQuery.price();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    //update the checkout shipping address
    public static Storefront.MutationQuery updateShippingAddress(final Storefront.MailingAddressInput input, final String checkoutID) {

        // The parameter order (input first, then checkout id) matches the argument order of
        // `checkoutShippingAddressUpdate` below, which differs from `updateShippingLine`, where
        // the id comes first.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // Sets the address on an existing checkout. Only the checkout's `webUrl` and any
                // `userErrors` are read back.
                mutationQuery.checkoutShippingAddressUpdate(input, new ID(checkoutID), new Storefront.CheckoutShippingAddressUpdatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CheckoutShippingAddressUpdatePayloadQuery checkoutShippingAddressUpdatePayloadQuery) {
                        checkoutShippingAddressUpdatePayloadQuery.checkout(new Storefront.CheckoutQueryDefinition() {
                            @Override
                            public void define(Storefront.CheckoutQuery checkoutQuery) {
                                checkoutQuery.webUrl();

                            }
                        });
                        checkoutShippingAddressUpdatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.field();
                                userErrorQuery.message();
                            }
                        });
                    }
                });
            }
        });

    }


    //update the checkout shipping line
    public static Storefront.MutationQuery updateShippingLine(final String checkoutID, final String handle) {

        // Picks a shipping rate for the checkout by its handle, as returned from
        // `getAvailableShippingRates`.
        return Storefront.mutation(new Storefront.MutationQueryDefinition() {
            @Override
            public void define(Storefront.MutationQuery mutationQuery) {
                // The checkout id is wrapped in an `ID`, and the handle is passed through
                // unchanged. An unknown handle is reported through `userErrors`.
                mutationQuery.checkoutShippingLineUpdate(new ID(checkoutID), handle, new Storefront.CheckoutShippingLineUpdatePayloadQueryDefinition() {
                    @Override
                    public void define(Storefront.CheckoutShippingLineUpdatePayloadQuery checkoutShippingLineUpdatePayloadQuery) {
                        checkoutShippingLineUpdatePayloadQuery.checkout(new Storefront.CheckoutQueryDefinition() {
                            @Override
                            public void define(Storefront.CheckoutQuery checkoutQuery) {
                                // Reads back the amounts that change once a shipping line is
                                // chosen (payment due, total and subtotal) plus the currency code
                                // for formatting them.
                                checkoutQuery.paymentDue();
                                checkoutQuery.currencyCode();
                                checkoutQuery.totalPrice();
                                checkoutQuery.subtotalPrice();

                            }
                        });
                        checkoutShippingLineUpdatePayloadQuery.userErrors(new Storefront.UserErrorQueryDefinition() {
                            @Override
                            public void define(Storefront.UserErrorQuery userErrorQuery) {
                                userErrorQuery.field();
                                userErrorQuery.message();
                            }
                        });

                    }
                });
            }
        });

    }

    //get the collection and products
    public static Storefront.QueryRootQuery getCollectionAndProducts() {
        // One request for a storefront landing view: the first two collections, up to five
        // products each, and per product its title, type, description, up to five image `src`
        // values and up to two variants with price, title and `available`. No cursors are
        // selected, so a third collection or a sixth product is not reachable. For example, two
        // collections of five products each return at most ten product nodes.
        return Storefront.query(query -> query
                .shop(shop -> shop
                        .collections(args -> args.first(2),
                                collectionConnection -> collectionConnection
                                        .edges(collectionEdge -> collectionEdge
                                                .node(collection -> collection
                                                        .title()
                                                        .products(args -> args.first(5),
                                                                productQuery -> productQuery
                                                                        .edges(productEdge -> productEdge
                                                                                .node(productNode -> productNode
                                                                                        .title()
                                                                                        .productType()
                                                                                        .description()
                                                                                        .images(args -> args
                                                                                                .first(5), imageConnectionQuery -> imageConnectionQuery
                                                                                                .edges(imageEdge -> imageEdge
                                                                                                        .node(imageNode -> imageNode
                                                                                                                .src())

                                                                                                ))
                                                                                        .variants(args -> args
                                                                                                .first(2), productConnectionQuery -> productConnectionQuery
                                                                                                .edges(variantEdge -> variantEdge
                                                                                                        .node(variantNode -> variantNode
                                                                                                                .price()
                                                                                                                .title()
                                                                                                                .available()
                                                                                                        )))
                                                                        ))))))));
    }

    //get the all product
    public static Storefront.QueryRootQuery getAllProducts() {
        // Same tree as `getCollectionAndProducts`, but with up to ten products per collection and
        // ten images per product. It still covers only the first two collections, so it returns at
        // most twenty products, not the whole catalogue.
        return Storefront.query(query -> query
                .shop(shop -> shop
                        .collections(args -> args.first(2),
                                collectionConnection -> collectionConnection
                                        .edges(collectionEdge -> collectionEdge
                                                .node(collection -> collection
                                                        .title()
                                                        .products(args -> args.first(10),
                                                                productQuery -> productQuery
                                                                        .edges(productEdge -> productEdge
                                                                                .node(productNode -> productNode
                                                                                        .title()
                                                                                        .productType()
                                                                                        .description()
                                                                                        .images(args -> args
                                                                                                .first(10), imageConnectionQuery -> imageConnectionQuery
                                                                                                .edges(imageEdge -> imageEdge
                                                                                                        .node(imageNode -> imageNode
                                                                                                                .src())

                                                                                                ))
                                                                                        .variants(args -> args
                                                                                                .first(2), productConnectionQuery -> productConnectionQuery
                                                                                                .edges(variantEdge -> variantEdge
                                                                                                        .node(variantNode -> variantNode
                                                                                                                .price()
                                                                                                                .title()
                                                                                                                .available()
                                                                                                        )))
                                                                        ))))))));
    }

}
