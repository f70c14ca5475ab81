/*
 * Exercises the community screen's people features against the BackendRule server: searching
 * members by name and following them, and answering follow requests on the request tab. Each step
 * clicks a view and waits, through click's condition or BackendRule.settle, until the screen
 * reflects the result. It then compares the UI text and the follow lists stored on the server,
 * read back with ids on user records. row finds a list row by the name it shows. request seeds a
 * pending request on both users before the screen loads it.
 */
package com.zenromex.anita.new_features.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.zenromex.anita.BackendRule;
import com.zenromex.anita.R;
import com.zenromex.anita.new_features.view.activity.Community;
import com.zenromex.anita.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.anita.preferences.PreferenceConnector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenromex.anita.new_features.view.activity.Community.LENA;
import static com.zenromex.anita.new_features.view.activity.Community.MIA;
import static com.zenromex.anita.new_features.view.activity.Community.SAM;
import static com.zenromex.anita.new_features.view.activity.Community.click;
import static com.zenromex.anita.new_features.view.activity.Community.find;
import static com.zenromex.anita.new_features.view.activity.Community.ids;
import static com.zenromex.anita.new_features.view.activity.Community.user;

/** Finding friends and answering follow requests, from the community screen's header and tabs. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPeopleJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void forget() {
        // Billing state is cleared after each test so that it does not carry over into the next
        // test.
        BillingProcessor.clearPurchases();
    }

    /** The row of the list that shows this name. */
    private static View row(View list, String name) {
        // Rows appear only after the server answers, so this waits for the name to show before
        // looking it up again. The view holding the name is assumed to sit directly in the row, so
        // its parent is returned.
        BackendRule.settle(() -> find(list, name) != null);
        return (View) find(list, name).getParent();
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsAreFoundByNameAndFollowedOrRequested() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        // The signed-in user's id, read from the preferences the app wrote while opening.
        String me = PreferenceConnector.readString("user_id", "", community);
        click(community.findViewById(R.id.header_search), () -> community.findViewById(R.id.sugary_com_search_recyclerviewer) != null);
        assertEquals("FIND FRIENDS", ((TextView) community.findViewById(R.id.header_txt)).getText().toString());
        final View results = community.findViewById(R.id.sugary_com_search_recyclerviewer);

        ((SearchView) ((View) results.getParent()).findViewById(R.id.simpleSearchView)).setQuery("o", true);
        View sam = row(results, "Sam Okafor");
        // The condition finds the row afresh on every check, so it reads the button's current
        // label rather than a copy held from before the click.
        click(sam.findViewById(R.id.follower_user_btn), () -> label(row(results, "Sam Okafor"), R.id.follower_user_btn).equals("Following"));
        assertEquals("Following", label(row(results, "Sam Okafor"), R.id.follower_user_btn));
        // For SAM the follow takes effect at once. For LENA below, the follow only becomes a
        // pending request, so following still holds just SAM afterwards.
        assertEquals("[\"" + SAM + "\"]", ids(user(backend.server, me), "following"));

        View lena = row(results, "Lena Brooks");
        click(lena.findViewById(R.id.follower_user_btn), () -> label(row(results, "Lena Brooks"), R.id.follower_user_btn).equals("Requested"));
        assertEquals("Requested", label(row(results, "Lena Brooks"), R.id.follower_user_btn));
        assertEquals("[\"" + LENA + "\"]", ids(user(backend.server, me), "pending_following"));
        assertEquals("[\"" + SAM + "\"]", ids(user(backend.server, me), "following"));
    }

    @Test
    public void followRequestsAreConfirmedDeletedOrResent() throws Exception {
        final CommunityHomeTabActivity community = Community.open("ava@mail.example");
        String me = PreferenceConnector.readString("user_id", "", community);
        // Sam and Mia asked to follow me; I asked to follow Lena
        request(SAM, me);
        request(MIA, me);
        request(me, LENA);

        // The condition is always true, so this click does not wait. The row helper does the
        // waiting for the requests list.
        click(community.findViewById(R.id.request_community), () -> true);
        final View requests = community.findViewById(R.id.tab_fragment_container);
        // Confirming removes the row. The two users' lists must then mirror each other: SAM in my
        // followers, and me in SAM's following.
        click(row(requests, "Sam Okafor").findViewById(R.id.request_cnfrm_tv), () -> find(requests, "Sam Okafor") == null);
        assertEquals("[\"" + SAM + "\"]", ids(user(backend.server, me), "followers"));
        assertTrue(ids(user(backend.server, SAM), "following").contains(me));

        assertEquals("Delete", label(row(requests, "Mia Torres"), R.id.request_delete_tv));
        // Deleting an incoming request must clear it from both users' pending lists, which the
        // next asserts check.
        click(row(requests, "Mia Torres").findViewById(R.id.request_delete_tv), () -> Community.shows(community, "Request deleted"));
        assertTrue(find(requests, "Mia Torres") == null);
        assertEquals("[]", ids(user(backend.server, me), "pending_followers"));
        assertEquals("[]", ids(user(backend.server, MIA), "pending_following"));

        // a request I sent: sent again, or taken back
        assertEquals("Requested", label(row(requests, "Lena Brooks"), R.id.request_delete_tv));
        click(row(requests, "Lena Brooks").findViewById(R.id.request_delete_tv), () -> ShadowDialog.getLatestDialog() != null);
        // Resend removes the row from the list, but LENA stays in pending_following on the server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.resend_tv), () -> find(requests, "Lena Brooks") == null);
        assertEquals("[\"" + LENA + "\"]", ids(user(backend.server, me), "pending_following"));
        // pulled down, the list is fetched again
        ((RequestFragment) community.getSupportFragmentManager().findFragmentByTag("requestfragment")).onRefresh();
        // The refresh brings the row back, because the request is still pending on the server.
        click(row(requests, "Lena Brooks").findViewById(R.id.request_delete_tv), () -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv), () -> find(requests, "Lena Brooks") == null);
        // delete_tv withdraws the request on both sides: my pending_following and LENA's
        // pending_followers are both empty.
        assertEquals("[]", ids(user(backend.server, me), "pending_following"));
        assertEquals("[]", ids(user(backend.server, LENA), "pending_followers"));
    }

    /** A follow request from follower to following, as core's follow of a private profile stores it. */
    private void request(String follower, String following) {
        // Both users' lists are written, so the request shows up on whichever side is read.
        Community.list(user(backend.server, follower), "pending_following").add(following);
        Community.list(user(backend.server, following), "pending_followers").add(follower);
    }
}
