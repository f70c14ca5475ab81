/*
 * Shows the store screen: a two-column grid of products from the second collection returned by one
 * Storefront GraphQL query, plus a view-all link that passes that collection's title on. Views are
 * bound in onCreateView and init runs from onActivityCreated, so the adapter and the grid exist
 * before the query is sent. The response is applied on the UI thread into mCollectionList and
 * mProductList, and the adapter shares mProductList by reference. Grid clicks either open the
 * product detail screen or add the product's variant to the stored cart through ShopifyMethod.
 * sortValue reorders the same shared list in place by price.
 */
package com.zenromex.anita.fragments.shopifyfrag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.activities.shopify.ProductDetailActivity;
import com.zenromex.anita.activities.shopify.ViewAllProductActivity;
import com.zenromex.anita.adapters.shopifyadapters.ProductAdapter;
import com.zenromex.anita.apphelper.AppLogger;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dialog.CustomProgressDialog;
import com.zenromex.anita.interactor.shopify.OnItemClickListener;
import com.zenromex.anita.modelclass.shopify.Collection;
import com.zenromex.anita.modelclass.shopify.Product;
import com.zenromex.anita.utilities.Converter;
import com.zenromex.anita.utilities.Query;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShopifyStoreFragment extends Fragment {

    public static final String TAG = "ShopifyStoreFragment";
    /**
     * Sentinel position that the click listener treats as a request to open product details; any
     * other value is used as a real index into mProductList.
     */
    public static final int OPEN_PRODUCT_DETAIL = -1;
    /**
     * These fields are filled directly by ShopifyStoreFragment_ViewBinding, so they cannot be
     * private, and they become null again after onDestroyView.
     */
    @BindView(R.id.iv_clothing)
    protected ImageView mIvClothing;
    @BindView(R.id.iv_footwear)
    protected ImageView mIvFootwear;
    @BindView(R.id.iv_footwear_view_all)
    protected ImageView mIvFootwearViewAll;
    @BindView(R.id.iv_view_all)
    protected ImageView mIvViewAll;
    @BindView(R.id.iv_watches)
    protected ImageView mIvWatches;
    @BindView(R.id.iv_watches_view_all)
    protected ImageView mIvWatchesViewAll;
    @BindView(R.id.rv_clothing)
    protected RecyclerView mRvClothing;
    @BindView(R.id.rv_footwear)
    protected RecyclerView mRvFootwear;
    @BindView(R.id.rv_watches)
    protected RecyclerView mRvWatches;
    @BindView(R.id.tv_footwear_view_all)
    protected TextView mTvFootwearViewAll;
    @BindView(R.id.tv_watches_view_all)
    protected TextView mTvWatchesViewAll;
    @BindView(R.id.tv_collection_title)
    protected TextView tvCollectionTitle;
    private Unbinder unbinder;
    private GraphClient mGraphClient;
    private ProductAdapter mProductAdapter;
    /**
     * Both lists are cleared and refilled in place, never replaced, because the adapter keeps a
     * reference to mProductList.
     */
    private List<Collection> mCollectionList = new ArrayList<>();
    private List<Product> mProductList = new ArrayList<>();
    private PreferencesUtil mPreferencesUtil;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Stays empty until a response with a non-null title for collection 1 arrives;
     * onViewAllClicked sends whatever value it holds at the moment of the click.
     */
    private String collectionTitle="";

    public static ShopifyStoreFragment newInstance() {
        return new ShopifyStoreFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferencesUtil = BodyByAnita.getBoothInstance().getPreferencesUtil();
        mCustomProgressDialog=new CustomProgressDialog();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shopify_home_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Fresco.initialize(getActivity());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    /**
     * True sorts ascending by getPrice and false sorts descending by swapping the arguments, so
     * prices 30, 10, 20 become 10, 20, 30 or 30, 20, 10. It needs mProductAdapter, which exists
     * only after init has run from onActivityCreated.
     */
    public void sortValue(boolean value){
        if(value){
            Collections.sort(mProductList, new Comparator<Product>() {
                @Override
                public int compare(Product s1, Product s2) {


                    return s1.getPrice().compareTo(s2.getPrice());

                }
            });

        }else{
            Collections.sort(mProductList, new Comparator<Product>() {
                @Override
                public int compare(Product s1, Product s2) {


                    return s2.getPrice().compareTo(s1.getPrice());

                }
            });

        }
        mProductAdapter.notifyDataSetChanged();

    }

    private void init() {
        // The client must be set before setShopifyApi uses it, and the adapter is built before the
        // query so the callback can notify it.
        mGraphClient = BodyByAnita.getBoothInstance().getGraphClient();
        setUpRecycleView();
        setShopifyApi();
    }

    private void setUpRecycleView() {
        mProductAdapter = new ProductAdapter(getActivity(), mProductList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (position == OPEN_PRODUCT_DETAIL) {

                   openProductDetail((Product) object);


                } else {
                    // This is the same counter ShopifyMethod.productCount increments, updated
                    // inline here by one for each add, for example 2 becomes 3.
                    int iCount = mPreferencesUtil.getPreferencesInt("product_count");
                    iCount++;
                    mPreferencesUtil.savePreferencesInt("product_count", iCount);
                    // Adds the tapped product's variant and shows the added-to-cart toast;
                    // position must be a valid index into mProductList.
                    ShopifyMethod.addToCart(mProductList.get(position).getProductVariant(), true, getActivity());
                }
            }
        });
        // Two columns; the grid is the only layout manager attached to a view here.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvClothing.setHasFixedSize(true);
        mRvClothing.setLayoutManager(mLayoutManager);
        mRvClothing.setAdapter(mProductAdapter);


    }

    /**
     * Puts the product under the product_info extra key and starts the detail screen.
     */
    private void openProductDetail(Product product){
        Intent isObject = new Intent(getActivity(), ProductDetailActivity.class);
        isObject.putExtra("product_info", product);
        startActivity(isObject);
    }

    private void setShopifyApi() {
        // The dialog is shown before the request and hidden first in both callbacks, ahead of the
        // activity check, so it closes even if the fragment has been detached.
        ShopifyMethod.showDialog(getActivity(),mCustomProgressDialog);
        // Each call clears the lists before filling them again.
        mGraphClient.queryGraph(Query.getCollectionAndProducts())
                .enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
                    @Override
                    public void onResponse(@NonNull GraphResponse<Storefront.QueryRoot> response) {
                        ShopifyMethod.hideDialog(mCustomProgressDialog);
                        final Storefront.Shop shop = response.data().getShop();
                        final FragmentActivity activity = getActivity();
                        // The callback can arrive after the fragment is detached; with no activity
                        // there is no UI thread to post to, so the response is dropped.
                        if (activity == null) {
                            return;
                        }
                        // Lists and views are changed only inside this Runnable, on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.Logger.verbose(TAG, "collection:" + shop.getCollections());


                                // Needs at least two collections; with fewer the lists stay as
                                // they were. Index 0 is only logged, and index 1 supplies both the
                                // grid products and the title.
                                if (shop.getCollections().getEdges().size() < 2)
                                    return;
                                mCollectionList.clear();
                                mProductList.clear();
                                mCollectionList.addAll(Converter.convertCollections(shop.getCollections()));
                                AppLogger.Logger.verbose(TAG,"featured pro:"+mCollectionList.get(0).getProducts());
                                mProductList.addAll(mCollectionList.get(1).getProducts());
                                mProductAdapter.notifyDataSetChanged();

                                // The title is read again from the raw response rather than from
                                // the converted list. The view null check covers a callback that
                                // runs after onDestroyView cleared the bindings, and
                                // collectionTitle is still updated in that case.
                                if (shop.getCollections().getEdges().get(1).getNode().getTitle() != null) {
                                    if (tvCollectionTitle != null) {
                                        tvCollectionTitle.setText(shop.getCollections().getEdges().get(1).getNode().getTitle());
                                    }
                                    collectionTitle=shop.getCollections().getEdges().get(1).getNode().getTitle();
                                }
                            }
                        });
                    }

                    // On failure the lists keep their previous contents; only the dialog is hidden
                    // and the error is logged.
                    @Override
                    public void onFailure(@NonNull GraphError error) {
                        ShopifyMethod.hideDialog(mCustomProgressDialog);
                        AppLogger.Logger.error(TAG, "Failed to execute query" + error);
                    }
                });
    }

    /**
     * Opens ViewAllProductActivity with the current collectionTitle under collection_title; before
     * a successful load this is the empty string.
     */
    @OnClick(R.id.tv_cloth_view_all)
    protected void onViewAllClicked() {
        Intent intent = new Intent(new Intent(getActivity(), ViewAllProductActivity.class));
        intent.putExtra("collection_title",collectionTitle);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment keeps no references to the destroyed layout; a
        // second unbind would throw.
        unbinder.unbind();

    }
}
