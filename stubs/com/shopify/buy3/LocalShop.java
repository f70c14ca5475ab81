package com.shopify.buy3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.Error;
import com.zenromex.anita.webservice.Urls;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Part of the storefront stand-in: the in-memory shop the GraphClient stand-in answers from, and
 * the card vault. The catalogue comes from catalogue.json beside this class; checkouts, customers,
 * access tokens, addresses, vaulted cards and orders are made and changed by the calls. One shop
 * per process (get()), so the backend stand-in's REST routes work on the same state; reset() starts
 * a fresh one.
 */
public final class LocalShop {

    private static LocalShop sShop;

    public static synchronized LocalShop get() {
        if (sShop == null) sShop = new LocalShop();
        return sShop;
    }

    public static synchronized void reset() {
        sShop = new LocalShop();
    }

    private final JsonObject mCatalogue;
    private final Map<String, JsonObject> mProducts = new LinkedHashMap<>();
    private final Map<String, JsonObject> mVariants = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCheckouts = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCustomers = new LinkedHashMap<>();
    private final Map<String, String> mPasswords = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCards = new LinkedHashMap<>();
    /** Password recovery mails the shop "sent", one per request. */
    public final List<String> recoveryMails = new ArrayList<>();
    private int mNextId = 1;
    private int mNextOrderNumber = 1001;

