/*
 * Mirrors the Storefront query, mutation, response and input types with a tree of recorded fields
 * rather than GraphQL text. Each query method appends a Field to its Selection, and object or on
 * first runs the nested definition on a fresh child selection and then records it. Response types
 * wrap a Gson JsonObject and read each value only when a getter asks for it, through the str,
 * bool, money, id, object and list helpers, so a key absent from the JSON reads as null.
 */
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Stand-in for the Storefront API's generated types (com.shopify.buy3 is not served): the query,
 * mutation, response and input types the app builds and reads. A query records the fields it
 * selects; the in-memory shop (LocalShop) answers with JSON that holds just those fields (and the id
 * of every Node), which the response types read. A field not selected reads as null.
 */
public final class Storefront {

    private Storefront() {
    }

    public static QueryRootQuery query(QueryRootQueryDefinition definition) {
        QueryRootQuery query = new QueryRootQuery();
        definition.define(query);
        return query;
    }

    public static MutationQuery mutation(MutationQueryDefinition definition) {
        MutationQuery query = new MutationQuery();
        definition.define(query);
        return query;
    }

    // ---- queries ----

    /** One selected field: its name, arguments and the selection on its value (or an inline fragment). */
    static final class Field {
        final String name;
        final Map<String, Object> args;
        final Selection<?> selection;
        final String onType;

        Field(String name, Map<String, Object> args, Selection<?> selection, String onType) {
            this.name = name;
            this.args = args == null ? new LinkedHashMap<>() : args;
            this.selection = selection;
            this.onType = onType;
        }
    }

    /** The fields a query type selects. */
    public abstract static class Selection<T extends Selection<T>> {
        final List<Field> fields = new ArrayList<>();

        @SuppressWarnings("unchecked")
        T field(String name) {
            fields.add(new Field(name, null, null, null));
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        <Q extends Selection<Q>> T object(String name, Map<String, Object> args, Q query, Consumer<Q> definition) {
            definition.accept(query);
            fields.add(new Field(name, args, query, null));
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        <Q extends Selection<Q>> T on(String type, Q query, Consumer<Q> definition) {
            definition.accept(query);
            fields.add(new Field(null, null, query, type));
            return (T) this;
        }
    }

    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static Map<String, Object> args(ListArgumentsDefinition definition) {
        ListArguments arguments = new ListArguments();
        definition.define(arguments);
        return arguments.values;
    }

    /** Arguments of a list field. */
    public static final class ListArguments {
        final Map<String, Object> values = new LinkedHashMap<>();

        public ListArguments first(Integer first) {
            values.put("first", first);
            return this;
        }
    }

    public interface ListArgumentsDefinition { void define(ListArguments args); }
    public interface QueryRootQueryDefinition { void define(QueryRootQuery query); }
    public interface MutationQueryDefinition { void define(MutationQuery query); }
    public interface ShopQueryDefinition { void define(ShopQuery query); }
    public interface PaymentSettingsQueryDefinition { void define(PaymentSettingsQuery query); }
    public interface PageInfoQueryDefinition { void define(PageInfoQuery query); }
    public interface CollectionConnectionQueryDefinition { void define(CollectionConnectionQuery query); }
    public interface CollectionEdgeQueryDefinition { void define(CollectionEdgeQuery query); }
    public interface CollectionQueryDefinition { void define(CollectionQuery query); }
    public interface ProductConnectionQueryDefinition { void define(ProductConnectionQuery query); }
    public interface ProductEdgeQueryDefinition { void define(ProductEdgeQuery query); }
    public interface ProductQueryDefinition { void define(ProductQuery query); }
    public interface ImageConnectionQueryDefinition { void define(ImageConnectionQuery query); }
    public interface ImageEdgeQueryDefinition { void define(ImageEdgeQuery query); }
    public interface ImageQueryDefinition { void define(ImageQuery query); }
    public interface ProductVariantConnectionQueryDefinition { void define(ProductVariantConnectionQuery query); }
    public interface ProductVariantEdgeQueryDefinition { void define(ProductVariantEdgeQuery query); }
    public interface ProductVariantQueryDefinition { void define(ProductVariantQuery query); }
    public interface CustomerQueryDefinition { void define(CustomerQuery query); }
    public interface MailingAddressConnectionQueryDefinition { void define(MailingAddressConnectionQuery query); }
    public interface MailingAddressEdgeQueryDefinition { void define(MailingAddressEdgeQuery query); }
    public interface MailingAddressQueryDefinition { void define(MailingAddressQuery query); }
    public interface OrderConnectionQueryDefinition { void define(OrderConnectionQuery query); }
    public interface OrderEdgeQueryDefinition { void define(OrderEdgeQuery query); }
    public interface OrderQueryDefinition { void define(OrderQuery query); }
    public interface OrderLineItemConnectionQueryDefinition { void define(OrderLineItemConnectionQuery query); }
    public interface OrderLineItemEdgeQueryDefinition { void define(OrderLineItemEdgeQuery query); }
    public interface OrderLineItemQueryDefinition { void define(OrderLineItemQuery query); }
    public interface NodeQueryDefinition { void define(NodeQuery query); }
    public interface CheckoutQueryDefinition { void define(CheckoutQuery query); }
    public interface AvailableShippingRatesQueryDefinition { void define(AvailableShippingRatesQuery query); }
    public interface ShippingRateQueryDefinition { void define(ShippingRateQuery query); }
    public interface UserErrorQueryDefinition { void define(UserErrorQuery query); }
    public interface CustomerAccessTokenQueryDefinition { void define(CustomerAccessTokenQuery query); }
    public interface PaymentQueryDefinition { void define(PaymentQuery query); }
    public interface CustomerAccessTokenCreatePayloadQueryDefinition { void define(CustomerAccessTokenCreatePayloadQuery query); }
    public interface CustomerCreatePayloadQueryDefinition { void define(CustomerCreatePayloadQuery query); }
    public interface CustomerRecoverPayloadQueryDefinition { void define(CustomerRecoverPayloadQuery query); }
    public interface CustomerAddressCreatePayloadQueryDefinition { void define(CustomerAddressCreatePayloadQuery query); }
    public interface CustomerUpdatePayloadQueryDefinition { void define(CustomerUpdatePayloadQuery query); }
    public interface CustomerAddressUpdatePayloadQueryDefinition { void define(CustomerAddressUpdatePayloadQuery query); }
    public interface CheckoutCreatePayloadQueryDefinition { void define(CheckoutCreatePayloadQuery query); }
    public interface CheckoutEmailUpdatePayloadQueryDefinition { void define(CheckoutEmailUpdatePayloadQuery query); }
    public interface CheckoutShippingAddressUpdatePayloadQueryDefinition { void define(CheckoutShippingAddressUpdatePayloadQuery query); }
    public interface CheckoutShippingLineUpdatePayloadQueryDefinition { void define(CheckoutShippingLineUpdatePayloadQuery query); }
    public interface CheckoutCompleteWithCreditCardPayloadQueryDefinition { void define(CheckoutCompleteWithCreditCardPayloadQuery query); }

    public static final class QueryRootQuery extends Selection<QueryRootQuery> {
        public QueryRootQuery shop(ShopQueryDefinition d) { return object("shop", null, new ShopQuery(), d::define); }
        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition d) { return object("customer", args("customerAccessToken", customerAccessToken), new CustomerQuery(), d::define); }
        public QueryRootQuery node(ID id, NodeQueryDefinition d) { return object("node", args("id", id), new NodeQuery(), d::define); }
    }

