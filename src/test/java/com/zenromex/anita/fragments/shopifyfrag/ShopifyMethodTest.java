/*
 * Checks OrderModel's date formatting and the card-number patterns that ShopifyMethod lists.
 */
package com.zenromex.anita.fragments.shopifyfrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenromex.anita.modelclass.shopify.OrderModel;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's helpers the screen tests don't pin down: order dates and card brand patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopifyMethodTest {

    @Test
    public void orderDatesAndCardPatterns() {
        // The default zone is pinned to UTC, so the stored UTC time formats as 15:20, shown as
        // 03:20 PM. Any other zone would shift the hour.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        OrderModel order = new OrderModel();
        order.setOrderDate("2019-03-04T15:20:30.000Z");
        assertEquals("04 Mar 2019", order.getOrderDate());
        assertEquals("04 Mar 2019, 03:20 PM", order.getOrderDatWithTime());

        assertTrue("41".matches(ShopifyMethod.listOfPattern().get(0)));
        assertTrue("55".matches(ShopifyMethod.listOfPattern().get(1)));
        // String.matches needs the whole string to match, so pattern 0 taking "41" but not "411"
        // shows it covers exactly two digits.
        assertFalse("411".matches(ShopifyMethod.listOfPattern().get(0)));
    }
}
