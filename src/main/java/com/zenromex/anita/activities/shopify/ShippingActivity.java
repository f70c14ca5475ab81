/*
 * Fetches the shipping rates Shopify offers for one checkout. onCreate binds the views and reads
 * the checkout id and checkout URL from the intent extras. init then takes the shared GraphClient
 * from the application object, and getShippingMethods builds a Storefront query and enqueues it.
 * The query looks up the node by checkout id, treats it as a Checkout, and asks for its available
 * shipping rates, with the ready flag and each rate's handle, title and price. The response
 * handler stops when data or node is null and otherwise reads the rate list; failures are only
 * logged.
 */
package com.zenromex.anita.activities.shopify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.customviews.TextViewRalewaySemiBold;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.Storefront.AvailableShippingRatesQuery;
import com.shopify.buy3.Storefront.AvailableShippingRatesQueryDefinition;
import com.shopify.buy3.Storefront.CheckoutQuery;
import com.shopify.buy3.Storefront.CheckoutQueryDefinition;
import com.shopify.buy3.Storefront.NodeQuery;
import com.shopify.buy3.Storefront.NodeQueryDefinition;
import com.shopify.buy3.Storefront.QueryRoot;
import com.shopify.buy3.Storefront.QueryRootQuery;
import com.shopify.buy3.Storefront.QueryRootQueryDefinition;
import com.shopify.buy3.Storefront.ShippingRate;
import com.shopify.buy3.Storefront.ShippingRateQuery;
import com.shopify.buy3.Storefront.ShippingRateQueryDefinition;
import com.shopify.graphql.support.ID;

import java.util.List;

import static com.shopify.buy3.Storefront.query;

public class ShippingActivity extends AppCompatActivity {

    /**
     * Variable Declaration
     */
    public static final String TAG = "ShippingActivity";
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.ll_back)
    protected LinearLayout mLlBack;
    /**
     * Typed as the custom font view, so the binding's lookup fails if the layout uses a different
     * view class for this id.
     */
    @BindView(R.id.tv_category_title)
    protected TextViewRalewaySemiBold mTvCategoryTitle;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.cv_cart_circle)
    protected CardView mCvCartCircle;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;
    @BindView(R.id.ll_tool_bar)
    protected LinearLayout mLlToolBar;
    @BindView(R.id.rd_free_shipping)
    protected AppCompatRadioButton mRdFreeShipping;
    @BindView(R.id.rd_worldwide)
    protected AppCompatRadioButton mRdWorldwide;
    @BindView(R.id.rd_express_shipping)
    protected AppCompatRadioButton mRdExpressShipping;
    /**
     * The checkout's global id from the key_checkout_id extra; the query uses it as the node id.
     */
    private String mCheckoutID;
    /**
     * The empty default is overwritten in onCreate, with null if the intent carries no
     * key_checkout_url extra.
     */
    private String mWebUrl = "";
    private GraphClient mGraphClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        ButterKnife.bind(this);
        // The extras must be read before init, because the query built there reads mCheckoutID.
        mCheckoutID = getIntent().getStringExtra("key_checkout_id");
        mWebUrl = getIntent().getStringExtra("key_checkout_url");
        init();
    }

    /**
     * Initialise all Resources required or related to the Shipping
     */
    private void init() {
        // The client comes from the application-wide object returned by getBoothInstance, so this
        // screen shares its configuration.
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        getShippingMethods();
    }

    private void getShippingMethods() {
        // Each nested define adds fields at one level of the Storefront schema. Building the query
        // sends nothing; the request goes out only at enqueue.
        QueryRootQuery query = query(new QueryRootQueryDefinition() {
            @Override
            public void define(QueryRootQuery queryRoot) {
                // node looks up any object by global id; fields specific to a type must be
                // requested through a fragment, here onCheckout.
                queryRoot.node(new ID(mCheckoutID), new NodeQueryDefinition() {
                    @Override
                    public void define(NodeQuery nodeQuery) {
                        nodeQuery.onCheckout(new CheckoutQueryDefinition() {
                            @Override
                            public void define(CheckoutQuery checkoutQuery) {
                                checkoutQuery.availableShippingRates(new AvailableShippingRatesQueryDefinition() {
                                    @Override
                                    public void define(AvailableShippingRatesQuery availableShippingRatesQuery) {
                                        // Requests the ready flag, which reports whether Shopify
                                        // has finished calculating the rates for this checkout.
                                        availableShippingRatesQuery.ready();
                                        availableShippingRatesQuery.shippingRates(new ShippingRateQueryDefinition() {
                                            @Override
                                            public void define(ShippingRateQuery query) {
                                                // handle identifies a rate, while title and price
                                                // are the readable name and cost.
                                                query.handle();
                                                query.title();
                                                query.price();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        // enqueue sends the request asynchronously; exactly one of the two callbacks below runs
        // when it completes.
        mGraphClient.queryGraph(query).enqueue(new GraphCall.Callback<QueryRoot>() {
            @Override
            public void onResponse(@NonNull GraphResponse<QueryRoot> response) {
                // Guards both a response with no data and a node id that matches no object.
                if (response.data() == null || response.data().getNode() == null) {
                    return;
                }
                // The cast assumes the id names a checkout; a node of any other type would throw a
                // ClassCastException here.
                List<ShippingRate> shippingRates = ((Storefront.Checkout) response.data().getNode()).getAvailableShippingRates().getShippingRates();
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // Network or transport failures end here; only the message is logged and the
                // screen is not updated.
                AppLogger.Logger.verbose(TAG, "onFailure:" + error.getMessage());
            }
        });
    }
}
