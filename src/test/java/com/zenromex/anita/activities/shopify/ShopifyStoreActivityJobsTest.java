/*
 * Opens the store through Shop.openFromHome (a paid user, a tap on the home menu, then a wait
 * until products show) and checks what each shop screen displays. It also checks what adding
 * products does to the cart held by ShopifyMethod and to the count kept in preferences.
 * Shop.column reads only laid-out rows, so assertions take sublists of the first rows. Views that
 * fill asynchronously are awaited with BackendRule.settle.
 */
package com.zenromex.anita.activities.shopify;

import static com.zenromex.anita.activities.shopify.Shop.click;
import static com.zenromex.anita.activities.shopify.Shop.column;
import static com.zenromex.anita.activities.shopify.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenromex.anita.BackendRule;
import com.zenromex.anita.BodyByAnita;
import com.zenromex.anita.R;
import com.zenromex.anita.apphelper.PreferencesUtil;
import com.zenromex.anita.dataprovider.models.Cart;
import com.zenromex.anita.fragments.shopifyfrag.ShopifyMethod;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The store as the home menu opens it for a logged-in paid user: the collection's products, sorted
 * by price; "view all" with its featured product and adding from the grid; a product's detail
 * screen, adding it to the cart and opening the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopifyStoreActivityJobsTest {

    /**
     * Answers the store's product and collection requests; settle waits for them.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Resets ShopifyMethod's static fields and the started-intent list before each test.
        Shop.freshProcess();
    }

    @Test
    public void browsesTheCollectionAndSortsByPrice() throws Exception {
        ShopifyStoreActivity store = Shop.openFromHome("browse@mail.example");
        RecyclerView grid = store.findViewById(R.id.rv_clothing);
        assertEquals("Activewear", text(store, R.id.tv_collection_title));
        // The first five products appear in collection order; subList also requires at least five
        // laid-out rows.
        assertEquals(Arrays.asList("Training Tee", "High Waist Leggings", "Sports Bra", "Zip Hoodie", "Training Shorts"),
                column(grid, R.id.tv_product_desc).subList(0, 5));
        // the store keeps the user's profile for the shop's customer
        assertEquals("browse", BodyByAnita.getBoothInstance().getPreferencesUtil().getPreferences("key_customer_name"));

        // The sort control opens a panel, and choosing an option there sorts the grid and toasts
        // the option's label.
        click(store, R.id.ll_sort);
        assertEquals(View.VISIBLE, store.findViewById(R.id.rl_sort_by_l).getVisibility());
        click(store, R.id.rd_pr_low_high);
        // Ascending prices, each shown with a dollar sign and two decimals.
        assertEquals(Arrays.asList("$18.50", "$22.00", "$29.95", "$45.00"), column(grid, R.id.btn_price).subList(0, 4));
        assertEquals("Price: low to high", ShadowToast.getTextOfLatestToast());
        // The panel is opened again before the second option is chosen.
        click(store, R.id.ll_sort);
        click(store, R.id.rd_pr_high_low);
        // Descending starts at $55.00, a price outside the first four ascending ones.
        assertEquals(Arrays.asList("$55.00", "$45.00", "$29.95", "$22.00"), column(grid, R.id.btn_price).subList(0, 4));
    }

    @Test
    public void viewAllShowsTheCollectionAndAddsFromTheGrid() throws Exception {
        ShopifyStoreActivity store = Shop.openFromHome("viewall@mail.example");
        click(store, R.id.tv_cloth_view_all);
        // Builds the screen that the view-all tap started.
        ViewAllProductActivity all = Shop.open(ViewAllProductActivity.class);
        RecyclerView grid = all.findViewById(R.id.rv_products);
        // Products load asynchronously, so the test waits for the grid to fill.
        BackendRule.settle(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("Activewear", text(all, R.id.tv_category_title));
        // The header shows a featured product with its own price, apart from the grid's rows.
        assertEquals("Resistance Band Set", text(all, R.id.tv__new_product_desc));
        assertEquals("$24.99", text(all, R.id.btn_price));
        assertEquals("Training Tee", column(grid, R.id.tv_product_desc).get(0));

        // the cart opens only once something is in it
        click(all, R.id.fl_cart_icon);
        // With nothing added, the cart icon only toasts; startedNow then checks without waiting
        // that no cart was started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(all.getString(R.string.buy_atleast_one_product)));
        assertNull(Shop.startedNow(MyCartActivity.class));

        // The price button of grid row 2 adds that product directly, without opening its detail
        // screen.
        grid.getChildAt(2).findViewById(R.id.btn_price).performClick();
        // The cart badge becomes visible once the add has finished.
        BackendRule.settle(() -> all.findViewById(R.id.cv_cart_circle).getVisibility() == View.VISIBLE);
        assertEquals("1", text(all, R.id.tv_product_count));
        // ShopifyMethod holds the cart; its first line item must be the product added from row 2.
        Cart cart = ShopifyMethod.getCart();
        assertEquals("Sports Bra", cart.getProductVariant(cart.getLineItems().get(0)).getProductTitle());
        click(all, R.id.fl_cart_icon);
        // With one item in the cart, the icon starts the cart screen.
        assertTrue(Shop.started(MyCartActivity.class) != null);
    }

    @Test
    public void productDetailAddsToTheCartAndOpensIt() throws Exception {
        ShopifyStoreActivity store = Shop.openFromHome("detail@mail.example");
        RecyclerView grid = store.findViewById(R.id.rv_clothing);
        // Grid row 1 opens its product's detail screen.
        grid.getChildAt(1).performClick();
        ProductDetailActivity detail = Shop.open(ProductDetailActivity.class);
        RecyclerView related = detail.findViewById(R.id.rv_related_items);
        // Related items load separately, so the test waits for them before checking.
        BackendRule.settle(() -> related.getAdapter().getItemCount() > 0);
        assertEquals("High Waist Leggings", text(detail, R.id.tv_category_title));
        assertEquals("$45.00", text(detail, R.id.tv_detail_product_price));
        assertEquals("Squat-proof, with a hidden pocket.", text(detail, R.id.tv_product_desc));
        assertEquals(4, related.getAdapter().getItemCount());

        click(detail, R.id.fl_cart_icon);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(detail.getString(R.string.buy_atleast_one_product)));
        assertNull(Shop.startedNow(MyCartActivity.class));

        // Two adds of the same product give a count of 2 on screen and in "product_count", and a
        // single line item of quantity 2 rather than two lines.
        click(detail, R.id.tv_add);
        click(detail, R.id.tv_add);
        assertEquals("2", text(detail, R.id.tv_product_count));
        assertEquals(detail.getString(R.string.item_added_in_cart), ShadowToast.getTextOfLatestToast());
        PreferencesUtil prefs = BodyByAnita.getBoothInstance().getPreferencesUtil();
        assertEquals(2, prefs.getPreferencesInt("product_count"));
        assertEquals(2, ShopifyMethod.getCart().getLineItems().get(0).getQuantity());
        click(detail, R.id.fl_cart_icon);
        // With items in the cart, the icon now starts the cart screen.
        assertTrue(Shop.started(MyCartActivity.class) != null);
    }
}
