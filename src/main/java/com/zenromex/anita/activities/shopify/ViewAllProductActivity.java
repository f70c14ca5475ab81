/*
 * Shows one collection's products in a two-column grid, with a featured product header and a cart
 * badge whose number is kept in preferences under product_count. init loads shared clients from
 * the application object, builds the grid around mProductList, and starts an asynchronous
 * Storefront query. That query's callback fills the collection and product lists on the main
 * thread and then fills the header. Tapping a product image adds its variant to the cart, raises
 * the stored count and animates the image toward the cart icon. Clicking an item or the header
 * opens ProductDetailActivity with whatever mProductInfo holds at that moment. onResume reads the
 * count again so the badge is refreshed each time the screen returns.
 */
package com.zenromex.anita.activities.shopify;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.ProductsViewAllAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.apphelper.SpacesItemDecoration;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.Collection;
import com.zenromex.anita.modelclass.shopify.Product;
import com.zenromex.anita.utilities.CircleAnimationUtil;
import com.zenromex.anita.utilities.Converter;
import com.zenromex.anita.utilities.Query;
import com.zenromex.anita.widget.ShopifyDraweeView;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

public class ViewAllProductActivity extends AppCompatActivity implements OnItemClickListener {
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.rv_products)
    protected RecyclerView mRvProducts;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.ll_tool_bar)
    protected RelativeLayout mLlToolBar;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mCartLayout;
    @BindView(R.id.iv_new_logo)
    protected ImageView mIvNewLogo;
    @BindView(R.id.iv_new_product)
    protected ShopifyDraweeView mIvNewProduct;
    @BindView(R.id.tv__new_product_desc)
    protected TextView mTvNewProducDesc;
    @BindView(R.id.btn_price)
    protected Button mBtnPrice;

    private ProductsViewAllAdapter mProductsViewAllAdapter;
    public static final String TAG = ViewAllProductActivity.class.getSimpleName();
    private GraphClient mGraphClient;
    private PreferencesUtil mPreferencesUtil;
    private CustomProgressDialog mCustomProgressDialog;

    /**
     * Filled in place by the query callback and never reassigned, since the adapter was built
     * around this list.
     */
    private List<Product> mProductList = new ArrayList<>();
    private List<Collection> mCollectionList = new ArrayList<>();

    /**
     * The product that openProductDetail sends; item taps, item clicks, the header and the query
     * result all overwrite it.
     */
    private Product mProductInfo = null;
    private ImageLoader mImageLoader;
    private String mCollectionTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_products);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mImageLoader = BodyByAnita.getBoothInstance().getImageLoader();
        mCustomProgressDialog = new CustomProgressDialog();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        // The title comes from the collection_title extra of the starting intent and is only
        // displayed.
        mCollectionTitle = getIntent().getStringExtra("collection_title");
        mTvCategoryTitle.setText(mCollectionTitle);
        // The badge starts hidden and is shown below only if a nonzero count was saved earlier.
        mCvCartCircle.setVisibility(View.GONE);
        setUpRecycleView();
        setShopifyApi();
        if (mPreferencesUtil.getPreferencesInt("product_count") != 0) {
            addItemToCart();
        }

    }

    private void setShopifyApi() {
        ShopifyMethod.showDialog(this, mCustomProgressDialog);
        // The query runs asynchronously; the progress dialog shown just before is hidden in both
        // the success and the failure callback.
        mGraphClient.queryGraph(Query.getAllProducts()).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {

            @Override
            public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                final Storefront.Shop shop = response.data().getShop();
                ShopifyMethod.hideDialog(mCustomProgressDialog);
                // List and view changes are posted with runOnUiThread so they happen on the main
                // thread, where the adapter reads mProductList.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grid uses the products of the collection at index 1, and mProductInfo
                        // defaults to that collection's product at index 1, when they exist.
                        mCollectionList.addAll(Converter.convertCollections(shop.getCollections()));
                        // For example, with three collections the grid gets collection 1's
                        // products; with only one collection the grid stays empty.
                        if (mCollectionList.size() > 1) {
                            AppLogger.Logger.verbose(TAG, "prod:" + mCollectionList.get(1).getProducts());
                            mProductList.addAll(mCollectionList.get(1).getProducts());
                        }
                        mProductsViewAllAdapter.notifyDataSetChanged();
                        // With four products in the grid, mProductInfo becomes the second one;
                        // with one product it keeps its earlier value.
                        if (mProductList.size() > 1) {
                            mProductInfo = mProductList.get(1);
                        }
                        setFeaturedProduct();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                ShopifyMethod.hideDialog(mCustomProgressDialog);
                // On failure only the dialog is hidden and the error is logged; the lists stay
                // empty and the header is not filled.
                AppLogger.Logger.error(TAG, "Failed to execute query" + error);
            }
        });


    }

    /**
     * The featured header always shows the first product of the first collection, and tapping the
     * header opens that same product.
     */
    private void setFeaturedProduct() {
        Uri mUri = Uri.parse(mCollectionList.get(0).getProducts().get(0).getImage());
        mIvNewProduct.setImageURI(mUri);
        mTvNewProducDesc.setText(mCollectionList.get(0).getProducts().get(0).getTitle());
        mBtnPrice.setText("$" + mCollectionList.get(0).getProducts().get(0).getPrice());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, the badge is hidden at zero and shown otherwise, and the
        // count text is set in both cases.
        if (mPreferencesUtil.getPreferencesInt("product_count") == 0) {
            mCvCartCircle.setVisibility(View.GONE);
        } else {
            mCvCartCircle.setVisibility(View.VISIBLE);
        }
        mTvProductCount.setText(String.valueOf(mPreferencesUtil.getPreferencesInt("product_count")));
    }


    private void setUpRecycleView() {
        mProductsViewAllAdapter = new ProductsViewAllAdapter(ViewAllProductActivity.this, mProductList, new ProductsViewAllAdapter.ProductItemActionListener() {
            @Override
            public void onItemTap(ImageView imageView, Object item) {
                // Tapping an image both selects the product and adds its variant to the cart, so a
                // later detail open shows this product.
                mProductInfo = (Product) item;
                makeFlyAnimation(imageView);
                // The stored count is read, incremented and saved, so 2 becomes 3; the badge text
                // catches up only when the fly animation ends and calls addItemToCart.
                int count = mPreferencesUtil.getPreferencesInt("product_count");
                mPreferencesUtil.savePreferencesInt("product_count", ++count);
                ShopifyMethod.addToCart(mProductInfo.getProductVariant(), true, ViewAllProductActivity.this);
            }
        });

        // Two columns, with vertical scrolling turned off in the layout manager so the
        // RecyclerView never scrolls its own rows.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvProducts.setHasFixedSize(true);
        mRvProducts.setLayoutManager(mGridLayoutManager);
        SpacesItemDecoration mSpacesItemDecoration = new SpacesItemDecoration(getApplicationContext(), R.dimen.spacing);
        mRvProducts.addItemDecoration(mSpacesItemDecoration);
        mRvProducts.setAdapter(mProductsViewAllAdapter);

    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        finish();
    }

    @OnClick(R.id.top_header)
    protected void topheaderClicked() {
        if (!mCollectionList.isEmpty()) {
            mProductInfo = mCollectionList.get(0).getProducts().get(0);
        }
        openProductDetail();

    }

    private void openProductDetail() {
        Intent mIntent = new Intent(ViewAllProductActivity.this, ProductDetailActivity.class);
        // A header tap after the list loads sends the featured product shown in the header.
        mIntent.putExtra("product_info", mProductInfo);
        startActivity(mIntent);
    }

    @OnClick(R.id.iv_cart)
    protected void onCartIconClk() {

        // The cart screen opens only after at least one item has been counted; otherwise a toast
        // asks the user to buy a product.
        if (mPreferencesUtil.getPreferencesInt("product_count") == 0) {
            AppLogger.showToastWithEmoji(TAG, getString(R.string.buy_atleast_one_product), "\uD83D\uDE09");
        } else {
            Intent intent = new Intent(this, MyCartActivity.class);
            startActivity(intent);
        }
    }

    private void addItemToCart() {
        // Shows the badge and writes the current stored count; it is called at startup when the
        // count is nonzero and after each fly animation.
        mCvCartCircle.setVisibility(View.VISIBLE);
        mTvProductCount.setText(String.valueOf(mPreferencesUtil.getPreferencesInt("product_count")));
    }

    private void makeFlyAnimation(ImageView targetView) {
        // The tapped image moves toward the cart icon frame over 700 ms; when the animation ends
        // the badge is refreshed and a toast is shown.
        new CircleAnimationUtil().attachActivity(ViewAllProductActivity.this).setTargetView(targetView)
                .setMoveDuration(700).setDestView(mCartLayout).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addItemToCart();
                Toast.makeText(ViewAllProductActivity.this, "Continue Shopping...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        })
                .startAnimation();
    }

    @Override
    public void onItemClick(Object obj, int position) {
        // A plain item click only opens the detail screen for that product and leaves the cart
        // count unchanged.
        mProductInfo = (Product) obj;
        openProductDetail();
    }
}
