/*
 * Holds one product for the shop list. Its id, title, optional image, price, pagination cursor and
 * description are fixed at construction. A ProductVariant is built from the same values so the
 * product can be passed on as its default variant. Equality compares five of the fields, while
 * equalsById compares the id only.
 */
package com.zenromex.anita.modelclass.shopify;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenromex.anita.dataprovider.models.ProductVariant;
import com.zenromex.anita.utilities.Util;
import com.shopify.graphql.support.ID;

import java.io.Serializable;
import java.math.BigDecimal;

public final class Product implements Serializable {
    @NonNull
    public final String id;
    @NonNull
    public final String title;
    @Nullable
    public final String image;
    @Nullable
    public final ID variantId;
    @Nullable
    final String productDesc;
    @NonNull
    public final BigDecimal price;
    @Nullable
    public final String cursor;
    /**
     * The final fields cannot change, but this variant object can be altered by whoever gets it
     * from getProductVariant.
     */
    private ProductVariant mProductVariant = new ProductVariant();

    public Product(
            @NonNull String id,
            @NonNull String title,
            @Nullable String image,
            @NonNull BigDecimal price,
            @Nullable ID variantId,
            String variantTitle,
            boolean available,
            @Nullable String cursor, @Nullable String productDesc
    ) {
        // id and title go through Util.checkNotNull with a message naming the field; the other
        // arguments are stored as given.
        this.id = Util.checkNotNull(id, "id == null");
        this.title = Util.checkNotNull(title, "title == null");
        this.image = image;
        this.productDesc = productDesc;
        this.price = price;
        this.variantId = variantId;
        this.cursor = cursor;

        mProductVariant.setAvailable(available);
        // String.valueOf on a BigDecimal keeps its scale, so a price of 19.90 becomes "19.90", not
        // "19.9".
        mProductVariant.setPrice(String.valueOf(price));
        mProductVariant.setTitle(variantTitle);
        mProductVariant.setId(variantId);
        mProductVariant.setProductTitle(title);
        mProductVariant.setProductImage(image);
    }

    @Nullable
    public String getProductDesc() {
        return productDesc;
    }

    public ProductVariant getProductVariant() {
        return mProductVariant;
    }

    @Nullable
    public ID getVariantId() {
        return variantId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @NonNull
    public BigDecimal getPrice() {
        return price;
    }

    @Nullable
    public String getCursor() {
        return cursor;
    }

    @Override
    public String toString() {
        return "Product{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", price='" + price + '\'' +
                ", cursor='" + cursor + '\'' +
                '}';
    }

    /**
     * Matches products that share an id even when their title, image, price or cursor differ, for
     * example the same product fetched again on another page with a new cursor.
     */
    public boolean equalsById(@NonNull Product product) {
        return id.equals(product.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;

        Product product = (Product) o;

        if (!id.equals(product.id)) return false;
        if (!title.equals(product.title)) return false;
        if (image != null ? !image.equals(product.image) : product.image != null) return false;
        // BigDecimal.equals also compares scale, so prices of 19.9 and 19.90 make two products
        // unequal. variantId, productDesc and the variant are not compared.
        if (!price.equals(product.price)) return false;
        return cursor != null ? cursor.equals(product.cursor) : product.cursor == null;

    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, using factor 31 and 0 for a null image
        // or cursor, so equal products give equal hashes.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + price.hashCode();
        result = 31 * result + (cursor != null ? cursor.hashCode() : 0);
        return result;
    }
}