    public static final class MutationQuery extends Selection<MutationQuery> {
        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition d) { return object("customerAccessTokenCreate", args("input", input), new CustomerAccessTokenCreatePayloadQuery(), d::define); }
        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition d) { return object("customerCreate", args("input", input), new CustomerCreatePayloadQuery(), d::define); }
        public MutationQuery customerRecover(String email, CustomerRecoverPayloadQueryDefinition d) { return object("customerRecover", args("email", email), new CustomerRecoverPayloadQuery(), d::define); }
        public MutationQuery customerAddressCreate(String customerAccessToken, MailingAddressInput address, CustomerAddressCreatePayloadQueryDefinition d) { return object("customerAddressCreate", args("customerAccessToken", customerAccessToken, "address", address), new CustomerAddressCreatePayloadQuery(), d::define); }
        public MutationQuery customerUpdate(String customerAccessToken, CustomerUpdateInput customer, CustomerUpdatePayloadQueryDefinition d) { return object("customerUpdate", args("customerAccessToken", customerAccessToken, "customer", customer), new CustomerUpdatePayloadQuery(), d::define); }
        public MutationQuery customerAddressUpdate(String customerAccessToken, ID id, MailingAddressInput address, CustomerAddressUpdatePayloadQueryDefinition d) { return object("customerAddressUpdate", args("customerAccessToken", customerAccessToken, "id", id, "address", address), new CustomerAddressUpdatePayloadQuery(), d::define); }
        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition d) { return object("checkoutCreate", args("input", input), new CheckoutCreatePayloadQuery(), d::define); }
        public MutationQuery checkoutEmailUpdate(ID checkoutId, String email, CheckoutEmailUpdatePayloadQueryDefinition d) { return object("checkoutEmailUpdate", args("checkoutId", checkoutId, "email", email), new CheckoutEmailUpdatePayloadQuery(), d::define); }
        public MutationQuery checkoutShippingAddressUpdate(MailingAddressInput shippingAddress, ID checkoutId, CheckoutShippingAddressUpdatePayloadQueryDefinition d) { return object("checkoutShippingAddressUpdate", args("shippingAddress", shippingAddress, "checkoutId", checkoutId), new CheckoutShippingAddressUpdatePayloadQuery(), d::define); }
        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, CheckoutShippingLineUpdatePayloadQueryDefinition d) { return object("checkoutShippingLineUpdate", args("checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle), new CheckoutShippingLineUpdatePayloadQuery(), d::define); }
        public MutationQuery checkoutCompleteWithCreditCard(ID checkoutId, CreditCardPaymentInput payment, CheckoutCompleteWithCreditCardPayloadQueryDefinition d) { return object("checkoutCompleteWithCreditCard", args("checkoutId", checkoutId, "payment", payment), new CheckoutCompleteWithCreditCardPayloadQuery(), d::define); }
    }

    public static final class ShopQuery extends Selection<ShopQuery> {
        public ShopQuery name() { return field("name"); }
        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition d) { return object("paymentSettings", null, new PaymentSettingsQuery(), d::define); }
        public ShopQuery collections(ListArgumentsDefinition a, CollectionConnectionQueryDefinition d) { return object("collections", args(a), new CollectionConnectionQuery(), d::define); }
    }

    public static final class PaymentSettingsQuery extends Selection<PaymentSettingsQuery> {
        public PaymentSettingsQuery countryCode() { return field("countryCode"); }
        public PaymentSettingsQuery acceptedCardBrands() { return field("acceptedCardBrands"); }
        public PaymentSettingsQuery cardVaultUrl() { return field("cardVaultUrl"); }
    }

    public static final class PageInfoQuery extends Selection<PageInfoQuery> {
        public PageInfoQuery hasNextPage() { return field("hasNextPage"); }
    }

    public static final class CollectionConnectionQuery extends Selection<CollectionConnectionQuery> {
        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition d) { return object("edges", null, new CollectionEdgeQuery(), d::define); }
        public CollectionConnectionQuery pageInfo(PageInfoQueryDefinition d) { return object("pageInfo", null, new PageInfoQuery(), d::define); }
    }

    public static final class CollectionEdgeQuery extends Selection<CollectionEdgeQuery> {
        public CollectionEdgeQuery cursor() { return field("cursor"); }
        public CollectionEdgeQuery node(CollectionQueryDefinition d) { return object("node", null, new CollectionQuery(), d::define); }
    }

    public static final class CollectionQuery extends Selection<CollectionQuery> {
        CollectionQuery() { field("id"); }
        public CollectionQuery title() { return field("title"); }
        public CollectionQuery description() { return field("description"); }
        public CollectionQuery image(ImageQueryDefinition d) { return object("image", null, new ImageQuery(), d::define); }
        public CollectionQuery products(ListArgumentsDefinition a, ProductConnectionQueryDefinition d) { return object("products", args(a), new ProductConnectionQuery(), d::define); }
    }

    public static final class ProductConnectionQuery extends Selection<ProductConnectionQuery> {
        public ProductConnectionQuery edges(ProductEdgeQueryDefinition d) { return object("edges", null, new ProductEdgeQuery(), d::define); }
        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition d) { return object("pageInfo", null, new PageInfoQuery(), d::define); }
    }

    public static final class ProductEdgeQuery extends Selection<ProductEdgeQuery> {
        public ProductEdgeQuery cursor() { return field("cursor"); }
        public ProductEdgeQuery node(ProductQueryDefinition d) { return object("node", null, new ProductQuery(), d::define); }
    }

    public static final class ProductQuery extends Selection<ProductQuery> {
        ProductQuery() { field("id"); }
        public ProductQuery title() { return field("title"); }
        public ProductQuery productType() { return field("productType"); }
        public ProductQuery description() { return field("description"); }
        public ProductQuery images(ListArgumentsDefinition a, ImageConnectionQueryDefinition d) { return object("images", args(a), new ImageConnectionQuery(), d::define); }
        public ProductQuery variants(ListArgumentsDefinition a, ProductVariantConnectionQueryDefinition d) { return object("variants", args(a), new ProductVariantConnectionQuery(), d::define); }
    }

    public static final class ImageConnectionQuery extends Selection<ImageConnectionQuery> {
        public ImageConnectionQuery edges(ImageEdgeQueryDefinition d) { return object("edges", null, new ImageEdgeQuery(), d::define); }
    }

    public static final class ImageEdgeQuery extends Selection<ImageEdgeQuery> {
        public ImageEdgeQuery node(ImageQueryDefinition d) { return object("node", null, new ImageQuery(), d::define); }
    }

    public static final class ImageQuery extends Selection<ImageQuery> {
        public ImageQuery src() { return field("src"); }
        public ImageQuery originalSrc() { return field("originalSrc"); }
    }

    public static final class ProductVariantConnectionQuery extends Selection<ProductVariantConnectionQuery> {
        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition d) { return object("edges", null, new ProductVariantEdgeQuery(), d::define); }
    }

    public static final class ProductVariantEdgeQuery extends Selection<ProductVariantEdgeQuery> {
        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition d) { return object("node", null, new ProductVariantQuery(), d::define); }
    }

    public static final class ProductVariantQuery extends Selection<ProductVariantQuery> {
        ProductVariantQuery() { field("id"); }
        public ProductVariantQuery title() { return field("title"); }
        public ProductVariantQuery price() { return field("price"); }
        public ProductVariantQuery available() { return field("available"); }
        public ProductVariantQuery availableForSale() { return field("availableForSale"); }
        public ProductVariantQuery image(ImageQueryDefinition d) { return object("image", null, new ImageQuery(), d::define); }
    }

    public static final class CustomerQuery extends Selection<CustomerQuery> {
        public CustomerQuery id() { return field("id"); }
        public CustomerQuery displayName() { return field("displayName"); }
        public CustomerQuery firstName() { return field("firstName"); }
        public CustomerQuery lastName() { return field("lastName"); }
        public CustomerQuery email() { return field("email"); }
        public CustomerQuery phone() { return field("phone"); }
        public CustomerQuery addresses(ListArgumentsDefinition a, MailingAddressConnectionQueryDefinition d) { return object("addresses", args(a), new MailingAddressConnectionQuery(), d::define); }
        public CustomerQuery orders(ListArgumentsDefinition a, OrderConnectionQueryDefinition d) { return object("orders", args(a), new OrderConnectionQuery(), d::define); }
    }

    public static final class MailingAddressConnectionQuery extends Selection<MailingAddressConnectionQuery> {
        public MailingAddressConnectionQuery edges(MailingAddressEdgeQueryDefinition d) { return object("edges", null, new MailingAddressEdgeQuery(), d::define); }
    }

    public static final class MailingAddressEdgeQuery extends Selection<MailingAddressEdgeQuery> {
        public MailingAddressEdgeQuery node(MailingAddressQueryDefinition d) { return object("node", null, new MailingAddressQuery(), d::define); }
    }

    public static final class MailingAddressQuery extends Selection<MailingAddressQuery> {
        MailingAddressQuery() { field("id"); }
        public MailingAddressQuery name() { return field("name"); }
        public MailingAddressQuery company() { return field("company"); }
        public MailingAddressQuery address1() { return field("address1"); }
        public MailingAddressQuery address2() { return field("address2"); }
        public MailingAddressQuery city() { return field("city"); }
        public MailingAddressQuery province() { return field("province"); }
        public MailingAddressQuery country() { return field("country"); }
        public MailingAddressQuery zip() { return field("zip"); }
        public MailingAddressQuery phone() { return field("phone"); }
    }

    public static final class OrderConnectionQuery extends Selection<OrderConnectionQuery> {
        public OrderConnectionQuery edges(OrderEdgeQueryDefinition d) { return object("edges", null, new OrderEdgeQuery(), d::define); }
    }

    public static final class OrderEdgeQuery extends Selection<OrderEdgeQuery> {
        public OrderEdgeQuery node(OrderQueryDefinition d) { return object("node", null, new OrderQuery(), d::define); }
    }

    public static final class OrderQuery extends Selection<OrderQuery> {
        OrderQuery() { field("id"); }
        public OrderQuery orderNumber() { return field("orderNumber"); }
        public OrderQuery email() { return field("email"); }
        public OrderQuery totalPrice() { return field("totalPrice"); }
        public OrderQuery totalTax() { return field("totalTax"); }
        public OrderQuery totalRefunded() { return field("totalRefunded"); }
        public OrderQuery processedAt() { return field("processedAt"); }
        public OrderQuery statusUrl() { return field("statusUrl"); }
        public OrderQuery customerUrl() { return field("customerUrl"); }
        public OrderQuery lineItems(ListArgumentsDefinition a, OrderLineItemConnectionQueryDefinition d) { return object("lineItems", args(a), new OrderLineItemConnectionQuery(), d::define); }
    }

    public static final class OrderLineItemConnectionQuery extends Selection<OrderLineItemConnectionQuery> {
        public OrderLineItemConnectionQuery edges(OrderLineItemEdgeQueryDefinition d) { return object("edges", null, new OrderLineItemEdgeQuery(), d::define); }
    }

    public static final class OrderLineItemEdgeQuery extends Selection<OrderLineItemEdgeQuery> {
        public OrderLineItemEdgeQuery node(OrderLineItemQueryDefinition d) { return object("node", null, new OrderLineItemQuery(), d::define); }
    }

    public static final class OrderLineItemQuery extends Selection<OrderLineItemQuery> {
        public OrderLineItemQuery title() { return field("title"); }
        public OrderLineItemQuery quantity() { return field("quantity"); }
        public OrderLineItemQuery variant(ProductVariantQueryDefinition d) { return object("variant", null, new ProductVariantQuery(), d::define); }
    }

    public static final class NodeQuery extends Selection<NodeQuery> {
        NodeQuery() {
            field("__typename");
            field("id");
        }
        public NodeQuery onCheckout(CheckoutQueryDefinition d) { return on("Checkout", new CheckoutQuery(), d::define); }
        public NodeQuery onProduct(ProductQueryDefinition d) { return on("Product", new ProductQuery(), d::define); }
    }

    public static final class CheckoutQuery extends Selection<CheckoutQuery> {
        CheckoutQuery() { field("id"); }
        public CheckoutQuery webUrl() { return field("webUrl"); }
        public CheckoutQuery ready() { return field("ready"); }
        public CheckoutQuery requiresShipping() { return field("requiresShipping"); }
        public CheckoutQuery currencyCode() { return field("currencyCode"); }
        public CheckoutQuery subtotalPrice() { return field("subtotalPrice"); }
        public CheckoutQuery totalPrice() { return field("totalPrice"); }
        public CheckoutQuery paymentDue() { return field("paymentDue"); }
        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition d) { return object("availableShippingRates", null, new AvailableShippingRatesQuery(), d::define); }
    }

    public static final class AvailableShippingRatesQuery extends Selection<AvailableShippingRatesQuery> {
        public AvailableShippingRatesQuery ready() { return field("ready"); }
        public AvailableShippingRatesQuery shippingRates(ShippingRateQueryDefinition d) { return object("shippingRates", null, new ShippingRateQuery(), d::define); }
    }

    public static final class ShippingRateQuery extends Selection<ShippingRateQuery> {
        public ShippingRateQuery handle() { return field("handle"); }
        public ShippingRateQuery title() { return field("title"); }
        public ShippingRateQuery price() { return field("price"); }
    }

    public static final class UserErrorQuery extends Selection<UserErrorQuery> {
        public UserErrorQuery field() { return field("field"); }
        public UserErrorQuery message() { return field("message"); }
    }

    public static final class CustomerAccessTokenQuery extends Selection<CustomerAccessTokenQuery> {
        public CustomerAccessTokenQuery accessToken() { return field("accessToken"); }
        public CustomerAccessTokenQuery expiresAt() { return field("expiresAt"); }
    }

    public static final class PaymentQuery extends Selection<PaymentQuery> {
        PaymentQuery() { field("id"); }
        public PaymentQuery ready() { return field("ready"); }
        public PaymentQuery errorMessage() { return field("errorMessage"); }
    }

    public static final class CustomerAccessTokenCreatePayloadQuery extends Selection<CustomerAccessTokenCreatePayloadQuery> {
        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition d) { return object("customerAccessToken", null, new CustomerAccessTokenQuery(), d::define); }
        public CustomerAccessTokenCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CustomerCreatePayloadQuery extends Selection<CustomerCreatePayloadQuery> {
        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition d) { return object("customer", null, new CustomerQuery(), d::define); }
        public CustomerCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CustomerRecoverPayloadQuery extends Selection<CustomerRecoverPayloadQuery> {
        public CustomerRecoverPayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CustomerAddressCreatePayloadQuery extends Selection<CustomerAddressCreatePayloadQuery> {
        public CustomerAddressCreatePayloadQuery customerAddress(MailingAddressQueryDefinition d) { return object("customerAddress", null, new MailingAddressQuery(), d::define); }
        public CustomerAddressCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CustomerAddressUpdatePayloadQuery extends Selection<CustomerAddressUpdatePayloadQuery> {
        public CustomerAddressUpdatePayloadQuery customerAddress(MailingAddressQueryDefinition d) { return object("customerAddress", null, new MailingAddressQuery(), d::define); }
    }

    public static final class CustomerUpdatePayloadQuery extends Selection<CustomerUpdatePayloadQuery> {
        public CustomerUpdatePayloadQuery customer(CustomerQueryDefinition d) { return object("customer", null, new CustomerQuery(), d::define); }
    }

    public static final class CheckoutCreatePayloadQuery extends Selection<CheckoutCreatePayloadQuery> {
        public CheckoutCreatePayloadQuery checkout(CheckoutQueryDefinition d) { return object("checkout", null, new CheckoutQuery(), d::define); }
        public CheckoutCreatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CheckoutEmailUpdatePayloadQuery extends Selection<CheckoutEmailUpdatePayloadQuery> {
        public CheckoutEmailUpdatePayloadQuery checkout(CheckoutQueryDefinition d) { return object("checkout", null, new CheckoutQuery(), d::define); }
        public CheckoutEmailUpdatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CheckoutShippingAddressUpdatePayloadQuery extends Selection<CheckoutShippingAddressUpdatePayloadQuery> {
        public CheckoutShippingAddressUpdatePayloadQuery checkout(CheckoutQueryDefinition d) { return object("checkout", null, new CheckoutQuery(), d::define); }
        public CheckoutShippingAddressUpdatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CheckoutShippingLineUpdatePayloadQuery extends Selection<CheckoutShippingLineUpdatePayloadQuery> {
        public CheckoutShippingLineUpdatePayloadQuery checkout(CheckoutQueryDefinition d) { return object("checkout", null, new CheckoutQuery(), d::define); }
        public CheckoutShippingLineUpdatePayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    public static final class CheckoutCompleteWithCreditCardPayloadQuery extends Selection<CheckoutCompleteWithCreditCardPayloadQuery> {
        public CheckoutCompleteWithCreditCardPayloadQuery payment(PaymentQueryDefinition d) { return object("payment", null, new PaymentQuery(), d::define); }
        public CheckoutCompleteWithCreditCardPayloadQuery checkout(CheckoutQueryDefinition d) { return object("checkout", null, new CheckoutQuery(), d::define); }
        public CheckoutCompleteWithCreditCardPayloadQuery userErrors(UserErrorQueryDefinition d) { return object("userErrors", null, new UserErrorQuery(), d::define); }
    }

    // ---- responses: each reads the JSON the shop answered with ----

    abstract static class Response {
        final JsonObject json;

        /**
         * The SDK's response constructors parse every field up front and throw on a field they do
         * not know; this constructor only keeps the object, and each getter reads its key when it
         * is called.
         */
        Response(JsonObject json) {
            this.json = json;
        }

        String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Boolean bool(String key) {
            String s = str(key);
            return s == null ? null : Boolean.valueOf(s);
        }

        BigDecimal money(String key) {
            String s = str(key);
            return s == null ? null : new BigDecimal(s);
        }

        ID id() {
            String s = str("id");
            return s == null ? null : new ID(s);
        }

        <R> R object(String key, Function<JsonObject, R> make) {
            JsonElement e = json.get(key);
            return e == null || !e.isJsonObject() ? null : make.apply(e.getAsJsonObject());
        }

        <R> List<R> list(String key, Function<JsonObject, R> make) {
            JsonElement e = json.get(key);
            if (e == null || !e.isJsonArray()) return null;
            List<R> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(make.apply(item.getAsJsonObject()));
            return list;
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    /** A type the root's node field resolves to. */
    public interface Node {
        ID getId();
    }

    public static final class QueryRoot extends Response {
        QueryRoot(JsonObject json) { super(json); }
        public Shop getShop() { return object("shop", Shop::new); }
        public Customer getCustomer() { return object("customer", Customer::new); }

        public Node getNode() {
            // The SDK chooses the node class from __typename and has a separate type for unknown
            // nodes; here every typename other than Checkout becomes a Product.
            return object("node", node -> "Checkout".equals(node.get("__typename").getAsString()) ? new Checkout(node) : new Product(node));
        }
    }

    /**
     * Unlike the SDK's Mutation, this one has no getter for the customerUpdate,
     * customerAddressCreate or customerAddressUpdate results, though MutationQuery can select
     * those fields.
     */
    public static final class Mutation extends Response {
        Mutation(JsonObject json) { super(json); }
        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() { return object("customerAccessTokenCreate", CustomerAccessTokenCreatePayload::new); }
        public CustomerCreatePayload getCustomerCreate() { return object("customerCreate", CustomerCreatePayload::new); }
        public CustomerRecoverPayload getCustomerRecover() { return object("customerRecover", CustomerRecoverPayload::new); }
        public CheckoutCreatePayload getCheckoutCreate() { return object("checkoutCreate", CheckoutCreatePayload::new); }
        public CheckoutEmailUpdatePayload getCheckoutEmailUpdate() { return object("checkoutEmailUpdate", CheckoutEmailUpdatePayload::new); }
        public CheckoutShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() { return object("checkoutShippingAddressUpdate", CheckoutShippingAddressUpdatePayload::new); }
        public CheckoutShippingLineUpdatePayload getCheckoutShippingLineUpdate() { return object("checkoutShippingLineUpdate", CheckoutShippingLineUpdatePayload::new); }
        public CheckoutCompleteWithCreditCardPayload getCheckoutCompleteWithCreditCard() { return object("checkoutCompleteWithCreditCard", CheckoutCompleteWithCreditCardPayload::new); }
    }

    public static final class Shop extends Response {
        Shop(JsonObject json) { super(json); }
        public CollectionConnection getCollections() { return object("collections", CollectionConnection::new); }
        public PaymentSettings getPaymentSettings() { return object("paymentSettings", PaymentSettings::new); }
    }

    public static final class PaymentSettings extends Response {
        PaymentSettings(JsonObject json) { super(json); }
        public String getCardVaultUrl() { return str("cardVaultUrl"); }
    }

    public static final class CollectionConnection extends Response {
        CollectionConnection(JsonObject json) { super(json); }
        public List<CollectionEdge> getEdges() { return list("edges", CollectionEdge::new); }
    }

    public static final class CollectionEdge extends Response {
        CollectionEdge(JsonObject json) { super(json); }
        public Collection getNode() { return object("node", Collection::new); }
    }

    public static final class Collection extends Response implements Node {
        Collection(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public ProductConnection getProducts() { return object("products", ProductConnection::new); }
    }

    public static final class ProductConnection extends Response {
        ProductConnection(JsonObject json) { super(json); }
        public List<ProductEdge> getEdges() { return list("edges", ProductEdge::new); }
    }

    public static final class ProductEdge extends Response {
        ProductEdge(JsonObject json) { super(json); }
        public String getCursor() { return str("cursor"); }
        public Product getNode() { return object("node", Product::new); }
    }

    public static final class Product extends Response implements Node {
        Product(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public String getDescription() { return str("description"); }
        public ImageConnection getImages() { return object("images", ImageConnection::new); }
        public ProductVariantConnection getVariants() { return object("variants", ProductVariantConnection::new); }
    }

    public static final class ImageConnection extends Response {
        ImageConnection(JsonObject json) { super(json); }
        public List<ImageEdge> getEdges() { return list("edges", ImageEdge::new); }
    }

    public static final class ImageEdge extends Response {
        ImageEdge(JsonObject json) { super(json); }
        public Image getNode() { return object("node", Image::new); }
    }

    public static final class Image extends Response {
        Image(JsonObject json) { super(json); }
        public String getSrc() { return str("src"); }
        public String getOriginalSrc() { return str("originalSrc"); }
    }

    public static final class ProductVariantConnection extends Response {
        ProductVariantConnection(JsonObject json) { super(json); }
        public List<ProductVariantEdge> getEdges() { return list("edges", ProductVariantEdge::new); }
    }

    public static final class ProductVariantEdge extends Response {
        ProductVariantEdge(JsonObject json) { super(json); }
        public ProductVariant getNode() { return object("node", ProductVariant::new); }
    }

    public static final class ProductVariant extends Response implements Node {
        ProductVariant(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getTitle() { return str("title"); }
        public BigDecimal getPrice() { return money("price"); }
        public Boolean getAvailable() { return bool("available"); }
        public Image getImage() { return object("image", Image::new); }
    }

    public static final class Customer extends Response {
        Customer(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getEmail() { return str("email"); }
        public String getFirstName() { return str("firstName"); }
        public String getLastName() { return str("lastName"); }
        public MailingAddressConnection getAddresses() { return object("addresses", MailingAddressConnection::new); }
        public OrderConnection getOrders() { return object("orders", OrderConnection::new); }
    }

    public static final class MailingAddressConnection extends Response {
        MailingAddressConnection(JsonObject json) { super(json); }
        public List<MailingAddressEdge> getEdges() { return list("edges", MailingAddressEdge::new); }
    }

    public static final class MailingAddressEdge extends Response {
        MailingAddressEdge(JsonObject json) { super(json); }
        public MailingAddress getNode() { return object("node", MailingAddress::new); }
    }

    public static final class MailingAddress extends Response implements Node {
        MailingAddress(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getName() { return str("name"); }
        public String getCompany() { return str("company"); }
        public String getAddress1() { return str("address1"); }
        public String getAddress2() { return str("address2"); }
        public String getCity() { return str("city"); }
        public String getProvince() { return str("province"); }
        public String getCountry() { return str("country"); }
        public String getZip() { return str("zip"); }
        public String getPhone() { return str("phone"); }
    }

    public static final class OrderConnection extends Response {
        OrderConnection(JsonObject json) { super(json); }
        public List<OrderEdge> getEdges() { return list("edges", OrderEdge::new); }
    }

    public static final class OrderEdge extends Response {
        OrderEdge(JsonObject json) { super(json); }
        public Order getNode() { return object("node", Order::new); }
    }

    public static final class Order extends Response implements Node {
        Order(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public Integer getOrderNumber() { String s = str("orderNumber"); return s == null ? null : Integer.valueOf(s); }
        public BigDecimal getTotalPrice() { return money("totalPrice"); }
        /** The time in ISO 8601 UTC with milliseconds, e.g. 2019-03-04T10:20:30.000Z. */
        public String getProcessedAt() { return str("processedAt"); }
        public OrderLineItemConnection getLineItems() { return object("lineItems", OrderLineItemConnection::new); }
    }

    public static final class OrderLineItemConnection extends Response {
        OrderLineItemConnection(JsonObject json) { super(json); }
        public List<OrderLineItemEdge> getEdges() { return list("edges", OrderLineItemEdge::new); }
    }

    public static final class OrderLineItemEdge extends Response {
        OrderLineItemEdge(JsonObject json) { super(json); }
        public OrderLineItem getNode() { return object("node", OrderLineItem::new); }
    }

    public static final class OrderLineItem extends Response {
        OrderLineItem(JsonObject json) { super(json); }
        public String getTitle() { return str("title"); }
        public ProductVariant getVariant() { return object("variant", ProductVariant::new); }
    }

    public static final class Checkout extends Response implements Node {
        Checkout(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public String getWebUrl() { return str("webUrl"); }
        public Boolean getReady() { return bool("ready"); }
        public BigDecimal getTotalPrice() { return money("totalPrice"); }
        public AvailableShippingRates getAvailableShippingRates() { return object("availableShippingRates", AvailableShippingRates::new); }
    }

    public static final class AvailableShippingRates extends Response {
        AvailableShippingRates(JsonObject json) { super(json); }
        public List<ShippingRate> getShippingRates() { return list("shippingRates", ShippingRate::new); }
    }

    public static final class ShippingRate extends Response {
        ShippingRate(JsonObject json) { super(json); }
        public String getHandle() { return str("handle"); }
    }

    public static final class UserError extends Response {
        UserError(JsonObject json) { super(json); }
        public String getMessage() { return str("message"); }
    }

    public static final class CustomerAccessToken extends Response {
        CustomerAccessToken(JsonObject json) { super(json); }
        public String getAccessToken() { return str("accessToken"); }
    }

    public static final class Payment extends Response implements Node {
        Payment(JsonObject json) { super(json); }
        public ID getId() { return id(); }
        public Boolean getReady() { return bool("ready"); }
    }

    public static final class CustomerAccessTokenCreatePayload extends Response {
        CustomerAccessTokenCreatePayload(JsonObject json) { super(json); }
        public CustomerAccessToken getCustomerAccessToken() { return object("customerAccessToken", CustomerAccessToken::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CustomerCreatePayload extends Response {
        CustomerCreatePayload(JsonObject json) { super(json); }
        public Customer getCustomer() { return object("customer", Customer::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CustomerRecoverPayload extends Response {
        CustomerRecoverPayload(JsonObject json) { super(json); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CheckoutCreatePayload extends Response {
        CheckoutCreatePayload(JsonObject json) { super(json); }
        public Checkout getCheckout() { return object("checkout", Checkout::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CheckoutEmailUpdatePayload extends Response {
        CheckoutEmailUpdatePayload(JsonObject json) { super(json); }
        public Checkout getCheckout() { return object("checkout", Checkout::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CheckoutShippingAddressUpdatePayload extends Response {
        CheckoutShippingAddressUpdatePayload(JsonObject json) { super(json); }
        public Checkout getCheckout() { return object("checkout", Checkout::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CheckoutShippingLineUpdatePayload extends Response {
        CheckoutShippingLineUpdatePayload(JsonObject json) { super(json); }
        public Checkout getCheckout() { return object("checkout", Checkout::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    public static final class CheckoutCompleteWithCreditCardPayload extends Response {
        CheckoutCompleteWithCreditCardPayload(JsonObject json) { super(json); }
        public Payment getPayment() { return object("payment", Payment::new); }
        public Checkout getCheckout() { return object("checkout", Checkout::new); }
        public List<UserError> getUserErrors() { return list("userErrors", UserError::new); }
    }

    // ---- inputs ----

    public static final class CheckoutLineItemInput {
        final int quantity;
        final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }
    }

    public static final class CheckoutCreateInput {
        Input<List<CheckoutLineItemInput>> lineItems = Input.undefined();

        public CheckoutCreateInput setLineItemsInput(Input<List<CheckoutLineItemInput>> lineItems) {
            this.lineItems = lineItems;
            return this;
        }
    }

    public static final class CustomerAccessTokenCreateInput {
        final String email;
        final String password;

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public static final class CustomerCreateInput {
        final String email;
        final String password;
        String firstName;
        String lastName;
        Input<Boolean> acceptsMarketing = Input.undefined();

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public CustomerCreateInput setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public CustomerCreateInput setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public CustomerCreateInput setAcceptsMarketingInput(Input<Boolean> acceptsMarketing) {
            this.acceptsMarketing = acceptsMarketing;
            return this;
        }
    }

    public static final class CustomerUpdateInput {
        Input<String> firstName = Input.undefined();
        Input<String> lastName = Input.undefined();

        public CustomerUpdateInput setFirstNameInput(Input<String> firstName) {
            this.firstName = firstName;
            return this;
        }

        public CustomerUpdateInput setLastNameInput(Input<String> lastName) {
            this.lastName = lastName;
            return this;
        }
    }

    public static final class MailingAddressInput {
        final Map<String, String> values = new LinkedHashMap<>();

        public MailingAddressInput setFirstName(String firstName) { values.put("firstName", firstName); return this; }
        public MailingAddressInput setLastName(String lastName) { values.put("lastName", lastName); return this; }
        public MailingAddressInput setAddress1(String address1) { values.put("address1", address1); return this; }
        public MailingAddressInput setAddress2(String address2) { values.put("address2", address2); return this; }
        public MailingAddressInput setCity(String city) { values.put("city", city); return this; }
        public MailingAddressInput setProvince(String province) { values.put("province", province); return this; }
        public MailingAddressInput setCountry(String country) { values.put("country", country); return this; }
        public MailingAddressInput setZip(String zip) { values.put("zip", zip); return this; }
        public MailingAddressInput setPhone(String phone) { values.put("phone", phone); return this; }

        @Override
        public String toString() {
            return values.toString();
        }
    }

    public static final class CreditCardPaymentInput {
        final BigDecimal amount;
        final String idempotencyKey;
        final MailingAddressInput billingAddress;
        final String vaultId;

        public CreditCardPaymentInput(BigDecimal amount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            this.amount = amount;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }
    }
}