    private LocalShop() {
        try (InputStream in = LocalShop.class.getResourceAsStream("catalogue.json")) {
            mCatalogue = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement p : mCatalogue.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            mProducts.put(product.get("id").getAsString(), product);
            for (JsonElement v : product.getAsJsonArray("variants")) {
                mVariants.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject());
            }
        }
    }

    // ---- queries and mutations ----

    /** Answers a query: {"data": ..., "errors": [...]}. */
    synchronized GraphResponse<Storefront.QueryRoot> query(Storefront.QueryRootQuery query) {
        JsonObject data = new JsonObject();
        List<Error> errors = new ArrayList<>();
        for (Storefront.Field f : query.fields) {
            JsonElement value;
            if (f.name.equals("shop")) {
                value = shopView();
            } else if (f.name.equals("customer")) {
                JsonObject customer = customerByToken((String) f.args.get("customerAccessToken"));
                value = customer == null ? JsonNull.INSTANCE : customerView(customer);
            } else {
                // Any field other than shop and customer is answered as a node lookup by its id
                // argument, whatever the field is called. The Storefront API instead checks the
                // query against its schema and rejects a field it does not define.
                value = node(globalId(f.args.get("id"), errors));
            }
            data.add(f.name, select(value, f.selection));
        }
        return new GraphResponse<>(new Storefront.QueryRoot(data), errors);
    }

    synchronized GraphResponse<Storefront.Mutation> mutate(Storefront.MutationQuery mutation) {
        JsonObject data = new JsonObject();
        List<Error> errors = new ArrayList<>();
        for (Storefront.Field f : mutation.fields) {
            JsonObject payload = new JsonObject();
            JsonArray userErrors = new JsonArray();
            payload.add("userErrors", userErrors);
            Map<String, Object> a = f.args;
            switch (f.name) {
                case "customerAccessTokenCreate":
                    tokenCreate((Storefront.CustomerAccessTokenCreateInput) a.get("input"), payload, userErrors);
                    break;
                case "customerCreate":
                    customerCreate((Storefront.CustomerCreateInput) a.get("input"), payload, userErrors);
                    break;
                case "customerRecover":
                    customerRecover((String) a.get("email"), userErrors);
                    break;
                case "customerAddressCreate":
                    addressCreate((String) a.get("customerAccessToken"), (Storefront.MailingAddressInput) a.get("address"), payload, userErrors);
                    break;
                case "customerAddressUpdate":
                    addressUpdate((String) a.get("customerAccessToken"), String.valueOf(a.get("id")), (Storefront.MailingAddressInput) a.get("address"), payload, userErrors);
                    break;
                case "customerUpdate":
                    customerUpdate((String) a.get("customerAccessToken"), (Storefront.CustomerUpdateInput) a.get("customer"), payload, userErrors);
                    break;
                case "checkoutCreate":
                    checkoutCreate((Storefront.CheckoutCreateInput) a.get("input"), payload, userErrors);
                    break;
                default:
                    // Every mutation not named above is taken as a checkout mutation.
                    // checkoutMutation then treats any name it does not recognise as a card
                    // completion, whereas the Storefront API rejects a mutation its schema does
                    // not define.
                    String id = globalId(a.get("checkoutId"), errors);
                    if (id == null) {
                        data.add(f.name, JsonNull.INSTANCE);
                        continue;
                    }
                    checkoutMutation(f.name, mCheckouts.get(id), a, payload, userErrors);
            }
            data.add(f.name, select(payload, f.selection));
        }
        return new GraphResponse<>(new Storefront.Mutation(data), errors);
    }

    /** An ID argument must be a global id; another is a query error and its field answers null. */
    private static String globalId(Object id, List<Error> errors) {
        String s = String.valueOf(id);
        if (s.startsWith("gid://shopify/")) return s;
        errors.add(new Error("Invalid global id '" + s + "'"));
        return null;
    }

    private JsonElement node(String id) {
        // Only checkouts and products resolve here, so other ids, such as those of variants or
        // collections, give null. The Storefront API's node field resolves every type that
        // implements Node.
        if (id == null) return JsonNull.INSTANCE;
        if (mCheckouts.containsKey(id)) return checkoutView(mCheckouts.get(id));
        if (mProducts.containsKey(id)) return productView(mProducts.get(id));
        return JsonNull.INSTANCE;
    }

    /** Keeps the selected fields of value; a list selected with edges becomes a connection. */
    static JsonElement select(JsonElement value, Storefront.Selection<?> selection) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (selection == null) return value;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) out.add(select(item, selection));
            return out;
        }
        JsonObject in = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Storefront.Field f : selection.fields) {
            if (f.onType != null) {
                if (in.has("__typename") && f.onType.equals(in.get("__typename").getAsString())) {
                    for (Map.Entry<String, JsonElement> e : select(in, f.selection).getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
                }
                continue;
            }
            JsonElement v = in.get(f.name);
            if (v != null && v.isJsonArray() && f.selection != null && !f.selection.fields.isEmpty() && isConnection(f.selection)) {
                // Only the first argument is read; after, before and last are ignored. Every
                // connection therefore starts at its first item, unlike the Storefront API, which
                // pages on from the given cursor.
                v = connection(v.getAsJsonArray(), (Integer) f.args.get("first"));
            }
            out.add(f.name, select(v, f.selection));
        }
        return out;
    }

    private static boolean isConnection(Storefront.Selection<?> selection) {
        for (Storefront.Field f : selection.fields) if ("edges".equals(f.name) || "pageInfo".equals(f.name)) return true;
        return false;
    }

    private static JsonObject connection(JsonArray items, Integer first) {
        int n = first == null ? items.size() : Math.min(first, items.size());
        JsonArray edges = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject edge = new JsonObject();
            // Cursors are the item's 1-based position as a string, not the opaque cursors the
            // Storefront API returns.
            edge.addProperty("cursor", Integer.toString(i + 1));
            edge.add("node", items.get(i));
            edges.add(edge);
        }
        JsonObject pageInfo = new JsonObject();
        // Here pageInfo carries only hasNextPage, while the Storefront API's PageInfo also has
        // hasPreviousPage.
        pageInfo.addProperty("hasNextPage", items.size() > n);
        JsonObject connection = new JsonObject();
        connection.add("edges", edges);
        connection.add("pageInfo", pageInfo);
        return connection;
    }

    // ---- views: an object with every field it offers ----

    private JsonObject shopView() {
        JsonObject shop = new JsonObject();
        shop.addProperty("name", mCatalogue.get("name").getAsString());
        shop.add("paymentSettings", mCatalogue.get("paymentSettings"));
        JsonArray collections = new JsonArray();
        for (JsonElement c : mCatalogue.getAsJsonArray("collections")) {
            JsonObject collection = c.getAsJsonObject().deepCopy();
            collection.addProperty("__typename", "Collection");
            collection.add("image", image(collection.get("image").getAsString()));
            JsonArray products = new JsonArray();
            for (JsonElement id : c.getAsJsonObject().getAsJsonArray("products")) products.add(productView(mProducts.get(id.getAsString())));
            collection.add("products", products);
            collections.add(collection);
        }
        shop.add("collections", collections);
        return shop;
    }

    /** Images live on the shop's files host; they are fetched from the server setting's host when set. */
    private static JsonObject image(String path) {
        JsonObject image = new JsonObject();
        String src = Urls.server("https://cdn.shop.example/files/" + path);
        image.addProperty("src", src);
        image.addProperty("originalSrc", src);
        return image;
    }

    private JsonObject productView(JsonObject stored) {
        JsonObject product = stored.deepCopy();
        product.addProperty("__typename", "Product");
        JsonArray images = new JsonArray();
        for (JsonElement path : stored.getAsJsonArray("images")) images.add(image(path.getAsString()));
        product.add("images", images);
        JsonArray variants = new JsonArray();
        for (JsonElement v : stored.getAsJsonArray("variants")) variants.add(variantView(v.getAsJsonObject().get("id").getAsString()));
        product.add("variants", variants);
        return product;
    }

    private JsonObject variantView(String id) {
        JsonObject variant = mVariants.get(id).deepCopy();
        variant.addProperty("__typename", "ProductVariant");
        variant.addProperty("availableForSale", variant.get("available").getAsBoolean());
        variant.add("image", image(productOf(id).getAsJsonArray("images").get(0).getAsString()));
        return variant;
    }

    private JsonObject productOf(String variantId) {
        for (JsonObject product : mProducts.values()) {
            for (JsonElement v : product.getAsJsonArray("variants")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(variantId)) return product;
            }
        }
        return null;
    }

    private JsonObject customerView(JsonObject customer) {
        JsonObject view = customer.deepCopy();
        String name = (str(customer, "firstName") + " " + str(customer, "lastName")).trim();
        view.addProperty("displayName", name.isEmpty() ? str(customer, "email") : name);
        return view;
    }

    private JsonObject checkoutView(JsonObject checkout) {
        JsonObject view = new JsonObject();
        view.addProperty("__typename", "Checkout");
        view.addProperty("id", checkout.get("id").getAsString());
        view.addProperty("webUrl", "https://store.example/checkouts/" + checkout.get("token").getAsString());
        view.addProperty("email", str(checkout, "email"));
        // ready is always true in this stub. The Storefront API can answer false while it is still
        // computing a checkout, and the client then has to poll.
        view.addProperty("ready", true);
        view.addProperty("currencyCode", mCatalogue.get("currencyCode").getAsString());
        view.addProperty("requiresShipping", requiresShipping(checkout));
        view.addProperty("subtotalPrice", money(subtotal(checkout)));
        view.addProperty("totalPrice", money(total(checkout)));
        view.addProperty("paymentDue", money(checkout.has("order") ? BigDecimal.ZERO : total(checkout)));
        JsonObject rates = new JsonObject();
        rates.addProperty("ready", checkout.has("shippingAddress"));
        rates.add("shippingRates", checkout.has("shippingAddress") ? mCatalogue.get("shippingRates") : JsonNull.INSTANCE);
        view.add("availableShippingRates", rates);
        return view;
    }

    // ---- totals: computed from the line items and the chosen shipping rate ----

    private BigDecimal subtotal(JsonObject checkout) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement l : checkout.getAsJsonArray("lineItems")) {
            JsonObject line = l.getAsJsonObject();
            BigDecimal price = new BigDecimal(mVariants.get(line.get("variantId").getAsString()).get("price").getAsString());
            sum = sum.add(price.multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
        }
        return sum;
    }

    private BigDecimal total(JsonObject checkout) {
        BigDecimal shipping = checkout.has("shippingLine")
                ? new BigDecimal(checkout.getAsJsonObject("shippingLine").get("price").getAsString()) : BigDecimal.ZERO;
        return subtotal(checkout).add(shipping);
    }

    private boolean requiresShipping(JsonObject checkout) {
        for (JsonElement l : checkout.getAsJsonArray("lineItems")) {
            if (mVariants.get(l.getAsJsonObject().get("variantId").getAsString()).get("requiresShipping").getAsBoolean()) return true;
        }
        return false;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- customers ----

    private void tokenCreate(Storefront.CustomerAccessTokenCreateInput input, JsonObject payload, JsonArray userErrors) {
        JsonObject customer = customerByEmail(input.email);
        if (customer == null || !mPasswords.get(customer.get("id").getAsString()).equals(input.password)) {
            userErrors.add(userError("Unidentified customer", "input"));
            payload.add("customerAccessToken", JsonNull.INSTANCE);
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, customer.get("id").getAsString());
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("accessToken", token);
        accessToken.addProperty("expiresAt", iso(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        payload.add("customerAccessToken", accessToken);
    }

    private void customerCreate(Storefront.CustomerCreateInput input, JsonObject payload, JsonArray userErrors) {
        payload.add("customer", JsonNull.INSTANCE);
        if (input.email == null || !input.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            userErrors.add(userError("Email is invalid", "input", "email"));
        } else if (customerByEmail(input.email) != null) {
            userErrors.add(userError("Email has already been taken", "input", "email"));
        }
        if (input.password == null || input.password.length() < 5) {
            userErrors.add(userError("Password is too short (minimum is 5 characters)", "input", "password"));
        }
        if (userErrors.size() > 0) return;
        JsonObject customer = new JsonObject();
        customer.addProperty("id", "gid://shopify/Customer/" + mNextId++);
        customer.addProperty("email", input.email.trim());
        customer.addProperty("firstName", input.firstName);
        customer.addProperty("lastName", input.lastName);
        customer.add("phone", JsonNull.INSTANCE);
        customer.addProperty("acceptsMarketing", input.acceptsMarketing.isDefined() && Boolean.TRUE.equals(input.acceptsMarketing.getValue()));
        customer.add("addresses", new JsonArray());
        customer.add("orders", new JsonArray());
        mCustomers.put(customer.get("id").getAsString(), customer);
        mPasswords.put(customer.get("id").getAsString(), input.password);
        payload.add("customer", customerView(customer));
    }

    private void customerRecover(String email, JsonArray userErrors) {
        if (customerByEmail(email) == null) {
            userErrors.add(userError("Could not find customer", "email"));
        } else {
            recoveryMails.add(email.trim());
        }
    }

    private void addressCreate(String token, Storefront.MailingAddressInput input, JsonObject payload, JsonArray userErrors) {
        payload.add("customerAddress", JsonNull.INSTANCE);
        JsonObject customer = customerByToken(token);
        if (customer == null) {
            userErrors.add(userError("Customer does not exist", "customerAccessToken"));
            return;
        }
        if (addressErrors(input, userErrors, "address")) return;
        JsonObject address = address(input);
        customer.getAsJsonArray("addresses").add(address);
        payload.add("customerAddress", address);
    }

    /** Replaces the fields of the customer's saved address with this id; the id stays. */
    private void addressUpdate(String token, String id, Storefront.MailingAddressInput input, JsonObject payload, JsonArray userErrors) {
        payload.add("customerAddress", JsonNull.INSTANCE);
        JsonObject customer = customerByToken(token);
        if (customer == null) {
            userErrors.add(userError("Customer does not exist", "customerAccessToken"));
            return;
        }
        JsonArray addresses = customer.getAsJsonArray("addresses");
        for (int i = 0; i < addresses.size(); i++) {
            if (!addresses.get(i).getAsJsonObject().get("id").getAsString().equals(id)) continue;
            if (addressErrors(input, userErrors, "address")) return;
            JsonObject address = address(input);
            address.addProperty("id", id);
            addresses.set(i, address);
            payload.add("customerAddress", address);
            return;
        }
        userErrors.add(userError("Address does not exist", "id"));
    }

    private void customerUpdate(String token, Storefront.CustomerUpdateInput input, JsonObject payload, JsonArray userErrors) {
        JsonObject customer = customerByToken(token);
        if (customer == null) {
            userErrors.add(userError("Customer does not exist", "customerAccessToken"));
            payload.add("customer", JsonNull.INSTANCE);
            return;
        }
        if (input.firstName.isDefined()) customer.addProperty("firstName", input.firstName.getValue());
        if (input.lastName.isDefined()) customer.addProperty("lastName", input.lastName.getValue());
        payload.add("customer", customerView(customer));
    }

    private JsonObject customerByEmail(String email) {
        for (JsonObject c : mCustomers.values()) {
            if (c.get("email").getAsString().equalsIgnoreCase(String.valueOf(email).trim())) return c;
        }
        return null;
    }

    private JsonObject customerByToken(String token) {
        String id = token == null ? null : mTokens.get(token);
        return id == null ? null : mCustomers.get(id);
    }

    /** The customers with their first address, as the admin REST API lists them. */
    public synchronized List<JsonObject> customers() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mCustomers.values()) list.add(customerView(c));
        return list;
    }

    /** A checkout as the shop keeps it (line items, shipping address and line, order), or null. */
    public synchronized JsonObject checkout(String id) {
        JsonObject checkout = mCheckouts.get(id);
        return checkout == null ? null : checkout.deepCopy();
    }

    // ---- addresses ----

    private static final String[][] REQUIRED_ADDRESS = {{"lastName", "Last name"}, {"address1", "Address1"},
            {"city", "City"}, {"country", "Country"}, {"zip", "Zip"}};

    private static boolean addressErrors(Storefront.MailingAddressInput input, JsonArray userErrors, String argument) {
        int before = userErrors.size();
        for (String[] field : REQUIRED_ADDRESS) {
            String value = input.values.get(field[0]);
            if (value == null || value.trim().isEmpty()) userErrors.add(userError(field[1] + " can't be blank", argument, field[0]));
        }
        return userErrors.size() > before;
    }

    private JsonObject address(Storefront.MailingAddressInput input) {
        JsonObject address = new JsonObject();
        address.addProperty("__typename", "MailingAddress");
        address.addProperty("id", "gid://shopify/MailingAddress/" + mNextId++);
        for (Map.Entry<String, String> e : input.values.entrySet()) address.addProperty(e.getKey(), e.getValue());
        address.addProperty("name", (nonNull(input.values.get("firstName")) + " " + nonNull(input.values.get("lastName"))).trim());
        return address;
    }

    // ---- checkouts ----

    private void checkoutCreate(Storefront.CheckoutCreateInput input, JsonObject payload, JsonArray userErrors) {
        payload.add("checkout", JsonNull.INSTANCE);
        JsonArray lines = new JsonArray();
        List<Storefront.CheckoutLineItemInput> items = input.lineItems.isDefined() ? input.lineItems.getValue() : new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Storefront.CheckoutLineItemInput item = items.get(i);
            if (item.variantId == null || !mVariants.containsKey(item.variantId.toString())) {
                userErrors.add(userError("Variant is invalid", "input", "lineItems", String.valueOf(i), "variantId"));
            } else if (item.quantity < 1) {
                userErrors.add(userError("Quantity must be greater than or equal to 1", "input", "lineItems", String.valueOf(i), "quantity"));
            } else {
                JsonObject line = new JsonObject();
                line.addProperty("variantId", item.variantId.toString());
                line.addProperty("quantity", item.quantity);
                lines.add(line);
            }
        }
        if (userErrors.size() > 0) return;
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject checkout = new JsonObject();
        checkout.addProperty("id", "gid://shopify/Checkout/" + token);
        checkout.addProperty("token", token);
        checkout.add("lineItems", lines);
        mCheckouts.put(checkout.get("id").getAsString(), checkout);
        payload.add("checkout", checkoutView(checkout));
    }

    private void checkoutMutation(String name, JsonObject checkout, Map<String, Object> a, JsonObject payload, JsonArray userErrors) {
        if (checkout == null) {
            userErrors.add(userError("Checkout does not exist", "checkoutId"));
        } else if (checkout.has("order")) {
            userErrors.add(userError("Checkout is already completed.", "checkoutId"));
        } else if (name.equals("checkoutEmailUpdate")) {
            String email = String.valueOf(a.get("email")).trim();
            if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) checkout.addProperty("email", email);
            else userErrors.add(userError("Email is invalid", "email"));
        } else if (name.equals("checkoutShippingAddressUpdate")) {
            Storefront.MailingAddressInput input = (Storefront.MailingAddressInput) a.get("shippingAddress");
            if (!addressErrors(input, userErrors, "shippingAddress")) {
                checkout.add("shippingAddress", address(input));
                // a new address has other rates: the chosen one is dropped
                checkout.remove("shippingLine");
            }
        } else if (name.equals("checkoutShippingLineUpdate")) {
            JsonObject rate = null;
            for (JsonElement r : mCatalogue.getAsJsonArray("shippingRates")) {
                if (r.getAsJsonObject().get("handle").getAsString().equals(a.get("shippingRateHandle"))) rate = r.getAsJsonObject();
            }
            if (!checkout.has("shippingAddress")) userErrors.add(userError("Shipping address can't be blank", "checkoutId"));
            else if (rate == null) userErrors.add(userError("Shipping rate is not available", "shippingRateHandle"));
            else checkout.add("shippingLine", rate);
        } else {
            complete(checkout, (Storefront.CreditCardPaymentInput) a.get("payment"), payload, userErrors);
        }
        payload.add("checkout", checkout == null ? JsonNull.INSTANCE : checkoutView(checkout));
    }

    private void complete(JsonObject checkout, Storefront.CreditCardPaymentInput payment, JsonObject payload, JsonArray userErrors) {
        payload.add("payment", JsonNull.INSTANCE);
        String error = payError(checkout, payment.vaultId, payment.amount);
        if (error != null) {
            userErrors.add(userError(error, "payment"));
            return;
        }
        JsonObject paid = new JsonObject();
        paid.addProperty("__typename", "Payment");
        paid.addProperty("id", "gid://shopify/Payment/" + mNextId++);
        // The payment is ready and the order is placed within this one call. The Storefront API
        // completes a card payment asynchronously, so a client polls the payment until it is
        // ready.
        paid.addProperty("ready", true);
        paid.add("errorMessage", JsonNull.INSTANCE);
        paid.addProperty("amount", money(payment.amount));
        paid.addProperty("idempotencyKey", payment.idempotencyKey);
        placeOrder(checkout);
        payload.add("payment", paid);
    }

    /** Why a payment of amount with the vaulted card can't complete the checkout, or null. */
    private String payError(JsonObject checkout, String vaultId, BigDecimal amount) {
        if (vaultId == null || !mCards.containsKey(vaultId)) return "Card vault session is invalid";
        if (checkout.getAsJsonArray("lineItems").size() == 0) return "Line items can't be blank";
        if (requiresShipping(checkout) && !checkout.has("shippingLine")) return "Shipping line can't be blank";
        if (amount == null || amount.compareTo(total(checkout)) != 0) return "The amount of the payment does not match the value to be paid";
        return null;
    }

    private void placeOrder(JsonObject checkout) {
        JsonObject order = new JsonObject();
        order.addProperty("__typename", "Order");
        order.addProperty("id", "gid://shopify/Order/" + mNextId++);
        order.addProperty("orderNumber", mNextOrderNumber++);
        order.addProperty("email", str(checkout, "email"));
        order.addProperty("totalPrice", money(total(checkout)));
        order.addProperty("subtotalPrice", money(subtotal(checkout)));
        // No tax is ever charged here, because totals are only line prices times quantities plus
        // the chosen rate. A real shop adds tax according to its settings.
        order.addProperty("totalTax", "0.00");
        order.addProperty("totalRefunded", "0.00");
        order.addProperty("processedAt", iso(new Date()));
        order.addProperty("statusUrl", "https://store.example/orders/" + checkout.get("token").getAsString());
        order.addProperty("customerUrl", "https://store.example/account/orders/" + checkout.get("token").getAsString());
        JsonArray lines = new JsonArray();
        for (JsonElement l : checkout.getAsJsonArray("lineItems")) {
            String variantId = l.getAsJsonObject().get("variantId").getAsString();
            JsonObject line = new JsonObject();
            line.addProperty("title", productOf(variantId).get("title").getAsString());
            line.addProperty("quantity", l.getAsJsonObject().get("quantity").getAsInt());
            line.add("variant", variantView(variantId));
            lines.add(line);
        }
        order.add("lineItems", lines);
        checkout.add("order", order);
        JsonObject customer = customerByEmail(str(checkout, "email"));
        if (customer != null) customer.getAsJsonArray("orders").add(order);
    }

    // ---- the card vault and the admin payments call (the backend stand-in's REST routes) ----

    /** Keeps a card (number, first_name, last_name, month, year, verification_value) and returns its session id, or null when a field is missing. */
    public synchronized String vault(JsonObject card) {
        for (String key : new String[]{"number", "month", "year", "verification_value"}) {
            if (str(card, key).trim().isEmpty()) return null;
        }
        String session = "east-" + UUID.randomUUID().toString().replace("-", "");
        mCards.put(session, card.deepCopy());
        return session;
    }

    /** Pays the checkout with this token with a vaulted card: the order, or an error message. */
    public synchronized Object pay(String checkoutToken, String sessionId, String amount) {
        JsonObject checkout = mCheckouts.get("gid://shopify/Checkout/" + checkoutToken);
        if (checkout == null) return "Checkout does not exist";
        if (checkout.has("order")) return "Checkout is already completed.";
        String error = payError(checkout, sessionId, amount == null ? null : new BigDecimal(amount));
        if (error != null) return error;
        placeOrder(checkout);
        return checkout.getAsJsonObject("order");
    }

    // ---- helpers ----

    private static JsonObject userError(String message, String... field) {
        JsonObject error = new JsonObject();
        JsonArray path = new JsonArray();
        for (String f : field) path.add(f);
        error.add("field", path);
        error.addProperty("message", message);
        return error;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
