/*
 * Shows the details of a single order passed in through the launching intent. onCreate inflates
 * the layout and binds the annotated view fields. init then hides the cart icon, sets the title,
 * reads the order and fills the text views. The back control hands off to the default back
 * handling.
 */
package com.zenromex.anita.activities.shopify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.zenromex.anita.modelclass.shopify.OrderModel;
import com.shopify.buy3.GraphClient;

public class OrderHistory extends AppCompatActivity {

    public static final String TAG = "OrderHistory";

    //graph shopify client
    private GraphClient mGraphClient;

    /**
     * ButterKnife.bind fills these fields from the generated binding class; they stay null until
     * that call.
     */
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

    @BindView(R.id.ll_tool_bar)
    protected LinearLayout mLlToolBar;

    @BindView(R.id.tv_transcation_status)
    protected TextView mTvTranscationStatus;

    @BindView(R.id.tv_order_number)
    protected TextView mTvOrderNumber;

    @BindView(R.id.tv_order_date)
    protected TextView mTvOrderDate;

    @BindView(R.id.iv_product)
    protected ImageView mIvProduct;

    @BindView(R.id.tv_product_name)
    protected TextView mTvProductName;

    @BindView(R.id.tv_order_qty)
    protected TextView mTvOrderQty;

    @BindView(R.id.tv_order_status)
    protected TextView mTvOrderStatus;

    @BindView(R.id.tv_trans_number)
    protected TextView mTvTransNumber;

    @BindView(R.id.tv_continue_shopping)
    protected TextView mTvContinueShopping;

    @BindView(R.id.tv_amount)
    protected TextView mTvAmount;

    private OrderModel mOrderModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Must follow setContentView so the ids exist, and must come before init, which uses the
        // bound views.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        mFlCartIcon.setVisibility(View.GONE);
        mTvCategoryTitle.setText(R.string.order_history);

        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();

        // The intent must carry a serializable OrderModel under key_order_detail; without it this
        // is null and setData fails on its first getter.
        mOrderModel = (OrderModel) (getIntent().getSerializableExtra("key_order_detail"));

        setData();


    }

    private void setData() {
        // String.valueOf turns the value into text; a bare int passed to setText would instead be
        // taken as a string resource id.
        mTvOrderNumber.setText(String.valueOf(mOrderModel.getOrderNumber()));
        mTvOrderDate.setText(mOrderModel.getOrderDatWithTime());
        // The total is converted with String.valueOf only, so no currency symbol or rounding is
        // applied here.
        mTvAmount.setText(String.valueOf(mOrderModel.getTotalPrice()));
        mTvProductName.setText(mOrderModel.getProductTitle());
    }

    @OnClick(R.id.tv_continue_shopping)
    protected void onContinueShoppingClked() {

    }

    @OnClick(R.id.ll_back)
    protected void onBackClk() {
        super.onBackPressed();
    }
}
