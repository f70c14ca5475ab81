/*
 * Shows the signed-in customer's orders in a vertical list and opens OrderHistory for a tapped
 * order. onCreate binds the views and then calls init. init takes the GraphQL client and
 * preferences from the application singleton, sets up the RecyclerView over mOrderModelList, and
 * starts one Storefront query with the stored customer access token. The response callback turns
 * each order edge into an OrderModel on the UI thread, appends it to the shared list and notifies
 * the adapter. A progress dialog stays up while the request runs.
 */
package com.zenromex.anita.activities.shopify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.adapters.shopifyadapters.MyOrdersAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;
import com.zenromex.anita.interfaces.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.OrderModel;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends AppCompatActivity {

    public static final String TAG = "MyOrdersActivity";
    @BindView(R.id.ll_tool_bar)
    protected LinearLayout mLlToolBar;
    @BindView(R.id.rv_my_orders)
    protected RecyclerView mRvMyOrders;
    @BindView(R.id.iv_back)
    protected ImageView mIvBack;
    @BindView(R.id.tv_category_title)
    protected TextView mTvCategoryTitle;
    @BindView(R.id.iv_cart)
    protected ImageView mIvCart;
    @BindView(R.id.tv_product_count)
    protected TextView mTvProductCount;
    @BindView(R.id.fl_cart_icon)
    protected FrameLayout mFlCartIcon;

    private MyOrdersAdapter mMyOrdersAdapter;
    /**
     * Backing list shared with MyOrdersAdapter; this class only appends to it, and additions
     * appear after notifyDataSetChanged.
     */
    private List<OrderModel> mOrderModelList = new ArrayList<>();

    private PreferencesUtil mPreferencesUtil;
    private GraphClient mGraphClient;
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mCustomProgressDialog = new CustomProgressDialog();
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mTvCategoryTitle.setText(R.string.my_orders);
        mFlCartIcon.setVisibility(View.GONE);
        // The adapter must exist before getMyOrders runs, because the response callback calls
        // notifyDataSetChanged on mMyOrdersAdapter.
        setUpRecycleView();
        getMyOrders();
    }

    private void setUpRecycleView() {
        mMyOrdersAdapter = new MyOrdersAdapter(getApplicationContext(), mOrderModelList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // The adapter passes the tapped item as an Object; it is cast back to OrderModel
                // and sent whole as the key_order_detail extra for OrderHistory.
                OrderModel cartItem = (OrderModel) object;
                Intent intent = new Intent(MyOrdersActivity.this, OrderHistory.class);
                intent.putExtra("key_order_detail", cartItem);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells RecyclerView that adapter changes do not alter its own size, so updates skip a
        // relayout of the parent.
        mRvMyOrders.setHasFixedSize(true);
        mRvMyOrders.setLayoutManager(linearLayoutManager);
        mRvMyOrders.setAdapter(mMyOrdersAdapter);
    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }

    private void getMyOrders() {
        ShopifyMethod.showDialog(this, mCustomProgressDialog);
        // Token read from preferences under key_customer_access_token, the same key
        // MyProfileActivity clears on logout.
        Storefront.QueryRootQuery query = Query.getCustomerOrderQuery(mPreferencesUtil.getPreferences("key_customer_access_token"));
        mGraphClient.queryGraph(query).enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
            @Override
            public void onResponse(@NonNull final GraphResponse<Storefront.QueryRoot> response) {
                // Hidden before any checks, so the dialog is dismissed on error responses as well.
                ShopifyMethod.hideDialog(mCustomProgressDialog);
                // A response with errors may carry no data or no customer; the list is then left
                // unchanged and only the errors are logged.
                if (response.data() == null || response.data().getCustomer() == null) {
                    AppLogger.Logger.verbose(TAG, "orders unavailable: " + response.errors());
                    return;
                }
                // The list is changed and the adapter notified inside runOnUiThread, because a
                // RecyclerView adapter must be updated on the main thread.
                MyOrdersActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (Storefront.OrderEdge orderEdge: response.data().getCustomer().getOrders().getEdges()){
                            OrderModel orderModel = new OrderModel();
                            orderModel.setOrderNumber(orderEdge.getNode().getOrderNumber());
                            orderModel.setTotalPrice(orderEdge.getNode().getTotalPrice().floatValue());
                            orderModel.setOrderDate(orderEdge.getNode().getProcessedAt().toString());
                            // Image and title come from the first line item only; when the variant
                            // or its image is null, productImage stays unset.
                            Storefront.ProductVariant variant = orderEdge.getNode().getLineItems().getEdges().get(0).getNode().getVariant();
                            if (variant != null && variant.getImage() != null) {
                                orderModel.setProductImage(variant.getImage().getOriginalSrc());
                            }
                            orderModel.setProductTitle(orderEdge.getNode().getLineItems().getEdges().get(0).getNode().getTitle());
                            // Entries are appended without clearing, so the list holds one copy of
                            // the orders only because getMyOrders runs once, from init.
                            mOrderModelList.add(orderModel);
                        }
                        mMyOrdersAdapter.notifyDataSetChanged();
                    }
                });
                // Runs on the callback thread, apart from the posted Runnable; it only logs the
                // first order's total and processed date.
                if (!response.data().getCustomer().getOrders().getEdges().isEmpty()) {
                    AppLogger.Logger.verbose(TAG, "id" + response.data().getCustomer().getOrders().getEdges().get(0).getNode().getTotalPrice());
                    AppLogger.Logger.verbose(TAG, "id" + response.data().getCustomer().getOrders().getEdges().get(0).getNode().getProcessedAt());
                }
            }

            @Override
            public void onFailure(@NonNull GraphError error) {
                // On failure the dialog is dismissed, the error is logged and the list is left as it was.
                ShopifyMethod.hideDialog(mCustomProgressDialog);
                AppLogger.Logger.verbose(TAG, "orders request failed: " + error.getMessage());
            }
        });
    }
}
