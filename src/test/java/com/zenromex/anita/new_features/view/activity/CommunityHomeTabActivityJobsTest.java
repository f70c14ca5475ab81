package com.zenromex.anita.new_features.view.activity;

import static com.zenromex.anita.new_features.view.activity.Community.MIA;
import static com.zenromex.anita.new_features.view.activity.Community.addPost;
import static com.zenromex.anita.new_features.view.activity.Community.click;
import static com.zenromex.anita.new_features.view.activity.Community.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community feeds, opened from home's menu, and what a post's row offers. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTabActivityJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forget() {
        BillingProcessor.clearPurchases();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedShowsTheNewestPostsFirstAndPagesOn() throws Exception {
        for (int i = 1; i <= 8; i++) addPost(backend.server, MIA, "Day " + i, i);
        CommunityHomeTabActivity community = Community.open("ava@mail.example");
        final RecyclerView feed = community.findViewById(R.id.follower_recycv);

        assertEquals(10, feed.getAdapter().getItemCount());
        assertEquals("Day 1", text(row(feed, 0), R.id.caption_tv));
        assertEquals("Mia Torres", text(row(feed, 0), R.id.user_name_tv));
        row(feed, 9);
        BackendRule.settle(() -> feed.getAdapter().getItemCount() == 11);
        assertEquals("Week 4 done, feeling stronger every day!", text(row(feed, 8), R.id.caption_tv));

        // the server turns the session down: the feed says why
        backend.server.tokens.clear();
        click(community.findViewById(R.id.app_community), () -> Community.shows(community, "Please login again"));
        assertTrue(Community.shows(community, "Please login again"));
    }
}
