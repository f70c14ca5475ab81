package com.zenromex.anita.dataprovider.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart: one line per variant, with its quantity. Saved as JSON by ShopifyMethod.
 */
public class Cart {
    private List<CartLineItem> lineItems = new ArrayList<>();

    public List<CartLineItem> getLineItems() {
        return lineItems;
    }

    /**
     * One more of the variant: a new line with quantity 1, or the variant's line raised by one.
     */
    public void addVariant(ProductVariant variant) {
        CartLineItem line = findLine(variant);
        if (line == null) {
            lineItems.add(new CartLineItem(variant));
        } else {
            line.setQuantity(line.getQuantity() + 1);
        }
    }

    /**
     * One less of the variant; a line that reaches 0 leaves the cart.
     */
    public void decrementVariant(ProductVariant variant) {
        CartLineItem line = findLine(variant);
        if (line != null) {
            setVariantQuantity(variant, (int) line.getQuantity() - 1);
        }
    }

    /**
     * Sets the variant's quantity, adding its line if needed; 0 or less removes the line.
     */
    public void setVariantQuantity(ProductVariant variant, int quantity) {
        CartLineItem line = findLine(variant);
        if (quantity <= 0) {
            removeVariant(variant);
            return;
        }
        if (line == null) {
            line = new CartLineItem(variant);
            lineItems.add(line);
        }
        line.setQuantity(quantity);
    }

    public void removeVariant(ProductVariant variant) {
        CartLineItem line = findLine(variant);
        if (line != null) {
            lineItems.remove(line);
        }
    }

    /**
     * The variant of the cart's line for the same variant as this line, or null.
     */
    public ProductVariant getProductVariant(CartLineItem lineItem) {
        for (CartLineItem line : lineItems) {
            if (line.equals(lineItem)) {
                return line.getVariant();
            }
        }
        return null;
    }

    private CartLineItem findLine(ProductVariant variant) {
        if (variant == null) {
            return null;
        }
        for (CartLineItem line : lineItems) {
            if (line.getVariantId() != null && line.getVariantId().equals(variant.getId())) {
                return line;
            }
        }
        return null;
    }
}
