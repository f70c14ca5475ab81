package com.shopify.buy3;

import android.content.Context;

/**
 * Stand-in for the storefront GraphQL client (com.shopify.buy3 is not served): queries and
 * mutations are answered by the in-memory shop (LocalShop) instead of a storefront server.
 */
public final class GraphClient {

    private GraphClient() {
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return new GraphCall<>(() -> LocalShop.get().query(query));
    }

    public GraphCall<Storefront.Mutation> mutateGraph(Storefront.MutationQuery query) {
        return new GraphCall<>(() -> LocalShop.get().mutate(query));
    }

    public static final class Builder {
        public Builder shopDomain(String shopDomain) {
            return this;
        }

        public GraphClient build() {
            return new GraphClient();
        }
    }
}
