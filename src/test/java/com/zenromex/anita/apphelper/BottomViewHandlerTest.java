/*
 * Checks that the tips panel is toggled by its icon once clickEvents has wired the icon, and that
 * refresh closes an open panel and scrolls it back to the top. The panel starts hidden, so the
 * first click shows it and the second hides it again.
 */
package com.zenromex.anita.apphelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomViewHandlerTest {

    @Test
    public void theIconOpensAndClosesTheTipsAndRefreshClosesThem() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView icon = new ImageView(context);
        ScrollView tips = new ScrollView(context);
        tips.setVisibility(View.GONE);
        BottomViewHandler handler = new BottomViewHandler(icon, tips);
        handler.clickEvents();

        icon.performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        icon.performClick();
        assertEquals(View.GONE, tips.getVisibility());

        // Opened and scrolled down first, so refresh has both a visible panel and a non-zero
        // scroll to undo.
        icon.performClick();
        tips.scrollTo(0, 40);
        handler.refresh();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(0, tips.getScrollY());
    }
}
