package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.List;

/**
 * Stand-in for a storefront answer: the data and the top-level GraphQL errors.
 */
public final class GraphResponse<T> {

    private final T mData;
    private final List<Error> mErrors;

    GraphResponse(T data, List<Error> errors) {
        mData = data;
        mErrors = errors;
    }

    public T data() {
        return mData;
    }

    public List<Error> errors() {
        return mErrors;
    }

    @Override
    public String toString() {
        return "GraphResponse{data=" + mData + ", errors=" + mErrors + "}";
    }
}
