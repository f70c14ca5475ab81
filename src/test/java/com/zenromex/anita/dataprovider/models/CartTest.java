package com.zenromex.anita.dataprovider.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.shopify.graphql.support.ID;

import org.junit.Test;

/**
 * The cart's rules: one line per variant, quantities raised, lowered, set and removed, and the
 * cart surviving the JSON round trip it is saved with.
 */
public class CartTest {

    private static ProductVariant variant(String id, String price) {
        ProductVariant v = new ProductVariant();
        v.setId(new ID(id));
        v.setPrice(price);
        v.setProductTitle("Product " + id);
        return v;
    }

    @Test
    public void linesFollowAddDecrementSetAndRemove() {
        ProductVariant tee = variant("gid://shopify/ProductVariant/1", "18.50");
        ProductVariant mat = variant("gid://shopify/ProductVariant/2", "39.00");
        Cart cart = new Cart();
        cart.addVariant(tee);
        cart.addVariant(tee);
        cart.addVariant(mat);
        assertEquals(2, cart.getLineItems().size());
        assertEquals(2, cart.getLineItems().get(0).getQuantity());
        assertEquals("18.50", cart.getLineItems().get(0).getPrice());

        cart.decrementVariant(tee);
        assertEquals(1, cart.getLineItems().get(0).getQuantity());
        cart.decrementVariant(tee);
        assertEquals(1, cart.getLineItems().size());
        assertSame(mat, cart.getProductVariant(new CartLineItem(mat)));
        assertNull(cart.getProductVariant(new CartLineItem(tee)));

        cart.setVariantQuantity(mat, 4);
        cart.setVariantQuantity(tee, 3);
        assertEquals(4, cart.getLineItems().get(0).getQuantity());
        assertEquals(3, cart.getLineItems().get(1).getQuantity());
        cart.setVariantQuantity(tee, 0);
        cart.removeVariant(mat);
        assertEquals(0, cart.getLineItems().size());
    }

    @Test
    public void savedCartReadsBackWithItsVariants() {
        Cart cart = new Cart();
        cart.addVariant(variant("gid://shopify/ProductVariant/1", "18.50"));
        cart.addVariant(variant("gid://shopify/ProductVariant/1", "18.50"));
        Gson gson = new Gson();
        Cart read = gson.fromJson(gson.toJson(cart), Cart.class);
        CartLineItem line = read.getLineItems().get(0);
        assertEquals(2, line.getQuantity());
        assertEquals(new ID("gid://shopify/ProductVariant/1"), line.getVariantId());
        assertEquals("Product gid://shopify/ProductVariant/1", read.getProductVariant(line).getProductTitle());
        read.addVariant(line.getVariant());
        assertEquals(3, read.getLineItems().get(0).getQuantity());
    }
}
