package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shopify.buy3.LocalShop;

/**
 * Part of the backend stand-in: the endpoints of the shop's REST calls, working on the same
 * in-memory shop as the storefront stand-in (com.shopify.buy3.LocalShop), which a new backend
 * starts afresh.
 */
class ShopRoutes {

    static void register(Backend b) {
        LocalShop.reset();

        // the card vault: a card for a session id that stands for it in a payment
        b.route("POST", "/sessions", r -> {
            JsonObject card = r.json.has("credit_card") ? r.json.getAsJsonObject("credit_card") : r.json;
            String session = LocalShop.get().vault(card);
            if (session == null) return Backend.error("Card number, month, year and verification value are required");
            JsonObject o = new JsonObject();
            o.addProperty("id", session);
            return o;
        });

        // pays a checkout (by its token) with a vaulted card's session: the order is placed
        b.route("POST", "/admin/checkouts/{token}/payments.json", r -> {
            JsonObject payment = r.json.has("payment") ? r.json.getAsJsonObject("payment") : new JsonObject();
            Object result = LocalShop.get().pay(r.get("token"), Backend.str(payment, "session_id"),
                    payment.has("amount") ? Backend.str(payment, "amount") : null);
            if (result instanceof String) return Backend.error((String) result);
            JsonObject order = (JsonObject) result;
            JsonObject paid = new JsonObject();
            paid.addProperty("id", "payment-" + Backend.str(order, "orderNumber"));
            paid.addProperty("unique_token", Backend.str(payment, "unique_token"));
            paid.addProperty("amount", Backend.str(order, "totalPrice"));
            paid.addProperty("order_number", order.get("orderNumber").getAsInt());
            JsonObject o = new JsonObject();
            o.add("payment", paid);
            return o;
        });

        // the shop's customers, each with its first address
        b.route("GET", "/admin/customers.json", r -> {
            JsonArray customers = new JsonArray();
            for (JsonObject c : LocalShop.get().customers()) {
                JsonObject address = c.getAsJsonArray("addresses").size() > 0
                        ? c.getAsJsonArray("addresses").get(0).getAsJsonObject() : new JsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Backend.str(c, "id"));
                o.addProperty("email", Backend.str(c, "email"));
                o.addProperty("first_name", Backend.str(c, "firstName"));
                o.addProperty("last_name", Backend.str(c, "lastName"));
                o.addProperty("name", Backend.str(c, "displayName"));
                for (String key : new String[]{"company", "address1", "address2", "city", "province", "country", "phone", "zip"}) {
                    o.addProperty(key, Backend.str(address, key));
                }
                customers.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("customers", customers);
            return o;
        });
    }
}
