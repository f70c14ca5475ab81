/*
 * Maps a storefront collection connection to the app's Collection list, each collection holding
 * its products converted from its product connection. Edges are walked in order, so list order
 * follows the response. Each product keeps the cursor of its edge.
 */
package com.zenromex.anita.utilities;

import com.zenromex.anita.modelclass.shopify.Collection;
import com.zenromex.anita.modelclass.shopify.Product;
import com.shopify.buy3.Storefront;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns storefront responses into the shop's models. A product takes its first image and its
 * first variant, as the product queries fetch them.
 */
public final class Converter {

    /**
     * Only static conversions are offered; no instances are made.
     */
    private Converter() {
    }

    public static List<Collection> convertCollections(Storefront.CollectionConnection connection) {
        List<Collection> collections = new ArrayList<>();
        for (Storefront.CollectionEdge edge : connection.getEdges()) {
            Storefront.Collection node = edge.getNode();
            // The storefront ID is turned into its string form for the model.
            collections.add(new Collection(node.getId().toString(), node.getTitle(), convertProducts(node.getProducts())));
        }
        return collections;
    }

    private static List<Product> convertProducts(Storefront.ProductConnection connection) {
        List<Product> products = new ArrayList<>();
        // A collection fetched without its products gets an empty list instead of failing.
        if (connection == null) {
            return products;
        }
        for (Storefront.ProductEdge edge : connection.getEdges()) {
            products.add(convertProduct(edge.getNode(), edge.getCursor()));
        }
        return products;
    }

    /**
     * A product without variants gets price 0 and no variant id; one without images gets no image.
     */
    private static Product convertProduct(Storefront.Product node, String cursor) {
        String image = null;
        // Only the first image is kept.
        if (node.getImages() != null && !node.getImages().getEdges().isEmpty()) {
            image = node.getImages().getEdges().get(0).getNode().getSrc();
        }
        Storefront.ProductVariant variant = null;
        if (node.getVariants() != null && !node.getVariants().getEdges().isEmpty()) {
            variant = node.getVariants().getEdges().get(0).getNode();
        }
        // A variant with no price also falls back to zero.
        BigDecimal price = variant == null || variant.getPrice() == null ? BigDecimal.ZERO : variant.getPrice();
        return new Product(node.getId().toString(), node.getTitle(), image, price,
                variant == null ? null : variant.getId(),
                variant == null ? null : variant.getTitle(),
                variant != null && Boolean.TRUE.equals(variant.getAvailable()),
                cursor, node.getDescription());
    }
}
