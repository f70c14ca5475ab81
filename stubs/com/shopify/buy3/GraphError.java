package com.shopify.buy3;

/**
 * Stand-in for the error a storefront call fails with.
 */
public class GraphError extends Exception {

    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}
