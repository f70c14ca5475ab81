/*
 * Shows one Shopify product, passed in the "product_info" intent extra, with its title,
 * "$"-prefixed price, description and image pager, plus a two-column grid of related products.
 * onCreate binds the views, then init sets things up in a fixed order: the grid adapter is built
 * before the network query is sent, because the async callback notifies that adapter. The related
 * items come from a Storefront GraphQL query, and the products of the second returned collection
 * are appended to mProductList on the UI thread. The cart badge reads the "product_count"
 * preference after each add-to-cart tap and on every resume.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.ProductDetailAdapter;
import com.zenromex.anita.adapters.shopifyadapters.ProductsViewAllAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.SpacesItemDecoration;
import com.zenromex.anita.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.Collection;
import com.zenromex.anita.modelclass.shopify.Product;
import com.zenromex.anita.utilities.Converter;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends AppCompatActivity implements OnItemClickListener {

    public static final String TAG = "ProductDetailActivity";

    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_desc)
    protected TextView mTvProductDesc;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.viewpager)
    protected ViewPager mViewpager;
    @BindView(R.id.tv_detail_product_price)
    protected TextView mTvDetailProductPrice;
    @BindView(R.id.tv_add)
    protected TextView mTvAdd;
    @BindView(R.id.rv_related_items)
    protected RecyclerView mRvRelatedItems;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCountCircle;
    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator mCirclePageIndicator;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mCartLayout;
    /**
     * Rows for the related-items grid, filled only by the query callback, so it stays empty until
     * a response with at least two collections arrives.
     */
    private List<Product> mProductList = new ArrayList<>();
    private List<Collection> mCollectionList = new ArrayList<>();
    /**
     * Product read from the launching intent; the title, price, pager and add-to-cart all read
     * from it.
     */
    private Product mProductInfo = null;
    private GraphClient mGraphClient;
    private PreferencesUtil mPreferencesUtil;
    /**
     * Built once by initQuery and reused by getRelatedProduct, so initQuery must run first.
     */
    private Storefront.QueryRootQuery mQuery;
    private ProductsViewAllAdapter mProductsViewAllAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        // The extra is read as a Serializable and cast, so the caller must store a Product under
        // "product_info".
        mProductInfo = (Product) getIntent().getSerializableExtra("product_info");

        mTvProductDesc.setText(mProductInfo.getProductDesc());
        // setUpRecycleView runs before getRelatedProduct so mProductsViewAllAdapter is non-null
        // when the response callback calls notifyDataSetChanged.
        setUpRecycleView();
        initCircleIndicator();
        initQuery();
        getRelatedProduct();
    }

    private void initQuery() {
        // Requests the shop's first 2 collections, each with its title and first 4 products; each
        // product brings title, type, description, up to 10 image URLs and its first 2 variants
        // with price, title and availability, so the grid shows at most 4 items.
        mQuery = Storefront.query(rootQuery -> rootQuery
                .shop(shop -> shop
                        .collections(args -> args.first(2),collections -> collections
                                .edges(collectionEdge -> collectionEdge
                                        .node(node -> node
                                                .title()
                                                .products(product -> product
                                                                .first(4)
                                                        ,products -> products
                                                                .edges(productEdge -> productEdge
                                                                        .node(product -> product
                                                                                .title()
                                                                                .productType()
                                                                                .description()
                                                                                .images(image -> image
                                                                                                .first(10)
                                                                                        ,images -> images.edges(edge -> edge
                                                                                                .node(n -> n.src())))
                                                                                .variants(variants -> variants
                                                                                                .first(2)
                                                                                        ,variantConnection -> variantConnection
                                                                                                .edges(e -> e.node(n -> n
                                                                                                                .price()
                                                                                                                .title()
                                                                                                                .available())))))))))));
    }

    private void getRelatedProduct() {
        // enqueue sends the request asynchronously and reports back through onResponse or
        // onFailure, possibly off the main thread.
        mGraphClient.queryGraph(mQuery).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                Storefront.Shop shop = response.data().getShop();
                // List and adapter changes are posted to the UI thread, since RecyclerView data
                // must only change there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces, so the list would grow if this callback
                        // ran again; init sends the query once.
                        mCollectionList.addAll(Converter.convertCollections(shop.getCollections()));
                        // Needs at least two collections in the response. With fewer, the
                        // related-items grid stays empty.
                        if (mCollectionList.size() < 2)
                            return;
                        AppLogger.Logger.verbose(TAG, "prod:" + mCollectionList.get(1).getProducts());
                        // Only the second collection is shown: with collections [A, B] the grid
                        // lists B's products, up to 4.
                        mProductList.addAll(mCollectionList.get(1).getProducts());
                        mProductsViewAllAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // A failed query is only logged; no retry is made and the grid stays empty.
                AppLogger.Logger.error(TAG, "Failed to execute query" + error);
            }
        });
    }

    public void initCircleIndicator() {
        // With no product there is nothing to show, so the title, price and pager are left
        // untouched.
        if (mProductInfo == null)
            return;

        // The indicator is hidden, yet it is still styled and attached to the pager below.
        mCirclePageIndicator.setVisibility(View.GONE);
        mTvCategoryTitle.setText(mProductInfo.getTitle());
        mTvDetailProductPrice.setText("$" + mProductInfo.getPrice());
        ProductDetailAdapter customPagerAdapter = new ProductDetailAdapter(getApplicationContext(), mProductInfo);
        mViewpager.setAdapter(customPagerAdapter);
        mViewpager.setCurrentItem(0);
        mCirclePageIndicator.setFillColor(getResources().getColor(R.color.app_theme));
        mCirclePageIndicator.setPageColor(getResources().getColor(R.color.dull_transparent));
        mCirclePageIndicator.setStrokeColor(getResources().getColor(R.color.app_theme));
        mCirclePageIndicator.setRadius(10);
        // Attached last so the indicator reads the pager after its adapter is set.
        mCirclePageIndicator.setViewPager(mViewpager);
    }



    private void setUpRecycleView() {
        mProductsViewAllAdapter = new ProductsViewAllAdapter(this, mProductList, new ProductsViewAllAdapter.ProductItemActionListener() {
            @Override
            public void onItemTap(ImageView ivProductImg, Object item) {
              //product item click
            }
        });

        // Two columns; vertical scrolling is turned off in the layout manager, so the RecyclerView
        // does not scroll its own rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvRelatedItems.setLayoutManager(mLayoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(getApplicationContext(), R.dimen.spacing);
        mRvRelatedItems.addItemDecoration(itemDecoration);
        mRvRelatedItems.setAdapter(mProductsViewAllAdapter);
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_add)
    protected void addProductToCart() {
        // Runs before the badge is read, so the number shown is whatever
        // ShopifyMethod.productCount left under "product_count".
        ShopifyMethod.productCount();
        mCvCountCircle.setVisibility(View.VISIBLE);
        mTvProductCount.setText(String.valueOf(mPreferencesUtil.getPreferencesInt("product_count")));

        // Passes the product's variant, the flag true and this activity to the shared cart helper.
        ShopifyMethod.addToCart(mProductInfo.getProductVariant(),true,ProductDetailActivity.this);
    }

    @OnClick(R.id.fl_cart_icon)
    protected void openProductdetail(){
        // A stored count of 0 means the cart is empty, so a toast is shown instead of opening
        // MyCartActivity.
        if(mPreferencesUtil.getPreferencesInt("product_count")==0){
            AppLogger.showToastWithEmoji(TAG,getString(R.string.buy_atleast_one_product),"\ud83d\ude09");
        }else {
            Intent intent = new Intent(ProductDetailActivity.this, MyCartActivity.class);
            startActivity(intent);

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the badge matches the count after returning from other
        // screens such as the cart; a count of 0 hides it.
        if(mPreferencesUtil.getPreferencesInt("product_count")==0){
            mCvCountCircle.setVisibility(View.GONE);
        }else {
            mCvCountCircle.setVisibility(View.VISIBLE);
            mTvProductCount.setText(String.valueOf(mPreferencesUtil.getPreferencesInt("product_count")));
        }
    }

    @Override
    public void onItemClick(Object object, int position) {

    }
}
