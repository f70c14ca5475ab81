/*
 * Checks that `ProfileHomeTabActivity`, built with no extras after `Community.home` signs a member
 * in, shows a COMMUNITY header and the community feed. The feed's first row holds the server's
 * seeded post.
 */
package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.activity.Community.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile tab screen, which nothing in the app opens: started by intent, it hosts the community tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomeTabActivityJobsTest {

    /**
     * Provides the stub server that serves the seeded feed.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Clears purchases left by `BillingProcessor`, as the other community tests do.
     */
    @After
    public void forget() {
        BillingProcessor.clearPurchases();
    }

    @Test
    public void startedByIntentItShowsTheCommunityFeed() throws Exception {
        Community.home("ava@mail.example");
        ProfileHomeTabActivity screen = Robolectric.buildActivity(ProfileHomeTabActivity.class).setup().get();
        final RecyclerView feed = screen.findViewById(R.id.follower_recycv);
        // The adapter may be set only after the screen starts, so the wait checks for it before
        // counting rows.
        BackendRule.settle(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        assertEquals("COMMUNITY", ((TextView) screen.findViewById(R.id.header_txt)).getText().toString());
        assertNotNull(Community.find(row(feed, 0), "Week 4 done, feeling stronger every day!"));
    }
}
